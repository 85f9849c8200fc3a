/*
 * Provides a GAListener whose receive callback ignores its context and intent.
 */
package com.talnora.os.ads;

import android.content.Context;
import android.content.Intent;

import com.talnora.ads.callback.GAListener;

public class GAAdvert implements GAListener {

	private final static String TAG = "efun";

	public static final String VENDING_INSTALL = "com.android.vending.INSTALL_REFERRER";

	/**
	 * The empty body accepts any intent and drops it without effect.
	 */
	@Override
	public void GAonReceive(Context context, Intent intent) {
	}

}
