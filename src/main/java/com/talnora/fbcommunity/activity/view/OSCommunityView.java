/*
 * Builds in code a two-pane community panel inside the base frame's container. The left pane holds
 * a title, a like icon and button, a check-rewards button and a two-column rewards grid. The right
 * pane holds an invited-count row, a friends grid and a send-invite button. Every size is derived
 * from the base frame's mWidth. Clicks are forwarded to a CommunityListener only once one is set.
 * Adapters, the rewards list and the count are supplied afterwards through setters, and
 * refreshAdapter and refreshNum update what is shown.
 */
package com.talnora.fbcommunity.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.fbcommunity.activity.listener.CommunityListener;
import com.talnora.fbcommunity.adapter.FriendlistAdapter;
import com.talnora.fbcommunity.adapter.RewardsAdapter;
import com.talnora.fbcommunity.bean.EfunGiftContent;

import java.util.ArrayList;

public class OSCommunityView extends OSBaseFrameView {

	/** 左部布局 */
	private LinearLayout mLeftLayout;
	/** 右部布局 */
	private LinearLayout mRightLayout;
	/** fb图标 */
	private ImageView iconIV;
	/** like图标 */
	private ImageView likeIV;
	/** 查看礼包 */
	private ImageView fbCheckRewardsIV;
	/** 礼包列表 */
	private GridView rewardsGV;

	/** 数量文本 */
	private TextView numTV;
	/** 好友列表 */
	private GridView friendsGV;
	/** 发出邀请图标 */
	private ImageView sendInviteIV;

	/**
	 * Both adapters stay null until their setters run; refreshAdapter and the rewards click
	 * handler check for that.
	 */
	private FriendlistAdapter fAdapter;
	private RewardsAdapter rAdapter;
	private CommunityListener mCommunityListener;
	/** 礼包图片id */
	private Integer[] imgs;

	public OSCommunityView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public OSCommunityView(Context context) {
		super(context);
		init();
	}

	/**
	 * Runs straight after the base constructor in both constructors and reads mContext, mWidth,
	 * isPhone and mContainerLayout, so the base class must have set those by then.
	 */
	private void init() {
		mLeftLayout = new LinearLayout(mContext);
		mRightLayout = new LinearLayout(mContext);
		mLeftLayout.setOrientation(LinearLayout.VERTICAL);
		mRightLayout.setOrientation(LinearLayout.VERTICAL);

		mContainerLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
		mContainerLayout.addView(mLeftLayout, params);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0.5f);
		mContainerLayout.addView(mRightLayout, params1);

		// 创建左部布局的各个组件
		ImageView fbTitleIV = new ImageView(mContext);
		fbTitleIV.setAdjustViewBounds(true);
		fbTitleIV.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(
				mContext, "efun_invite_facebook_title"));
		// Title is 20% of mWidth wide and a quarter of that tall, e.g. mWidth 1000 gives 200×50
		// px.
		double width = mWidth * 0.2;
		double height = width / 4.0;
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				(int) width, (int) height);
		mLeftLayout.addView(fbTitleIV, params2);
		// icon和按钮
		LinearLayout iconLayout = new LinearLayout(mContext);
		iconLayout.setOrientation(LinearLayout.HORIZONTAL);
		iconLayout.setBackgroundColor(Color.WHITE);
		iconIV = new ImageView(mContext);
		iconIV.setAdjustViewBounds(true);// 调整它自身的bound，保持图片的原比例
		iconIV.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(
				mContext, "efun_invite_like"));
		// 按概正方形来定义宽高
		width = mWidth * 0.1;
		height = width;
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
				(int) width, (int) height);
		// With mWidth 1000 the icon is 100×100 and the margin is (int)(100/12) = 8; this margin is
		// reused for spacing throughout the panel.
		int marginSize = (int) (height / 12.0);
		params3.setMargins(marginSize, marginSize, marginSize, marginSize);
		iconLayout.addView(iconIV, params3);
		// like按钮
		likeIV = new ImageView(mContext);
		likeIV.setAdjustViewBounds(true);
		likeIV.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(
				mContext, "efun_invite_like_btn"));
		height = height / 2.0;
		// Half the icon height, e.g. 50, times the factor gives a width of (int)85.06 = 85.
		width = height * 1.701298701298701;
		LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
				(int) width, (int) height);
		// Bottom gravity plus the same bottom margin lines the like button up with the lower edge
		// of the icon.
		params4.gravity = Gravity.BOTTOM;
		params4.bottomMargin = marginSize;
		iconLayout.addView(likeIV, params4);
		LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params5.topMargin = marginSize;
		mLeftLayout.addView(iconLayout, params5);
		// 查看礼包按钮
		height = height / 5.0 * 6.0;
		width = height * 2.39622641509434;
		RelativeLayout checkLayout = new RelativeLayout(mContext);
		fbCheckRewardsIV = new ImageView(mContext);
		fbCheckRewardsIV.setAdjustViewBounds(true);
		fbCheckRewardsIV
				.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(
						mContext, "efun_invite_check_rewards_selecter"));
		RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(
				(int) width, (int) height);
		// Pinned to the right of a row that spans the pane width.
		rParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		checkLayout.addView(fbCheckRewardsIV, rParams);
		LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params6.setMargins(0, marginSize, 0, marginSize);
		mLeftLayout.addView(checkLayout, params6);
		rewardsGV = new GridView(mContext);
		rewardsGV.setBackgroundColor(Color.WHITE);
		rewardsGV.setNumColumns(2);
		rewardsGV.setGravity(Gravity.CENTER);
		rewardsGV.setVerticalSpacing(marginSize);
		rewardsGV.setSelector(new ColorDrawable(Color.TRANSPARENT));// 去掉点击时的背景
		LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params7.gravity = Gravity.CENTER;
		mLeftLayout.addView(rewardsGV, params7);

		// 创建右部布局的各个组件
		LinearLayout inviteLayout = new LinearLayout(mContext);
		inviteLayout.setOrientation(LinearLayout.HORIZONTAL);
		ImageView inviteNumTitleIV = new ImageView(mContext);
		inviteNumTitleIV.setAdjustViewBounds(true);
		inviteNumTitleIV.setBackgroundResource(EfunResourceUtil
				.findDrawableIdByName(mContext, "efun_invite_facebook_num_title"));
		// Width and height are recomputed from mWidth because the previous values belong to the
		// check-rewards button: 1000 gives height 50 and width 300.
		width = mWidth * 0.2;
		height = width / 4.0;
		width = height * 6;
		LinearLayout.LayoutParams params8 = new LinearLayout.LayoutParams(
				(int) width, (int) height);
		params8.leftMargin = marginSize;
		inviteLayout.addView(inviteNumTitleIV, params8);
		numTV = new TextView(mContext);
		numTV.setBackgroundColor(Color.WHITE);
		numTV.setTextColor(Color.BLACK);
		numTV.setGravity(Gravity.CENTER);
		numTV.setText("0");
		// Only non-phone screens get the 25sp text; phones keep the TextView default size.
		if (!isPhone) {
			numTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
		}
		LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) height);
		params9.leftMargin = marginSize;
		inviteLayout.addView(numTV, params9);
		LinearLayout.LayoutParams params10 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) height);
		mRightLayout.addView(inviteLayout, params10);
		friendsGV = new GridView(mContext);
		friendsGV.setBackgroundColor(Color.WHITE);
		if (isPhone) {
			friendsGV.setNumColumns(3);
		} else {
			friendsGV.setNumColumns(4);
		}
		friendsGV.setGravity(Gravity.CENTER);
		friendsGV.setVerticalSpacing(marginSize);
		friendsGV.setSelector(new ColorDrawable(Color.TRANSPARENT));// 去掉点击时的背景
		LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
		params11.setMargins(marginSize, marginSize, 0, marginSize);
		mRightLayout.addView(friendsGV, params11);
		sendInviteIV = new ImageView(mContext);
		sendInviteIV.setAdjustViewBounds(true);
		sendInviteIV.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext,
						"efun_invite_send_invitation_selecter"));
		width = mWidth * 0.2;
		// 20% of mWidth wide, e.g. 200, and 200 × 0.3179 → 63 px tall.
		height = width * 0.3179487179487179;
		LinearLayout.LayoutParams params12 = new LinearLayout.LayoutParams(
				(int) width, (int) height);
		params12.gravity = Gravity.CENTER_HORIZONTAL;
		params12.topMargin = marginSize;
		mRightLayout.addView(sendInviteIV, params12);

		// 填充事件
		// 添加领取礼包点击事件
		rewardsGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Clicks before both a listener and a rewards adapter are set are ignored.
				if (mCommunityListener != null && rAdapter != null) {
					// 判断如果礼包选中为领取状态才可以领取
					imgs = rAdapter.getmImageIds();
					// Only slots whose image is the efun_invite_prize_icon drawable call
					// getRewards with the grid position; any other image does nothing.
					if (imgs[position] == EfunResourceUtil.findDrawableIdByName(
							mContext, "efun_invite_prize_icon")) {
						mCommunityListener.getRewards(position);
					}

				}
			}
		});
		// The icon and the like button both lead to the same gotoFansPage call.
		iconIV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mCommunityListener != null) {
					mCommunityListener.gotoFansPage();
				}
			}
		});
		likeIV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mCommunityListener != null) {
					mCommunityListener.gotoFansPage();
				}
			}
		});
		fbCheckRewardsIV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mCommunityListener != null) {
					// Passes the list from setRewardsList, which is still null if that setter was
					// never called.
					mCommunityListener.checkRewards(rewardsList);
				}
			}
		});
		sendInviteIV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mCommunityListener != null) {
					mCommunityListener.sendInvite();
				}
			}
		});
	}

	@Override
	public String titleName() {
		// Returns a resource name string rather than a resolved id.
		return "efun_invite_bg_title";
	}

	public void setFriendsAdapter(FriendlistAdapter adapter) {
		this.fAdapter = adapter;
		friendsGV.setAdapter(adapter);
	}

	public void setRewardsAdapter(RewardsAdapter adapter) {
		this.rAdapter = adapter;
		// 实际礼包图片的宽高
		rAdapter.setImgWidth((int) (mWidth * 0.08));
		rAdapter.setImgHeight((int) (mWidth * 0.08));
		rewardsGV.setAdapter(adapter);
	}

	public CommunityListener getmCommunityListener() {
		return mCommunityListener;
	}

	/**
	 * Only adapters that have already been set are notified; a missing one is skipped.
	 */
	public void refreshAdapter() {
		if (fAdapter != null) {
			fAdapter.notifyDataSetChanged();
		}
		if (rAdapter != null) {
			rAdapter.notifyDataSetChanged();
		}
	}

	public void setmCommunityListener(CommunityListener mCommunityListener) {
		this.mCommunityListener = mCommunityListener;
	}

	/**
	 * Held here separately from the rewards adapter and handed to the listener when the
	 * check-rewards button is clicked.
	 */
	private ArrayList<EfunGiftContent> rewardsList;

	public ArrayList<EfunGiftContent> getRewardsList() {
		return rewardsList;
	}

	public void setRewardsList(ArrayList<EfunGiftContent> rewardsList) {
		this.rewardsList = rewardsList;
	}

	public void refreshNum(int count) {
		// The count is passed as a String, so the placeholder in the efun_invited_count resource
		// must accept a string such as %s.
		numTV.setText(String.format(
				mContext.getString(EfunResourceUtil.findStringIdByName(mContext,
						"efun_invited_count")), count + ""));
	}

}
