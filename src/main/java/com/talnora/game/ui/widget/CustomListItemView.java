/*
 * Builds one row of a game list: an optional header image, a weighted middle column with type,
 * share icon, bold game name, five stars, score text and optional platform icons, and an optional
 * right-side image. Both constructors route into init, which reads sizes, drawables, texts and
 * colours from custom attributes in the app namespace, treating a resource id of 0 as absent. Each
 * optional image is attached only when its drawable, height array and width are all given. Sizes
 * come from the inherited getWidgetHeight and getWidgetWidth, with the inherited index choosing
 * one entry per height array. After construction, setGameInfo fills the texts and icon and
 * reshades the already-built stars through recreatedStar, while the listener setters attach clicks
 * to the share and right-side images.
 */
package com.talnora.game.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.game.http.response.bean.RespGameBean;
import com.talnora.game.ui.widget.base.BaseLinearLayout;
import com.talnora.game.utils.IPlatImageManager;

import java.util.ArrayList;

/**
 * 游戏列表信息自定义页面
 */
public class CustomListItemView extends BaseLinearLayout {
	//点赞
	private ImageView fbShareIV;
	private ImageView iphoneIV;
	private ImageView androidIV;
	private ImageView headerIV, downIV; //头部、尾部（右边）图片
	//类型
	private TextView typeTV;
	//分数
	private TextView scoreTV;
	//游戏名称
	private TextView gameNameTV;
	//中间分数区布局
	private LinearLayout scoreLayout;
	/**
	 * Star views in left-to-right order; init fills it with five views only when both star size
	 * attributes are present, otherwise it stays empty, and recreatedStar walks exactly this list.
	 */
	private ArrayList<ImageView> starLists;
	//星星个数
	private float starNum = 0;
	/**
	 * Holds only the last star created by the loop in init; every star is also kept in starLists.
	 */
	private ImageView starIV;
	public CustomListItemView(Context context) {
		super(context);
		// built in code: an empty attribute set, so every attribute takes its default
		init(Xml.asAttributeSet(Xml.newPullParser()));
	}

	/**
	 * Used when inflated from layout XML, so the custom attributes come from the layout file.
	 */
	public CustomListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	@SuppressLint("Recycle")
	private void init(AttributeSet attrs){
		// layout is the single direct child of this view and every visible piece is nested inside
		// it; it keeps LinearLayout's default horizontal orientation, so header, middle column and
		// right image sit in one row.
		LinearLayout layout = new LinearLayout(mContext);
		headerIV= new ImageView(mContext);
		fbShareIV= new ImageView(mContext);
		downIV= new ImageView(mContext);
		typeTV = new TextView(mContext);
		scoreTV = new TextView(mContext);
		gameNameTV = new TextView(mContext);
		// The middle column stacks three rows vertically: first line, game name, bottom line.
		scoreLayout = new LinearLayout(mContext);
		scoreLayout.setOrientation(LinearLayout.VERTICAL);
		iphoneIV = new ImageView(mContext);
		androidIV = new ImageView(mContext);
		starLists = new ArrayList<ImageView>();
		String layoutParamHeightRes = null;
		String layoutParamWidthRes = null;
		String layoutMarginRes = null;
		String[] layoutParamHeights = null;
		String layoutParamWidth = null;
		String[] layoutMargins = null;
		// -2 marks an absent resource id or colour throughout init; each read below maps 0, which
		// getAttributeResourceValue returns when the attribute is missing, to this marker.
		int itemHeaderBackgroundId = -2;
		int downBackgroundId = -2;
		int fbShareIVBackgroundId = -2;
		int iphoneIVBackgroundId = -2;
		int androidIVBackgroundId = -2;
		String leftHeaderParamsHeightRes = null;
		String rightFooterParamsHeightRes = null;
		String fbShareIVParamsHeightRes = null;
		String starIVParamsHeightRes = null;
		String iphoneIVParamsHeightRes = null;
		String androidIVParamsHeightRes = null;
		String[] leftHeaderParamsHeights = null;
		String[] rightFooterParamsHeights = null;
		String[] fbShareIVParamsHeights = null;
		String[] starIVParamsHeights = null;
		String[] iphoneIVParamsHeights = null;
		String[] androidIVParamsHeights = null;
		String leftHeaderParamsWidthRes = null;
		String rightFooterParamsWidthRes = null;
		String fbShareIVParamsWidthRes = null;
		String starIVParamsWidthRes = null;
		String iphoneIVParamsWidthRes = null;
		String androidIVParamsWidthRes = null;
		String leftHeaderParamsWidth = null;
		String rightFooterParamsWidth = null;
		String fbShareIVParamsWidth = null;
		String starIVParamsWidth = null;
		String iphoneIVParamsWidth = null;
		String androidIVParamsWidth = null;
		int itemTypeTVTextNum = -2;
		int itemTypeTVTextColorNum = -2;
		int itemGameNameTVTextNum = -2;
		int itemGameNameTVTextColor = -2;
		int itemScoreTVTextColor = -2;
		// Resource ids are turned into strings and compared to "0" to detect a missing attribute,
		// then parsed back to int for the lookup; the same pattern repeats for every size
		// attribute below, with heights read as string arrays and widths as single strings.
		layoutParamHeightRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "layoutParamsHeight", 0) + "";
		if(!layoutParamHeightRes.equals("0")){
			layoutParamHeights = mContext.getResources().getStringArray(Integer.parseInt(layoutParamHeightRes));
		}
		layoutParamWidthRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "layoutParamsWidth", 0) + "";
		if(!layoutParamWidthRes.equals("0")){
			layoutParamWidth = mContext.getResources().getString(Integer.parseInt(layoutParamWidthRes));
		}
		layoutMarginRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "layoutMargins", 0) + "";
		if(!layoutMarginRes.equals("0")){
			layoutMargins = mContext.getResources().getStringArray(Integer.parseInt(layoutMarginRes));
		}
		LayoutParams prams = null;
		// The outer row gets explicit params only when both height array and width are given;
		// otherwise it gets the default params.
		if(layoutParamHeights != null && layoutParamWidth != null){
			// A width of "-1", or one equal to the PLATFORM_SCREEN_WIDTH string, makes the row
			// fill its parent; any other width string goes with the chosen height to
			// getWidgetWidth.
			if(layoutParamWidth.equals("-1")){
				prams = new LayoutParams(LayoutParams.MATCH_PARENT, getWidgetHeight(layoutParamHeights[index]));
			}else if(layoutParamWidth.equals(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext, "PLATFORM_SCREEN_WIDTH")))){
				prams = new LayoutParams(LayoutParams.MATCH_PARENT, getWidgetHeight(layoutParamHeights[index]));
			}else{
				// Height is taken from the array entry at index first, because the width is
				// derived from that height and the width string.
				int height = getWidgetHeight(layoutParamHeights[index]);
				int width = getWidgetWidth(height,layoutParamWidth);
				prams = new LayoutParams(width, height);
			}
		}
		// Margins apply only to explicit params. The array needs at least four numeric entries,
		// read as left, top, right, bottom and each multiplied by marginSize; entries 1,0,1,0 with
		// marginSize 20 give margins 20,0,20,0.
		if(prams != null && layoutMargins != null){
			Integer[] margins = {0,0,0,0};
			margins[0] = Integer.parseInt(layoutMargins[0]) * marginSize;
			margins[1] = Integer.parseInt(layoutMargins[1]) * marginSize;
			margins[2] = Integer.parseInt(layoutMargins[2]) * marginSize;
			margins[3] = Integer.parseInt(layoutMargins[3]) * marginSize;
			prams.setMargins(margins[0], margins[1], margins[2], margins[3]);
		}
		if (prams == null) prams = generateDefaultLayoutParams();
		addView(layout,prams);

		//左边
		itemHeaderBackgroundId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "itemHeaderBackground", 0);
		if(itemHeaderBackgroundId == 0) {
			itemHeaderBackgroundId = -2;
		}
		leftHeaderParamsHeightRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "itemHeaderHeight", 0) + "";
		if (!leftHeaderParamsHeightRes.equals("0")) {
			leftHeaderParamsHeights = mContext.getResources().getStringArray(Integer.parseInt(leftHeaderParamsHeightRes));
		}
		leftHeaderParamsWidthRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "itemHeaderWidth", 0) + "";
		if (!leftHeaderParamsWidthRes.equals("0")) {
			leftHeaderParamsWidth = mContext.getResources().getString(Integer.parseInt(leftHeaderParamsWidthRes));
		}
		//右边
		downBackgroundId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "itemFooterBackground", 0);
		if(downBackgroundId == 0){
			downBackgroundId = -2;
		}
		rightFooterParamsHeightRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "itemFooterHeight", 0)+"";
		if (!rightFooterParamsHeightRes.equals("0")) {
			rightFooterParamsHeights = mContext.getResources().getStringArray(Integer.parseInt(rightFooterParamsHeightRes));
		}
		rightFooterParamsWidthRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "itemFooterWidth", 0)+"";
		if(!rightFooterParamsWidthRes.equals("0")){
			rightFooterParamsWidth = mContext.getResources().getString(Integer.parseInt(rightFooterParamsWidthRes));
		}
		//类型
		itemTypeTVTextNum = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "itemTypeTVText", 0) ;
		if(itemTypeTVTextNum == 0){
			itemTypeTVTextNum = -2;
		}
		itemTypeTVTextColorNum = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "itemTypeTVTextColor", 0) ;
		if(itemTypeTVTextColorNum == 0){
			itemTypeTVTextColorNum = -2;
		}
		//点赞
		fbShareIVBackgroundId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "itemFbShareIVBackground", 0);
		if(fbShareIVBackgroundId == 0){
			fbShareIVBackgroundId = -2;
		}
		fbShareIVParamsHeightRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "itemFbShareIVHeight", 0)+"";
		if(!fbShareIVParamsHeightRes.equals("0")){
			fbShareIVParamsHeights = mContext.getResources().getStringArray(Integer.parseInt(fbShareIVParamsHeightRes));
		}
		fbShareIVParamsWidthRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "itemFbShareIVWidth", 0)+"";
		if(!fbShareIVParamsWidthRes.equals("0")){
			fbShareIVParamsWidth = mContext.getResources().getString(Integer.parseInt(fbShareIVParamsWidthRes));
		}
		//游戏名称
		itemGameNameTVTextNum = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "itemGameNameTVText", 0);
		if(itemGameNameTVTextNum == 0){
			itemGameNameTVTextNum = -2;
		}
		itemGameNameTVTextColor = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "itemGameNameTVTextColor", 0) ;
		if(itemGameNameTVTextColor == 0){
			itemGameNameTVTextColor = -2;
		}
		//星星
		starIVParamsHeightRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "itemStarIVHeight", 0)+"";
		if(!starIVParamsHeightRes.equals("0")){
			starIVParamsHeights = mContext.getResources().getStringArray(Integer.parseInt(starIVParamsHeightRes));
		}
		starIVParamsWidthRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "itemStarIVWidth", 0)+"";
		if(!starIVParamsWidthRes.equals("0")){
			starIVParamsWidth = mContext.getResources().getString(Integer.parseInt(starIVParamsWidthRes));
		}
		//分数
		itemScoreTVTextColor = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "itemScoreTVTextColor", 0) ;
		if(itemScoreTVTextColor == 0){
			itemScoreTVTextColor = -2;
		}
		//iphonewhite图标
		iphoneIVBackgroundId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "itemIphoneIVBackground", 0);
		if(iphoneIVBackgroundId == 0) {
			iphoneIVBackgroundId = -2;
		}
		iphoneIVParamsHeightRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "itemIphoneIVHeight", 0)+"";
		if(!iphoneIVParamsHeightRes.equals("0")){
			iphoneIVParamsHeights = mContext.getResources().getStringArray(Integer.parseInt(iphoneIVParamsHeightRes));
		}
		iphoneIVParamsWidthRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "itemIphoneIVWidth", 0)+"";
		if(!iphoneIVParamsWidthRes.equals("0")){
			iphoneIVParamsWidth = mContext.getResources().getString(Integer.parseInt(iphoneIVParamsWidthRes));
		}
		//androidwhite图标
		androidIVBackgroundId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "itemAndroidIVBackground", 0);
		if(androidIVBackgroundId == 0) {
			androidIVBackgroundId = -2;
		}
		androidIVParamsHeightRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "itemAndroidIVHeight", 0) + "";
		if (!androidIVParamsHeightRes.equals("0")) {
			androidIVParamsHeights = mContext.getResources().getStringArray(Integer.parseInt(androidIVParamsHeightRes));
		}
		androidIVParamsWidthRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "itemAndroidIVWidth", 0) + "";
		if (!androidIVParamsWidthRes.equals("0")) {
			androidIVParamsWidth = mContext.getResources().getString(Integer.parseInt(androidIVParamsWidthRes));
		}
		// Every optional image follows this rule: it is attached only when drawable, height array
		// and width are all present, so a missing one leaves the view created but never attached,
		// and later calls on it show nothing.
		if(itemHeaderBackgroundId != -2 && leftHeaderParamsHeights != null && leftHeaderParamsWidth != null){
			headerIV.setBackgroundResource(itemHeaderBackgroundId);
			int height = getWidgetHeight(leftHeaderParamsHeights[index]);
			int width = getWidgetWidth(height,leftHeaderParamsWidth);
			LayoutParams params = new LayoutParams(width, height);
			params.setMargins(marginSize/2, 0, 0, 0);
			params.gravity=Gravity.CENTER_VERTICAL;
			layout.addView(headerIV,params);
		}
		// Weight 1 lets the middle column take the row's leftover width between the header and the
		// right-side image.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT,1);
		params.setMargins(marginSize/2, 0, marginSize/2, 0);
		scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
		params.gravity=Gravity.CENTER_VERTICAL;
		layout.addView(scoreLayout,params);

		// First line of the middle column: type text, then the share icon when configured.
		LinearLayout centerFirstLineLayout = new LinearLayout(mContext);
		params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);
		centerFirstLineLayout.setGravity(Gravity.CENTER_VERTICAL);
		centerFirstLineLayout.setOrientation(LinearLayout.HORIZONTAL);
		scoreLayout.addView(centerFirstLineLayout, params);



		// Type text falls back to "ACT" when no text resource is given; setGameInfo later
		// overwrites it with the game type.
		if(itemTypeTVTextNum != -2){
			typeTV.setText(itemTypeTVTextNum);
		}else{
			typeTV.setText("ACT");
		}
		if(itemTypeTVTextColorNum != -2){
			typeTV.setTextColor(getResources().getColor(itemTypeTVTextColorNum));
		}
		int heightt = LayoutParams.WRAP_CONTENT;
		int widtht = LayoutParams.WRAP_CONTENT;
		params = new LayoutParams(widtht, heightt);
		params.gravity=Gravity.CENTER_VERTICAL;
		centerFirstLineLayout.addView(typeTV,params);


		if(fbShareIVBackgroundId != -2 && fbShareIVParamsHeights != null && fbShareIVParamsWidth != null){
			fbShareIV.setBackgroundResource(fbShareIVBackgroundId);
			int height = getWidgetHeight(fbShareIVParamsHeights[index]);
			int width = getWidgetWidth(height,fbShareIVParamsWidth);
			// The share icon carries weight 1, so spare width on the first line goes to it after
			// the type text.
			params = new LayoutParams(width, height,1);
			params.setMargins(marginSize, 0, 0, 0);
			params.gravity=Gravity.CENTER_VERTICAL;
			centerFirstLineLayout.addView(fbShareIV, params);
		}


		if(itemGameNameTVTextNum != -2){
			gameNameTV.setText(itemGameNameTVTextNum);
		}else{
			// Without a name resource the text comes from a string resource looked up by name at
			// run time.
			gameNameTV.setText(EfunResourceUtil.findStringIdByName(mContext, "efun_platform_customListItemView_gameNameTV"));
		}
		if(itemGameNameTVTextColor != -2){
			gameNameTV.setTextColor(getResources().getColor(itemGameNameTVTextColor));
		}else{
			gameNameTV.setTextColor(Color.BLACK);
		}
		heightt = LayoutParams.WRAP_CONTENT;
		widtht = LayoutParams.WRAP_CONTENT;
		params = new LayoutParams(widtht, heightt);
		params.gravity=Gravity.CENTER_VERTICAL;
		// Fake bold is set on the view's own paint, so it stays in effect when setGameInfo
		// replaces the text.
		TextPaint tp = gameNameTV.getPaint();
		tp.setFakeBoldText(true);
		scoreLayout.addView(gameNameTV, params);


		// Bottom line of the middle column: stars, score text, then the iPhone and Android icons
		// in that order.
		LinearLayout centerbottomLineLayout = new LinearLayout(mContext);
		params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);
		centerFirstLineLayout.setOrientation(LinearLayout.HORIZONTAL);
		scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
		scoreLayout.addView(centerbottomLineLayout, params);

		// Star sizes are computed once and shared by all five stars. starNum is still 0 here, so
		// neither the full test (0 >= i) nor the half test (0 > i - 2) passes and every star
		// starts grey; real shading comes from recreatedStar.
		if(starIVParamsHeights != null && starIVParamsWidth != null){
			int height = getWidgetHeight(starIVParamsHeights[index]);
			int width = getWidgetWidth(height,starIVParamsWidth);
			// i steps 2, 4, 6, 8, 10, so five stars each stand for two points of the score, and
			// each is added to starLists in display order.
			for (int i = 2; i <= 10; i= i+2) {
				starIV = new ImageView(mContext);
				starLists.add(starIV);
				if(starNum>=i){
					LayoutParams params5 = new LayoutParams(width, height);
					params5.setMargins(0, 0, marginSize/8, 0);
					starIV.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_platform_info_star"));
					params5.gravity=Gravity.CENTER_VERTICAL;
					centerbottomLineLayout.addView(starIV,params5);
				}else if(starNum>i-2&&starNum<i){
					LayoutParams params5 = new LayoutParams(width, height);
					params5.setMargins(0, 0, marginSize/8, 0);
					starIV.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_platform_info_star_half"));
					params5.gravity=Gravity.CENTER_VERTICAL;
					centerbottomLineLayout.addView(starIV,params5);
				}else{
					LayoutParams params5 = new LayoutParams(width, height);
					params5.setMargins(0, 0, marginSize/8, 0);
					starIV.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_platform_info_star_hui"));
					params5.gravity=Gravity.CENTER_VERTICAL;
					centerbottomLineLayout.addView(starIV,params5);
				}
			}
		}

		if(itemScoreTVTextColor != -2){
			scoreTV.setTextColor(getResources().getColor(itemScoreTVTextColor));
		}
		// Score text shows "8.0" until setGameInfo sets the bean's score.
		scoreTV.setText("8.0");
		heightt = LayoutParams.WRAP_CONTENT;
		widtht = LayoutParams.WRAP_CONTENT;
		params = new LayoutParams(widtht, heightt);
		params.gravity=Gravity.CENTER_VERTICAL;
		params.setMargins(marginSize/2, 0, 0, 0);
		centerbottomLineLayout.addView(scoreTV, params);

		// The iPhone icon is added before the Android icon, which fixes their order after the
		// score text.
		if(iphoneIVBackgroundId != -2 &&  iphoneIVParamsHeights != null && iphoneIVParamsWidth != null){
			iphoneIV.setBackgroundResource(iphoneIVBackgroundId);
			int height = getWidgetHeight(iphoneIVParamsHeights[index]);
			int width = getWidgetWidth(height,iphoneIVParamsWidth);
			params = new LayoutParams(width, height);
			params.setMargins(marginSize/2, 0, 0, 0);
			params.gravity=Gravity.CENTER_VERTICAL;
			centerbottomLineLayout.addView(iphoneIV, params);
		}

		if(androidIVBackgroundId != -2 &&  androidIVParamsHeights != null && androidIVParamsWidth != null){
			androidIV.setBackgroundResource(androidIVBackgroundId);
			int height = getWidgetHeight(androidIVParamsHeights[index]);
			int width = getWidgetWidth(height,androidIVParamsWidth);
			params = new LayoutParams(width, height);
			params.setMargins(marginSize/2, 0, 0, 0);
			params.gravity=Gravity.CENTER_VERTICAL;
			centerbottomLineLayout.addView(androidIV, params);
		}

		// The right-side image goes into the outer row, not the middle column, so it sits after
		// the weighted column at the row's right end.
		if(downBackgroundId != -2 && rightFooterParamsHeights != null && rightFooterParamsWidth != null){
			downIV.setBackgroundResource(downBackgroundId);
			int height = getWidgetHeight(rightFooterParamsHeights[index]);
			int width = getWidgetWidth(height,rightFooterParamsWidth);
			params = new LayoutParams(width, height);
			params.setMargins(0, 0, marginSize/2, 0);
			params.gravity=Gravity.CENTER_VERTICAL;
			layout.addView(downIV, params);
		}

	}

	/**
	 * Redraws the existing stars (five, or none when the star size attributes are missing) in place
	 * instead of adding new views. Index i/2-1 maps i = 2..10 to list positions 0..4. Example:
	 * starNum 7.0 gives full, full, full, half (6 < 7 < 8), grey; starNum 8.0 gives four full and
	 * one grey.
	 */
	private void recreatedStar(){
		// The loop bound follows the list size, so with no stars built it does nothing instead of
		// indexing an empty list.
		for (int i = 2; i <= 2 * starLists.size(); i= i+2) {
			ImageView starIvs = starLists.get(i/2-1);
			if(starNum>=i){
				starIvs.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_platform_info_star"));
			}else if(starNum>i-2&&starNum<i){
				starIvs.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_platform_info_star_half"));
			}else{
				starIvs.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_platform_info_star_hui"));
			}
		}
	}

	/**
	 * 设置点赞监听
	 */
	public void setFbShareListener(OnClickListener l){
		// A null listener is ignored, so an existing listener cannot be cleared through this
		// method; clicks reach the user only if the share icon was attached in init.
		if(fbShareIV != null && l != null){
			fbShareIV.setOnClickListener(l);
		}
	}

	/**
	 * 设置下载监听
	 */
	public void setDownloadListener(OnClickListener l){
		// A null listener is ignored here as well; clicks reach the user only if the right-side
		// image was attached in init.
		if(downIV != null && l != null){
			downIV.setOnClickListener(l);
		}
	}


	/**
	 * 设置游戏信息
	 */
	public void setGameInfo(RespGameBean bean){
		// A bean with an empty or null game name leaves the row untouched, keeping its previous
		// texts, icon and stars.
		if(!TextUtils.isEmpty(bean.getGameName())) {
			//加载图片
			String picUrl = bean.getBigIcon();
			// The inherited isPhone flag picks the small icon, otherwise the big icon is used; the
			// image manager gets a default drawable resolved by name.
			if (isPhone) {
				picUrl = bean.getSmallIcon();
			}
			IPlatImageManager.from(mContext).displayImage(headerIV, picUrl,
					EfunResourceUtil.findDrawableIdByName(mContext, "efun_platform_app_header_default"));
			typeTV.setText(bean.getGameType());
			gameNameTV.setText(bean.getGameName());
			String scoreStr = bean.getScore();
			// The score must parse as a float; a non-numeric score throws NumberFormatException
			// after the icon, type and name are already updated but before the stars and score
			// text change.
			starNum = Float.parseFloat(scoreStr);
			// starNum must be set before this call, which reads it; a score of "5.0" gives two
			// full stars, one half (4 < 5 < 6) and two grey.
			recreatedStar();
			scoreTV.setText(bean.getScore());
			scoreLayout.setVisibility(View.VISIBLE);
			downIV.setVisibility(View.VISIBLE);
		}
	}
}
