/*
 * Answers a Request by posting to a server URL built from string resources and wrapping the result
 * in a Response. Only home data and customer-service form types are handled. Each handler reads
 * the URL and the bean's POST parameters, and stores a response bean whose code reports the
 * outcome.
 */
package com.talnora.game.http.dao;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.http.EfunHttpUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.game.http.request.Request;
import com.talnora.game.http.request.bean.ReqAppInfoBean;
import com.talnora.game.http.request.bean.ReqCsBean;
import com.talnora.game.http.response.Response;
import com.talnora.game.http.response.bean.RespAppInfoBean;
import com.talnora.game.http.response.bean.RespCsBean;
import com.talnora.game.interfaces.IPlatformInterface;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * @content 平台接口请求
 * 
 */
public class IPlatformDao implements IPlatformInterface {

	protected Response mResponse;
	private String baseUrl;
	private Context mContext;

	/**
	 * The base URL and context are refreshed from each request before dispatch, so the handlers
	 * depend on this order.
	 */
	@Override
	public Response request(Request request) {
		this.mContext = request.getContext();
		baseUrl = mContext.getString((EfunResourceUtil
				.findStringIdByName(mContext, "efun_platform_url_base")));
		mResponse = new Response();
		switch (request.getRequestType()) {
		case Request.REQUEST_HOME_DATA:
			reqHomeData(request);
			break;
		case Request.REQUEST_CS_FORM:
			reqCSform(request);
			break;
		// For any other request type the returned Response carries no response bean.
		default:
			break;
		}
		return mResponse;
	}

	private Response reqHomeData(Request request) {
		String url = mContext.getString((EfunResourceUtil.findStringIdByName(mContext,
				"efun_platform_url_home_all")));
		ReqAppInfoBean reqAppInfo = (ReqAppInfoBean) request.getRequestBean();
		List<NameValuePair> params = reqAppInfo.buildPostParams();
		String jsonData = EfunHttpUtil.efunExecutePostRequest(baseUrl + url, params);

		RespAppInfoBean bean = new RespAppInfoBean();
		// An empty or null reply is reported with the code "TIMEOUNT" and parsing is skipped.
		if (TextUtils.isEmpty(jsonData)) {
			bean.setEfunCode("TIMEOUNT");
			mResponse.setBaseResponseBean(bean);
			return mResponse;
		}
		try {
			// The raw JSON text is stored on the bean before parsing, so it is kept even if
			// parsing then fails.
			bean.setResponseJson2String(jsonData);
			JSONObject jsonObject = new JSONObject(jsonData);
			bean.parseJsonString2Bean(jsonObject);
			bean.setEfunCode("SUCCESS");

		} catch (Exception e) {
			// Any parse failure is turned into the "ERROR" code; the finally block attaches the
			// bean whether parsing succeeded or not.
			bean.setEfunCode("ERROR");
		} finally {
			mResponse.setBaseResponseBean(bean);
		}
		return mResponse;

	}

	/**
	 * Follows the same flow as reqHomeData but does not keep the raw JSON text on the bean.
	 */
	private Response reqCSform(Request request) {
		String url = mContext.getString((EfunResourceUtil.findStringIdByName(mContext,
				"efun_platform_url_cs")));
		ReqCsBean csBean = (ReqCsBean) request.getRequestBean();
		List<NameValuePair> params = csBean.buildPostParams();
		String jsonData = EfunHttpUtil.efunExecutePostRequest(baseUrl + url, params);
		RespCsBean bean = new RespCsBean();
		if (TextUtils.isEmpty(jsonData)) {
			bean.setEfunCode("TIMEOUNT");
			mResponse.setBaseResponseBean(bean);
			return mResponse;
		}
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			bean.parseJsonString2Bean(jsonObject);
			bean.setEfunCode("SUCCESS");
		} catch (Exception e) {
			bean.setEfunCode("ERROR");
		} finally {
			mResponse.setBaseResponseBean(bean);
		}
		return mResponse;
	}
}
