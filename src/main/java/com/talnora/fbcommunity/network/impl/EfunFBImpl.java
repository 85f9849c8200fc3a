/*
 * Sends four community requests as form POSTs to the target passed as keyTop, each built from the
 * caller's key/value map. The four public methods share one path: makeParams turns the map into
 * name/value pairs, an empty result returns null without any network call, and otherwise the raw
 * response string from EfunHttpUtil is returned unchanged.
 */
package com.talnora.fbcommunity.network.impl;

import com.talnora.core.http.EfunHttpUtil;
import com.talnora.fbcommunity.network.EfunFB;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EfunFBImpl implements EfunFB {

	@Override
	public String checkActivityisOpen(Map<String, String> engines,
			String keyTop) {
		List<NameValuePair> params = makeParams(engines);
		// makeParams never returns null, so in practice only an empty list stops the request: a
		// null or empty engines map yields null here.
		if (params == null || params.isEmpty())
			return null;

		String result = EfunHttpUtil.efunExecutePostRequest(keyTop, params);

		return result;
	}

	@Override
	public String writeFbfriends(Map<String, String> engines,
			String keyTop) {
		List<NameValuePair> params = makeParams(engines);
		if (params == null || params.isEmpty())
			return null;

		String result = EfunHttpUtil.efunExecutePostRequest(keyTop, params);

		return result;
	}

	@Override
	public String findAllGiftsAndfriends(Map<String, String> engines,
			String keyTop) {
		List<NameValuePair> params = makeParams(engines);
		if (params == null || params.isEmpty())
			return null;

		String result = EfunHttpUtil.efunExecutePostRequest(keyTop, params);

		return result;
	}

	@Override
	public String receivedGiftPackage(Map<String, String> engines,
			String keyTop) {
		List<NameValuePair> params = makeParams(engines);
		if (params == null || params.isEmpty())
			return null;

		String result = EfunHttpUtil.efunExecutePostRequest(keyTop, params);

		return result;
	}
	
	

	/**
	 * Pairs come out in the map's key iteration order, one per entry, and a null value is passed
	 * through as the pair's value.
	 */
	private List<NameValuePair> makeParams(Map<String, String> engines) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (engines == null || engines.isEmpty()) {
			return params;
		}

		Set<String> set = engines.keySet();
		for (String key : set) {
			params.add(new BasicNameValuePair(key, engines.get(key)));
		}

		return params;
	}

}
