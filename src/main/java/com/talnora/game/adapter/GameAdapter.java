/*
 * Feeds a game list view from RespGameBean items. page appends a batch, refresh replaces the whole
 * list, and both tell the view to redraw. getView recycles rows through a holder and binds a
 * download click that opens the item's Android download link in Google Play when that link is not
 * empty.
 */
package com.talnora.game.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.game.http.response.bean.RespGameBean;
import com.talnora.game.ui.widget.CustomListItemView;
import com.talnora.game.utils.DownloadUtil;

import java.util.ArrayList;

/**
 * @Description: 游戏列表ListView适配器
 */
public class GameAdapter extends BaseAdapter {

	private ArrayList<RespGameBean> mList;
	private Context mContext;

	public GameAdapter(Context context) {
		mContext = context;
		mList = new ArrayList<RespGameBean>();
	}

	public void page(ArrayList<RespGameBean> list) {
		mList.addAll(list);
		notifyDataSetChanged();
	}

	public void refresh(ArrayList<RespGameBean> list) {
		// Clears first and then lets page do the append, so only one notify is sent.
		mList.clear();
		page(list);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes whenever items shift.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(EfunResourceUtil.findLayoutIdByName(mContext, "efun_platform_game_list_item"), null);
			holder.mListItemView = (CustomListItemView) convertView.findViewById(EfunResourceUtil.findViewIdByName(mContext, "game_item_layout"));
			convertView.setTag(holder);
		} else {
			// A recycled row reuses the item view it found earlier, so no new view lookup is
			// needed.
			holder = (ViewHolder) convertView.getTag();
		}

		holder.mListItemView.setGameInfo(mList.get(position));
		// The listener is replaced on each bind so a recycled row acts on its current position.
		holder.mListItemView.setDownloadListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The item is looked up at click time with the position captured when the row was
				// bound.
				String url = mList.get(position).getAndroidDownload();
				if (!TextUtils.isEmpty(url)) {
					DownloadUtil.openDownloadPageInGooglePlay(mContext, url);
				}
			}
		});

		return convertView;
	}

	private static class ViewHolder {
		public CustomListItemView mListItemView;
	}

}
