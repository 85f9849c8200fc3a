/*
 * Robolectric tests for the sign-in flow. KOLMain.efun_Login starts OSPageContainer, whose current
 * stack fragment hosts child fragments tagged LOGO, LOGIN, REGISTER and so on, each holding its
 * views in mViewMap under names such as ACCOUNT or INPUT_1. Tests fill and click those views, then
 * check toasts, the game's login codes, UnityPlayer.lastMessage, and the account server at port
 * 18761, which post() calls directly. Before each test a fresh KOLMain is built and the Wi-Fi MAC
 * is set to a per-test id, so device-based logins see a new device. login() must run before
 * frag(), v() or click(), because they read the page it opens.
 */
package com.talnora.os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyrirex.kol.en.KOLMain;
import com.cyrirex.kol.en.R;
import com.cyrirex.kol.en.Wait;
import com.facebook.Request;
import com.facebook.model.GraphUser;
import com.talnora.core.http.EfunHttpUtil;
import com.talnora.os.callback.CallBackServer;
import com.talnora.os.callback.OnEfunLoginListener;
import com.talnora.os.ui.OSFacebookActivity;
import com.talnora.os.ui.OSMainActivity;
import com.talnora.os.ui.OSPageContainer;
import com.talnora.os.ui.fragment.OSBaseFragment;
import com.talnora.os.ui.view.OSTitleView;
import com.unity3d.player.UnityPlayer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * Per-test unique value, used as the MAC address, the login name, and the suffix of Facebook
	 * ids.
	 */
	private final String id = "u" + System.nanoTime();
	private KOLMain kol;
	private OSPageContainer page;
	/**
	 * Codes that reached the game's login listener, in arrival order, across every login() call in
	 * a test.
	 */
	private final List<String> codes = new ArrayList<String>();

	@Before
	public void start() throws Exception {
		StubServer.start();
		kol = Robolectric.buildActivity(KOLMain.class).setup().get();
		WifiManager wifi = (WifiManager) kol.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// Device-based paths such as play now and bind-free key on this MAC; the bind test later
		// looks it up with thirdPlate "mac".
		shadowOf(wifi.getConnectionInfo()).setMacAddress(id);
	}

	/** efun_Login and the container it starts; codes collects what reaches the game's listener */
	private void login() {
		kol.efun_Login();
		// Read after efun_Login so that the listener it installed is the one forwarded to. The
		// wrapper records each code and then passes the result on unchanged.
		final OnEfunLoginListener game = CallBackServer.getInstance(kol).getOnEfunLoginListener();
		CallBackServer.getInstance(kol).setOnEfunLoginListener(p -> {
			codes.add(p.getCode());
			game.onFinishLoginProcess(p);
		});
		// The next started activity must be the container; open() fails otherwise.
		open(shadowOf(kol).getNextStartedActivity());
	}

	private void open(Intent it) {
		assertEquals(OSPageContainer.class.getName(), it.getComponent().getClassName());
		page = Robolectric.buildActivity(OSPageContainer.class, it).setup().get();
		// The container is ready once its LOGO fragment exists.
		Wait.until(() -> frag("LOGO") != null);
	}

	private FragmentManager fm() {
		// Looked up on every call, so a page changed by navigation is always the one searched.
		return page.getCurrentStackFragment().getChildFragmentManager();
	}

	private OSBaseFragment frag(String tag) {
		return (OSBaseFragment) fm().findFragmentByTag(tag);
	}

	private View v(String tag, String key) {
		return frag(tag).mViewMap.get(key);
	}

	private void click(String tag, String key) {
		v(tag, key).performClick();
		Wait.until(() -> true);
	}

	private void fill(String tag, String... keysAndTexts) {
		// Arguments come in key, text pairs; an odd count throws ArrayIndexOutOfBoundsException on
		// the last key.
		for (int i = 0; i < keysAndTexts.length; i += 2) {
			((EditText) v(tag, keysAndTexts[i])).setText(keysAndTexts[i + 1]);
		}
	}

	/** an empty or wrong field: its notice shows and its input shakes */
	private void refused(String tag, String key, String input, int notice) {
		v(tag, key).performClick();
		// A non-null animation on the input shows that the shake was started on that field.
		assertNotNull(v(tag, input).getAnimation());
		toast(kol.getString(notice));
	}

	private void toast(String text) {
		Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** the game got userId\nsign\ntimestamp; returns the userId */
	private String gameGotLogin() {
		// The game gets its login only after the container finishes.
		Wait.until(() -> page.isFinishing());
		String[] m = UnityPlayer.lastMessage;
		assertEquals("_GameMain", m[0]);
		assertEquals("OnefunActivityResult", m[1]);
		// The message must have exactly three lines: userId, sign and timestamp.
		String[] info = m[2].split("\n");
		assertEquals(3, info.length);
		return info[0];
	}

	/**
	 * Sends the key/value pairs as form fields to the account server and parses its reply as JSON;
	 * tests use it to set up accounts and to check what was stored.
	 */
	private static JSONObject post(String req, String... kv) throws Exception {
		List<NameValuePair> p = new ArrayList<NameValuePair>();
		for (int i = 0; i < kv.length; i += 2) {
			p.add(new BasicNameValuePair(kv[i], kv[i + 1]));
		}
		return new JSONObject(EfunHttpUtil.efunExecutePostRequest("http://127.0.0.1:18761/" + req, p));
	}

	@Test
	public void accountLoginChecksFieldsShowsRefusalAndFillsNextTime() throws Exception {
		// The account exists before the UI flow starts. lastMessage is reset so that the null
		// check below proves the wrong password sent nothing to the game.
		String userId = post("register", "loginName", id, "password", "pw1").getString("userId");
		UnityPlayer.lastMessage = null;
		login();
		click("LOGO", "LOGIN_FOR_ACCOUNT");
		// With the account empty, a click on LOGIN shows notify_account and shakes INPUT_1.
		refused("LOGIN", "LOGIN", "INPUT_1", R.string.notify_account);
		fill("LOGIN", "ACCOUNT", id);
		refused("LOGIN", "LOGIN", "INPUT_2", R.string.notify_password);
		fill("LOGIN", "PASSWORD", "bad");
		click("LOGIN", "LOGIN");
		// The server's refusal text is shown as a toast; the container stays open and the game
		// gets no message.
		toast("The password is incorrect");
		assertTrue(UnityPlayer.lastMessage == null && !page.isFinishing());
		fill("LOGIN", "PASSWORD", "pw1");
		click("LOGIN", "LOGIN");
		assertEquals(userId, gameGotLogin());
		// Only the successful login reached the game listener, with code 1000.
		assertEquals("[1000]", codes.toString());

		login();
		click("LOGO", "LOGIN_FOR_ACCOUNT");
		// A second login pre-fills the account and password that last signed in.
		assertEquals(id, ((EditText) v("LOGIN", "ACCOUNT")).getText().toString());
		assertEquals("pw1", ((EditText) v("LOGIN", "PASSWORD")).getText().toString());
	}

	@Test
	public void registerChecksFieldsThenLogsInTheNewAccount() throws Exception {
		login();
		click("LOGO", "LOGIN_FOR_ACCOUNT");
		click("LOGIN", "REGISTER");
		fill("REGISTER", "ACCOUNT", id, "PASSWORD", "pw1");
		// Account and password are set but confirm is empty, so INPUT_3 shakes.
		refused("REGISTER", "REGISTER", "INPUT_3", R.string.notify_confirm_password);
		fill("REGISTER", "CONFIRM", "pw2");
		// A mismatched confirm shakes INPUT_2, the password input, not the confirm input.
		refused("REGISTER", "REGISTER", "INPUT_2", R.string.notify_passwrod_different);
		fill("REGISTER", "CONFIRM", "pw1", "EMAIL", "not-an-email");
		refused("REGISTER", "REGISTER", "INPUT_4", R.string.notify_email);
		// An empty email passes the checks; only a malformed one is refused.
		fill("REGISTER", "EMAIL", "");
		click("REGISTER", "REGISTER");
		String userId = gameGotLogin();
		// The server returns the same userId for these credentials, which shows the registration
		// stored the new account.
		assertEquals(userId, post("login", "loginName", id, "password", "pw1").getString("userId"));
	}

	@Test
	public void resetPasswordShowsResultAndNewPasswordLogsIn() throws Exception {
		post("register", "loginName", id, "password", "old");
		login();
		click("LOGO", "LOGIN_FOR_ACCOUNT");
		click("LOGIN", "RESET_PASSWORD");
		// CONFIRM "nex" differs from the new password, so the mismatch toast shows before any
		// server check.
		fill("RESET_PASSWORD", "ACCOUNT", id, "PASSWORD", "old", "NPASSWORD", "new", "CONFIRM", "nex");
		click("RESET_PASSWORD", "RESET_PASSWORD");
		toast(kol.getString(R.string.notify_passwrod_different));
		fill("RESET_PASSWORD", "PASSWORD", "wrong", "CONFIRM", "new");
		click("RESET_PASSWORD", "RESET_PASSWORD");
		toast("The password is incorrect");
		fill("RESET_PASSWORD", "PASSWORD", "old");
		click("RESET_PASSWORD", "RESET_PASSWORD");
		toast("The password of " + id + " has been changed");
		// A successful reset shows its toast and keeps the container open; back then returns to
		// LOGIN.
		assertTrue(!page.isFinishing());
		page.onBackPressed();
		Wait.until(() -> frag("LOGIN").isVisible());
		fill("LOGIN", "ACCOUNT", id, "PASSWORD", "new");
		click("LOGIN", "LOGIN");
		gameGotLogin();
	}

	@Test
	public void forgetPasswordChecksAccountAndEmail() throws Exception {
		post("register", "loginName", id, "password", "pw", "email", id + "@mail.test");
		login();
		click("LOGO", "LOGIN_FOR_ACCOUNT");
		click("LOGIN", "FORGET_PASSWORD");
		fill("FORGET_PASSWORD", "ACCOUNT", id);
		// The account is filled but the email is empty, so notify_email shows.
		click("FORGET_PASSWORD", "FORGET_PASSWORD");
		toast(kol.getString(R.string.notify_email));
		fill("FORGET_PASSWORD", "EMAIL", "other@mail.test");
		click("FORGET_PASSWORD", "FORGET_PASSWORD");
		toast("The account and email do not match");
		fill("FORGET_PASSWORD", "EMAIL", id + "@mail.test");
		click("FORGET_PASSWORD", "FORGET_PASSWORD");
		toast("Your password has been sent to " + id + "@mail.test");
	}

	@Test
	public void bindsThisDeviceAndAFacebookIdToAccounts() throws Exception {
		login();
		click("LOGO", "LOGIN_FOR_ACCOUNT");
		click("LOGIN", "BIND_FREE");
		// Binds a new account with an empty email to this device's MAC.
		fill("BIND", "ACCOUNT", id, "PASSWORD", "pw", "CONFIRM", "pw", "EMAIL", "");
		click("BIND", "BIND");
		String userId = gameGotLogin();
		// The server maps this device's MAC to the same userId that the game received.
		assertEquals(userId, post("thirdPlatLogin", "thirdPlate", "mac", "thirdPlateId", id).getString("userId"));

		// Set before login so that the Facebook activity reports this user and its name appears in
		// the bind dialog.
		Request.me = new GraphUser("fb" + id, "Fay " + id);
		login();
		click("LOGO", "LOGIN_FOR_ACCOUNT");
		click("LOGIN", "BIND_FREE");
		fill("BIND", "ACCOUNT", "f" + id, "PASSWORD", "pw", "CONFIRM", "pw", "EMAIL", "");
		click("BIND", "BIND_FB");
		Intent fbIntent = shadowOf(page).getNextStartedActivityForResult().intent;
		OSFacebookActivity fb = Robolectric.buildActivity(OSFacebookActivity.class, fbIntent).setup().get();
		Wait.until(() -> fb.isFinishing());
		assertEquals(1003, shadowOf(fb).getResultCode());
		// Hands the Facebook activity's result and code back to the container, which then opens
		// the bind dialog.
		shadowOf(page).receiveResult(fbIntent, 1003, shadowOf(fb).getResultIntent());
		ArrayList<View> found = new ArrayList<View>();
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found,
				"Bind the Facebook account Fay " + id + "?", View.FIND_VIEWS_WITH_TEXT);
		// Exactly one view in the latest dialog carries the bind question with the user's name.
		assertEquals(1, found.size());
		// the row under the name: confirm on the left
		ViewGroup row = (ViewGroup) ((ViewGroup) found.get(0).getParent()).getChildAt(1);
		((ImageView) row.getChildAt(0)).performClick();
		String fbUserId = gameGotLogin();
		assertEquals(fbUserId, post("thirdPlatLogin", "thirdPlate", "fb", "thirdPlateId", "fb" + id).getString("userId"));
	}

	@Test
	public void playNowRegistersThisDeviceThenLogsInAsTheSameUser() {
		// The first play now registers this device; the second logs in as the same user, with
		// codes 1006 and then 1000.
		login();
		click("LOGO", "LOGIN_PLAY_NOW");
		String first = gameGotLogin();
		login();
		click("LOGO", "LOGIN_PLAY_NOW");
		assertEquals(first, gameGotLogin());
		assertEquals("[1006, 1000]", codes.toString());
	}

	@Test
	public void facebookOnLogoSignsInToTheGameAndClosesTheContainer() throws Exception {
		Request.me = new GraphUser("fb" + id, "Fay");
		login();
		click("LOGO", "LOGIN_WITH_FACEBOOK");
		Intent fbIntent = shadowOf(page).getNextStartedActivityForResult().intent;
		OSFacebookActivity fb = Robolectric.buildActivity(OSFacebookActivity.class, fbIntent).setup().get();
		Wait.until(() -> fb.isFinishing());
		// The Facebook activity finishes with result code 1002, and by then only code 1006 has
		// reached the game.
		assertEquals(1002, shadowOf(fb).getResultCode());
		assertEquals("[1006]", codes.toString());
		// Passing the result back to the container completes the sign-in and finishes the
		// container.
		shadowOf(page).receiveResult(fbIntent, 1002, null);
		String userId = gameGotLogin();
		assertEquals(userId, post("thirdPlatLogin", "thirdPlate", "fb", "thirdPlateId", "fb" + id).getString("userId"));
	}

	@Test
	public void backReturnsToThePageBeforeAndOnLogoAsksToExit() {
		login();
		click("LOGO", "LOGIN_FOR_ACCOUNT");
		click("LOGIN", "REGISTER");
		// the back image can be set again: it takes the new size and stays the title's one image
		OSTitleView title = (OSTitleView) v("REGISTER", "BACK").getParent();
		// Replacing the back image must resize it to 40 wide, and the title must still hold only
		// that one child.
		title.setBackView(40, 30, "efun_bt_back_selecter");
		assertEquals(40, title.getBackView().getLayoutParams().width);
		assertEquals(1, title.getChildCount());
		click("REGISTER", "BACK");
		Wait.until(() -> frag("LOGIN").isVisible());
		// Back goes from LOGIN to LOGO; back on LOGO finishes the container and sends code 1101 to
		// the game.
		page.onBackPressed();
		Wait.until(() -> frag("LOGO").isVisible());
		page.onBackPressed();
		assertTrue(page.isFinishing());
		assertEquals("[1101]", codes.toString());
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		// The neutral button only closes the exit dialog. The test then opens a new container
		// started by KOLMain, and the positive button there finishes KOLMain itself.
		exit.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Wait.until(() -> !exit.isShowing());
		open(shadowOf(kol).getNextStartedActivity());
		page.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Wait.until(() -> kol.isFinishing());
	}

	@Test
	public void sampleScreenLogsInAndShowsTheUserId() {
		OSMainActivity main = Robolectric.buildActivity(OSMainActivity.class).setup().get();
		// The sample screen's picker_subtitle starts the container; play now must finish it and
		// then show a toast that starts with userId:2.
		main.findViewById(R.id.picker_subtitle).performClick();
		open(shadowOf(main).getNextStartedActivity());
		click("LOGO", "LOGIN_PLAY_NOW");
		Wait.until(() -> page.isFinishing());
		Wait.until(() -> ShadowToast.getTextOfLatestToast().startsWith("userId:2"));
	}
}
