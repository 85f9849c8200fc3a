/*
 * Loads a payment page for the order passed in the intent into a WebView the subclass supplies.
 * The work happens in onPostCreate, after the subclass's onCreate has set its layout, so the view
 * can be found. Order fields become query parameters on the configured url.
 */
package com.talnora.googlepay;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talnora.googlepay.bean.WebOrderBean;
import com.talnora.os.constant.AppUiConfiguration;

/**
 * 网页支付基类：布局就绪后取子类的 WebView，载入该订单的支付页（efunOtherPayUrl 加订单参数）
 */
public abstract class EfunWebBillActivity extends Activity {

	public static final String WEB_ORDER = "webOrderBean";

	protected abstract WebView initEfunWebView();

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Put there by BaseBillActivity.startWebClient.
		WebOrderBean order = (WebOrderBean) getIntent().getSerializableExtra(WEB_ORDER);
		WebView webView = initEfunWebView();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		String[][] values = { { "gameCode", AppUiConfiguration.getGameCode(this) },
				{ "userId", order.getUserId() }, { "creditId", order.getCreditId() },
				{ "serverCode", order.getServerCode() }, { "efunRole", order.getEfunRole() },
				{ "efunLevel", order.getEfunLevel() }, { "payFrom", order.getPayFrom() },
				{ "remark", order.getRemark() } };
		Uri.Builder url = Uri.parse(AppUiConfiguration.getOtherUrl(this)).buildUpon();
		// Pairs with a null value are skipped and the rest are appended in array order and
		// URL-encoded; a null remark, for example, leaves no remark key in the url.
		for (String[] v : values) {
			if (v[1] != null) {
				url.appendQueryParameter(v[0], v[1]);
			}
		}
		webView.loadUrl(url.build().toString());
	}
}
