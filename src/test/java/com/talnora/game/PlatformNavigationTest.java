/*
 * Walks the platform screen opened for user id 42 and name tom. Home tabs swap layouts and load
 * web pages whose URLs carry those values. The side menu and toggle switch between tagged page
 * fragments by hiding one and showing another. page() drains the looper before looking up a tag so
 * that fragment transactions have committed. slide() advances the clock one second so the menu
 * animation ends before the offset is read.
 */
package com.talnora.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.cyrirex.kol.en.R;
import com.cyrirex.kol.en.Wait;
import com.talnora.game.ui.widget.base.BaseTitleView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PlatformNavigationTest {

	private EfunPlatformMainActivity act;

	@Before
	public void open() throws Exception {
		StubServer.start();
		Intent it = new Intent(RuntimeEnvironment.getApplication(), EfunPlatformMainActivity.class);
		it.putExtra("uid", "42").putExtra("uname", "tom");
		act = Robolectric.buildActivity(EfunPlatformMainActivity.class, it).setup().get();
	}

	private Fragment page(String tag) {
		Wait.until(() -> true);
		return act.getSupportFragmentManager().findFragmentByTag(tag);
	}

	private View tab(View home, int i) {
		ViewGroup bar = (ViewGroup) home.findViewById(R.id.action_bar_home);
		// Reaches the tabs by position: index 0 shows the summary, 1 the game list, 2 switches to
		// the custom service page and 3 shows the shop.
		return ((ViewGroup) ((ViewGroup) bar.getChildAt(0)).getChildAt(1)).getChildAt(i);
	}

	private float slide() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return act.findViewById(854754).getTranslationX();
	}

	private static String url(View v, int id) {
		return shadowOf((android.webkit.WebView) v.findViewById(id)).getLastLoadedUrl();
	}

	@Test
	public void tabsTitleAndMenuSwitchPages() {
		View home = page("HOME").getView();
		tab(home, 1).performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.action_game_layout).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.action_platform_summary_layout).getVisibility());
		// The URLs append the user's values as query parameters: userId=42 for games, and uid=42
		// with userName=tom for the shop.
		assertEquals(act.getString(R.string.efun_platform_url_phone_gamelist) + "?fromType=app&userId=42", url(home, R.id.webview_game));
		tab(home, 3).performClick();
		assertEquals(View.GONE, home.findViewById(R.id.action_game_layout).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.action_shop_layout).getVisibility());
		assertEquals(act.getString(R.string.efun_platform_url_phone_recharge) + "?fromType=app&uid=42&userName=tom", url(home, R.id.webview_shop));
		tab(home, 0).performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.action_platform_summary_layout).getVisibility());

		tab(home, 2).performClick();
		Fragment cs = page("CUSTOM_SERVICE");
		assertTrue(cs.isVisible() && page("HOME").isHidden());

		// the title's left button slides the menu open (three quarters of the width)
		((BaseTitleView) cs.getView().findViewById(R.id.title)).getLeftView().performClick();
		int width = act.getResources().getDisplayMetrics().widthPixels;
		// A width of 480, for example, opens the menu to 480 − 480/4 = 360; the delta of 0 demands
		// an exact match.
		assertEquals(width - width / 4, slide(), 0);
		// a menu item switches the page and closes the menu
		act.findViewById(R.id.menu_home_layout).performClick();
		assertEquals(0, slide(), 0);
		assertTrue(page("HOME").isVisible() && page("CUSTOM_SERVICE").isHidden());
		act.findViewById(R.id.menu_custom_service_layout).performClick();
		assertTrue(page("CUSTOM_SERVICE").isVisible());
		act.findViewById(R.id.menu_home_layout).performClick();

		((BaseTitleView) home.findViewById(R.id.title)).getRightView().performClick();
		// The home title's right button finishes the activity.
		assertTrue(act.isFinishing());
	}

	@Test
	public void systemMessagePageOpensAndLoads() {
		page("HOME");
		// toggle(3) selects the system message page directly, without going through the menu.
		act.toggle(3);
		Fragment msg = page("SYS_MESSAGE");
		assertTrue(msg.isVisible() && page("HOME").isHidden());
		assertEquals("http://www.baidu.com", url(msg.getView(), R.id.webview));
	}
}
