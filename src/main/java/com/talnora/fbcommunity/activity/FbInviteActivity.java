/*
 * Runs a full-screen Facebook invite screen: it opens a Facebook session, loads the user's
 * friends, hides those already invited, and shows invite-count rewards that can be claimed. Once
 * the session opens, the friends callback asks FindDBForCache whether to fetch gift and invited-id
 * data from the server or to reuse a JSON response cached in shared preferences together with a
 * per-user FBDataBase table of invited ids. An invite first goes through a Facebook request dialog
 * and only then through a server write command, which updates the counts, the id table and the
 * visible list. Claiming a reward sends a receive command and rewrites the cached JSON. allInfo
 * holds the latest JSON and is what the saved-instance bundle carries across recreation.
 */
package com.talnora.fbcommunity.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.fbcommunity.activity.listener.CommunityListener;
import com.talnora.fbcommunity.activity.view.OSCommunityView;
import com.talnora.fbcommunity.adapter.FriendlistAdapter;
import com.talnora.fbcommunity.adapter.RewardsAdapter;
import com.talnora.fbcommunity.bean.EfunFBResult;
import com.talnora.fbcommunity.bean.EfunGiftContent;
import com.talnora.fbcommunity.bean.FBUserInfo;
import com.talnora.fbcommunity.commond.EfunFBFindGiftAndFriendCmd;
import com.talnora.fbcommunity.commond.EfunFBReceivedGiftCmd;
import com.talnora.fbcommunity.commond.EfunFbWriteFriendsCmd;
import com.talnora.fbcommunity.util.EfunJSONHelper;
import com.talnora.fbcommunity.util.EfunToast;
import com.talnora.fbcommunity.util.FBDataBase;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.facebook.widget.ProfilePictureView;
import com.facebook.widget.WebDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FbInviteActivity extends Activity {
    private Context con = this;
    /**
     * Ids of friends picked for the next invite. The same list object is handed to
     * FriendlistAdapter and read by sendInvite, and it is cleared after a successful server write.
     */
    private ArrayList<String> selectedIds = new ArrayList<String>();
    /**
     * Friends currently shown. UserIdFilter removes already-invited entries from this list in
     * place.
     */
    private List<FBUserInfo> All_Friends;
    /**
     * todayCount, invitedCount and cycleTimes are numeric strings taken from server JSON. They
     * stay empty until restoreInfo runs, and they are parsed as ints when invites are sent or
     * rewards claimed.
     */
    private String todayCount = "";
    private String invitedCount = "";
    private String cycleTimes = "";
    private String efunRole;
    private String efunUserId;
    private String token;
    private String serverCode;
    private String reqMessage = "";
    /**
     * Per-user table name built in initComponent by concatenation. For example, role "r", server
     * "s1" and user "42" give "Efunrs142".
     */
    private String tableName;
    private String userFbId;
    private ProgressDialog pb;
    /**
     * Raw JSON of the latest command response, or the JSON returned by the EfunJSONHelper change
     * methods. It is written to the saved-instance bundle.
     */
    private String allInfo = null;
    private List<String> idFromServer = new ArrayList<String>();
    private FriendlistAdapter friendlistAdapter ;
    private RewardsAdapter rewardsAdapter;
    private FBDataBase fbDataBase = null;
    /**
     * Entry 0 is the invite reward, whose code is sent with the write command. Entries 1 to 4 are
     * the claimable rewards that SetGiftState draws.
     */
    private ArrayList<EfunGiftContent> giftContent = new ArrayList<EfunGiftContent>();
    /**
     * True only when the "accessServer" extra is "T". In that case FindDBForCache always sends the
     * screen to the server.
     */
    private boolean isAccessServer;
    private String rewardCode_writeFriends;
    private OSCommunityView mCommunityView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout and the view are looked up by resource name at runtime through the helpers at
        // the end of the class.
        setContentView(getLayout("efun_sd_fb_invite_activity"));
        mCommunityView = (OSCommunityView) findViewById(getView("mCommunityView"));
        // Must run before initSession: the session callback shows pb and fills views, and both are
        // set up here.
        initComponent();
        initSession(savedInstanceState);
        // restoreInfo ignores any JSON whose code is not "1000", so a saved failed response
        // changes nothing here.
        if (null != savedInstanceState) {
            allInfo = savedInstanceState.getString("all_info");
            EfunLogUtil.logI("allinfo from savedInstanceState---" + allInfo);
            restoreInfo(EfunJSONHelper.JSON2PARAMS(allInfo));
        }
    }

    /**
     * Reuses the active session if there is one; otherwise restores it from saved state or creates
     * a new one, and opens it at once (and only once) when a cached token was loaded.
     */
    private void initSession(Bundle savedInstanceState) {
        Session session = Session.getActiveSession();
        if (session == null) {
            if (savedInstanceState != null) {
                session = Session.restoreSession(this, null, statusCallback, savedInstanceState);
            }
            if (session == null) {
                session = new Session(this);
            }
            Session.setActiveSession(session);
            // A token loaded from cache lets the session open without login UI. The early return
            // keeps the code below from opening it a second time.
            if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
                session.openForRead(new Session.OpenRequest(this).setCallback(statusCallback));
                return;
            }
        }
        // A session that exists but has never been opened is opened for read. An opened or closed
        // one goes through openActiveSession with login UI allowed, and any login result comes
        // back through onActivityResult.
        if (!session.isOpened() && !session.isClosed()) {
            session.openForRead(new Session.OpenRequest(this).setCallback(statusCallback));
        } else {
            Session.openActiveSession(this, true, statusCallback);
        }
    }

    private void initComponent() {
        // Every extra read here is expected to be present; "accessServer" in particular is
        // compared with equals directly.
        Bundle b = getIntent().getExtras();
        efunRole = b.getString("efunRole");
        efunUserId = b.getString("efunUserId");
        serverCode = b.getString("serverCode");
        isAccessServer = b.getString("accessServer").equals("T");
        reqMessage = b.getString("reqMessage");
        tableName = "Efun" + efunRole + serverCode + efunUserId;
        EfunLogUtil.logI("efunUserId=" + efunUserId + "efunRole=" + efunRole + "serverCode=" + serverCode + "isAccessServer=" + isAccessServer);

        // Opened here and closed in onDestroy. Every table read and write in this class goes
        // through this instance.
        fbDataBase = new FBDataBase(con);
        fbDataBase.open();

        // Not cancelable. It is shown when the session opens and dismissed only in the
        // friends-list callback.
        pb = new ProgressDialog(con);
        pb.setMessage(getResources().getString(getString("efun_loading_friendlist")));
        pb.setCancelable(false);

        mCommunityView.setmCommunityListener(new CommunityListener() {

            @Override
            public void sendInvite() {

                sendRequestDialog(selectedIds);
            }

            @Override
            public void gotoFansPage() {
                Intent i = new Intent(FbInviteActivity.this, LikeActivity.class);
                startActivity(i);

            }


            @Override
            public void getRewards(int item) {

                if (giftContent != null && giftContent.size() >= 1) {
                    // entry 0 is the invite reward, claimable rewards start at 1
                    int  position=item+1;
                    // For example, tapping item 0 claims giftContent entry 1, and tapping item 3
                    // claims entry 4.
                    ReceivedGiftPackage(giftContent.get(position),position);
                }

            }

            @Override
            public void checkRewards(ArrayList<EfunGiftContent> contentlist) {

                buildContentDialog(giftContent);
            }
        });

    }
    private void buildContentDialog(ArrayList<EfunGiftContent> contentlist) {
        // Starts CheckRewardsActivity with the list passed under the "rewards" extra.
        Intent it=new Intent(this,CheckRewardsActivity.class);
        it.putExtra("rewards",contentlist);
        startActivity(it);
    }
    private void ReceivedGiftPackage(final EfunGiftContent content, final int position) {


        // A non-empty threshold must be reached by invitedCount. For example, threshold "10" with
        // invitedCount "7" shows the not-reached toast and sends nothing. A null or empty
        // threshold skips the check.
        String rewardConCount = content.getRewardConCount();
        if (rewardConCount != null && !"".equals(rewardConCount) && Integer.parseInt(invitedCount) < Integer.parseInt(rewardConCount)) {
            EfunToast.makeToast(con, getString("efun_reward_condition_not_reach"));
            return;
        }
        EfunFBReceivedGiftCmd cmd = new EfunFBReceivedGiftCmd(con, serverCode, efunRole, efunUserId, content.getRewardCode());
        cmd.setCommandMsg("Loading...");
        cmd.setCallback(new EfunCommandCallBack() {

            @Override
            public void cmdCallBack(EfunCommand command) {
                EfunFBResult res = GetCmdJSONResult(command);
                if (res == null) {
                    EfunLogUtil.logI("获取失败");

                } else {
                    String returncode = res.getCode();
                    if (returncode.equals("1000"))
                    {
                        // On success, changeGiftInfo rewrites the gift at this position in the
                        // cached JSON, and the reward icons are redrawn from the reparsed result.
                        allInfo = EfunJSONHelper.changeGiftInfo(con, allInfo, position, "eufn_FbInviteActivity", "friend_gift");
                        SetGiftState(EfunJSONHelper.JSON2PARAMS(allInfo).getGift());
                        EfunToast.makeToast(con, getString("efun_reward_success"));
                    } else if (returncode.equals("1001") || returncode.equals("1006")
                            || returncode.equals("1002")
                            || returncode.equals("1019")) {
                        EfunLogUtil.logI("ReceivedGiftPackage wrong code" + returncode);
                        String wrong_msg = res.getMessage();
                        EfunToast.makeToast(con, wrong_msg);
                    }
                }

            }
        });
        EfunCommandExecute.getInstance().asynExecute(this, cmd);
    }

    /**
     * Every session state change, whether from opening, restoring or login, is routed into
     * onSessionStateChange.
     */
    private Session.StatusCallback statusCallback = new Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state, Exception exception) {

            onSessionStateChange(session, state, exception);
        }

    };

    private void onSessionStateChange(Session session, SessionState state, Exception exception) {

        // Only an opened session triggers work here. Other states are ignored, and
        // onActivityResult closes the screen when login leaves the session unopened.
        if (session.isOpened()) {
            token = session.getAccessToken();
            EfunLogUtil.logI("session open");
            pb.show();
            // The two requests run concurrently. userFbId is needed later by WriteFbfriends, which
            // sends nothing while it is still null.
            Request.executeMeRequestAsync(session, new Request.GraphUserCallback() {

                @Override
                public void onCompleted(GraphUser user, Response response) {

                    if (user != null) {
                        userFbId = user.getId();

                    } else {

                        EfunToast.makeToast(con, getString("efun_FB_login_fail"));
                        finish();

                    }
                }
            });
            Request.executeMyFriendsRequestAsync(session, new Request.GraphUserListCallback() {

                @Override
                public void onCompleted(List<GraphUser> users, Response response) {

                    // The spinner waits only for the friends list, not for the "me" request.
                    pb.dismiss();
                    EfunLogUtil.logI("users:" + users);
                    if (users != null) {
                        All_Friends = Graph2FBUserInfo(users);
                        // true means fetch from the server; false means cached prefs and the table
                        // are complete enough to reuse.
                        if (FindDBForCache()) {
                            EfunLogUtil.logI("访问");
                            FindAllGiftsAndfriends();
                        } else {
                            EfunLogUtil.logI("不访问");
                            GetResFromSP();
                            // FindDBForCache has already loaded prefs once, and the reload here
                            // picks up the state it may have rewritten. A fresh conversion of
                            // users is then filtered against the ids stored in the table.
                            All_Friends = UserIdFilter(fbDataBase.GetAllFBUserInfo(tableName), Graph2FBUserInfo(users));
                        }
                    }
                }
            });

        }



    }

    /**
     * Returns false only when server access is not forced, the table exists and has rows, and
     * prefs hold both counters plus at least one gift. Every other path returns true, creating the
     * table first if it is missing.
     */
    private boolean FindDBForCache() {

        if (!isAccessServer) {
            if (!fbDataBase.IsTableExist(tableName)) {
                EfunLogUtil.logI("不存在表");
                fbDataBase.CreateTable(tableName);
            } else {
                boolean isEmpty = fbDataBase.IsTableEmpty(tableName);
                if (!isEmpty) {
                    GetResFromSP();
                    if (todayCount.equals("") || cycleTimes.equals("") || giftContent == null || giftContent.size() < 1) {
                        EfunLogUtil.logI("SP数据被清除");
                    } else {
                        // Compares eight-digit day strings. On a new day todayCount becomes "0" in
                        // the cached JSON and the stored day moves forward, so the daily quota
                        // starts fresh.
                        String current_date = new SimpleDateFormat("yyyyMMdd", Locale.TRADITIONAL_CHINESE).format(new Date());
                        String sp_date = EfunDatabase.getSimpleString(con, "eufn_FbInviteActivity", "date");
                        if (!current_date.equals(sp_date)) {
                            todayCount = "0";
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("todayCount", todayCount);
                            allInfo = EfunJSONHelper.changeResInfo(con, map, "eufn_FbInviteActivity", "friend_gift");
                            EfunDatabase.saveSimpleInfo(con, "eufn_FbInviteActivity", "date", current_date);
                        }
                        return false;
                    }
                } else {
                    EfunLogUtil.logI("表中没有数据");
                }
            }
        }
        return true;
    }

    private void ResetArrayList() {
        if (null != selectedIds)
            selectedIds.clear();
    }

    private void sendRequestDialog(final ArrayList<String> selected_friend_id) {
        // Checks run in order: nothing selected, today's quota already used, more than 50 ids,
        // then this batch exceeding the remaining quota. Each relies on restoreInfo having filled
        // the counters.
        int count = selected_friend_id.size();
        if (count < 1)
        {
            EfunToast.makeToast(con, this.getString("efun_not_select_notic"));
            return;
        }
        if (Integer.parseInt(todayCount) >= Integer.parseInt(cycleTimes)) {
            EfunToast.makeFormatToast(con, this.getString("efun_over_cycletimes_notic1"), cycleTimes);
            return;
        }
        if (count > 50) {
            EfunToast.makeToast(con, this.getString("efun_over50_notic"));
            return;
        }
        if (Integer.parseInt(todayCount) + count > Integer.parseInt(cycleTimes)) {
            // For example, cycleTimes 20, todayCount 15 and 8 selected gives 23 > 20, so the toast
            // reports a quota of 5 against 8.
            int quota = Integer.parseInt(cycleTimes) - Integer.parseInt(todayCount);
            EfunToast.makeFormatToast(con, this.getString("efun_over_cycletimes_notic2"), quota + "", count + "");
            return;
        }

        Bundle params = new Bundle();
        // Uses the reqMessage extra when it is non-empty; otherwise it uses the
        // efun_invite_message string resource.
        params.putString("message", TextUtils.isEmpty(reqMessage) ? getString(this.getString("efun_invite_message")) : reqMessage);
        final StringBuffer sb = new StringBuffer();
        // Ids are joined as "a,b,c". Removing the trailing comma is safe because the count check
        // above guarantees at least one id.
        for (String id : selected_friend_id) {
            sb.append(id.trim() + ",");
        }
        sb.deleteCharAt(sb.length() - 1);
        EfunLogUtil.logI("selected friends---" + sb.toString());
        WebDialog requestDialog = (
                (new WebDialog.RequestsDialogBuilder(con, Session.getActiveSession(), params))
                        .setTo(sb.toString())).setTitle(getResources().getString(getString("efun_invite_title")))
                .setOnCompleteListener(new WebDialog.OnCompleteListener() {

                    @Override
                    public void onComplete(Bundle values, FacebookException error) {

                        if (error != null) {
                            if (error instanceof FacebookOperationCanceledException) {
                                EfunToast.makeToast(con, getString("efun_fb_canceled"));
                            } else {
                                EfunToast.makeToast(con, getString("efun_fb_error"));
                            }
                        } else {
                            // A completion with no error but no "request" key is treated the same
                            // as a cancel.
                            String requestId = values.getString("request");
                            if (requestId != null) {
                                // The server is told about the invite only after Facebook confirms
                                // the request. It receives the same comma-joined ids used as the
                                // dialog's recipients.
                                WriteFbfriends(sb.toString(), selected_friend_id);
                            } else {
                                EfunToast.makeToast(con, getString("efun_fb_canceled"));
                            }
                        }
                    }

                })
                .build();
        requestDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Session session = Session.getActiveSession();
        // Clearing the token information means the next launch will not find a cached token, so it
        // cannot take the token-loaded path in initSession.
        if (!session.isClosed()) {
            session.closeAndClearTokenInformation();
        }
        fbDataBase.close();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the JSON string is kept; onCreate parses it back through restoreInfo.
        if (null != allInfo)
            outState.putString("all_info", allInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login result must reach the session before its state is checked. If it is still
        // unopened, for example after a cancelled login, the screen closes.
        Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
        Session session = Session.getActiveSession();
        if (session != null && !session.isOpened()) {
            finish();
        }
    }

    private void FindAllGiftsAndfriends() {
        EfunFBFindGiftAndFriendCmd cmd = new EfunFBFindGiftAndFriendCmd(con, serverCode, efunUserId, efunRole);
        cmd.setCommandMsg("Loading...");
        cmd.setCallback(new EfunCommandCallBack() {

            @Override
            public void cmdCallBack(EfunCommand command) {

                EfunFBResult res = GetCmdJSONResult(command);
                if (res == null) {
                    EfunLogUtil.logI("获取失败");

                } else {
                    String returncode = res.getCode();
                    if (returncode.equals("1000"))
                    {
                        EfunLogUtil.logI("res--:" + res.toString());
                        // The table is emptied before the server's id list is saved, so afterwards
                        // it holds the ids from this response.
                        fbDataBase.DeleteTable(tableName);
                        restoreInfo(res);

                        // An empty invitedFbids string leaves idFromServer unchanged; otherwise it
                        // is split on commas.
                        if (!res.getInvitedFbids().equals(""))
                            idFromServer = Arrays.asList(res.getInvitedFbids().split(","));
                        // The raw response and today's day string are stored so that later opens
                        // can take the cached path.
                        save2SP(command.getResponse());
                        fbDataBase.SaveIds(idFromServer, tableName);
                        // The return value is discarded. The call filters All_Friends in place and
                        // binds or updates the list adapter.
                        UserIdFilter(idFromServer, All_Friends);
                    } else if (returncode.equals("1002")) {
                        EfunLogUtil.logI("ReceivedGiftPackage wrong code" + returncode);
                        String wrong_msg = res.getMessage();
                        EfunToast.makeToast(con, wrong_msg);
                    }
                }

            }
        });
        EfunCommandExecute.getInstance().asynExecute(this, cmd);
    }

    private void save2SP(String res) {
        EfunDatabase.saveSimpleInfo(con, "eufn_FbInviteActivity", "friend_gift", res);
        // todayCount in res is today's: keep the day, or the next cached open resets it
        EfunDatabase.saveSimpleInfo(con, "eufn_FbInviteActivity", "date", new SimpleDateFormat("yyyyMMdd", Locale.TRADITIONAL_CHINESE).format(new Date()));
    }

    private void GetResFromSP() {
        // Reads the JSON last stored by save2SP or by the EfunJSONHelper change methods.
        String res = EfunDatabase.getSimpleString(con, "eufn_FbInviteActivity", "friend_gift");
        EfunLogUtil.logI("本地res:" + res);
        restoreInfo(EfunJSONHelper.JSON2PARAMS(res));
    }

    private void restoreInfo(EfunFBResult efunFBResult) {

        // Only a response with code "1000" updates state. Anything else, including null from
        // unreadable JSON, is only logged.
        if (efunFBResult != null && efunFBResult.getCode().equals("1000")) {

            cycleTimes = efunFBResult.getCycleTimes();
            todayCount = efunFBResult.getTodayCount();
            invitedCount = efunFBResult.getInvitedCount();
            EfunLogUtil.logI("今日数:" + todayCount + "上限：" + cycleTimes + "总数：" + invitedCount);
            giftContent = efunFBResult.getGift();
            mCommunityView.setRewardsList(giftContent);
            // Entry 0's reward code is the one WriteFbfriends sends with every invite.
            rewardCode_writeFriends = giftContent.get(0).getRewardCode();

            if (giftContent != null) {
                EfunLogUtil.logI("本地giftContent:" + giftContent.toString());
                SetGiftState(giftContent);
                RefreshFriendCount(Integer.parseInt(efunFBResult.getInvitedCount()));
            }
        } else {
            EfunLogUtil.logI("获取缓存信息失败");
        }
    }


    private void RefreshFriendCount(int count) {

        mCommunityView.refreshNum(count);

    }

    private void SetGiftState(List<EfunGiftContent> list) {


        int prize_disable = getDrawable("efun_invite_prize_disable");

        int prize = getDrawable("efun_invite_prize_icon");

        int resId1;
        if (list.get(1).getReceived().equals("T")) {
            resId1 = prize_disable;
        } else {
            resId1 = prize;
        }

        int resId2;
        if (list.get(2).getReceived().equals("T")) {
            resId2 = prize_disable;
        } else {
            resId2 = prize;
        }

        int resId3;
        if (list.get(3).getReceived().equals("T")) {
            resId3 = prize_disable;
        } else {
            resId3 = prize;
        }

        int resId4;
        if (list.get(4).getReceived().equals("T")) {
            resId4 = prize_disable;
        } else {
            resId4 = prize;
        }

        Integer[] imgs = {resId1, resId2, resId3, resId4};
        // The adapter is created once; later calls only replace its image ids before the view
        // refreshes.
        if (null == rewardsAdapter) {
            rewardsAdapter = new RewardsAdapter(con, imgs);
            mCommunityView.setRewardsAdapter(rewardsAdapter);
        } else {
            rewardsAdapter.setmImageIds(imgs);
        }
        mCommunityView.refreshAdapter();
    }

    private void WriteFbfriends(String friendfbids, final List<String> send_list) {

        // Without both an access token and the user's Facebook id, nothing is sent and no message
        // is shown.
        if (null == token || null == userFbId || token.equals("") || userFbId.equals("")) {
            return;
        }
        EfunFbWriteFriendsCmd cmd = new EfunFbWriteFriendsCmd(con, serverCode, efunUserId, efunRole, rewardCode_writeFriends, userFbId, friendfbids, token);
        cmd.setCommandMsg("Loading...");
        cmd.setCallback(new EfunCommandCallBack() {

            @Override
            public void cmdCallBack(EfunCommand command) {

                EfunFBResult res = GetCmdJSONResult(command);
                if (res == null) {
                    EfunLogUtil.logI("获取失败");

                } else {

                    String returncode = res.getCode();
                    if (returncode.equals("1000"))
                    {
                        EfunToast.makeToast(con, getString("efun_repeat_notic"));
                        EfunToast.makeToast(con, getString("efun_invite_success"));

                        EfunLogUtil.logI(res.toString());
                        invitedCount = res.getInvitedCount();
                        todayCount = res.getTodayCount();
                        // The new counts are written into the prefs JSON through changeResInfo, so
                        // a later cached open starts from them.
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("invitedCount", invitedCount);
                        map.put("todayCount", todayCount);
                        allInfo = EfunJSONHelper.changeResInfo(con, map, "eufn_FbInviteActivity", "friend_gift");
                        RefreshFriendCount(Integer.parseInt(invitedCount));
                        // The sent ids are added to the table and removed from the shown list, and
                        // the selection is cleared for the next invite.
                        Save2DB(send_list);
                        UserIdFilter(send_list, All_Friends);
                        ResetArrayList();

                    } else {
                        // These codes show the server's own message; any other failing code shows
                        // the generic invite-failed toast.
                        if (returncode.equals("1006")
                                || returncode.equals("1002")
                                || returncode.equals("1019")
                                || returncode.equals("1012")
                                || returncode.equals("1114")) {
                            EfunLogUtil.logI("ReceivedGiftPackage wrong code" + returncode);
                            String wrong_msg = res.getMessage();
                            EfunToast.makeToast(con, wrong_msg);
                        } else {
                            EfunToast.makeToast(con, getString("efun_invite_fail"));
                        }
                    }
                }

            }
        });

        EfunCommandExecute.getInstance().asynExecute(this, cmd);
    }

    private void Save2DB(List<String> to_save) {
        fbDataBase.SaveIds(to_save, tableName);
    }


    private List<FBUserInfo> UserIdFilter(List<String> idFromServer, List<FBUserInfo> users) {

        // With a non-null id list, matching friends are marked unselectable and removed from the
        // passed list itself. For example, 30 friends with 5 matching ids leave 25 shown. A toast
        // appears when none remain.
        if (null != idFromServer) {
            EfunLogUtil.logI("Fb好友总数" + users.size());
            List<FBUserInfo> filter = new ArrayList<FBUserInfo>();
            for (FBUserInfo info : users) {
                if (idFromServer.contains(info.getUserId())) {
                    info.setSelectable(false);
                    filter.add(info);

                }
            }
            EfunLogUtil.logI("Fb好友相同数" + filter.size());
            users.removeAll(filter);
            EfunLogUtil.logI("过滤后显示数" + users.size());
            if (users.size() < 1) {
                EfunToast.makeToast(con, getString("efun_nofriend_notic"));
            }

            // The adapter is built once with the shared selectedIds list; later calls only swap in
            // the filtered users.
            if (null == friendlistAdapter) {
                friendlistAdapter = new FriendlistAdapter(
                        this, users, selectedIds);

                mCommunityView.setFriendsAdapter(friendlistAdapter);

            } else {
                friendlistAdapter.setUsers(users);
            }

            return users;

        }
        // A null id list returns the users unchanged and leaves the adapter untouched.
        return users;
    }

    private EfunFBResult GetCmdJSONResult(EfunCommand command) {
        // Every command callback overwrites allInfo with the raw response, failures included,
        // before parsing it. A null result means the JSON could not be parsed into a result.
        allInfo = command.getResponse();
        EfunLogUtil.logI("result:" + allInfo);
        EfunFBResult res = EfunJSONHelper.JSON2PARAMS(allInfo);
        return res;
    }

    private List<FBUserInfo> Graph2FBUserInfo(List<GraphUser> users) {
        // Builds new objects on each call, all selectable and unchecked, so calling it twice gives
        // lists that share no entries.
        List<FBUserInfo> list = new ArrayList<FBUserInfo>();
        for (GraphUser gu : users) {
            FBUserInfo info = new FBUserInfo();
            info.setUserId(gu.getId());
            info.setUserName(gu.getName());
            info.setSelectable(true);
            info.setCheck(false);
            list.add(info);

        }
        return list;
    }


    /**
     * These helpers resolve resource ids by name at runtime. Only getStyle uses the local lookup
     * below instead of EfunResourceUtil.
     */
    protected int getView(String resourcesName) {

        return EfunResourceUtil.findViewIdByName(this, resourcesName);
    }

    protected int getLayout(String resourcesName) {

        return EfunResourceUtil.findLayoutIdByName(this, resourcesName);
    }

    protected int getStyle(String resourcesName) {

        return getResourcesIdByName(this, "style", resourcesName);
    }

    protected int getDrawable(String resourcesName) {

        return EfunResourceUtil.findDrawableIdByName(this, resourcesName);
    }

    protected int getString(String resourcesName) {

        return EfunResourceUtil.findStringIdByName(this, resourcesName);
    }

    private int getResourcesIdByName(Context context, String type, String resourcesName) {
        Resources resources = context.getResources();
        // Resources.getIdentifier returns 0 when no resource has that name and type. That case is
        // logged, and 0 is still returned to the caller.
        int id = resources.getIdentifier(resourcesName, type, context.getPackageName());
        if (id == 0) {
            Log.e("EfunResourceUtil", "资源文件读取不到！resourcesName:" + resourcesName);
        }
        return id;
    }
    public  static class ViewHolder {
        public ProfilePictureView ppv = null;
        public CheckBox cb = null;
    }
}
