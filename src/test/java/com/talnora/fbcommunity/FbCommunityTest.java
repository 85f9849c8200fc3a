/*
 * Drives the Facebook community screens end to end against the local community server. The tests
 * set Request.friends to choose the friend list and WebDialog.cancelled to choose whether the
 * invite dialog is cancelled. Each test opens the invite screen through the game's call with a
 * three-line info string: server code, role and user id. It then finds views by walking the tree
 * under mCommunityView. seed and post talk to the server directly, to set and read its state.
 */
package com.talnora.fbcommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrirex.kol.en.KOLMain;
import com.cyrirex.kol.en.R;
import com.cyrirex.kol.en.Wait;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;
import com.talnora.core.http.EfunHttpUtil;
import com.talnora.fbcommunity.activity.CheckRewardsActivity;
import com.talnora.fbcommunity.activity.FbInviteActivity;
import com.talnora.fbcommunity.activity.LikeActivity;
import com.talnora.fbcommunity.adapter.FriendlistAdapter;
import com.talnora.fbcommunity.adapter.RewardsAdapter;
import com.talnora.fbcommunity.bean.FBUserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FbCommunityTest {

	/** Fresh role ids each run: the community server may be shared with another run. */
	private static final String N = String.valueOf(System.nanoTime() % 1000000000L);
	private KOLMain kol;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		// The flag is static and outlives a test, so it is reset before each one.
		WebDialog.cancelled = false;
		kol = Robolectric.buildActivity(KOLMain.class).setup().get();
	}

	/** Invites ids straight on the community server, as another device would. */
	private static void seed(String server, String role, String user, String ids) {
		// Writes a FB_INVITE record with a fixed fbId and token. ids is a comma-separated list of
		// friend ids that the server then counts as invited for that role.
		assertNotNull(post("write", server, role, user, new BasicNameValuePair("rewardCode", "FB_INVITE"),
				new BasicNameValuePair("fbId", "9"), new BasicNameValuePair("token", "t"),
				new BasicNameValuePair("friendIds", ids)));
	}

	private static String post(String path, String server, String role, String user, BasicNameValuePair... more) {
		// Copied into an ArrayList because Arrays.asList has a fixed size and the three
		// identifying fields are added after the extras.
		List<org.apache.http.NameValuePair> p = new ArrayList<org.apache.http.NameValuePair>(Arrays.asList(more));
		p.add(new BasicNameValuePair("serverCode", server));
		p.add(new BasicNameValuePair("role", role));
		p.add(new BasicNameValuePair("userId", user));
		return EfunHttpUtil.efunExecutePostRequest("http://127.0.0.1:18763/fb/" + path, p);
	}

	private static void friends(int n) {
		// Friend i gets id "f"+i and name "Friend "+i, so friends(3) gives f0, f1 and f2.
		Request.friends = new ArrayList<GraphUser>();
		for (int i = 0; i < n; i++)
			Request.friends.add(new GraphUser("f" + i, "Friend " + i));
	}

	private Intent started() {
		// Waits with peek so the intent stays queued, then takes it with getNextStartedActivity,
		// which removes it.
		Wait.until(() -> shadowOf(kol).peekNextStartedActivity() != null);
		return shadowOf(kol).getNextStartedActivity();
	}

	private FbInviteActivity open(String info) {
		kol.efun_OpenFBFriendWall(info);
		FbInviteActivity a = Robolectric.buildActivity(FbInviteActivity.class, started()).setup().get();
		// Both grids get their adapters after background loading, so the test waits for both
		// before any lookup.
		Wait.until(() -> grid(a, 1).getAdapter() != null && grid(a, 0).getAdapter() != null);
		return a;
	}

	@SuppressWarnings("unchecked")
	private static <T extends View> List<T> find(View v, Class<T> c, List<T> out) {
		// Matches the exact class, not subclasses, so only plain GridView, TextView and ImageView
		// instances count.
		if (v.getClass() == c)
			out.add((T) v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			find(((ViewGroup) v).getChildAt(i), c, out);
		return out;
	}

	private static View root(FbInviteActivity a) {
		return a.findViewById(R.id.mCommunityView);
	}

	/** 0: rewards, 1: friends. */
	private static GridView grid(FbInviteActivity a, int i) {
		// The index follows depth-first tree order: 0 is the rewards grid and 1 the friends grid.
		return find(root(a), GridView.class, new ArrayList<GridView>()).get(i);
	}

	private static String count(FbInviteActivity a) {
		return find(root(a), TextView.class, new ArrayList<TextView>()).get(0).getText().toString();
	}

	/** The like icon, like button, check rewards and send invitation, in that order. */
	private static View button(FbInviteActivity a, int i) {
		List<ImageView> out = new ArrayList<ImageView>();
		// Only clickable ImageViews count, so index i is the i-th clickable image in tree order.
		for (ImageView v : find(root(a), ImageView.class, new ArrayList<ImageView>()))
			if (v.hasOnClickListeners())
				out.add(v);
		return out.get(i);
	}

	private static List<String> shown(FbInviteActivity a) {
		List<String> ids = new ArrayList<String>();
		GridView g = grid(a, 1);
		for (int i = 0; i < g.getAdapter().getCount(); i++)
			ids.add(((FBUserInfo) g.getAdapter().getItem(i)).getUserId());
		return ids;
	}

	private static void tick(FbInviteActivity a, int... positions) {
		FriendlistAdapter ad = (FriendlistAdapter) grid(a, 1).getAdapter();
		for (int p : positions)
			((FbInviteActivity.ViewHolder) ad.getView(p, null, null).getTag()).cb.performClick();
	}

	private static void toast(String text) {
		// Waits for the latest toast to equal text exactly; an earlier match that has since been
		// replaced does not count.
		Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void openAnswersByCode() {
		// Here a role of N+"1" opens the invite screen, N+"0" the like screen, and "x1" only shows
		// a toast.
		kol.efun_OpenFBFriendWall("s1\n" + N + "1\nu1");
		Intent it = started();
		assertEquals(FbInviteActivity.class.getName(), it.getComponent().getClassName());
		assertEquals("s1", it.getStringExtra("serverCode"));
		assertEquals(N + "1", it.getStringExtra("efunRole"));
		assertEquals("u1", it.getStringExtra("efunUserId"));
		// The first open of a role reports accessServer "T"; the second reports "F".
		assertEquals("T", it.getStringExtra("accessServer"));
		assertEquals("Come and fight beside me in King of Legend!", it.getStringExtra("reqMessage"));
		kol.efun_OpenFBFriendWall("s1\n" + N + "1\nu1");
		assertEquals("F", started().getStringExtra("accessServer"));

		kol.efun_OpenFBFriendWall("s1\nx1\nu1");
		toast("The Facebook community is not open to this role.");
		assertNull(shadowOf(kol).getNextStartedActivity());
		kol.efun_OpenFBFriendWall("s1\n" + N + "0\nu1");
		assertEquals(LikeActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void friendsListFromServerThenFromCache() {
		friends(21);
		// f1 is invited before the screen opens, so of 21 friends 20 are shown and the count reads
		// 1.
		seed("s2", N + "2", "u2", "f1");
		FbInviteActivity a = open("s2\n" + N + "2\nu2");
		assertTrue(Session.getActiveSession().isOpened());
		assertEquals(20, shown(a).size());
		assertTrue(shown(a).contains("f2") && !shown(a).contains("f1"));
		assertEquals("1", count(a));

		// the server now knows f2 too; the next open reads the local table and stored answer only
		seed("s2", N + "2", "u2", "f2");
		FbInviteActivity b = open("s2\n" + N + "2\nu2");
		assertEquals(shown(a), shown(b));
		assertEquals("1", count(b));
		for (int i = 0; i < 20; i++)
			tick(b, i);
		// One invite is already used today, which leaves 19 of the daily 20; choosing all 20 shown
		// friends is refused before anything is sent.
		button(b, 3).performClick();
		toast("You can invite 19 more friends today; you chose 20.");
	}

	@Test
	public void inviteIsCheckedSentAndRecorded() {
		friends(53);
		// The 18 ids seeded here leave 2 of the 20 daily invites, and 53 friends make the list
		// long enough to pass the 50-per-send limit.
		seed("s3", N + "3", "u3", "x1,x2,x3,x4,x5,x6,x7,x8,x9,x10,x11,x12,x13,x14,x15,x16,x17,x18");
		FbInviteActivity a = open("s3\n" + N + "3\nu3");
		View send = button(a, 3);
		send.performClick();
		toast("Please choose the friends to invite.");
		for (int i = 0; i < 51; i++)
			tick(a, i);
		send.performClick();
		toast("You can invite at most 50 friends at a time.");
		// Unticking positions 3 to 50 leaves positions 0, 1 and 2 chosen, one more than the 2
		// invites left today.
		for (int i = 3; i < 51; i++)
			tick(a, i);
		send.performClick();
		toast("You can invite 2 more friends today; you chose 3.");
		tick(a, 2);
		// A cancelled dialog keeps the choice, so the next send goes out with f0 and f1.
		WebDialog.cancelled = true;
		send.performClick();
		toast("The invitation was cancelled.");

		WebDialog.cancelled = false;
		send.performClick();
		// After the send, the count is 20 (18 seeded plus f0 and f1), the list drops from 53 to
		// 51, and the server record places both after x18.
		Wait.until(() -> "20".equals(count(a)));
		assertEquals(51, shown(a).size());
		assertTrue(!shown(a).contains("f0") && !shown(a).contains("f1"));
		String state = post("find", "s3", N + "3", "u3");
		assertTrue(state, state.contains("x18,f0,f1") && state.contains("\"todayCount\":\"20\""));

		// Every daily invite is now used, so even one more friend is refused.
		tick(a, 0);
		send.performClick();
		toast("You can invite at most 20 friends a day. Please come back tomorrow.");
	}

	@Test
	public void rewardsClaimListAndLike() {
		friends(2);
		seed("s4", N + "4", "u4", "a,b,c");
		FbInviteActivity a = open("s4\n" + N + "4\nu4");
		RewardsAdapter rewards = (RewardsAdapter) grid(a, 0).getAdapter();
		int prize = R.drawable.efun_invite_prize_icon, taken = R.drawable.efun_invite_prize_disable;
		// All four rewards start claimable. With 3 invites, position 2 is not yet reached but
		// position 1 is. Claiming it switches its icon to the disabled one.
		assertEquals(Arrays.asList(prize, prize, prize, prize), Arrays.asList(rewards.getmImageIds()));
		grid(a, 0).performItemClick(null, 2, 2);
		toast("Invite more friends to get this reward.");
		grid(a, 0).performItemClick(null, 1, 1);
		toast("Reward received. Check your mailbox in the game.");
		assertEquals(Arrays.asList(prize, taken, prize, prize), Arrays.asList(rewards.getmImageIds()));

		// Button 2 opens the reward list; row 2 of its five rows is the tier for 3 friends.
		button(a, 2).performClick();
		Intent it = shadowOf(a).getNextStartedActivity();
		ListView list = (ListView) shadowOf(Robolectric.buildActivity(CheckRewardsActivity.class, it).setup().get())
				.getContentView();
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("Invite 3 friends: silver chest", list.getAdapter().getItem(2));
		// The like icon and the like button each start the like screen, taken from the queue in
		// click order.
		button(a, 0).performClick();
		button(a, 1).performClick();
		assertEquals(LikeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(LikeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void sampleScreenOpensCommunity() {
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		m.findViewById(R.id.facebookFun).performClick();
		Wait.until(() -> shadowOf(m).peekNextStartedActivity() != null);
		Intent it = shadowOf(m).getNextStartedActivity();
		assertEquals(FbInviteActivity.class.getName(), it.getComponent().getClassName());
		assertEquals("4", it.getStringExtra("serverCode"));
		assertEquals("56253698", it.getStringExtra("efunRole"));
		assertEquals("2364260", it.getStringExtra("efunUserId"));
	}
}
