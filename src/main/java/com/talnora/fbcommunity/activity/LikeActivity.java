/*
 * Opens a full-screen WebView on the URL held in a string resource.
 */
package com.talnora.fbcommunity.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * 游戏的 Facebook 粉丝页（efun_fb_url_fans），在页面中点赞
 */
public class LikeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// an external browser.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(EfunResourceUtil.findStringByName(this, "efun_fb_url_fans"));
	}
}
