/*
 * Background task that asks a server whether the in-game floating button should open. It posts the
 * game code and, on the UI thread, calls the listener when the JSON reply has code "1".
 */
package com.talnora.game.http.task;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.talnora.core.http.EfunHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏内动态按钮
 * 
 */
@SuppressLint("NewApi")
public class IPlatFloatTask extends AsyncTask<String, Integer, String> {
	private String gameCode;
	private String url;
	private OnFloatViewListener mOnFloatViewListener;

	public IPlatFloatTask(String url, String gameCode,
			OnFloatViewListener onFloatViewListener) {
		this.gameCode = gameCode;
		this.url = url;
		this.mOnFloatViewListener = onFloatViewListener;
	}

	@Override
	protected String doInBackground(String... params) {
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		String response = null;
		// If the game code or URL is empty no request is made and null is returned, so
		// onPostExecute does nothing.
		if (!TextUtils.isEmpty(gameCode) && !TextUtils.isEmpty(url)) {
			paramsList.add(new BasicNameValuePair("gameCode", gameCode));
			response = EfunHttpUtil.efunExecutePostRequest(url, paramsList);
		}
		return response;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Replies containing HTML tags are skipped, so an HTML page is not handed to the JSON
		// parser.
		if (!TextUtils.isEmpty(result) && !result.contains("<html>")
				&& !result.contains("<htm>")) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				// Only the code string "1" opens the view; any other code or a missing code is
				// ignored. The listener must not be null here.
				if (jsonObject.optString("code").equals("1")) {
					mOnFloatViewListener.onOpen();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public interface OnFloatViewListener {
		public void onOpen();

	}
}
