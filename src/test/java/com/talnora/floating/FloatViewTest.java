/*
 * Checks the floating button that the game adds as a window of its own. windows() reads the views
 * Robolectric's window manager holds for the application context, so a test can find the button or
 * prove it absent. One test follows the button through stop, restart, a tap and destruction. The
 * other runs the switch task directly and checks that no callback and no window result.
 */
package com.talnora.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;

import com.cyrirex.kol.en.KOLMain;
import com.cyrirex.kol.en.R;
import com.cyrirex.kol.en.Wait;
import com.talnora.floating.util.floatViewUtil;
import com.talnora.floating.view.FloatWindowSmallView;
import com.talnora.game.EfunPlatformMainActivity;
import com.talnora.game.http.task.IPlatFloatTask;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FloatViewTest {

	@Before
	public void server() throws Exception {
		StubServer.start();
	}

	private static List<View> windows(Context c) {
		return ((ShadowWindowManagerImpl) Shadow.extract(c.getApplicationContext().getSystemService(Context.WINDOW_SERVICE))).getViews();
	}

	/** Switch "1" for efunGameCode: the button shows, follows the activity's life and opens the platform. */
	@Test
	public void floatButtonFollowsKolMain() {
		ActivityController<KOLMain> c = Robolectric.buildActivity(KOLMain.class).setup();
		KOLMain kol = c.get();
		// The second and third info lines come back below as the uname and uid extras.
		kol.efun_CreateFloatView("a\nname\nuid");
		Wait.until(() -> floatViewUtil.getInstance(kol).isWindowShowing());
		View button = windows(kol).stream().filter(v -> v instanceof FloatWindowSmallView).findFirst().get();

		// Stopping the activity hides the button without removing its window; restarting shows it
		// again.
		c.pause().stop();
		assertEquals(View.GONE, button.getVisibility());
		c.restart().resume();
		assertEquals(View.VISIBLE, button.getVisibility());

		// A down and an up at the same point 10 ms apart act as a tap, which opens the platform
		// screen for the stored user.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
		Intent it = shadowOf(kol).getNextStartedActivity();
		assertEquals(EfunPlatformMainActivity.class.getName(), it.getComponent().getClassName());
		assertEquals("uid", it.getStringExtra("uid"));
		assertEquals("name", it.getStringExtra("uname"));

		// Destroying the activity removes the window itself rather than only hiding it.
		c.pause().stop().destroy();
		assertFalse(floatViewUtil.getInstance(kol).isWindowShowing());
		assertFalse(windows(kol).contains(button));
	}

	/** A game whose switch is off gets no button. */
	@Test
	public void switchOffOpensNothing() {
		KOLMain kol = Robolectric.buildActivity(KOLMain.class).setup().get();
		boolean[] opened = {false};
		// The switch address comes from resources and the game code is "demo"; the third argument
		// records in opened whether the task called back.
		IPlatFloatTask task = new IPlatFloatTask(kol.getString(R.string.efun_platform_float_switch), "demo", () -> opened[0] = true);
		task.execute();
		Wait.until(() -> task.getStatus() == AsyncTask.Status.FINISHED);
		assertFalse(opened[0]);
		assertTrue(windows(kol).stream().noneMatch(v -> v instanceof FloatWindowSmallView));
	}
}
