/*
 * Stand-in for the Facebook SDK's Request (the Graph API is not reachable here). The "me" and
 * "my friends" requests answer, through the main looper, with the user and friends this stand-in
 * holds: a run or a test sets Request.me and Request.friends. An unopened session gets null.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Request {

	/** The signed-in Facebook user. */
	public static GraphUser me = new GraphUser("100000000000001", "Stub Player");
	/** That user's friends. */
	public static List<GraphUser> friends = new ArrayList<GraphUser>(Arrays.asList(
			new GraphUser("100000000000011", "Ann"), new GraphUser("100000000000012", "Bob"),
			new GraphUser("100000000000013", "Cid"), new GraphUser("100000000000014", "Dee")));

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	public interface GraphUserListCallback {
		void onCompleted(List<GraphUser> users, Response response);
	}

	public static void executeMeRequestAsync(final Session session, final GraphUserCallback callback) {
		final GraphUser user = me;
		post(new Runnable() {
			@Override
			public void run() {
				callback.onCompleted(session.isOpened() ? user : null, new Response());
			}
		});
	}

	public static void executeMyFriendsRequestAsync(final Session session, final GraphUserListCallback callback) {
		final List<GraphUser> users = new ArrayList<GraphUser>(friends);
		post(new Runnable() {
			@Override
			public void run() {
				callback.onCompleted(session.isOpened() ? users : null, new Response());
			}
		});
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
