/*
 * Opens a Facebook session as soon as the activity is created and, once the session is open, asks
 * for the current user in the background. onUser picks the outcome. With no user the screen
 * closes. With the "bind" extra the id and name go back to the caller. Otherwise the id goes to
 * the third-party login command. onActivityResult must pass results to the active session, or the
 * login flow started by openActiveSession cannot finish.
 */
package com.talnora.os.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.talnora.core.db.EfunDatabase;
import com.talnora.os.command.Command;

/**
 * Facebook 登录。带 "bind" 时返回 1003 与 Facebook 的 "id"、"uname"；否则以 Facebook id（thirdPlate "fb"）
 * 登录游戏，成功时结果为 1002
 */
public class OSFacebookActivity extends Activity {

	private Session.StatusCallback statusCallback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			// Only an opened session triggers the user request; every other state change passes
			// through with no action.
			if (session.isOpened()) {
				Request.executeMeRequestAsync(session, new Request.GraphUserCallback() {
					@Override
					public void onCompleted(GraphUser user, Response response) {
						onUser(user);
					}
				});
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Session.openActiveSession(this, true, statusCallback);
	}

	private void onUser(GraphUser user) {
		if (user == null) {
			finish();
		} else if (getIntent().getBooleanExtra("bind", false)) {
			Intent data = new Intent();
			data.putExtra("id", user.getId());
			data.putExtra("uname", user.getName());
			setResult(1003, data);
			finish();
		} else {
			Command.efunThirdPlatformLoginOrReg(this, user.getId(),
					EfunDatabase.getSimpleString(this, "Efun.db", "ADS_ADVERTISERS_NAME"),
					EfunDatabase.getSimpleString(this, "Efun.db", "ADS_PARTNER_NAME"), "android", "fb");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	}
}
