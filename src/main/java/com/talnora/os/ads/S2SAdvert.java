/*
 * Answers each S2SListener callback here with an empty method, so run, stop, destroy and result
 * events reach this class and change nothing.
 */
package com.talnora.os.ads;

import android.content.Context;
import android.content.Intent;

import com.talnora.ads.callback.S2SListener;

public class S2SAdvert implements S2SListener {

	@Override
	public void s2sRunOnlyOne(Context context, Intent intent, int currentVersion) {
	}

	@Override
	public void s2sRunEvery(Context context, Intent intent, int currentVersion) {
	}

	@Override
	public void s2sonDestroy(Context context) {
	}

	@Override
	public void s2sonStopServic(Context context, Intent intent) {
	}

	@Override
	public void s2sResultRunOnlyOne(Context context) {
	}

	/**
	 * The error code and result text are discarded, so callers get no feedback.
	 */
	@Override
	public void onAdsForPCL(Context context, Intent intent, int errorCode, String resultText) {
	}

}
