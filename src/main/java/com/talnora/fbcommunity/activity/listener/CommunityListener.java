package com.talnora.fbcommunity.activity.listener;

import com.talnora.fbcommunity.bean.EfunGiftContent;

import java.util.ArrayList;

/**
 * OSCommunityView 的点击事件
 */
public interface CommunityListener {

	/** 发出邀请 */
	void sendInvite();

	/** 打开粉丝页 */
	void gotoFansPage();

	/** 领取第 item 个礼包（礼包列表中的位置） */
	void getRewards(int item);

	/** 查看礼包 */
	void checkRewards(ArrayList<EfunGiftContent> contentlist);
}
