/*
 * Stand-in for the advertising SDK's entry point. Not the ads SDK: it only keeps the advertiser
 * and partner in "Efun.db" (ADS_ADVERTISERS_NAME, ADS_PARTNER_NAME), where the login pages read them.
 */
package com.talnora.ads.call;

import android.app.Activity;

import com.talnora.core.db.EfunDatabase;

public class EfunAdsPlatform {

	public static void initEfunAdsWithPartner(Activity activity, String advertiser, String partner) {
		EfunDatabase.saveSimpleInfo(activity, "Efun.db", "ADS_ADVERTISERS_NAME", advertiser);
		EfunDatabase.saveSimpleInfo(activity, "Efun.db", "ADS_PARTNER_NAME", partner);
	}
}
