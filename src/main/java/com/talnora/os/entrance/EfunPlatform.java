/*
 * Gives a game one entry point to the platform's features: a floating shortcut view, a Facebook
 * community page, the login screen, the Google Play billing screen and ad setup. Most methods
 * build an Intent with extras and start an activity, or hand the work to a helper. Login stores
 * the caller's listener in CallBackServer before opening OSPageContainer, which reads it back to
 * report the result. The floating view is created only when the switch task calls onOpen, after
 * any earlier view has been removed.
 */
package com.talnora.os.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talnora.ads.call.EfunAdsPlatform;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.fbcommunity.EfunFBCommunity;
import com.talnora.fbcommunity.activity.FbInviteActivity;
import com.talnora.floating.util.floatViewUtil;
import com.talnora.game.EfunPlatformMainActivity;
import com.talnora.game.http.task.IPlatFloatTask;
import com.talnora.os.callback.CallBackServer;
import com.talnora.os.callback.OnEfunLoginListener;
import com.talnora.os.constant.AppUiConfiguration;
import com.talnora.os.google.BillingActivity;
import com.talnora.os.ui.OSPageContainer;

public class EfunPlatform {

	/**
	 * Created by the first getInstance call and then kept for the life of the process.
	 */
	private static EfunPlatform instance = null;

	private EfunPlatform() {
	}

	public static EfunPlatform getInstance() {
		if (null != instance) {
			return instance;
		} else {
			instance = new EfunPlatform();
			return instance;
		}
	}

	/**
	 * 创建浮窗
	 */
	public void efunCreateFloatView(final Context context, final String uid, final String uname) {
		// Removes any view left from an earlier call before the switch is checked again.
		getInstance().efunDestroyFloatView(context);
		// The switch address and game code are read from string resources looked up by name.
		String url = EfunResourceUtil.findStringByName(context, "efun_platform_float_switch");
		String gameCode = EfunResourceUtil.findStringByName(context, "efunGameCode");
		// The view is built only inside onOpen, so if the task never calls onOpen, no floating
		// view appears.
		new IPlatFloatTask(url, gameCode, new IPlatFloatTask.OnFloatViewListener() {
			@Override
			public void onOpen() {
				floatViewUtil.getInstance(context).createView(context);
				floatViewUtil.getInstance(context).setOnSingleClickListener(new floatViewUtil.OnSingleClickListener() {
					@Override
					public void onClick() {
						//直接启动平台主页
						Intent it = new Intent(context, EfunPlatformMainActivity.class);
						Bundle b = new Bundle();
						b.putString("uid", uid);
						b.putString("uname", uname);
						it.putExtras(b);
						context.startActivity(it);
					}
				});
			}
		}).execute();

	};

	/**
	 * 移除浮窗
	 */
	public void efunDestroyFloatView(Context context) {
		floatViewUtil.getInstance(context).removeSmallWindow(context);
	};

	/**
	 * 停止效果
	 * 
	 * @param context
	 */
	public void efunStopFloatView(Context context) {
		floatViewUtil.getInstance(context).HiddenSmallWindow();
	}

	/**
	 * 重新启动效果
	 * 
	 * @param context
	 */
	public void efunResumeFloatView(Context context) {
		floatViewUtil.getInstance(context).VisibilitySmallWindow();
	}

	/**
	 * 开启FB社区
	 * @param context
	 * @param serverCode
	 * @param roleid
	 * @param userid
	 */
	public void startFBCommunity(Context context, String serverCode, String roleid, String userid) {
		Intent it = new Intent(context, FbInviteActivity.class);
		// The Intent aimed at FbInviteActivity is passed to EfunFBCommunity, which receives the
		// context and ids needed to start it.
		EfunFBCommunity fb = EfunFBCommunity.getInstance();
		fb.startFBCommunity(it, context, serverCode, roleid, userid);
	}

	/**
	 * 开启登录
	 * 
	 * @param ctx
	 * @param onEfunLoginListener
	 */

	public void efunLogin(final Context ctx, OnEfunLoginListener onEfunLoginListener) {
		// The listener must be registered before the activity starts, because OSPageContainer
		// reads it from CallBackServer to report a cancelled login.
		CallBackServer.getInstance(ctx)
				.setOnEfunLoginListener(onEfunLoginListener);
		Intent intent = new Intent(ctx, OSPageContainer.class);
		ctx.startActivity(intent);
	}
	
	/**
	 * 
	 * @param ctx
	 * @param userId 用户編號
	 * @param creditId 交易编号
	 * @param serverCode 区服
	 * @param role 角色
	 * @param level 等级 
	 */
	public void efunGooglePlay(final Context ctx,String userId,String creditId,String serverCode,String role,String level) {
		Intent intent = new Intent(ctx, BillingActivity.class);
		// BillingActivity reads these five keys and also "remark", which is not put here, so
		// getString returns null for it.
		Bundle b = new Bundle();
        b.putString("userId", userId);
        b.putString("creditId", creditId);
        b.putString("serverCode", serverCode);
        b.putString("role", role);
        b.putString("level", level);
        intent.putExtras(b);
		ctx.startActivity(intent);
	}
	
	public void efunAds(Activity act){
		// Advertiser and partner both come from the channel configuration for this activity.
		String advertiser = AppUiConfiguration.getChannelAdvertiser(act);
		String partner = AppUiConfiguration.getChannelPartner(act);
		EfunAdsPlatform.initEfunAdsWithPartner(act, advertiser, partner);
	}

}
