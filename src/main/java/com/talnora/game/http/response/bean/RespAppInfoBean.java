/*
 * Parses the home-page JSON into four lists (banners, news, raiders, games), wrapping each array
 * element in its own bean. The string overload catches and logs JSON errors, while the JSONObject
 * overload throws them. The lists are created with the object and only appended to, so parsing
 * twice on one instance doubles every entry.
 */
package com.talnora.game.http.response.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页数据: 广告图、新闻、攻略、游戏列表
 */
public class RespAppInfoBean extends BaseResponseBean {

	private ArrayList<RespVPagerBean> respVPagerBeanslist = new ArrayList<RespVPagerBean>();
	private ArrayList<RespNewsBean> respNewsBeanslist = new ArrayList<RespNewsBean>();
	private ArrayList<RespRaidersBean> respRaidersBeanslist = new ArrayList<RespRaidersBean>();
	private ArrayList<RespGameBean> respGameBeanslist = new ArrayList<RespGameBean>();

	/** 缓存的数据,解析失败时列表为空 */
	public void parseJsonString2Bean(String json) {
		// A failure midway keeps what was already parsed: JSON with banners and news but no
		// raiders leaves those two lists filled and raiders and games empty.
		try {
			parseJsonString2Bean(new JSONObject(json));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void parseJsonString2Bean(JSONObject json) throws JSONException {
		// getJSONArray throws when the key is absent or not an array, which skips every later
		// array.
		JSONArray arr = json.getJSONArray("banners");
		for (int i = 0; i < arr.length(); i++) {
			respVPagerBeanslist.add(new RespVPagerBean(arr.getJSONObject(i)));
		}
		arr = json.getJSONArray("news");
		for (int i = 0; i < arr.length(); i++) {
			respNewsBeanslist.add(new RespNewsBean(arr.getJSONObject(i)));
		}
		arr = json.getJSONArray("raiders");
		for (int i = 0; i < arr.length(); i++) {
			respRaidersBeanslist.add(new RespRaidersBean(arr.getJSONObject(i)));
		}
		arr = json.getJSONArray("games");
		for (int i = 0; i < arr.length(); i++) {
			respGameBeanslist.add(new RespGameBean(arr.getJSONObject(i)));
		}
	}

	public ArrayList<RespVPagerBean> getRespVPagerBeanslist() {
		return respVPagerBeanslist;
	}

	public ArrayList<RespNewsBean> getRespNewsBeanslist() {
		return respNewsBeanslist;
	}

	public ArrayList<RespRaidersBean> getRespRaidersBeanslist() {
		return respRaidersBeanslist;
	}

	public ArrayList<RespGameBean> getRespGameBeanslist() {
		return respGameBeanslist;
	}
}
