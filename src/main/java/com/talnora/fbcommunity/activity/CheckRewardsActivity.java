/*
 * Shows a plain list with one row per gift, using each gift's content text from the serializable
 * list passed in the extra.
 */
package com.talnora.fbcommunity.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talnora.fbcommunity.bean.EfunGiftContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼包一览：extra "rewards" 中每个礼包的说明
 */
public class CheckRewardsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		@SuppressWarnings("unchecked")
		ArrayList<EfunGiftContent> rewards = (ArrayList<EfunGiftContent>) getIntent().getSerializableExtra("rewards");
		List<String> lines = new ArrayList<String>();
		if (rewards != null) {
			for (EfunGiftContent gift : rewards) {
				lines.add(gift.getRewardContent());
			}
		}
		// The list view is built in code, so no layout resource is needed.
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines));
		setContentView(list);
	}
}
