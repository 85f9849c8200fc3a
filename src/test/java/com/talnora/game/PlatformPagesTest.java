/*
 * Robolectric tests that drive the platform screens of EfunPlatformMainActivity against a local
 * HTTP server that StubServer.start() brings up before each test. Each test opens the activity
 * with open(), walks its view tree with find(), reads visible text with texts(), then clicks views
 * and checks the next started intent or the latest toast. Replies arrive asynchronously, so
 * results are polled with Wait.until. Tests share state through the platform.db cache written by
 * the home page, the platform.home system property and the latest toast, so the home test clears
 * its property in a finally block.
 */
package com.talnora.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrirex.kol.en.R;
import com.cyrirex.kol.en.Wait;
import com.talnora.core.db.EfunDatabase;
import com.talnora.game.http.response.bean.BaseResponseBean;
import com.talnora.game.http.response.bean.RespGameBean;
import com.talnora.game.http.response.bean.RespNewsBean;
import com.talnora.game.ui.activity.WebViewActivity;
import com.talnora.game.ui.widget.CustomListItemView;
import com.talnora.game.ui.widget.CustomListView;
import com.talnora.game.ui.widget.CustomSummaryItemView;
import com.talnora.game.ui.widget.base.BaseActionBarView;
import com.talnora.game.ui.widget.base.BaseCustomServiceContentView;
import com.talnora.game.ui.widget.base.BaseCustomServiceTextView;
import com.talnora.game.ui.widget.base.BaseMenuItemView;
import com.talnora.game.ui.widget.base.BaseTitleView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PlatformPagesTest {

	/**
	 * Prefix, on the server at port 18762, of every web page URL these tests expect; opens()
	 * compares whole URLs against it, so any change to the host, port or path shows up as a failed
	 * equality.
	 */
	private static final String BASE = "http://127.0.0.1:18762/platform/";

	@Before
	public void server() throws Exception {
		// Runs before every test so each test's platform requests and direct URL reads have a
		// server to answer them.
		StubServer.start();
	}

	/**
	 * Passes uid exactly as given, so open("") sends an empty uid;
	 * customServiceRefusedShowsFailure depends on that. setup() takes the activity through its
	 * start-up calls, so its fragments exist when the method returns.
	 */
	private static EfunPlatformMainActivity open(String uid) {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), EfunPlatformMainActivity.class);
		it.putExtra("uid", uid).putExtra("uname", "tom");
		return Robolectric.buildActivity(EfunPlatformMainActivity.class, it).setup().get();
	}

	/**
	 * Depth-first walk in tree order that also tests the root itself, so get(0) on the result is
	 * the first match in layout order. A view that is not a ViewGroup ends the walk on that
	 * branch.
	 */
	private static List<View> find(View root, Predicate<View> p) {
		List<View> out = new ArrayList<View>();
		if (p.test(root)) {
			out.add(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				out.addAll(find(((ViewGroup) root).getChildAt(i), p));
			}
		}
		return out;
	}

	/**
	 * Appends each TextView's text plus '|' in tree order. A check such as contains("RPG|")
	 * therefore matches only a text that ends with RPG, and "a1|" will not match "a10".
	 */
	private static String texts(View root) {
		StringBuilder b = new StringBuilder();
		for (View v : find(root, t -> t instanceof TextView)) {
			b.append(((TextView) v).getText()).append('|');
		}
		return b.toString();
	}

	/** Asserts the click started WebViewActivity with this url. */
	private static void opens(EfunPlatformMainActivity act, View v, String url) {
		// getNextStartedActivity removes the intent it returns, so each call to opens() consumes
		// exactly the one start caused by this click.
		v.performClick();
		Intent it = shadowOf(act).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), it.getComponent().getClassName());
		assertEquals(url, it.getStringExtra("url"));
	}

	/**
	 * Resolves the string resource so that toast checks compare against the same text the app
	 * shows.
	 */
	private static String toast(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@Test
	public void homeFillsFromServerThenFromCache() {
		EfunPlatformMainActivity act = open("u1");
		View home = act.getSupportFragmentManager().findFragmentByTag("HOME").getView();
		ListView list = ((CustomListView) home.findViewById(R.id.game_listview)).getListView().getRefreshableView();
		// getView(0, null, list) builds a fresh row on every poll, so the wait ends as soon as the
		// adapter holds the server's first game.
		Wait.until(() -> texts(list.getAdapter().getView(0, null, list)).contains("Sky Fort"));
		// The home reply is also stored in platform.db under DATA_HOME; the second open later in
		// this test reads from that cache.
		assertTrue(EfunDatabase.getSimpleString(act, "platform.db", "DATA_HOME").contains("Dragon Tale"));

		// row: name, type, score as stars (8.5: four full, one half), store button
		View row = list.getAdapter().getView(0, null, list);
		assertTrue(texts(row).contains("RPG|") && texts(row).contains("8.5"));
		int full = R.drawable.efun_platform_info_star, half = R.drawable.efun_platform_info_star_half;
		// Views with no background are filtered out before shadowOf is called. Only backgrounds
		// created from the full-star resource are counted.
		assertEquals(4, find(row, s -> s.getBackground() != null && shadowOf(s.getBackground()).getCreatedFromResId() == full).size());
		assertEquals(1, find(row, s -> s.getBackground() != null && shadowOf(s.getBackground()).getCreatedFromResId() == half).size());
		// The first clickable view in the row is the store button; it must start an ACTION_VIEW
		// intent to the game's market URL.
		find(row, View::hasOnClickListeners).get(0).performClick();
		Intent store = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.demo.skyfort", store.getDataString());

		// Position 1 is passed together with the first row's view, and the expected URL carries
		// id=dragon, which is not Sky Fort, the game shown at position 0.
		list.performItemClick(row, 1, 1);
		Intent game = shadowOf(act).getNextStartedActivity();
		assertEquals(BASE + "html/game?id=dragon&platform=android", game.getStringExtra("url"));

		// The banner is the first ImageView whose parent is a ViewPager.
		View banner = find(home, b -> b instanceof ImageView && b.getParent() instanceof ViewPager).get(0);
		opens(act, banner, BASE + "html/event?id=1&platform=android");
		View news = home.findViewById(R.id.summary_news);
		Wait.until(() -> texts(news).contains("Server 3 opens today"));
		// The first clickable view in the news line opens the news page, whose query uses
		// device=phone rather than platform=android.
		opens(act, find(news, View::hasOnClickListeners).get(0), BASE + "html/news?id=1&device=phone");

		// next open: the cache fills the page at once; the fresh request's error reply shows its toast
		System.setProperty("platform.home", "no-such-file.json");
		try {
			EfunPlatformMainActivity again = open("u1");
			View home2 = again.getSupportFragmentManager().findFragmentByTag("HOME").getView();
			ListView list2 = ((CustomListView) home2.findViewById(R.id.game_listview)).getListView().getRefreshableView();
			// Read at once, with no wait, so Sea Lord at position 2 must already come from the
			// cached DATA_HOME.
			assertTrue(texts(list2.getAdapter().getView(2, null, list2)).contains("Sea Lord"));
			Wait.until(() -> toast(R.string.toast_error).equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			// Cleared in finally so that later tests get the normal home reply even if an
			// assertion above fails.
			System.clearProperty("platform.home");
		}
	}

	/**
	 * toggle(5) is the call this code uses to bring up the fragment tagged CUSTOM_SERVICE. The
	 * fragment's view appears later, so the helper polls for it before looking up
	 * R.id.custom_center.
	 */
	private static BaseCustomServiceContentView customService(EfunPlatformMainActivity act) {
		act.toggle(5);
		Wait.until(() -> act.getSupportFragmentManager().findFragmentByTag("CUSTOM_SERVICE").getView() != null);
		return (BaseCustomServiceContentView) act.getSupportFragmentManager().findFragmentByTag("CUSTOM_SERVICE").getView().findViewById(R.id.custom_center);
	}

	/**
	 * Clicks confirm, then waits until the latest toast equals the given string resource.
	 */
	private static void submitShows(BaseCustomServiceContentView cs, int toast) {
		cs.getConfirmView().performClick();
		Wait.until(() -> toast(toast).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void customServiceChecksAndSubmits() throws Exception {
		EfunPlatformMainActivity act = open("u7");
		BaseCustomServiceContentView cs = customService(act);
		EditText[] f = cs.getContentEditTexts();
		// Each submit reports only the first field that is empty or wrong, checked in the order
		// title f[0], advice f[1], email f[2].
		submitShows(cs, R.string.toast_empty_title);
		f[0].setText("Lost item");
		submitShows(cs, R.string.toast_empty_advice);
		f[1].setText("My sword vanished");
		submitShows(cs, R.string.toast_empty_email);
		f[2].setText("tom.mail");
		// "tom.mail" has no @, so this submit gets the email-format toast instead of the
		// empty-email toast.
		submitShows(cs, R.string.toast_error_email);
		f[2].setText("tom@mail.com");
		submitShows(cs, R.string.toast_submit_advice_success);
		// After a successful submit all three fields are cleared; the concatenation is empty only
		// when every field is empty.
		assertEquals("", f[0].getText().toString() + f[1].getText() + f[2].getText());
		// The saved entry is read straight from the server's list page for uid u7 (page 0, size
		// 10), where it appears as "title: advice".
		String list = BASE + "html/cs_list?uid=u7&platform=android&currentPage=0&pageSize=10";
		assertTrue(new String(new URL(list).openStream().readAllBytes()).contains("Lost item: My sword vanished"));
		// The title's right view must open that same list URL in WebViewActivity.
		opens(act, ((BaseTitleView) act.getSupportFragmentManager()
				.findFragmentByTag("CUSTOM_SERVICE").getView().findViewById(R.id.title)).getRightView(), list);
	}

	/** The server refuses a form without a uid: failure shows and the fields stay. */
	@Test
	public void customServiceRefusedShowsFailure() {
		// An empty uid makes the server refuse the form. The failure toast shows, and the title
		// field keeps its text.
		BaseCustomServiceContentView cs = customService(open(""));
		EditText[] f = cs.getContentEditTexts();
		f[0].setText("t");
		f[1].setText("a");
		f[2].setText("a@b.co");
		submitShows(cs, R.string.toast_submit_advice_failure);
		assertEquals("t", f[0].getText().toString());
	}

	/**
	 * Builds news beans that each carry only a title, enough for the summary line to show and
	 * report them.
	 */
	private static ArrayList<RespNewsBean> news(String... titles) throws Exception {
		ArrayList<RespNewsBean> list = new ArrayList<RespNewsBean>();
		for (String t : titles) {
			list.add(new RespNewsBean(new JSONObject().put("title", t)));
		}
		return list;
	}

	/** Widgets built in code take their defaults; a menu item's right text takes its own width. */
	@Test
	public void widgetsBuildInCodeAndMenuTextTakesItsWidth() throws Exception {
		EfunPlatformMainActivity act = open("u1");
		for (View v : new View[] {new BaseActionBarView(act), new BaseCustomServiceContentView(act),
				new BaseCustomServiceTextView(act), new BaseMenuItemView(act), new BaseTitleView(act)}) {
			// Each widget built with only a context must build its own children.
			assertTrue(((ViewGroup) v).getChildCount() > 0);
		}
		// a game row without star sizes still takes a game's info
		CustomListItemView row = new CustomListItemView(act);
		row.setGameInfo(new RespGameBean(new JSONObject().put("gameName", "Sky Fort").put("score", "7.0")));
		assertTrue(texts(row).contains("Sky Fort|") && texts(row).contains("7.0"));

		// Sets the menu text height from an array resource and the width from a string resource.
		BaseMenuItemView item = new BaseMenuItemView(act, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.menuRightHeight, "@array/platform_menu_text_height")
				.addAttribute(R.attr.menuRightWidth, "@string/platform_ratio_4").build());
		// The right-hand text is a TextView that is not a direct child of the item.
		View text = find(item, t -> t instanceof TextView && t.getParent() != item).get(0);
		// Width is derived from height, for example height 30 gives width 120.
		assertEquals(4 * text.getLayoutParams().height, text.getLayoutParams().width);
	}

	/** The summary line rotates one list at a time, also when a shorter list replaces a longer one. */
	@Test
	public void summaryTakesAShorterListAndStopsWhenCancelled() throws Exception {
		CustomSummaryItemView summary = new CustomSummaryItemView(open("u1"));
		List<BaseResponseBean> clicked = new ArrayList<BaseResponseBean>();
		// Every bean the summary reports on click is added to clicked, in order.
		summary.setOnSummaryItemClickListener(clicked::add);
		View line = find(summary, View::hasOnClickListeners).get(0);
		ArrayList<RespNewsBean> three = news("a0", "a1", "a2"), one = news("b0");
		summary.setCustomSummary(three);
		// Setting the same three-item list twice must not break the rotation, which still reaches
		// the second title a1.
		summary.setCustomSummary(three);
		Wait.until(() -> texts(summary).contains("a1|"));
		summary.setCustomSummary(one);
		line.performClick();
		// Clicking right after the one-item list replaces the longer list must report nothing.
		assertTrue(clicked.isEmpty());
		// the old list's next steps come due meanwhile; cancelled while the titles wait to be shown
		Thread.sleep(4500);
		// After the 4.5 s sleep the old list's pending steps have fallen due; the rotation is
		// cancelled while the new titles still wait to be shown.
		summary.cancelTitleRotation();
		Wait.until(() -> texts(summary).contains("b0|"));
		line.performClick();
		// The single click reports exactly the beans of the one-item list, that is b0.
		assertEquals(one, clicked);
	}
}
