/*
 * Drives a single run. The named call is found by reflection, with no argument or with one String.
 * Then, for a fixed time, the main looper is drained and each activity started by the current top
 * one is built in turn, so the picture shows the last screen reached. Drawing is done by hand at
 * 1280×720: the activity's window first, then every other visible window at its own offset.
 */
package com.cyrirex.kol.en;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The program's start under Robolectric (README): starts the stand-in servers and KOLMain, performs
 * the Unity call -Dcall with its newline-separated -Dinfo ("\n" may be typed as \n), follows the
 * activities it starts, and saves the resulting screen as -Dpng (default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void run() throws Exception {
		StubServer.start();
		// top moves along as started activities are followed; kol stays on the first one so it can
		// receive the call.
		Activity top = Robolectric.buildActivity(KOLMain.class).setup().get();
		KOLMain kol = (KOLMain) top;
		String call = System.getProperty("call", "efun_Login");
		String info = System.getProperty("info");
		System.out.println("Unity calls KOLMain." + call + (info == null ? "()" : "(\"" + info + "\")"));
		if (info == null) {
			// With no info, the call must name a public method that takes no arguments; any
			// non-null return value is printed.
			Object result = KOLMain.class.getMethod(call).invoke(kol);
			if (result != null) {
				System.out.println(call + " returned " + result);
			}
		} else {
			// Typing \n on the command line gives a backslash followed by n; this turns it into a
			// real newline so the call sees separate lines.
			KOLMain.class.getMethod(call, String.class).invoke(kol, info.replace("\\n", "\n"));
		}
		// The wait property sets the total time in milliseconds, 3000 by default.
		long end = System.currentTimeMillis() + Long.getLong("wait", 3000);
		while (System.currentTimeMillis() < end) {
			// A condition that is always true drains the main looper once, which lets posted work
			// and callbacks run.
			Wait.until(() -> true);
			Intent next = shadowOf(top).getNextStartedActivity();
			// Only intents with an explicit component can be built here; other intents are
			// dropped.
			if (next != null && next.getComponent() != null) {
				System.out.println("started " + next.getComponent().getClassName());
				top = Robolectric.buildActivity(
						Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			}
			Thread.sleep(50);
		}
		View root = top.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1280, 720);
		Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		root.draw(canvas);
		// windows over the activity (the floating button, dialogs) as the screen shows them
		for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
			WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
			// The base application window was already drawn through the decor view, and hidden
			// windows are skipped.
			if (lp.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION && window.isShown()) {
				canvas.save();
				canvas.translate(lp.x, lp.y);
				window.draw(canvas);
				canvas.restore();
			}
		}
		String png = System.getProperty("png", "target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen of " + top.getClass().getName() + " saved to " + png);
	}
}
