/*
 * Checks the game activity under Robolectric. layout() takes the last child of the content view,
 * and the tests treat its first two children as the web view and its progress bar. The tests cover
 * the channel names saved at start, showing, placing and hiding the web view, the queue of
 * page-to-game messages, and the orientation and platform answers.
 */
package com.cyrirex.kol.en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.talnora.core.db.EfunDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class KOLMainTest {

	/**
	 * JUnit creates a new instance for each test method, so this initializer builds and starts a
	 * new KOLMain for every test.
	 */
	private final KOLMain kol = Robolectric.buildActivity(KOLMain.class).setup().get();

	private FrameLayout layout() {
		ViewGroup content = kol.findViewById(android.R.id.content);
		// Assumes the game's frame is the child added to the content view last.
		return (FrameLayout) content.getChildAt(content.getChildCount() - 1);
	}

	@Test
	public void startHandsChannelToAdsAndHidesWebView() {
		assertEquals(kol.getString(R.string.efunChannelAdvertiser),
				EfunDatabase.getSimpleString(kol, "Efun.db", "ADS_ADVERTISERS_NAME"));
		assertEquals(kol.getString(R.string.efunChannelPartner),
				EfunDatabase.getSimpleString(kol, "Efun.db", "ADS_PARTNER_NAME"));
		assertEquals(View.GONE, layout().getChildAt(0).getVisibility());
		assertEquals(View.GONE, layout().getChildAt(1).getVisibility());
		assertEquals(100, ((ProgressBar) layout().getChildAt(1)).getMax());
	}

	@Test
	public void webViewLoadsPlacesShowsAndPassesPageMessages() throws Exception {
		WebView web = (WebView) layout().getChildAt(0);
		// The last four values reach the layout margins: 1 becomes the left margin and 4 the
		// bottom one.
		kol.updateWebView("http://127.0.0.1/page", true, true, 1, 2, 3, 4);
		Wait.until(() -> web.getVisibility() == View.VISIBLE);
		assertEquals("http://127.0.0.1/page", shadowOf(web).getLastLoadedUrl());
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) web.getLayoutParams();
		assertEquals(1, lp.leftMargin);
		assertEquals(4, lp.bottomMargin);
		// With both flags false the view hides and the new URL is not loaded, so the last loaded
		// URL is still the first one.
		kol.updateWebView("http://127.0.0.1/other", false, false, 1, 2, 3, 4);
		Wait.until(() -> web.getVisibility() == View.GONE);
		assertEquals("http://127.0.0.1/page", shadowOf(web).getLastLoadedUrl());
		kol.makeTransparentWebViewBackground();
		assertEquals(0, shadowOf(web).getBackgroundColor());

		Object js = shadowOf(web).getJavascriptInterface("UnityInterface");
		Method push = js.getClass().getMethod("pushMessage", String.class);
		push.setAccessible(true);
		assertNull(kol.pollWebViewMessage());
		// the page's messages wait for the game's polls; the page itself goes on at once
		Thread page = new Thread(() -> {
			try {
				push.invoke(js, "hello");
				push.invoke(js, "again");
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		});
		page.start();
		// The join timeout makes a blocked pushMessage fail the test instead of hanging it. The
		// thread must end before the polls so the queue holds both messages in push order.
		page.join(5000);
		assertFalse(page.isAlive());
		assertEquals("hello", kol.pollWebViewMessage());
		assertEquals("again", kol.pollWebViewMessage());
	}

	@Test
	public void orientationAndPlatform() {
		Settings.System.putInt(kol.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
		// With auto-rotation switched on, the activity reports "1".
		assertEquals("1", kol.efun_GetOrientation());
		assertEquals("efun", kol.GetPlatform());
	}
}
