/*
 * Drives an in-app purchase for a subclass: onCreate collects the allowed SKUs and two order beans
 * from it, and startPurchase checks the SKU, buys through the billing service, then posts the
 * order fields and purchase record to the pay url as a background command. The server's reply
 * message, or a store error text, appears as a long toast. startWebClient instead hands the web
 * order to a web payment activity through the intent.
 */
package com.talnora.googlepay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.vending.billing.InAppBilling;
import com.talnora.core.http.EfunHttpUtil;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.googlepay.bean.GoogleOrderBean;
import com.talnora.googlepay.bean.WebOrderBean;
import com.talnora.os.constant.AppUiConfiguration;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商店基类：子类给出 SKU 列表和订单。购买经 Google Play 结算服务，付款后订单和购买记录发往支付服务器
 */
public abstract class BaseBillActivity extends Activity {

	private List<String> skuList;
	private GoogleOrderBean googleOrderBean;
	private WebOrderBean webOrderBean;

	protected abstract List<String> initSku();

	protected abstract GoogleOrderBean initGoogleOrderBean();

	protected abstract WebOrderBean initWebOrderBean();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclass hooks run after super.onCreate, and startPurchase and startWebClient rely on
		// these fields, so call them only after onCreate; a null SKU list throws in startPurchase.
		skuList = initSku();
		googleOrderBean = initGoogleOrderBean();
		webOrderBean = initWebOrderBean();
	}

	protected void startPurchase(String sku) {
		// An unknown SKU is rejected before the billing service is called.
		if (!skuList.contains(sku)) {
			showMessage(AppUiConfiguration.getGoogleStoreError(this));
			return;
		}
		// Returns the completed purchase, whose order id, SKU, payload and token are sent to the
		// server below.
		InAppBilling.Purchase purchase = InAppBilling.getService().buy(sku, googleOrderBean.getCreditId());
		if (purchase == null) {// 未付款，不发订单
			showMessage(AppUiConfiguration.getGoogleBuyError(this));
			return;
		}
		final String url = AppUiConfiguration.getGooglePayUrl(this);
		// Fixed order: eight order fields from the game config and bean, then four from the
		// purchase.
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("gameCode", AppUiConfiguration.getGameCode(this)));
		params.add(new BasicNameValuePair("userId", googleOrderBean.getUserId()));
		params.add(new BasicNameValuePair("creditId", googleOrderBean.getCreditId()));
		params.add(new BasicNameValuePair("serverCode", googleOrderBean.getServerCode()));
		params.add(new BasicNameValuePair("efunRole", googleOrderBean.getEfunRole()));
		params.add(new BasicNameValuePair("efunLevel", googleOrderBean.getEfunLevel()));
		params.add(new BasicNameValuePair("payFrom", googleOrderBean.getPayFrom()));
		params.add(new BasicNameValuePair("remark", googleOrderBean.getRemark()));
		params.add(new BasicNameValuePair("orderId", purchase.orderId));
		params.add(new BasicNameValuePair("productId", purchase.sku));
		params.add(new BasicNameValuePair("developerPayload", purchase.developerPayload));
		params.add(new BasicNameValuePair("purchaseToken", purchase.purchaseToken));
		EfunCommand cmd = new EfunCommand() {
			private static final long serialVersionUID = 1L;
			private String response;

			@Override
			public String getResponse() {
				return response;
			}

			@Override
			public void execute() throws Exception {
				response = EfunHttpUtil.efunExecutePostRequest(url, params);
			}
		};
		cmd.setCommandMsg("Loading...");
		cmd.setCallback(new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand command) {
				// A null, non-JSON or message-less reply leaves msg null, so the store error text
				// is shown; any server message, success or failure, is shown as it is.
				String msg = null;
				try {
					msg = new JSONObject(command.getResponse()).optString("message", null);
				} catch (Exception e) {
				}
				showMessage(msg == null ? AppUiConfiguration.getGoogleStoreError(BaseBillActivity.this) : msg);
			}
		});
		EfunCommandExecute.getInstance().asynExecute(this, cmd);
	}

	/** 打开网页支付，带上网页订单 */
	protected void startWebClient(Intent it) {
		// The web order travels as a Serializable extra under the key EfunWebBillActivity reads
		// back.
		it.putExtra(EfunWebBillActivity.WEB_ORDER, webOrderBean);
		startActivity(it);
	}

	private void showMessage(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}
}
