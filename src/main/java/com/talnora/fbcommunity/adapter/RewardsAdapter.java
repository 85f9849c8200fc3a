/*
 * Feeds a list or grid with one ImageView per drawable id in the array. Each cell is sized by
 * imgWidth and imgHeight, which start at 0 and must be set before the view lays out.
 */
package com.talnora.fbcommunity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * 礼包图标：每格一张图，已领取的为 disable 图
 */
public class RewardsAdapter extends BaseAdapter {
	private Context mContext;
	private Integer[] mImageIds;
	private int imgWidth, imgHeight;

	public RewardsAdapter(Context context, Integer[] imageIds) {
		mContext = context;
		mImageIds = imageIds;
	}

	@Override
	public int getCount() {
		return mImageIds.length;
	}

	@Override
	public Object getItem(int position) {
		return mImageIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as it is; only its size and image are replaced.
		ImageView iv = convertView == null ? new ImageView(mContext) : (ImageView) convertView;
		// AbsListView.LayoutParams is used because the parent is a list or grid.
		iv.setLayoutParams(new AbsListView.LayoutParams(imgWidth, imgHeight));
		iv.setImageResource(mImageIds[position]);
		return iv;
	}

	public Integer[] getmImageIds() {
		return mImageIds;
	}

	public void setmImageIds(Integer[] imageIds) {
		// Replacing the array does not call notifyDataSetChanged; the caller must call it to
		// redraw the cells.
		mImageIds = imageIds;
	}

	public void setImgWidth(int imgWidth) {
		this.imgWidth = imgWidth;
	}

	public void setImgHeight(int imgHeight) {
		this.imgHeight = imgHeight;
	}
}
