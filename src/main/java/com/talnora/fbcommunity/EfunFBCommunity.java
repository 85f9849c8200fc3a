/*
 * Opens the Facebook community screen for a game role by first checking, against the role id saved
 * in the local store under "eufn_FbInviteActivity"/"roleid", whether the role differs from the
 * previous call, saving the new id when it does. It then runs an open command asynchronously and
 * parses the response in the callback. Code "1000" puts server, role, user, access flag and
 * request message into the caller's intent and starts it. "1002" shows the server message as a
 * toast, and "1009" opens LikeActivity instead. A single shared instance is created lazily by
 * getInstance.
 */
package com.talnora.fbcommunity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.fbcommunity.activity.LikeActivity;
import com.talnora.fbcommunity.bean.EfunFBResult;
import com.talnora.fbcommunity.commond.EfunFBOpenCmd;
import com.talnora.fbcommunity.util.EfunJSONHelper;
import com.talnora.fbcommunity.util.EfunToast;

public class EfunFBCommunity {
    private static final String TAG = "EfunFBCommunity";
    /**
     * Lazily created single instance handed out by getInstance; stays null until the first call.
     */
    private static EfunFBCommunity community;

    private EfunFBCommunity() {
    }

    public static EfunFBCommunity getInstance() {
        if (community == null) {
            synchronized (EfunFBCommunity.class) {
                // Second null check inside the lock, so two threads that both passed the outer
                // check still create only one instance.
                if (community == null) {
                    community = new EfunFBCommunity();
                }
            }
        }
        return community;
    }

    /**
     * 开始FBcommunity
     *
     * @param intent     intent
     * @param context    上下文
     * @param serverCode 服务器code
     * @param role       角色id
     * @param userid     用户id
     */
    public void startFBCommunity(final Intent intent, final Context context,
                                 final String serverCode, final String role, final String userid) {
        // "T" means the role differs from the stored one, including the first run when nothing is
        // stored yet; "F" means the same role as last time.
        String changed = "T";// 换角色了
        final String newRoleId = role;
        String last_role = EfunDatabase.getSimpleString(context,
                "eufn_FbInviteActivity", "roleid");
        if (last_role != null && last_role.equals(newRoleId)) {
            changed = "F";
        } else {
            // The new role id is stored before the command runs, whatever its outcome, so a repeat
            // call with the same role reports "F" even if this request fails.
            EfunDatabase.saveSimpleInfo(context, "eufn_FbInviteActivity",
                    "roleid", newRoleId);
        }
        // Copied into a final local so the anonymous callback below can read it.
        final String roleChanged = changed;
        EfunFBOpenCmd efunFBOpenCmd = new EfunFBOpenCmd(context, role);
        efunFBOpenCmd.setCommandMsg("Loading...");
        efunFBOpenCmd.setCallback(new EfunCommandCallBack() {

            @Override
            public void cmdCallBack(EfunCommand command) {
                String result = command.getResponse();
                // 处理result
                EfunFBResult res = EfunJSONHelper.JSON2PARAMS(result);
                // A null result from the JSON helper means the response could not be turned into a
                // result, and nothing is shown to the user.
                if (res == null) {
                    Log.e(TAG, "获取失败");
                } else {
                    if (res.getCode().equals("1000")) {
                        Log.i("efun", "success");
                        Bundle b = new Bundle();
                        b.putString("serverCode", serverCode);
                        b.putString("efunRole", role);
                        b.putString("efunUserId", userid);
                        // 判断accessServer roleChanged
                        b.putString("accessServer", res.getAccessServer().equals("T") ? res.getAccessServer() : roleChanged);
                        EfunLogUtil.logI("accessServer--:" + res.getAccessServer() + "---isRole--:" + roleChanged);

                        b.putString("reqMessage", res.getRequestMessage());
                        intent.putExtras(b);
                        // The caller's intent is only launched on success, carrying the extras
                        // added above.
                        context.startActivity(intent);
                    } else {
                        Log.i("efun", "failure");
                        String wrong_code = res.getCode();
                        EfunLogUtil.logI("ReceivedGiftPackage wrong code" + wrong_code);
                        String wrong_msg = res.getMessage();
                        if (wrong_code.equals("1002")) {//处理如果是code==1002的情况
                            EfunToast.makeToast(context, wrong_msg);
                        } else if (wrong_code.equals("1009")) {//处理如果是code==1009的情况
                            Intent it = new Intent(context, LikeActivity.class);
                            context.startActivity(it);
                        }
                    }
                }
            }
        });
        // The context is cast to Activity, so callers must pass an Activity or this throws
        // ClassCastException.
        EfunCommandExecute.getInstance().asynExecute((Activity) context,
                efunFBOpenCmd);
    }

}
