/*
 * Hosts the web payment page. The base EfunWebBillActivity gets its WebView from initEfunWebView,
 * and the close button only finishes this screen.
 */
package com.talnora.os.google;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.googlepay.EfunWebBillActivity;

public class EfunWebClient extends EfunWebBillActivity {

	private WebView efunWebView = null;
	private ImageButton closeBtn = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(EfunResourceUtil.findLayoutIdByName(this, "efun_os_billing_other"));
		closeBtn = (ImageButton) findViewById(EfunResourceUtil.findViewIdByName(this, "close"));
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	protected WebView initEfunWebView() {
		// The lookup depends on the layout set in onCreate; before setContentView runs,
		// findViewById returns null.
		efunWebView = (WebView) findViewById(EfunResourceUtil.findViewIdByName(this, "web_pay"));
		return efunWebView;
	}
}
