/*
 * Builds a menu row from custom XML attributes: a vertical container that holds one horizontal row
 * and then a divider line. init reads each size and background from resource references in the
 * res-auto namespace. It sizes and adds the row first, then fills it left to right with an image,
 * a second image and a right-aligned text, and last inserts the divider at a position taken from
 * the line attribute. Sizes are computed with the inherited getWidgetHeight and getWidgetWidth,
 * using the inherited index, contentSize, marginSize and mHeight.
 */
package com.talnora.game.ui.widget.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * @Description: 菜单选项控件，可以设置左边图片，中间图片，右边文字
 **/
public class BaseMenuItemView extends BaseLinearLayout {

    /**
     * init creates all three child views in every case, but attaches each one to the row only when
     * its attributes are complete, so a subclass may hold a view that is not on screen.
     */
    protected ImageView leftIV;
    protected TextView rightTV;
    protected ImageView centerIV;

    public BaseMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BaseMenuItemView(Context context) {
        super(context);
        // built in code: an empty attribute set, so every attribute takes its default
        init(Xml.asAttributeSet(Xml.newPullParser()));
    }

    /**
     * Reads the attributes in two passes, container first and children second. The row is added to
     * this layout before the divider because the divider is inserted by child position relative to
     * it.
     */
    @SuppressLint("ResourceAsColor")
    private void init(AttributeSet attrs) {
        setOrientation(VERTICAL);

        LinearLayout commonButtonLayout = new LinearLayout(mContext);
        leftIV = new ImageView(mContext);
        rightTV = new TextView(mContext);
        centerIV = new ImageView(mContext);

        // 定义控件属性
        String[] layoutMargins = null;
        String[] layoutHeight = null;
        String layoutWidth = null;
        // -2 marks a background that was not given. getAttributeResourceValue reports a missing
        // reference as 0, which never replaces -2, so 0 never reaches setBackgroundResource.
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

        // Heights are string arrays and widths are single strings. One height entry is picked with
        // the inherited index, and the width string is passed to getWidgetWidth together with that
        // height.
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

        // The row gets a size only when both height and width are given. Width "-1" means
        // MATCH_PARENT, a width equal to the PLATFORM_SCREEN_WIDTH string resource means
        // contentSize, and any other width is computed from the chosen height.
        if(layoutHeight!=null && layoutWidth!=null){
            if(layoutWidth.equals("-1")){
                prams = new LayoutParams(LayoutParams.MATCH_PARENT, getWidgetHeight(layoutHeight[index]));
            }else if(layoutWidth.equals(mContext.getResources().getString
                    (EfunResourceUtil.findStringIdByName(mContext,"PLATFORM_SCREEN_WIDTH")))){
                prams = new LayoutParams(contentSize, getWidgetHeight(layoutHeight[index]));
            }else{
                int layoutHeights = getWidgetHeight(layoutHeight[index]);
                int layoutWidths = getWidgetWidth(layoutHeights, layoutWidth);
                prams = new LayoutParams(layoutWidths, layoutHeights);
            }
        }

        if(layoutBgResId != -2){
            commonButtonLayout.setBackgroundResource(layoutBgResId);
        }
        // Margins need a sized row and at least four integer strings in left, top, right, bottom
        // order, each multiplied by marginSize. For example, {"1","0","2","0"} with marginSize 10
        // gives 10, 0, 20, 0. A non-number or a shorter array throws while the view is being
        // built.
        if(prams!=null && layoutMargins!=null){
            Integer[] margins = new Integer[4];
            margins[0] = Integer.parseInt(layoutMargins[0])*marginSize;
            margins[1] = Integer.parseInt(layoutMargins[1])*marginSize;
            margins[2] = Integer.parseInt(layoutMargins[2])*marginSize;
            margins[3] = Integer.parseInt(layoutMargins[3])*marginSize;
            prams.setMargins(margins[0], margins[1], margins[2], margins[3]);
        }

        // Without a computed size, the row takes this layout's default params and its margins are
        // never applied.
        if (prams == null) prams = generateDefaultLayoutParams();
        addView(commonButtonLayout, prams);

        resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "menuLeftHeight", 0);
        if (resId != 0) {
            leftHeight = mContext.getResources().getStringArray(resId);
        }
        resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "menuLeftWidth", 0);
        if (resId != 0) {
            leftWidth = mContext.getResources().getString(resId);
        }
        resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "menuLeftBackground", 0);
        if (resId != 0) {
            leftResId = resId;
        }

        resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "menuRightHeight", 0);
        if (resId != 0) {
            rightHeight = mContext.getResources().getStringArray(resId);
        }
        resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "menuRightWidth", 0);
        if (resId != 0) {
            rightWidth = mContext.getResources().getString(resId);
        }
        resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "menuRightBackground", 0);
        if (resId != 0) {
            rightResId = resId;
        }

        resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "menuCenterHeight", 0);
        if (resId != 0) {
            centerHeight = mContext.getResources().getStringArray(resId);
        }
        resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "menuCenterWidth", 0);
        if (resId != 0) {
            centerWidth = mContext.getResources().getString(resId);
        }
        resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "menuCenterBackground", 0);
        if (resId != 0) {
            centerResId = resId;
        }

        // 左侧
        if(leftResId != -2 && leftHeight!=null && leftWidth!=null){
            // The left image is added only when background, height and width are all given. It is
            // vertically centered and placed marginSize from the row's start.
            leftIV.setBackgroundResource(leftResId);
            int height = getWidgetHeight(leftHeight[index]);
            int width = getWidgetWidth(height, leftWidth);
            LayoutParams prams1 = new LayoutParams(width, height);
            prams1.gravity = Gravity.CENTER_VERTICAL;
            prams1.setMargins(marginSize,0,0,0);
            commonButtonLayout.addView(leftIV, prams1);
        }

        // 中间
        if(centerResId != -2 && centerHeight!=null && centerWidth!=null){
            // It is added after the left image so it follows it in the horizontal row, with half
            // the left margin between them.
            centerIV.setBackgroundResource(centerResId);
            int height = getWidgetHeight(centerHeight[index]);
            int width = getWidgetWidth(height, centerWidth);
            LayoutParams prams1 = new LayoutParams(width, height);
            prams1.gravity = Gravity.CENTER_VERTICAL;
            prams1.setMargins(marginSize/2,0,0,0);
            commonButtonLayout.addView(centerIV, prams1);
        }

        // 右侧
        if(rightHeight!=null && rightWidth!=null){
            // Unlike the images, the text is added whenever height and width are given, and its
            // background is optional. It is added last, so it comes after both images, with
            // marginSize on its right and its text aligned to the right edge.
            if(rightResId != -2)
                rightTV.setBackgroundResource(rightResId);
            int height = LayoutParams.WRAP_CONTENT;
            int width = LayoutParams.MATCH_PARENT;
            if(rightHeight!=null)
                height = getWidgetHeight(rightHeight[index]);
            if(rightWidth!=null)
                width = getWidgetWidth(height, rightWidth);
            LayoutParams prams1 = new LayoutParams(width, height);
            prams1.gravity = Gravity.CENTER_VERTICAL;
            prams1.setMargins(0,0,marginSize,0);
            rightTV.setGravity(Gravity.RIGHT);
            commonButtonLayout.addView(rightTV, prams1);
        }

        // The line attribute gives the divider's child position. A missing attribute and 0 both
        // end up as 1, which puts the divider right after the row at position 0.
        int lineMode = 1;
        resId = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto",
                "line", 1);
        if (resId != 0) {
            lineMode = resId;
        }

        // The divider is a TextView used only for its menu_line background color. Its height is
        // mHeight / 500 in integer math, so mHeight 1920 gives 3 and any mHeight under 500 gives
        // 0, hiding the line.
        View line = new TextView(mContext);
        line.setBackgroundResource(EfunResourceUtil.findColorIdByName(mContext, "menu_line"));
        LayoutParams prams1 = new LayoutParams(LayoutParams.MATCH_PARENT,
                mHeight/500);
        this.addView(line, lineMode, prams1);
    }

}
