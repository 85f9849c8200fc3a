/*
 * Shows the announcements screen: a title bar above a web view that loads a fixed address. The
 * left title view toggles the menu, and the right one closes the host activity. It sends no
 * requests, so requstFromService does nothing.
 */
package com.talnora.game.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.game.interfaces.IPlatOnTouchListener;
import com.talnora.game.ui.widget.base.BaseTitleView;
import com.talnora.game.ui.widget.base.BaseWebView;

/**
 * 公告页面
 * 
 */
public class SysMessageFragment extends BaseFragment {
	
	private BaseWebView mWebView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(EfunResourceUtil.findLayoutIdByName(mContext,
				"efun_platform_message"), container, false);
		v.setOnTouchListener(new IPlatOnTouchListener());
		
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
        
        if(mTitleRightView!=null){
        	mTitleRightView.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				// Finishing the host activity closes the whole platform screen, not just this
    				// fragment.
    				SysMessageFragment.this.getActivity().finish();
    			}
    		});
        }
		
		mWebView = (BaseWebView)v.findViewById(getResId("webview"));
		// The address is written in the code, while the other screens read their URLs from
		// resources.
		mWebView.loadUrl("http://www.baidu.com");
		return v;
	}

	@Override
	public void requstFromService(int reqType) {
	}
	
}
