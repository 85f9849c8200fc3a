/*
 * Builds a customer-service feedback form in code from custom attributes: a vertical wrapper
 * holding three rows (title, multi-line content, contact), each with an optional icon, a bold
 * label and an input box, followed by a right-aligned confirm button. Both constructors funnel
 * into init, which first reads every res-auto attribute into locals, using -2 for "not given", and
 * then builds the views in top-to-bottom order. Sizes come from the inherited marginSize,
 * contentSize, index, getWidgetHeight and getWidgetWidth. After construction, callers register an
 * OnSubmitListener and read the three boxes through getContentValues or getContentEditTexts.
 */
package com.talnora.game.ui.widget.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * 游戏客服内容试图
 * 
 * 
 */
public class BaseCustomServiceContentView extends BaseLinearLayout {

	/**
	 * Read only when the button is clicked, so setOnSubmitListener may be called at any time after
	 * construction.
	 */
	private OnSubmitListener mOnSubmitListener;
	/**
	 * The clickable container around the confirm image; it is what getConfirmView returns and what
	 * receives the click listener.
	 */
	protected RelativeLayout btnLayout;
	private EditText[] contentEditTexts;
	/**
	 * Only attached to btnLayout when the button background, height array and width attributes are
	 * all given; otherwise it is created but never shown.
	 */
	private ImageView btnConfirm;
	protected ImageView titleIV;
	protected TextView titleTV;
	protected EditText titleET;
	protected ImageView leftIV;
	protected TextView rightTV;
	protected EditText bottomET;
	protected ImageView secondLeftIV;
	protected TextView secondRightTV;
	protected EditText secondBottomET;

	/**
	 * Inflation path: the attributes come from the XML element, so any custom attribute left out
	 * keeps its -2 or null default in init.
	 */
	public BaseCustomServiceContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}
	public BaseCustomServiceContentView(Context context) {
		super(context);
		// built in code: an empty attribute set, so every attribute takes its default
		init(Xml.asAttributeSet(Xml.newPullParser()));
	}


	/**
	 * Runs exactly once per constructor; every widget is created before any attribute is read so
	 * the field references exist even when their row parts are skipped.
	 */
	@SuppressLint("Recycle")
	private void init(AttributeSet attrs) {
		setOrientation(LinearLayout.VERTICAL);
		LinearLayout commonButtonLayout=new LinearLayout(mContext);
		titleIV = new ImageView(mContext);
		titleTV = new TextView(mContext);
		titleET=new EditText(mContext);
		leftIV = new ImageView(mContext);
		rightTV = new TextView(mContext);
		bottomET=new EditText(mContext);
		secondLeftIV = new ImageView(mContext);
		secondRightTV = new TextView(mContext);
		secondBottomET=new EditText(mContext);
		btnConfirm = new ImageView(mContext);

		int height, width;
		String[] layoutMargins = null;

		// -2 marks "attribute absent"; getAttributeResourceValue returns 0 when an attribute is
		// missing, so each read below copies a non-zero id over the -2.
		int layoutBgResId = -2;
		int titleRightTextResId = -2;
		int titleRightTextColorResId = -2;
		int rightTextResId = -2;
		int rightTextColorResId = -2;
		int secondRightTextResId = -2;
		int secondRightTextColorResId = -2;
		int titleResId = -2;
		int leftResId = -2;
		int bottomResId = -2;
		int secondLeftResId = -2;
		int secondBottomResId = -2;
		int btnResId = -2;

		// Height attributes point to string arrays whose entry at the inherited index is used;
		// width attributes point to single strings passed with that height to getWidgetWidth.
		String[] titleHeight = null;
		String[] leftHeight = null;
		String[] secondLeftHeight = null;
		String[] btnHeight = null;

		String titleWidth = null;
		String leftWidth = null;
		String secondLeftWidth = null;
		String btnWidth = null;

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
		// Outer wrapper fills the width and wraps its height; every row, box and the button go
		// inside commonButtonLayout, not into this view directly.
		android.widget.LinearLayout.LayoutParams prams = new android.widget.LinearLayout.LayoutParams(
				width, height);
		if (layoutBgResId != -2) {
			commonButtonLayout.setBackgroundResource(layoutBgResId);
		}
		// layoutMargins must hold at least four integer strings in left, top, right, bottom order,
		// each scaled by marginSize; e.g. {"1","0","1","2"} with marginSize 20 gives margins 20,
		// 0, 20, 40. Fewer entries or non-numeric text make this block throw.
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
		
		// The reads from here on only collect ids; nothing is drawn until every attribute has been
		// read.
		resId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res-auto",
				"customServiceContentTitleLeftHeight", 0);
		if (resId != 0) {
			titleHeight = mContext.getResources().getStringArray(resId);
		}
		resId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res-auto",
				"customServiceContentTitleLeftWidth", 0);
		if (resId != 0) {
			titleWidth = mContext.getResources().getString(resId);
		}
		resId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res-auto",
				"customServiceContentTitleLeftBackground", 0);
		if (resId != 0) {
			titleResId = resId;
		}
		resId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res-auto",
				"customServiceContentLeftHeight", 0);
		if (resId != 0) {
			leftHeight = mContext.getResources().getStringArray(resId);
		}
		resId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res-auto",
				"customServiceContentLeftWidth", 0);
		if (resId != 0) {
			leftWidth = mContext.getResources().getString(resId);
		}
		resId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res-auto",
				"customServiceContentLeftBackground", 0);
		if (resId != 0) {
			leftResId = resId;
		}
		resId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res-auto",
				"customServiceContentSecondLeftHeight", 0);
		if (resId != 0) {
			secondLeftHeight = mContext.getResources().getStringArray(resId);
		}
		resId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res-auto",
				"customServiceContentSecondLeftWidth", 0);
		if (resId != 0) {
			secondLeftWidth = mContext.getResources().getString(resId);
		}
		resId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res-auto",
				"customServiceContentSecondLeftBackground", 0);
		if (resId != 0) {
			secondLeftResId = resId;
		}
		resId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res-auto",
				"customServiceContentTitleRightTextResId", 0);
		if (resId != 0) {
			titleRightTextResId = resId;
		}
		resId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res-auto",
				"customServiceContentTitleRightTextColorResId", 0);
		if (resId != 0) {
			titleRightTextColorResId = resId;
		}
		resId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res-auto",
				"customServiceContentRightTextResId", 0);
		if (resId != 0) {
			rightTextResId = resId;
		}
		resId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res-auto",
				"customServiceContentRightTextColorResId", 0);
		if (resId != 0) {
			rightTextColorResId = resId;
		}
		resId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res-auto",
				"customServiceContentSecondRightTextResId", 0);
		if (resId != 0) {
			secondRightTextResId = resId;
		}
		resId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res-auto",
				"customServiceContentSecondRightTextColorResId", 0);
		if (resId != 0) {
			secondRightTextColorResId = resId;
		}
		// This single background id is applied to both the title box and the content box; the
		// contact box has its own attribute below.
		resId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res-auto",
				"customServiceContentbottomBackground", 0);
		if (resId != 0) {
			bottomResId = resId;
		}
		resId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res-auto",
				"customServiceContentSecondbottomBackground", 0);
		if (resId != 0) {
			secondBottomResId = resId;
		}
		// The button needs all three of these (height array, width, background) for the confirm
		// image and the click listener to be installed.
		resId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res-auto",
				"customServiceContentBtnHeight", 0);
		if (resId != 0) {
			btnHeight = mContext.getResources().getStringArray(resId);
		}
		resId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res-auto",
				"customServiceContentBtnWidth", 0);
		if (resId != 0) {
			btnWidth = mContext.getResources().getString(resId);
		}
		resId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res-auto",
				"customServiceContentBtnBackground", 0);
		if (resId != 0) {
			btnResId = resId;
		}
		//第一个内容项目 标题 
		LinearLayout titleLayout=new LinearLayout(mContext);
		height = LinearLayout.LayoutParams.WRAP_CONTENT;
		width = LinearLayout.LayoutParams.MATCH_PARENT;
		android.widget.LinearLayout.LayoutParams prams1 = new android.widget.LinearLayout.LayoutParams(
				width, height);
		// Rows get marginSize on left, top and right but none at the bottom, so the input box
		// directly below each label row sits flush against it.
		prams1.setMargins(marginSize, marginSize, marginSize, 0);
		commonButtonLayout.addView(titleLayout,prams1);
		//标题前的图标
		if (titleResId != -2 && titleHeight != null && titleWidth != null) {
			titleIV.setBackgroundResource(titleResId);
			// Picks one height from the array by the inherited index, then derives the width from
			// that height and the width string.
			height = getWidgetHeight(titleHeight[index]);
			width = getWidgetWidth(height, titleWidth);
			android.widget.LinearLayout.LayoutParams prams2 = new android.widget.LinearLayout.LayoutParams(
					width, height);
			prams2.gravity = android.view.Gravity.CENTER_VERTICAL;
			prams2.setMargins(0, 0, 0, 0);
			titleLayout.addView(titleIV, prams2);
		}
		//标题内容
		height = LinearLayout.LayoutParams.WRAP_CONTENT;
		width = LinearLayout.LayoutParams.WRAP_CONTENT;
		android.widget.LinearLayout.LayoutParams prams2 = new android.widget.LinearLayout.LayoutParams(
				width, height);
		// Without the text attribute the label stays empty but is still added, so the row keeps
		// its icon and spacing.
		if (titleRightTextResId != -2) {
			titleTV.setText(titleRightTextResId);
		}
		if (titleRightTextColorResId != -2)
			titleTV.setTextColor(this.getResources().getColor(titleRightTextColorResId));
		TextPaint tpp=titleTV.getPaint();
		// Bold is set on the TextView's own paint, so it applies only to this label.
		tpp.setFakeBoldText(true);
		prams2.gravity = android.view.Gravity.CENTER_VERTICAL;
		prams2.setMargins(marginSize/2, 0, 0, 0);
		titleLayout.addView(titleTV,prams2);
		//标题输入框
		if (bottomResId != -2) {
			// Uses bottomResId, the content box background, since the title row has no separate
			// box-background attribute.
			titleET.setBackgroundResource(bottomResId);
		}
		// Fixed height of two margins, e.g. marginSize 20 gives a 40-pixel single-line box.
		height = 2*marginSize;
		width = LinearLayout.LayoutParams.MATCH_PARENT;
		android.widget.LinearLayout.LayoutParams prams3 = new android.widget.LinearLayout.LayoutParams(
				width, height);
		prams3.setMargins(marginSize, 0, marginSize, 0);
		prams3.gravity=Gravity.CENTER_VERTICAL;
		// The hint string id is looked up by resource name at runtime, so a resource named
		// hint_cs_title must exist in the package.
		titleET.setHint(EfunResourceUtil.findStringIdByName(mContext, "hint_cs_title"));
		titleET.setSingleLine(true);
		titleET.setGravity(Gravity.CENTER_VERTICAL);
		commonButtonLayout.addView(titleET,prams3);
		
		//第二个项目 内容
		LinearLayout titleLayout1=new LinearLayout(mContext);
		height = LinearLayout.LayoutParams.WRAP_CONTENT;
		width = LinearLayout.LayoutParams.MATCH_PARENT;
		android.widget.LinearLayout.LayoutParams prams4 = new android.widget.LinearLayout.LayoutParams(
				width, height);
		prams4.setMargins(marginSize, marginSize, marginSize, 0);
		// Gives the content label row a fixed view id.
		titleLayout1.setId(0x6f);
		commonButtonLayout.addView(titleLayout1,prams4);
		//左侧图标
		if (leftResId != -2 && leftHeight != null && leftWidth != null) {
			leftIV.setBackgroundResource(leftResId);
			height = getWidgetHeight(leftHeight[index]);
			width = getWidgetWidth(height, leftWidth);
			android.widget.LinearLayout.LayoutParams prams5 = new android.widget.LinearLayout.LayoutParams(
					width, height);
			prams5.gravity = android.view.Gravity.CENTER_VERTICAL;
			prams5.setMargins(0, 0, 0, 0);
			titleLayout1.addView(leftIV, prams5);
		}
		//标题内容
		height = LinearLayout.LayoutParams.WRAP_CONTENT;
		width = LinearLayout.LayoutParams.WRAP_CONTENT;
		android.widget.LinearLayout.LayoutParams prams5 = new android.widget.LinearLayout.LayoutParams(
				width, height);
		if (rightTextResId != -2) {
			rightTV.setText(rightTextResId);
		}
		if (rightTextColorResId != -2)
			rightTV.setTextColor(this.getResources().getColor(rightTextColorResId));
		TextPaint tp=rightTV.getPaint();
		tp.setFakeBoldText(true);
		prams5.gravity =android.view.Gravity.CENTER_VERTICAL;
		prams5.setMargins(marginSize/2, 0, 0, 0);
		titleLayout1.addView(rightTV,prams5);
		//内容输入框
		if (bottomResId != -2) {
			bottomET.setBackgroundResource(bottomResId);
		}
		// Height wraps content; together with min and max lines of 5 below, the box always shows
		// exactly five lines and scrolls vertically beyond that.
		height =  LinearLayout.LayoutParams.WRAP_CONTENT;
		width = LinearLayout.LayoutParams.MATCH_PARENT;
		android.widget.LinearLayout.LayoutParams prams6 = new android.widget.LinearLayout.LayoutParams(
				width, height);
		prams6.setMargins(marginSize, 0, marginSize, 0);
		prams6.gravity=Gravity.CENTER_VERTICAL;
		bottomET.setHint(EfunResourceUtil.findStringIdByName(mContext, "hint_cs_advice"));
		bottomET.setVerticalScrollBarEnabled(true);
		bottomET.setSingleLine(false);
		bottomET.setMinLines(5);
		bottomET.setMaxLines(5);
		// Top gravity keeps typed text starting at the first line instead of centred in the
		// five-line area.
		bottomET.setGravity(Gravity.TOP);
		// Turning off horizontal scrolling makes long lines wrap inside the box.
		bottomET.setHorizontallyScrolling(false);
		commonButtonLayout.addView(bottomET,prams6);
		
		//第三个项目 联系方式	添加区
		LinearLayout secondtitleLayout=new LinearLayout(mContext);
		height = LinearLayout.LayoutParams.WRAP_CONTENT;
		width = LinearLayout.LayoutParams.MATCH_PARENT;
		android.widget.LinearLayout.LayoutParams prams7 = new android.widget.LinearLayout.LayoutParams(
				width, height);
		prams7.setMargins(marginSize, marginSize, marginSize, 0);
		commonButtonLayout.addView(secondtitleLayout,prams7);
		
		// Contact row icon follows the same all-three-attributes rule as the other icons.
		if (secondLeftResId != -2 && secondLeftHeight != null && secondLeftWidth != null) {
			secondLeftIV.setBackgroundResource(secondLeftResId);
			height = getWidgetHeight(secondLeftHeight[index]);
			width = getWidgetWidth(height, secondLeftWidth);
			android.widget.LinearLayout.LayoutParams prams8 = new android.widget.LinearLayout.LayoutParams(
					width, height);
			prams8.gravity = android.view.Gravity.CENTER_VERTICAL;
			prams8.setMargins(0, 0, 0, 0);
			secondtitleLayout.addView(secondLeftIV, prams8);
		}
		height = LinearLayout.LayoutParams.WRAP_CONTENT;
		width = LinearLayout.LayoutParams.WRAP_CONTENT;
		android.widget.LinearLayout.LayoutParams prams8 = new android.widget.LinearLayout.LayoutParams(
				width, height);
		if (secondRightTextResId != -2) {
			secondRightTV.setText(secondRightTextResId);
		}
		if (secondRightTextColorResId != -2)
			secondRightTV.setTextColor(this.getResources().getColor(secondRightTextColorResId));
		// tpp is reused from the title label; only the paint it points to changes.
		tpp=secondRightTV.getPaint();
		tpp.setFakeBoldText(true);
		prams8.gravity = android.view.Gravity.CENTER_VERTICAL;
		prams8.setMargins(marginSize/2, 0, 0, 0);
		secondtitleLayout.addView(secondRightTV, prams8);
		//联系方式输入框
		if (secondBottomResId != -2) {
			secondBottomET.setBackgroundResource(secondBottomResId);
		}
		// Same 2 * marginSize fixed height as the title box, matching its single-line use.
		height =  2 * marginSize;
		width = LinearLayout.LayoutParams.MATCH_PARENT;
		android.widget.LinearLayout.LayoutParams prams9 = new android.widget.LinearLayout.LayoutParams(
				width, height);
		prams9.setMargins(marginSize, 0, marginSize, 0);
		prams9.gravity=Gravity.CENTER_VERTICAL;
		secondBottomET.setHint(EfunResourceUtil.findStringIdByName(mContext,"hint_cs_contact"));
		secondBottomET.setSingleLine(true);
		secondBottomET.setGravity(Gravity.CENTER_VERTICAL);
		commonButtonLayout.addView(secondBottomET,prams9);
		
		//添加按钮
		btnLayout=new RelativeLayout(mContext);
		// Button slot size comes from the inherited sizes; e.g. contentSize 600 and marginSize 20
		// give a 280 by 40 pixel slot.
		height = marginSize*2;
		width = contentSize/2-marginSize;
		android.widget.LinearLayout.LayoutParams prams10 = new android.widget.LinearLayout.LayoutParams(
				width, height);
		prams10.setMargins(0, marginSize, marginSize, marginSize);
		// Right gravity inside the vertical wrapper pushes the button slot to the right edge; the
		// right margin of marginSize keeps it off that edge.
		prams10.gravity = Gravity.RIGHT;
		btnLayout.setGravity(Gravity.CENTER);
		commonButtonLayout.addView(btnLayout,prams10);
		// The selector background and the click listener are set only inside this branch, so with
		// incomplete button attributes the slot is empty and never calls submit.
		if (btnResId != -2 && btnHeight != null && btnWidth != null) {
			btnConfirm.setBackgroundResource(btnResId);
			height = getWidgetHeight(btnHeight[index]);
			width = getWidgetWidth(height, btnWidth);
			RelativeLayout.LayoutParams rprams= new RelativeLayout.LayoutParams(
					width, height);
			rprams.addRule(RelativeLayout.CENTER_IN_PARENT);;
			btnLayout.addView(btnConfirm, rprams);
			// Background drawable resolved by name at runtime for the container, separate from the
			// confirm image's own background.
			btnLayout.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_platform_common_button_selecter"));
			btnLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicks before any listener is set, or after it is set to null, are ignored.
					if (mOnSubmitListener != null) {
						mOnSubmitListener.submit();
					}
				}
			});
		}
	}
	/**
	 * Replaces any previous listener; passing null disables submit callbacks.
	 */
	public void setOnSubmitListener(OnSubmitListener mOnSubmitListener) {
			this.mOnSubmitListener = mOnSubmitListener;
		}
	/**
	 * Returns trimmed texts in the fixed order title, content, contact, the same order as
	 * getContentEditTexts.
	 */
	public String[] getContentValues(){
		String[] values=new String[]{titleET.getText().toString().trim(),bottomET.getText().toString().trim(),secondBottomET.getText().toString().trim()};
		return values;
	}
	/**
	 * Returns a new array each call but holding the same three live EditText instances, in title,
	 * content, contact order.
	 */
	public EditText[] getContentEditTexts() {
		EditText[]  editTexts=new EditText[]{titleET,bottomET,secondBottomET};
		return editTexts;
	}

	/**
	 * Returns the clickable container, not the inner image; attach behaviour here to match the
	 * built-in click handling.
	 */
	public View getConfirmView() {
		return btnLayout;
	}

	
	
	/**
	 * Callback fired from the button click with no arguments; implementers read the form through
	 * getContentValues.
	 */
	public  interface OnSubmitListener {
		void submit();
	}



	/**
	 * The inner confirm image, which has no click listener of its own.
	 */
	public  View getButtonView() {
		return btnConfirm;
	}

}
