/*
 * Backs a list of friends in which each row shows a profile picture and a checkbox labelled with
 * the friend's name. The check state lives on each FBUserInfo, and the ids of checked friends are
 * also kept in the selected list. The adapter changes that list in place, and the list is shared
 * with whoever created the adapter.
 */
package com.talnora.fbcommunity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.facebook.widget.ProfilePictureView;
import com.talnora.fbcommunity.activity.FbInviteActivity.ViewHolder;
import com.talnora.fbcommunity.bean.FBUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友列表：头像和带名字的勾选框；勾选的好友 id 记在 selected 中
 */
public class FriendlistAdapter extends BaseAdapter {
	private Context mContext;
	private List<FBUserInfo> mUsers;
	/**
	 * Owned by the caller; the adapter only adds and removes ids, so the caller sees the current
	 * selection directly.
	 */
	private ArrayList<String> mSelected;

	public FriendlistAdapter(Context context, List<FBUserInfo> users, ArrayList<String> selected) {
		mContext = context;
		mUsers = users;
		mSelected = selected;
	}

	/** 换成新的好友列表并刷新 */
	public void setUsers(List<FBUserInfo> users) {
		mUsers = users;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// mUsers must not be null; an empty list shows no rows.
		return mUsers.size();
	}

	@Override
	public Object getItem(int position) {
		return mUsers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are recycled: a new row is built only when convertView is null, and otherwise the
		// holder stored in its tag is reused.
		if (convertView == null) {
			LinearLayout item = new LinearLayout(mContext);
			item.setOrientation(LinearLayout.VERTICAL);
			holder = new ViewHolder();
			holder.ppv = new ProfilePictureView(mContext);
			holder.cb = new CheckBox(mContext);
			holder.cb.setTextColor(Color.BLACK);
			// The picture gets a fixed height of 60 pixels, not dp.
			item.addView(holder.ppv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 60));
			item.addView(holder.cb);
			item.setTag(holder);
			convertView = item;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final FBUserInfo info = mUsers.get(position);
		holder.ppv.setProfileId(info.getUserId());
		// The old listener is cleared first, so the setChecked below does not fire the previous
		// friend's listener when a recycled row is restored.
		holder.cb.setOnCheckedChangeListener(null);
		holder.cb.setText(info.getUserName());
		// A friend that is not selectable is shown but cannot be toggled.
		holder.cb.setEnabled(info.isSelectable());
		holder.cb.setChecked(info.isCheck());
		holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				info.setCheck(isChecked);
				// Removing before adding means repeated true events from this listener never store
				// the same id twice.
				mSelected.remove(info.getUserId());
				if (isChecked) {
					mSelected.add(info.getUserId());
				}
			}
		});
		return convertView;
	}
}
