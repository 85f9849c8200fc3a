/*
 * Turns server replies into EfunFBResult objects and edits the cached reply JSON kept in
 * EfunDatabase. changeGiftInfo and changeResInfo both go through save, which writes the whole JSON
 * back under file and key and returns that same text, so the returned text matches what is stored.
 */
package com.talnora.fbcommunity.util;

import android.content.Context;

import com.talnora.core.db.EfunDatabase;
import com.talnora.fbcommunity.bean.EfunFBResult;
import com.talnora.fbcommunity.bean.EfunGiftContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * 社区服务器应答的解析，以及缓存应答（EfunDatabase 中保存的 JSON）的修改
 */
public class EfunJSONHelper {

	/** 解析应答，空或不是 JSON 时返回 null */
	public static EfunFBResult JSON2PARAMS(String json) {
		if (json == null || json.length() == 0) {
			return null;
		}
		try {
			JSONObject o = new JSONObject(json);
			EfunFBResult res = new EfunFBResult();
			// optString gives an empty string for a missing key, so absent fields never come back
			// as null.
			res.setCode(o.optString("code"));
			res.setMessage(o.optString("message"));
			res.setAccessServer(o.optString("accessServer"));
			res.setRequestMessage(o.optString("requestMessage"));
			res.setCycleTimes(o.optString("cycleTimes"));
			res.setTodayCount(o.optString("todayCount"));
			res.setInvitedCount(o.optString("invitedCount"));
			res.setInvitedFbids(o.optString("invitedFbids"));
			ArrayList<EfunGiftContent> gift = new ArrayList<EfunGiftContent>();
			JSONArray arr = o.optJSONArray("gift");
			// A missing gift array leaves an empty list. An entry that is not an object throws,
			// and the whole parse then returns null.
			for (int i = 0; arr != null && i < arr.length(); i++) {
				JSONObject g = arr.getJSONObject(i);
				gift.add(new EfunGiftContent(g.optString("rewardCode"), g.optString("rewardContent"),
						g.optString("rewardConCount"), g.optString("received")));
			}
			res.setGift(gift);
			return res;
		} catch (JSONException e) {
			return null;
		}
	}

	/** 把 info 中第 position 个礼包标为已领取，保存到 file/key 并返回新的 JSON */
	public static String changeGiftInfo(Context context, String info, int position, String file, String key) {
		try {
			// info is the full cached JSON text passed in by the caller; it is not read from file
			// and key.
			JSONObject o = new JSONObject(info);
			// position is an index into the gift array; for example, position 1 in a two-gift
			// array marks the second gift. An index out of range or a missing array throws, which
			// returns info unchanged and saves nothing.
			o.getJSONArray("gift").getJSONObject(position).put("received", "T");
			return save(context, o, file, key);
		} catch (JSONException e) {
			return info;
		}
	}

	/** 把 map 中的值写入 file/key 保存的 JSON，保存并返回新的 JSON */
	public static String changeResInfo(Context context, Map<String, String> map, String file, String key) {
		// Reads the current cache first. If nothing is saved it starts from an empty object, so
		// the result holds only the map's keys.
		String info = EfunDatabase.getSimpleString(context, file, key);
		try {
			JSONObject o = new JSONObject(info == null ? "{}" : info);
			for (Map.Entry<String, String> e : map.entrySet()) {
				// Existing keys are replaced and new ones added, all stored as strings; for
				// example, todayCount with value 3 becomes "3".
				o.put(e.getKey(), e.getValue());
			}
			return save(context, o, file, key);
		} catch (JSONException e) {
			// When the cached text is not valid JSON it is returned unchanged and nothing is
			// saved.
			return info;
		}
	}

	private static String save(Context context, JSONObject o, String file, String key) {
		String json = o.toString();
		EfunDatabase.saveSimpleInfo(context, file, key, json);
		return json;
	}
}
