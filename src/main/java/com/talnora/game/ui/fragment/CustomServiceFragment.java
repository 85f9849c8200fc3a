/*
 * Builds the customer-service feedback screen. The form's title, advice and email fields are
 * checked in order and then sent as a form request. The result comes back through the inherited
 * observer into requstFromService. The title bar's left view toggles the menu, and its right view
 * opens a web page listing the user's earlier entries, built from resource strings and the uid.
 */
package com.talnora.game.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.game.http.IPlatController;
import com.talnora.game.http.request.Request;
import com.talnora.game.http.request.bean.ReqCsBean;
import com.talnora.game.http.response.bean.RespCsBean;
import com.talnora.game.interfaces.IPlatOnTouchListener;
import com.talnora.game.ui.activity.WebViewActivity;
import com.talnora.game.ui.widget.CustomLoadingView;
import com.talnora.game.ui.widget.base.BaseCustomServiceContentView;
import com.talnora.game.ui.widget.base.BaseTitleView;

/**
 * 客服反馈页面
 * 
 */
public class CustomServiceFragment extends BaseFragment {

	private IPlatController controller;

	private Request mRequest;

	private CustomLoadingView mLoadingView;

	private EditText[] contentEditTexts;

	private BaseCustomServiceContentView mBaseCustomServiceContentView;
	
	private String mUid;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(EfunResourceUtil.findLayoutIdByName(mContext,
				"efun_platform_custom_service"), container, false);
		v.setOnTouchListener(new IPlatOnTouchListener());
		
		// The first element of the user array is the uid, used both in the list link and in the
		// submitted form.
		mUid = mOnToggleListener.getUser_2()[0];
		
		mBaseTitleView = (BaseTitleView)v.findViewById(getResId("title"));
		mTitleLeftView = mBaseTitleView.getLeftView();
        mTitleRightView = mBaseTitleView.getRightView();
        if(mTitleLeftView!=null){
        	mTitleLeftView.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				mOnToggleListener.toggle();
    			}
    		});
        }
        // Final so that the submit listener below can capture it.
        final String platform = EfunResourceUtil.findStringByName(mContext, "efun_platform_params_platform");
        // For example: base + "html/" + list + "?uid=42&platform=p&currentPage=0&pageSize=10".
        // This asks for the first page of ten entries.
        String baseUrl = EfunResourceUtil.findStringByName(mContext, "efun_platform_url_base") + "html/"+EfunResourceUtil.findStringByName(mContext, "efun_platform_url_cs_list");
        baseUrl = baseUrl + "?uid="  + mUid + "&platform=" + platform +"&currentPage=0&pageSize=10";
        
		// baseUrl is reassigned above, so a final copy is made for the anonymous click listener to
		// capture.
		final String url = baseUrl;
		if(mTitleRightView!=null){
			mTitleRightView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent(getActivity(),WebViewActivity.class);
					it.putExtra("url", url);
					startActivity(it);
				}
			});
		}
		
		mLoadingView = (CustomLoadingView) v.findViewById(getResId("loadingView"));

		mBaseCustomServiceContentView = (BaseCustomServiceContentView) v.findViewById(getResId("custom_center"));
		contentEditTexts = mBaseCustomServiceContentView.getContentEditTexts();
		mBaseCustomServiceContentView.setOnSubmitListener(new BaseCustomServiceContentView.OnSubmitListener() {
					@Override
					public void submit() {
						String[] values = mBaseCustomServiceContentView
								.getContentValues();
						// Checks stop at the first problem and show one toast each, in this order:
						// empty title, empty advice, empty email, then an email the validator
						// rejects. For example, a filled title and advice with email "abc" passes
						// three checks and fails only the last.
						if (TextUtils.isEmpty(values[0])) {
							toast("toast_empty_title");
							return;
						}
						if (TextUtils.isEmpty(values[1])) {
							toast("toast_empty_advice");
							return;
						}
						if (TextUtils.isEmpty(values[2])) {
							toast("toast_empty_email");
							return;
						}
						if (!EfunStringUtil.email(values[2])) {
							toast("toast_error_email");
							return;
						}
						ReqCsBean bean = new ReqCsBean(mUid, values[0], values[1], platform, values[2]);

						// A new Request and controller are made for each submit, and the
						// controller is kept in a field because requstFromService reads the
						// response from it.
						mRequest = new Request(mContext);
						mRequest.setRequestType(Request.REQUEST_CS_FORM);
						mRequest.setRequestBean(bean);

						controller = new IPlatController(mRequest, mObserver);
						controller.execute(mLoadingView);
					}

				});

		return v;
	}

	@Override
	public void requstFromService(int reqType) {
		// Only form-submission results are handled; any other status is ignored.
		if(reqType==Request.REQUEST_CS_FORM){
			RespCsBean bean = (RespCsBean) controller.getResponse().getBaseResponseBean();
			// Timeout and error from getEfunCode are checked first. Only when neither is set is
			// the server code compared, where "1000" counts as success.
			if(bean.getEfunCode().equals("TIMEOUNT")){
				toast("toast_timeout");
			}else if(bean.getEfunCode().equals("ERROR")){
				toast("toast_error");
			}else if(bean.getCode().equals("1000")){
				toast("toast_submit_advice_success");
				// The three fields are cleared only on success, so after any failure the user's
				// text stays for a retry.
				contentEditTexts[0].setText("");
				contentEditTexts[1].setText("");
				contentEditTexts[2].setText("");
			}else{
				toast("toast_submit_advice_failure");
			}
		}
	}

}
