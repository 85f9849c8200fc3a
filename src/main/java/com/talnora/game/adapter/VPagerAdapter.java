/*
 * Pages a list of ready-made ImageViews: each page object is the ImageView itself, added to the
 * container when shown and removed when dropped, and setList swaps in a new list and asks the
 * pager to redraw.
 */
package com.talnora.game.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 首页广告图适配器
 */
public class VPagerAdapter extends PagerAdapter {

	private ArrayList<ImageView> mList = new ArrayList<ImageView>();

	public void setList(ArrayList<ImageView> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the view it added.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView v = mList.get(position);
		container.addView(v);
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
