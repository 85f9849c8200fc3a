/*
 * Opens any given url with an ACTION_VIEW intent, so whichever app handles that link shows it.
 */
package com.talnora.game.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 下载游戏
 */
public class DownloadUtil {

	/** 打开游戏在商店的下载页 */
	public static void openDownloadPageInGooglePlay(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
