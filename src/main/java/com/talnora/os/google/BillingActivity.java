/*
 * Shows a Google Play purchase screen where each of six product images maps to one fixed SKU, and
 * a tap starts the base class's purchase flow for that SKU. The base BaseBillActivity gets its SKU
 * list from initSku and its order data from initGoogleOrderBean or initWebOrderBean. Both order
 * methods read the intent extras that EfunPlatform.efunGooglePlay attaches. The website button
 * switches to EfunWebClient for web payment and closes this screen, and the close button only
 * finishes.
 */
package com.talnora.os.google;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.googlepay.BaseBillActivity;
import com.talnora.googlepay.bean.GoogleOrderBean;
import com.talnora.googlepay.bean.WebOrderBean;
import com.talnora.os.constant.AppUiConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

 public class BillingActivity extends BaseBillActivity {
	 
	 /**
	  * Filled from the intent extras each time an order bean is built; a field is null when its
	  * extra is absent.
	  */
	 private String userId;
	 private String creditId;
	 private String serverCode;
	 private String role;
	 private String level;
	 private String remark;
	 
	 /**
	  * Product ids that initSku and ViewClick must keep in step with each other, one per image
	  * from one to six.
	  */
	 public static final String SKU_PAY_ONE = "payone";
	 public static final String SKU_PAY_TWO = "paytwo";
	 public static final String SKU_PAY_THREE = "paythree";
	 public static final String SKU_PAY_FOUR = "payfour";
	 public static final String SKU_PAY_FIVE = "payfive";
	 public static final String SKU_PAY_SIX = "paysix";

	 private List<String> skuList;
	 
	 private ImageView one_image;
	 private ImageView two_image;
	 private ImageView three_image;
	 private ImageView four_image;
	 private ImageView five_image;
	 private ImageView six_image;
	 private ImageButton closeBtn;
	 private ImageButton websiteBtn;
	 
	 @Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Layout and view ids are looked up by name, so each id used in initView must exist in
			// this layout or findViewById returns null.
			setContentView(EfunResourceUtil.findLayoutIdByName(this, "efun_os_billing"));
			initView();
		}
	 
	 private void initView(){
		 one_image = (ImageView) findViewById(EfunResourceUtil.findViewIdByName(this, "one_image"));
		 two_image = (ImageView) findViewById(EfunResourceUtil.findViewIdByName(this, "two_image"));
		 three_image = (ImageView) findViewById(EfunResourceUtil.findViewIdByName(this, "three_image"));
		 four_image = (ImageView) findViewById(EfunResourceUtil.findViewIdByName(this, "four_image"));
		 five_image = (ImageView) findViewById(EfunResourceUtil.findViewIdByName(this, "five_image"));
		 six_image = (ImageView) findViewById(EfunResourceUtil.findViewIdByName(this, "six_image"));
		 closeBtn = (ImageButton) findViewById(EfunResourceUtil.findViewIdByName(this, "close_btn"));
		 websiteBtn = (ImageButton) findViewById(EfunResourceUtil.findViewIdByName(this, "website_btn"));
		 
		 // One listener instance is shared by all six images and tells them apart in onClick.
		 ViewClick viewClick = new ViewClick();
		 one_image.setOnClickListener(viewClick);
		 two_image.setOnClickListener(viewClick);
		 three_image.setOnClickListener(viewClick);
		 four_image.setOnClickListener(viewClick);
		 five_image.setOnClickListener(viewClick);
		 six_image.setOnClickListener(viewClick);
		 // The Intent is built once and reused on every tap of the website button.
		 final Intent it = new Intent(this, EfunWebClient.class);
		 websiteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startWebClient(it);
				// Finishing after the web client starts removes this screen, so pressing back on
				// the web page does not return here.
				finish();
			}
		 });
		 closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		 });
	 }
	 
	 /**
	  * Matches the clicked view by reference against the six image fields; any other view is
	  * ignored.
	  */
	 class ViewClick implements View.OnClickListener{
			@Override
			public void onClick(View v) {
				if(v == one_image){
		    		startPurchase(SKU_PAY_ONE); 
		    	}else if(v == two_image){
		    		startPurchase(SKU_PAY_TWO);    		
		    	}else if(v == three_image){
		    		startPurchase(SKU_PAY_THREE);
		    	}else if(v == four_image){
		    		startPurchase(SKU_PAY_FOUR);
		    	}else if(v == five_image){
		    		startPurchase(SKU_PAY_FIVE);
		    	}else if(v == six_image){
		    		startPurchase(SKU_PAY_SIX);
		    	}
			}
	 }
	 
	@Override
	protected List<String> initSku() {
		 // A new list is built on each call, in the same order as the images one to six.
		 skuList = new ArrayList<String>();
		 skuList.add(SKU_PAY_ONE);
		 skuList.add(SKU_PAY_TWO);
		 skuList.add(SKU_PAY_THREE);
		 skuList.add(SKU_PAY_FOUR);
		 skuList.add(SKU_PAY_FIVE);
		 skuList.add(SKU_PAY_SIX);
		 return skuList;
	}
	
	@Override
	protected GoogleOrderBean initGoogleOrderBean() {
		EfunLogUtil.logI("initOrderBean");
		// Assumes the starting intent carried extras, as efunGooglePlay provides; getExtras
		// returns null otherwise.
		Bundle b = getIntent().getExtras();
		userId = b.getString("userId");
		creditId = b.getString("creditId");
		serverCode = b.getString("serverCode");
		role = b.getString("role");
		level = b.getString("level");
		remark = b.getString("remark");
		// payfrom stays "efun" unless channel mode is on and the channel value is non-empty; for
		// example, channel on with an empty value still gives "efun".
		String payfrom = "efun";
		if (AppUiConfiguration.getChannelEnable(this)) {
			payfrom = AppUiConfiguration.getChannelPayFrom(this);
			if (StringUtils.isEmpty(payfrom)) {
				payfrom = "efun";
			}
		}
		GoogleOrderBean orderBean = new GoogleOrderBean();
		orderBean.setUserId(userId);
		orderBean.setCreditId(creditId);
		orderBean.setServerCode(serverCode);
		orderBean.setEfunRole(role);
		orderBean.setEfunLevel(level);
		orderBean.setPayFrom(payfrom);
		orderBean.setRemark(remark);
		Log.i("efun", orderBean.getEfunLevel());
		Log.i("efun", orderBean.getEfunRole());
		EfunLogUtil.logI("orderBean初始化完成");
		return orderBean;
	}

	@Override
	protected WebOrderBean initWebOrderBean() {
		
		Bundle b = getIntent().getExtras();
		// Reads the same extras and applies the same payfrom rule as initGoogleOrderBean, so the
		// web order and the Google order carry identical values.
		userId = b.getString("userId");
		creditId = b.getString("creditId");
		serverCode = b.getString("serverCode");
		role = b.getString("role");
		level = b.getString("level");
		remark = b.getString("remark");
		String payfrom = "efun";
		if (AppUiConfiguration.getChannelEnable(this)) {
			payfrom = AppUiConfiguration.getChannelPayFrom(this);
			if (StringUtils.isEmpty(payfrom)) {
				payfrom = "efun";
			}
		}
		WebOrderBean orderBean = new WebOrderBean();
		orderBean.setUserId(userId);
		orderBean.setCreditId(creditId);
		orderBean.setServerCode(serverCode);
		orderBean.setEfunRole(role);
		orderBean.setEfunLevel(level);
		orderBean.setPayFrom(payfrom);
		orderBean.setRemark(remark);
		Log.i("efun", orderBean.getEfunLevel());
		Log.i("efun", orderBean.getEfunRole());
		EfunLogUtil.logI("orderBean初始化完成");
		return orderBean;
	}
}
