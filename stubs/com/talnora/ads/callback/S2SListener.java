/*
 * Stand-in for the advertising SDK's server-to-server callback interface.
 */
package com.talnora.ads.callback;

import android.content.Context;
import android.content.Intent;

public interface S2SListener {

	void s2sRunOnlyOne(Context context, Intent intent, int currentVersion);

	void s2sRunEvery(Context context, Intent intent, int currentVersion);

	void s2sonDestroy(Context context);

	void s2sonStopServic(Context context, Intent intent);

	void s2sResultRunOnlyOne(Context context);

	void onAdsForPCL(Context context, Intent intent, int errorCode, String resultText);
}
