/*
 * Builds a title bar from custom XML attributes: one inner RelativeLayout that holds up to three
 * images, one pinned left, one pinned right and one centered. init first sizes and adds the inner
 * layout, then reads each image's background, height and width, attaching an image only when all
 * three are present. Sizes come from the inherited getWidgetHeight and getWidgetWidth using the
 * inherited index and marginSize. getLeftView and getRightView hand out the left and right images
 * to callers.
 */
package com.talnora.game.ui.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * @Description: 标题控件，可以设置左右中不同背景
 */
public class BaseTitleView extends BaseRelativeLayout {

    /**
     * All three images exist once construction ends, even when they are not attached, so the
     * getters never return null.
     */
    protected ImageView leftIV;
    protected ImageView rightIV;
    protected ImageView centerIV;

    public BaseTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }
    public BaseTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BaseTitleView(Context context) {
        super(context);
        // built in code: an empty attribute set, so every attribute takes its default
        init(Xml.asAttributeSet(Xml.newPullParser()));
    }


    /**
     * Reads attributes the same way as the menu row, but places the images in a RelativeLayout, so
     * their positions come from layout rules rather than from the order they are added.
     */
    private void init(AttributeSet attrs) {

        RelativeLayout titleLayout = new RelativeLayout(mContext);
        leftIV = new ImageView(mContext);
        rightIV = new ImageView(mContext);
        centerIV = new ImageView(mContext);

        // 定义控件属性
        String[] layoutMargins = null;
        String[] layoutHeight = null;
        String layoutWidth = null;
        // -2 stands for a background that was not given; a missing reference reads as 0 and never
        // replaces it.
        int layoutBgResId = -2;

        int leftResId = -2;
        int rightResId = -2;
        int centerResId = -2;

        String[] leftHeight = null;
        String[] rightHeight = null;
        String[] centerHeight = null;

        String leftWidth = null;
        String rightWidth = null;
        String centerWidth = null;

        int resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "layoutParamsHeight", 0);
        if (resId != 0) {
            layoutHeight = mContext.getResources().getStringArray(resId);
        }
        resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "layoutParamsWidth", 0);
        if (resId != 0) {
            layoutWidth = mContext.getResources().getString(resId);
        }
        resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "layoutBackground", 0);
        if (resId != 0) {
            layoutBgResId = resId;
        }
        resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "layoutMargins", 0);
        if (resId != 0) {
            layoutMargins = mContext.getResources().getStringArray(resId);
        }

        LayoutParams prams = null;

        // The inner layout gets a size only when height and width are both given. Width "-1" means
        // MATCH_PARENT, and any other width is computed from the height at the inherited index;
        // unlike the menu row, there is no screen-width case.
        if(layoutHeight!=null && layoutWidth!=null)
            if(layoutWidth.equals("-1")){
                prams = new LayoutParams(LayoutParams.MATCH_PARENT, getWidgetHeight(layoutHeight[index]));
            }else{
                int layoutHeights = getWidgetHeight(layoutHeight[index]);
                int layoutWidths = getWidgetWidth(layoutHeights, layoutWidth);
                prams = new LayoutParams(layoutWidths, layoutHeights);
            }

        if(layoutBgResId != -2){
            titleLayout.setBackgroundResource(layoutBgResId);
        }
        // Margins are four integer strings in left, top, right, bottom order, each multiplied by
        // marginSize. For example, {"0","1","0","1"} with marginSize 8 gives 0, 8, 0, 8. A shorter
        // array or a non-number throws during construction.
        if(prams!=null && layoutMargins!=null){
            Integer[] margins = new Integer[4];
            margins[0] = Integer.parseInt(layoutMargins[0])*marginSize;
            margins[1] = Integer.parseInt(layoutMargins[1])*marginSize;
            margins[2] = Integer.parseInt(layoutMargins[2])*marginSize;
            margins[3] = Integer.parseInt(layoutMargins[3])*marginSize;
            prams.setMargins(margins[0], margins[1], margins[2], margins[3]);
        }

        // Without a computed size, the inner layout wraps its content and margins are not applied.
        if (prams == null) prams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(titleLayout,prams);

        resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "titleLeftHeight", 0);
        if (resId != 0) {
            leftHeight = mContext.getResources().getStringArray(resId);
        }
        resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "titleLeftWidth", 0);
        if (resId != 0) {
            leftWidth = mContext.getResources().getString(resId);
        }
        resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "titleLeftBackground", 0);
        if (resId != 0) {
            leftResId = resId;
        }

        resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "titleRightHeight", 0);
        if (resId != 0) {
            rightHeight = mContext.getResources().getStringArray(resId);
        }
        resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "titleRightWidth", 0);
        if (resId != 0) {
            rightWidth = mContext.getResources().getString(resId);
        }
        resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "titleRightBackground", 0);
        if (resId != 0) {
            rightResId = resId;
        }

        resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "titleCenterHeight", 0);
        if (resId != 0) {
            centerHeight = mContext.getResources().getStringArray(resId);
        }
        resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "titleCenterWidth", 0);
        if (resId != 0) {
            centerWidth = mContext.getResources().getString(resId);
        }
        resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "titleCenterBackground", 0);
        if (resId != 0) {
            centerResId = resId;
        }

        // Each image needs a background, a height and a width; if any of them is missing, the
        // image is left out of the bar.
        if(leftResId != -2 && leftHeight!=null && leftWidth!=null) {
            leftIV.setBackgroundResource(leftResId);
            int height = getWidgetHeight(leftHeight[index]);
            int width = getWidgetWidth(height, leftWidth);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.setMargins(marginSize,0,0,0);
            titleLayout.addView(leftIV, params);
        }

        // Pinned to the right edge with a marginSize inset, mirroring the left image's inset from
        // the left edge.
        if(rightResId != -2 && rightHeight!=null && rightWidth!=null) {
            rightIV.setBackgroundResource(rightResId);
            int height = getWidgetHeight(rightHeight[index]);
            int width = getWidgetWidth(height, rightWidth);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.setMargins(0,0, marginSize,0);
            titleLayout.addView(rightIV, params);
        }

        // Centered both ways in the inner layout with no margin, independent of the side images.
        if(centerResId != -2 && centerHeight!=null && centerWidth!=null) {
            centerIV.setBackgroundResource(centerResId);
            int height = getWidgetHeight(centerHeight[index]);
            int width = getWidgetWidth(height, centerWidth);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            titleLayout.addView(centerIV, params);
        }
    }

    // 返回标题左侧View
    public View getLeftView(){
        // Returns the field even when the left image was never attached; in that case it has no
        // parent and is not shown.
        return leftIV;
    }

    // 返回标题右侧View
    public View getRightView(){
        // Like getLeftView, this returns the right image whether or not its attributes were
        // complete enough to attach it.
        return rightIV;
    }
}
