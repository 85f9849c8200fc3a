/*
 * A RelativeLayout used as a title bar: its background is set from a drawable name, and an
 * optional back image is sized, placed and added by setBackView. The back image is created in init
 * but becomes a child only once setBackView runs.
 */
package com.talnora.os.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;

public class OSTitleView extends RelativeLayout{
	private Context mContext;
	private ImageView backIV;
	
	public OSTitleView(Context context) {
		super(context);
		init(context);
	}
	
	public OSTitleView(Context context,AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public OSTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context){
		this.mContext = context;
		backIV = new ImageView(context);
	}
	
	public void setBackView(int width,int height,String resourcesName){
		LayoutParams params = new LayoutParams(width, height);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		// mContext is cast to Activity, so setBackView needs a view built from an Activity context
		// or it throws ClassCastException. A width of 100 gives a left margin of 8 in portrait and
		// 10 otherwise.
		if(EfunScreenUtil.getInstance((Activity)mContext).isPortrait((Activity)mContext))
			params.leftMargin = (int)(width*0.08);
		else
			params.leftMargin = (int)(width*0.1);
		backIV.setAdjustViewBounds(true);
		backIV.setBackgroundResource(getDrawable(resourcesName));
		// A later call replaces the image and its size: backIV is taken out before it is added again.
		removeView(backIV);
		addView(backIV,params);
	}
	
	public void setBackView(double width,double height,String resourcesName){
		// Both values are truncated toward zero, so 40.9 becomes 40.
		int w = (int)(width);
		int h = (int)(height);
		
		setBackView(w, h, resourcesName);
	}
	
	public void setTitleViewRes(String resourcesName){
		setBackgroundResource(getDrawable(resourcesName));
	}
	
	private int getDrawable(String resourcesName){
		return EfunResourceUtil.findDrawableIdByName(mContext, resourcesName);
	}
	
	public View getBackView(){
		return backIV;
	}
}
