/*
 * Binds a username, password and optional email either to the device MAC address or to a Facebook
 * id. The plain bind button validates the form and calls the bind command with the MAC address.
 * The Facebook button validates first, then starts the Facebook activity. Its result opens a
 * confirmation dialog, and completing that dialog runs the same bind using the returned Facebook
 * id. facebookId is shared between onActivityResult and bindAccount, so the Facebook path depends
 * on that result arriving before the dialog is confirmed.
 */
package com.talnora.os.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.os.command.Command;
import com.talnora.os.ui.OSFacebookActivity;
import com.talnora.os.ui.view.OSBaseDialog;
import com.talnora.os.ui.view.OSBindDialog;

import org.apache.commons.lang3.StringUtils;

public class OSBindFragment extends OSBaseFragment {
    private ImageView bindIV, bindFbIV;
    private EditText accountET, passwordET, cpasswordET, emailET;
    private Animation animation;
    private String advertisersName, partnerName;
    /**
     * Holds the id from the last accepted Facebook result. bindAccount reads it only when called
     * with isBindFacebook set to true.
     */
    private String facebookId;

    @Override
    protected String layoutName() {
        return "efun_os_bind";
    }

    @Override
    protected String viewName() {
        return "mView";
    }

    @Override
    protected String name() {
        return OSBindFragment.class.getName();
    }

    @Override
    protected void initViews() {
        bindIV = (ImageView) mViewMap.get("BIND");
        bindFbIV = (ImageView) mViewMap.get("BIND_FB");
        accountET = (EditText) mViewMap.get("ACCOUNT");
        passwordET = (EditText) mViewMap.get("PASSWORD");
        cpasswordET = (EditText) mViewMap.get("CONFIRM");
        emailET = (EditText) mViewMap.get("EMAIL");
    }

    @Override
    protected void initDatas() {
        // The shake animation is loaded once here and reused by check() to flag the failing input
        // group. It is ready before any click, because initDatas runs before initListeners.
        animation = AnimationUtils.loadAnimation(getContext(), EfunResourceUtil
                .findAnimIdByName(getContext(), "efun_shake"));// 加载动画资源文件
    }

    @Override
    protected void initListeners() {
        bindIV.setOnClickListener(this);
        bindFbIV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick has already handled the back button before these branches run.
        if (v == bindIV) {// 点击绑定
            bindAccount(false);
        } else if (v == bindFbIV) {// 点击简单快捷绑定
            // 判断注册信息是否完整，如果完整连接facebook
            String username = accountET.getText().toString().trim();
            String password = passwordET.getText().toString().trim();
            String cpassword = cpasswordET.getText().toString().trim();
            String email = emailET.getText().toString().trim();
            // Validating before leaving the page keeps the user from going to Facebook with a form
            // that bindAccount would reject. bindAccount validates again after the dialog, because
            // the fields can change in between.
            if (check(username, password, cpassword, email)) {
                Intent it = new Intent(mContext, OSFacebookActivity.class);
                it.putExtra("bind", true);
                // The Facebook activity receives the extra "bind" set to true. Request code 1315
                // is sent, but onActivityResult tests only the result code.
                startActivityForResult(it, 1315);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1003 is handled. An empty or absent "id" extra does nothing. Otherwise
        // the "uname" extra fills the localized prompt, and the bind runs only after the user
        // completes the dialog.
        if (resultCode == 1003) {
            facebookId = data.getStringExtra("id");
            if (!TextUtils.isEmpty(facebookId)) {
                String uname = data.getStringExtra("uname");
                String promptFormat = EfunResourceUtil.findStringByName(mContext, "bind_yn_facebook_account");
                String prompt = String.format(promptFormat, uname);
                final OSBindDialog dialog = new OSBindDialog(mContext, prompt, new OSBaseDialog.OnCompleteListener() {

                    @Override
                    public void onComplete(OSBaseDialog msgDialog) {
                        bindAccount(true);
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Checks stop at the first failure, show one toast and shake the matching input group. The
     * order is account, password, confirmation, then match, then email. Email is optional: a blank
     * value passes, and only a non-blank value must pass the email check. Example: password "abc"
     * with confirmation "abd" fails at the match step, and both INPUT_2 and INPUT_3 shake.
     */
    private boolean check(String username, String password, String cpassword, String email) {
        boolean flag = true;
        // 判断注册信息是否完整
        if (StringUtils.isEmpty(username)) {
            Toast.makeText(getActivity(), findStringIdByName("notify_account"),
                    Toast.LENGTH_SHORT).show();
            mViewMap.get("INPUT_1").startAnimation(animation);
            flag = false;
        } else if (StringUtils.isEmpty(password)) {
            Toast.makeText(getActivity(), findStringIdByName("notify_password"),
                    Toast.LENGTH_SHORT).show();
            mViewMap.get("INPUT_2").startAnimation(animation);
            flag = false;
        } else if (StringUtils.isEmpty(cpassword)) {
            Toast.makeText(getActivity(), findStringIdByName("notify_confirm_password"),
                    Toast.LENGTH_SHORT).show();
            mViewMap.get("INPUT_3").startAnimation(animation);
            flag = false;
        } else if (!StringUtils.equals(password, cpassword)) {// 两次输入密码判断
            Toast.makeText(getActivity(), findStringIdByName("notify_passwrod_different"),
                    Toast.LENGTH_SHORT).show();
            mViewMap.get("INPUT_2").startAnimation(animation);
            mViewMap.get("INPUT_3").startAnimation(animation);
            flag = false;
        } else if (!StringUtils.isEmpty(email) && !EfunStringUtil.email(email)) {
            Toast.makeText(getActivity(), findStringIdByName("notify_email"),
                    Toast.LENGTH_SHORT).show();
            mViewMap.get("INPUT_4").startAnimation(animation);
            flag = false;
        }

        return flag;
    }

    private void bindAccount(boolean isBindFacebook) {
        // 判断注册信息是否完整
        String username = accountET.getText().toString().trim();
        String password = passwordET.getText().toString().trim();
        String cpassword = cpasswordET.getText().toString().trim();
        String email = emailET.getText().toString().trim();
        if (check(username, password, cpassword, email)) {
            String thirdPlateId;
            String thirdPlate;
            // A Facebook bind sends facebookId with the platform string "fb". A plain bind sends
            // the local MAC address with "mac".
            if (isBindFacebook) {
                thirdPlateId = facebookId;
                thirdPlate = "fb";
            } else {
                thirdPlateId = EfunLocalUtil.getLocalMacAddress(mContext);
                thirdPlate = "mac";
            }
            // 调用绑定
            advertisersName = EfunDatabase.getSimpleString(getContext(), "Efun.db", "ADS_ADVERTISERS_NAME");
            partnerName = EfunDatabase.getSimpleString(getContext(), "Efun.db", "ADS_PARTNER_NAME");
            // The advertiser and partner names read from the local store just above go to the bind
            // command, together with the platform string "android" and this fragment as the first
            // argument.
            Command.efunBindMacOrAccount(this, thirdPlateId, username, password, email, thirdPlate, "android", advertisersName, partnerName);
        }
    }
}
