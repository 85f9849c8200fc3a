/*
 * Builds a horizontal bar of image items with a highlight that slides behind the selected one. All
 * sizes, drawables and backgrounds come from custom attributes in the res-auto namespace. Every
 * constructor hands its attribute set to init, which does three things: it adds a centered outer
 * container, stacks a highlight layer and an item row inside it, and gives each item a click
 * handler. A click slides the highlight between precomputed x offsets and updates the shared index
 * mCurIndex. It then reports the item position to whichever listeners were registered through the
 * two setters. Each setter also supplies a per-item int array that the click handlers index by
 * position.
 */
package com.talnora.game.ui.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.core.tools.EfunResourceUtil;

/**
 *
 * 类描述: 按钮栏 ActionBar
 */

public class BaseActionBarView extends BaseRelativeLayout {

    /**
     * Receives selection clicks; while it is null, clicks never move the highlight.
     */
    private OnActionBarItemClickListener mOnActionBarItemClickListener;
    private OnActionBarItemSelftClickListener mOnActionBarItemSelftClickListener;

    private ImageView itemBgIV;//选中项背景
    /**
     * Replaced with a new animation each time the selection moves.
     */
    private TranslateAnimation mAnimation;
    private int mLayoutHeight;
    /**
     * Starts at 0, so the highlight begins under the first item; it changes only when a click
     * moves the highlight.
     */
    private int mCurIndex;
    /**
     * Left x offset of each item slot, used as the start and end points of the highlight
     * animation.
     */
    private int[] mAllX;

    /**
     * An entry of 1 makes that item report clicks without taking the highlight; a null array lets
     * every item take it.
     */
    private int[] mNoChangeFocusStatus;
    /**
     * An entry of 1 lets that item fire the self-click callback.
     */
    private int[] mCurrentStatus;

    public BaseActionBarView(Context context) {
        super(context);
        // built in code: an empty attribute set, so every attribute takes its default
        init(Xml.asAttributeSet(Xml.newPullParser()));
    }

    public BaseActionBarView(Context context, AttributeSet attrs) {
        super(context,attrs);
        init(attrs);
    }

    public BaseActionBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Reads each optional attribute as a resource id, where 0 means absent. It sizes the outer
     * container, then builds the highlight layer and item row only if their attributes are all
     * present. The highlight branch must run first, because the item branch reuses its
     * actionItemWidths and mLayoutHeight.
     */
    private void init(AttributeSet attrs) {
        RelativeLayout.LayoutParams params = null;
        RelativeLayout commonbuttonLayout = new RelativeLayout(mContext);
        String[] layoutMarginsS = null;
        String[] layoutHeightS = null;
        String layoutWidthS = null;
        int layoutBackgroudId = -2;

        int layoutHeightDimenId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "layoutParamsHeight", 0);
        if(layoutHeightDimenId != 0){
            layoutHeightS = mContext.getResources().getStringArray(layoutHeightDimenId);
        }
        int layoutWidthDimenId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "layoutParamsWidth", 0);
        if(layoutWidthDimenId != 0){
            layoutWidthS = mContext.getResources().getString(layoutWidthDimenId);
        }
        int layoutBackgroundResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "layoutBackground", 0);
        if(layoutBackgroundResId != 0){
            layoutBackgroudId = layoutBackgroundResId;
        }
        int layoutMarginsId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "layoutMargins", 0);
        if(layoutMarginsId != 0){
            layoutMarginsS = mContext.getResources().getStringArray(layoutMarginsId);
        }
        // A width of "-1" means match parent, and text equal to the PLATFORM_SCREEN_WIDTH string
        // resource means contentSize. Any other text goes, with the computed height, to
        // getWidgetWidth. The height is always taken from the entry at the inherited index.
        if(layoutHeightS != null && layoutWidthS != null){
            if (layoutWidthS.equals("-1")){
                params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        getWidgetHeight(layoutHeightS[index]));
            }else if(layoutWidthS.equals(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(
                    mContext, "PLATFORM_SCREEN_WIDTH")))){
                params = new RelativeLayout.LayoutParams(contentSize, getWidgetHeight(layoutHeightS[index]));
            }
            else {
                int layoutHeight = getWidgetHeight(layoutHeightS[index]);
                int layoutWidth = getWidgetWidth(layoutHeight,layoutWidthS);
                params = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
            }
            // Kept for the highlight row and indicator; it stays 0 when either size attribute is
            // missing.
            mLayoutHeight = getWidgetHeight(layoutHeightS[index]);
        }
        // The four entries go to setMargins as left, top, right, bottom, each multiplied by
        // marginSize. For example, "1","2","1","2" with marginSize 3 gives 3, 6, 3, 6. A
        // non-numeric entry throws NumberFormatException, and fewer than four entries throw
        // ArrayIndexOutOfBoundsException.
        if(params != null && layoutMarginsS != null){
            Integer[] margins = new Integer[4];
            margins[0] = Integer.parseInt(layoutMarginsS[0])* marginSize;
            margins[1] = Integer.parseInt(layoutMarginsS[1])* marginSize;
            margins[2] = Integer.parseInt(layoutMarginsS[2])* marginSize;
            margins[3] = Integer.parseInt(layoutMarginsS[3])* marginSize;
            params.setMargins(margins[0],margins[1],margins[2],margins[3]);
        }

            // Without size attributes the container wraps its content, but it is still centered
            // and added.
            if (params == null) params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            addView(commonbuttonLayout, params);

        itemBgIV = new ImageView(mContext);
        RelativeLayout rLayout = new RelativeLayout(mContext);
        LinearLayout commonbuttonLayout2 = new LinearLayout(mContext);
        RelativeLayout.LayoutParams params1 = null;
        int actionItemBgBackground = -2;
        String[] actionItemBgHeights = null;
        String[] actionItemBgIds = null;
        String actionItemWidth = null;
        String actionItemBgWidth = null;
        int actions = 0;

        int actionItemBgWidthId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "actionItemBackgroundWidth",0);
        if (actionItemBgWidthId != 0){
            actionItemBgWidth = mContext.getResources().getString(actionItemBgWidthId);
        }

        int actionItemBgBgId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "actionItemBackground",0);
        if (actionItemBgBgId != 0){
            actionItemBgBackground = actionItemBgBgId;
        }


        int actionItemBgHeightId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "actionItemHeight",0);
        if (actionItemBgHeightId != 0){
            actionItemBgHeights = mContext.getResources().getStringArray(actionItemBgHeightId);
        }

        int actionItemBgWidthsId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "actionItemWidth",0);
        if (actionItemBgWidthsId != 0){
            actionItemWidth = mContext.getResources().getString(actionItemBgWidthsId);
        }

        int actionItemBgTabIdsId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                "actionDrawables",0);
        if (actionItemBgTabIdsId != 0){
            actionItemBgIds = mContext.getResources().getStringArray(actionItemBgTabIdsId);
        }

        // Read as a plain integer rather than a resource id; absent or 0 selects the full-height
        // highlight.
        int actionModeId = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto",
                        "actionMode",0);
        if(actionModeId != 0){
            actions = actionModeId;
        }

        int actionItemWidths = 0;
        // The highlight layer and the layout background need a highlight width, a highlight
        // drawable and the item drawable names.
        if (actionItemBgWidth != null && actionItemBgBackground != -2 && actionItemBgIds != null){
            // The row is one highlight width per item, e.g. 120 per item and 3 items give 360.
            actionItemWidths = getWidgetWidth(mLayoutHeight,actionItemBgWidth)* actionItemBgIds.length;

            params1 = new RelativeLayout.LayoutParams(actionItemWidths,mLayoutHeight);
            params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Both children share params1, so they overlap exactly; rLayout is added first and
            // therefore draws beneath the item icons.
            commonbuttonLayout.addView(rLayout, params1);
            commonbuttonLayout.addView(commonbuttonLayout2, params1);


            itemBgIV.setBackgroundResource(actionItemBgBackground);
            int itemBgWidth = actionItemWidths / actionItemBgIds.length;
            RelativeLayout.LayoutParams params3 ;
            // actionMode 为 0 时背景铺满整个按钮高度，否则为贴底的指示条
            if (actions == 0){
                 params3 = new RelativeLayout.LayoutParams(itemBgWidth, LayoutParams.MATCH_PARENT);
            }else{
                // In indicator mode the bar is a tenth of the row height, e.g. 100 gives 10,
                // pinned to the bottom.
                int indicatorHeight = (mLayoutHeight)/10;
                 params3 = new RelativeLayout.LayoutParams(itemBgWidth, indicatorHeight);
                params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            }

            rLayout.addView(itemBgIV, params3);
            // The layout background is applied only when the highlight layer was built.
            if (layoutBackgroudId != -2){
                commonbuttonLayout.setBackgroundResource(layoutBackgroudId);
            }
        }
        int itemHeight = 0;
        if(actionItemBgHeights != null && actionItemWidth != null && actionItemBgIds != null){
            itemHeight = getWidgetHeight(actionItemBgHeights[index]);
            int itemWidth = getWidgetWidth(itemHeight,actionItemWidth);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(itemWidth,itemHeight);
             LinearLayout.LayoutParams itemLPs = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1);
            // This step is the width of one slot. With 360 and 3 items it is 120, giving mAllX of
            // 0, 120 and 240. If the highlight branch was skipped, actionItemWidths is 0, so every
            // offset is 0 and the highlight never visibly moves.
            int offset = actionItemWidths /actionItemBgIds.length;
            mAllX = new int[actionItemBgIds.length];
            for(int i = 0;i<actionItemBgIds.length;i++) {
                mAllX[i] = offset*i;
            }
            for (int i = 0;i<actionItemBgIds.length;i++){
                final int i2 = i;
                RelativeLayout ll = new RelativeLayout(mContext);
                // Weight 1 with match-parent size gives each cell an equal share of the row.
                commonbuttonLayout2.addView(ll,itemLPs);
                ImageView itemIV = new ImageView(mContext);
                // Each name in actionDrawables is looked up as a drawable resource by name.
                itemIV.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext,actionItemBgIds[i]));
                // params2 is one object shared by all icons; re-adding the same centering rule
                // leaves it unchanged.
                params2.addRule(RelativeLayout.CENTER_IN_PARENT);
                ll.addView(itemIV,params2);

                ll.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The self-click callback runs before the selection logic and
                        // independently of it.
                        if(mOnActionBarItemSelftClickListener != null && mCurrentStatus[i2] == 1) {
                            mOnActionBarItemSelftClickListener.onItemClickSelf(i2);
                        }
                        if(mOnActionBarItemClickListener != null){
                            if(mNoChangeFocusStatus == null || 1 != mNoChangeFocusStatus[i2]){
                                // Clicking the item that already holds the highlight produces no
                                // selection callback.
                                if (i2 != mCurIndex){
                                    // The animation runs from the old slot offset to the new one
                                    // over 300 ms. setFillAfter keeps the highlight drawn at the
                                    // end position, and the next animation starts from the stored
                                    // offset of mCurIndex.
                                    mAnimation = new TranslateAnimation(mAllX[mCurIndex],mAllX[i2],0,0);
                                    mAnimation.setFillAfter(true);
                                    mAnimation.setDuration(300);
                                    itemBgIV.startAnimation(mAnimation);

                                    mOnActionBarItemClickListener.onItemClick(i2);
                                    mCurIndex = i2;
                                }
                            } else {
                                // Items marked 1 report the click but leave the highlight and
                                // mCurIndex where they are.
                                mOnActionBarItemClickListener.onItemClick(i2);
                            }
                        }
                    }
                });
            }

        }


    }
    /**
     * 设置监听
     */
    public void setOnActionBarItemClickListener(
            OnActionBarItemClickListener mOnActionBarItemClickListener, int[] noChangeInfoParam) {
        this.mOnActionBarItemClickListener = mOnActionBarItemClickListener;
        // The array is indexed by item position, so it should hold one entry per drawable in
        // actionDrawables.
        mNoChangeFocusStatus = noChangeInfoParam;
    }

    /**
     * 自身点击监听
     * @param onActionBarItemSelftClickListener
     * @param currentStatus
     */
    public void setOnActionBarItemSelftClickListener(OnActionBarItemSelftClickListener onActionBarItemSelftClickListener,int[] currentStatus){
        this.mOnActionBarItemSelftClickListener = onActionBarItemSelftClickListener;
        // Read only when the self-click listener is non-null, indexed by item position.
        this.mCurrentStatus = currentStatus;
    }

    /**
     * Receives the zero-based position of the clicked item.
     */
    public interface OnActionBarItemClickListener {
        public void onItemClick(int index);
    }

    public interface OnActionBarItemSelftClickListener{
        public void onItemClickSelf(int index);
    }
}
