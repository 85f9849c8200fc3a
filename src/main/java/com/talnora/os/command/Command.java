/*
 * Static entry points for login-page account actions; each fills an account command's parameters
 * and hands it to run. run's callback parses the reply as JSON: none gives a wifi error toast; for
 * login-type calls a code of 1000 or 1006 builds LoginParameters, saves credentials when given,
 * tells the registered listener, sets result 1002 and finishes the activity; anything else toasts
 * the server message. Reset-password and find-password pass login false, so even a success code
 * only shows the message.
 */
package com.talnora.os.command;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.bean.LoginParameters;
import com.talnora.os.callback.CallBackServer;
import com.talnora.os.callback.OnEfunLoginListener;
import com.talnora.platform.login.comm.bean.ListenerParameters;
import com.talnora.platform.login.comm.execute.EfunAccountCmd;
import com.talnora.platform.login.comm.execute.EfunThirdPlatLoginOrRegCmd;

import org.json.JSONObject;

/**
 * 登录页面的请求：登录类请求成功（1000/1006）时把 LoginParameters 交给登录回调并关闭页面，
 * 其他结果显示服务器的信息
 */
public class Command {

	/**
	 * The fragment must be attached, since getActivity supplies the context; the typed user and
	 * password are saved on success.
	 */
	public static void efunLogin(Fragment fragment, String user, String password, String advertisersName, String partnerName) {
		EfunAccountCmd cmd = new EfunAccountCmd(fragment.getActivity(), "login");
		ListenerParameters p = cmd.listenerParameters;
		p.setLoginName(user);
		p.setPassword(password);
		p.setAdvertisersName(advertisersName);
		p.setPartner(partnerName);
		run(fragment.getActivity(), cmd, true, user, password);
	}

	/**
	 * Treated as a login: a success code signs the new account straight in and saves its
	 * credentials.
	 */
	public static void efunRegister(Fragment fragment, String user, String password, String email,
			String advertisersName, String partnerName, String platform) {
		EfunAccountCmd cmd = new EfunAccountCmd(fragment.getActivity(), "register");
		ListenerParameters p = cmd.listenerParameters;
		p.setLoginName(user);
		p.setPassword(password);
		p.setEmail(email);
		p.setAdvertisersName(advertisersName);
		p.setPartner(partnerName);
		p.setPlatForm(platform);
		run(fragment.getActivity(), cmd, true, user, password);
	}

	/**
	 * login is false, so the result always ends as a toast of the server message and the page
	 * stays open.
	 */
	public static void efunResetPassword(Fragment fragment, String user, String password, String newPassword) {
		EfunAccountCmd cmd = new EfunAccountCmd(fragment.getActivity(), "changePassword");
		cmd.listenerParameters.setLoginName(user);
		cmd.listenerParameters.setPassword(password);
		cmd.listenerParameters.setNewPassword(newPassword);
		run(fragment.getActivity(), cmd, false, null, null);
	}

	/**
	 * Also runs with login false, so nothing is saved and the page stays open.
	 */
	public static void efunReceivePassword(Fragment fragment, String user, String email) {
		EfunAccountCmd cmd = new EfunAccountCmd(fragment.getActivity(), "findPassword");
		cmd.listenerParameters.setLoginName(user);
		cmd.listenerParameters.setEmail(email);
		run(fragment.getActivity(), cmd, false, null, null);
	}

	/** 把第三方 id（本机 mac 或 Facebook id）绑定到账号，成功即以该账号登录 */
	public static void efunBindMacOrAccount(Fragment fragment, String thirdPlateId, String user, String password,
			String email, String thirdPlate, String platform, String advertisersName, String partnerName) {
		EfunAccountCmd cmd = new EfunAccountCmd(fragment.getActivity(), "bind");
		ListenerParameters p = cmd.listenerParameters;
		p.setThirdPlateId(thirdPlateId);
		p.setLoginName(user);
		p.setPassword(password);
		p.setEmail(email);
		p.setThirdPlate(thirdPlate);
		p.setPlatForm(platform);
		p.setAdvertisersName(advertisersName);
		p.setPartner(partnerName);
		run(fragment.getActivity(), cmd, true, user, password);
	}

	/**
	 * The context is cast to Activity for the toast, result and finish, so it must be one; with
	 * user null no credentials are saved.
	 */
	public static void efunThirdPlatformLoginOrReg(Context context, String thirdPlateId, String advertisersName,
			String partnerName, String platform, String thirdPlate) {
		run((Activity) context, new EfunThirdPlatLoginOrRegCmd(context, thirdPlateId, advertisersName, partnerName,
				platform, thirdPlate), true, null, null);
	}

	/**
	 * login decides whether success codes end the login flow; credentials are saved only when user
	 * is non-null.
	 */
	private static void run(final Activity activity, EfunCommand cmd, final boolean login, final String user,
			final String password) {
		cmd.setCommandMsg("Loading...");
		cmd.setCallback(new EfunCommandCallBack() {

			@Override
			public void cmdCallBack(EfunCommand command) {
				JSONObject json;
				try {
					// A null or non-JSON response, such as when no reply came, lands here.
					json = new JSONObject(command.getResponse());
				} catch (Exception e) {// 无应答
					Toast.makeText(activity, EfunResourceUtil.findStringIdByName(activity, "wifi_error"),
							Toast.LENGTH_SHORT).show();
					return;
				}
				// An absent code gives an empty string, which matches neither success code and
				// leads to the message toast.
				String code = json.optString("code");
				if (login && ("1000".equals(code) || "1006".equals(code))) {
					LoginParameters params = new LoginParameters();
					params.setCode(code);
					params.setUserId(json.optString("userId"));
					params.setSign(json.optString("sign"));
					params.setTimestamp(json.optString("timestamp"));
					if (user != null) {// 下次打开登录页时填入
						EfunDatabase.saveSimpleInfo(activity, "Efun.db", "LOGIN_USERNAME", user);
						EfunDatabase.saveSimpleInfo(activity, "Efun.db", "LOGIN_PASSWORD", password);
					}
					// A missing listener does not stop the page from closing.
					OnEfunLoginListener listener = CallBackServer.getInstance(activity).getOnEfunLoginListener();
					if (listener != null) {
						listener.onFinishLoginProcess(params);
					}
					// 1002：经 OSFacebookActivity 登录时，OSPageContainer 收到后关闭
					activity.setResult(1002);
					activity.finish();
				} else {
					// Shown for every non-success code, and for every code when login is false; an
					// absent message gives an empty toast.
					Toast.makeText(activity, json.optString("message"), Toast.LENGTH_SHORT).show();
				}
			}
		});
		EfunCommandExecute.getInstance().asynExecute(activity, cmd);
	}
}
