/*
 * Shows a single white informational text, taken from the string resource named hint_cs_infos,
 * inside an optionally styled vertical wrapper. Like the content view, it reads layoutBackground
 * and layoutMargins from res-auto attributes in init and builds the views in code from there.
 */
package com.talnora.game.ui.widget.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Xml;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;

public class BaseCustomServiceTextView extends BaseLinearLayout {
	
	/**
	 * Exposed to subclasses so they can change the text or style after init has set the defaults.
	 */
	protected TextView contentTV;

	public BaseCustomServiceTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}
	public BaseCustomServiceTextView(Context context) {
		super(context);
		// built in code: an empty attribute set, so every attribute takes its default
		init(Xml.asAttributeSet(Xml.newPullParser()));
	}

	private void init(AttributeSet attrs) {
		setOrientation(LinearLayout.VERTICAL);
		LinearLayout commonButtonLayout=new LinearLayout(mContext);
		contentTV = new TextView(mContext);

		int height, width;
		String[] layoutMargins = null;

		int layoutBgResId = -2;

		// Only the wrapper's background and margins are configurable; absent attributes leave the
		// background unset and the margins at zero.
		int resId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res-auto", "layoutBackground",
				0);
		if (resId != 0) {
			layoutBgResId = resId;
		}
		resId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res-auto", "layoutMargins", 0);
		if (resId != 0) {
			layoutMargins = mContext.getResources().getStringArray(resId);
		}
		height = LinearLayout.LayoutParams.WRAP_CONTENT;
		width = LinearLayout.LayoutParams.MATCH_PARENT;
		android.widget.LinearLayout.LayoutParams prams = new android.widget.LinearLayout.LayoutParams(
				width, height);
		if (layoutBgResId != -2) {
			commonButtonLayout.setBackgroundResource(layoutBgResId);
		}
		// Same four-entry rule as the content view: each integer is scaled by marginSize, e.g. "2"
		// with marginSize 15 gives 30 pixels.
		if (prams != null && layoutMargins != null) {
			Integer[] margins = new Integer[4];
			margins[0] = Integer.parseInt(layoutMargins[0]) * marginSize;
			margins[1] = Integer.parseInt(layoutMargins[1]) * marginSize;
			margins[2] = Integer.parseInt(layoutMargins[2]) * marginSize;
			margins[3] = Integer.parseInt(layoutMargins[3])*marginSize;
			prams.setMargins(margins[0],margins[1],margins[2], margins[3]);
		}
		commonButtonLayout.setOrientation(LinearLayout.VERTICAL);
		addView(commonButtonLayout, prams);
		//第一个内容项目 标题 
		LinearLayout titleLayout=new LinearLayout(mContext);
		height = LinearLayout.LayoutParams.WRAP_CONTENT;
		width = LinearLayout.LayoutParams.MATCH_PARENT;
		android.widget.LinearLayout.LayoutParams prams1 = new android.widget.LinearLayout.LayoutParams(
				width, height);
		// Side margins only, so the text row sits at the top of the wrapper with no vertical gap.
		prams1.setMargins(marginSize, 0, marginSize, 0);
		commonButtonLayout.addView(titleLayout,prams1);
		//标题内容
		height = LinearLayout.LayoutParams.WRAP_CONTENT;
		width = LinearLayout.LayoutParams.WRAP_CONTENT;
		android.widget.LinearLayout.LayoutParams prams2 = new android.widget.LinearLayout.LayoutParams(
				width, height);
			// Text resolved by resource name at runtime, so the string hint_cs_infos must exist.
			contentTV.setText(EfunResourceUtil.findStringIdByName(mContext, "hint_cs_infos"));
		// White is fixed in code and cannot be changed by an attribute.
		contentTV.setTextColor(Color.WHITE);
        titleLayout.addView(contentTV, prams2);
	}
}
