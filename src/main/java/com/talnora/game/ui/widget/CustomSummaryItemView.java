/*
 * Builds a vertical widget: a horizontal row holding an optional image and a clickable text line,
 * plus a divider, sized and styled from res-auto attributes that each point at a resource. Once
 * setCustomSummary hands it a list of beans, a Timer shows their titles in the text line one after
 * another. Each step moves to the UI thread to write the text and schedule the next step. Clicking
 * the text reports the bean whose title is on screen, and cancelTitleRotation stops the rotation
 * for good.
 */
package com.talnora.game.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.game.http.response.bean.BaseResponseBean;
import com.talnora.game.http.response.bean.RespNewsBean;
import com.talnora.game.http.response.bean.RespRaidersBean;
import com.talnora.game.ui.widget.base.BaseLinearLayout;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 信息行自定义组件
 *
 */
public class CustomSummaryItemView extends BaseLinearLayout {

    protected ImageView leftIV;
    protected TextView rightTV;

    /**
     * One Timer drives the title rotation. cancelTitleRotation cancels and drops it, so a step still
     * pending and any later setCustomSummary schedule nothing.
     */
    private Timer mTime;

    /**
     * Tasks compare their own list with this one by reference, not by content, so passing the same
     * list object again keeps both chains running over it.
     */
    private ArrayList<? extends BaseResponseBean> mBaseBeanList;
    private OnSummaryItemClickListener mOnSummaryItemClickListener;

    public CustomSummaryItemView(Context context) {
        super(context);
        // built in code: an empty attribute set, so every attribute takes its default
        init(Xml.asAttributeSet(Xml.newPullParser()));
    }

    public CustomSummaryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    @SuppressLint({"ResourceAsColor", "NewApi"})
    private void init(AttributeSet attrs) {
        mTime = new Timer();
        setOrientation(VERTICAL);
        // 自定义布局
        LinearLayout commonButtonLayout = new LinearLayout(mContext);
        leftIV = new ImageView(mContext);
        rightTV = new TextView(mContext);
        String layoutParamsHeight[] = null;
        String layoutParamsWidth = null;
        // -2 stands for no background; only a nonzero resource id found below replaces it.
        int layoutBackground = -2;

        String layoutMargins[] = null;

        // -1 is LayoutParams.MATCH_PARENT, so the text view fills the row both ways; neither value
        // is changed later.
        int height = -1;
        int width = -1;

        // Each attribute holds a resource reference, and 0 is the default for an absent one, so
        // only a present one is looked up. The height is a string array, of which the base class
        // field index picks one entry; the width is a single string.
        int resID = attrs.getAttributeResourceValue(
                "http://schemas.android.com/apk/res-auto", "layoutParamsHeight",
                0);
        if (resID != 0) {
            layoutParamsHeight = mContext.getResources().getStringArray(resID);
        }
        resID = attrs.getAttributeResourceValue(
                "http://schemas.android.com/apk/res-auto", "layoutParamsWidth",
                0);
        if (resID != 0) {
            layoutParamsWidth = mContext.getResources().getString(resID);
        }
        resID = attrs.getAttributeResourceValue(
                "http://schemas.android.com/apk/res-auto", "layoutBackground",
                0);
        if (resID != 0) {
            layoutBackground = resID;
        }
        resID = attrs.getAttributeResourceValue(
                "http://schemas.android.com/apk/res-auto", "layoutMargins", 0);
        if (resID != 0) {
            layoutMargins = mContext.getResources().getStringArray(resID);
        }

        LinearLayout.LayoutParams prams = null;

        // Layout params are built only when both height and width are given; otherwise the row gets
        // the default params. A width of "-1" means match parent, and the PLATFORM_SCREEN_WIDTH
        // string means contentSize2. Any other width goes to getWidgetWidth with the computed height.
        if (layoutParamsHeight != null && layoutParamsWidth != null) {
            if (layoutParamsWidth.equals("-1")) {
                prams = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        getWidgetHeight(layoutParamsHeight[index]));
            } else if (layoutParamsWidth.equals(mContext.getResources()
                    .getString(
                            EfunResourceUtil.findStringIdByName(mContext,
                                    "PLATFORM_SCREEN_WIDTH")))) {
                prams = new LinearLayout.LayoutParams(contentSize2,
                        getWidgetHeight(layoutParamsHeight[index]));
            } else {
                int widgetHeight = getWidgetHeight(layoutParamsHeight[index]);
                int widgetWidth = getWidgetWidth(widgetHeight,
                        layoutParamsWidth);
                prams = new LinearLayout.LayoutParams(widgetWidth, widgetHeight);
            }
        }

        if (layoutBackground != -2) {
            commonButtonLayout.setBackgroundResource(layoutBackground);
        }
        // Each of the four entries, in left, top, right, bottom order, must parse as an int and is
        // scaled by marginSize / 2 with integer division: an entry of 3 with marginSize 15 gives 3
        // * 15 / 2 = 22. Margins apply only to the custom params.
        if (prams != null && layoutMargins != null) {
            Integer ints[] = new Integer[4];
            ints[0] = Integer.parseInt(layoutMargins[0]) * marginSize / 2;
            ints[1] = Integer.parseInt(layoutMargins[1]) * marginSize / 2;
            ints[2] = Integer.parseInt(layoutMargins[2]) * marginSize / 2;
            ints[3] = Integer.parseInt(layoutMargins[3]) * marginSize / 2;
            prams.setMargins(ints[0], ints[1], ints[2], ints[3]);
        }
        // Without both size attributes the row takes generateDefaultLayoutParams, and any margins
        // attribute is then ignored; either way it is centred horizontally.
        if (prams == null) prams = generateDefaultLayoutParams();
        prams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(commonButtonLayout, prams);

        // 头部图片
        String summaryHeaderHeight[] = null;
        String summaryHeaderWidth = null;
        int summaryHeaderLayoutBackground = -2;
        resID = attrs.getAttributeResourceValue(
                "http://schemas.android.com/apk/res-auto",
                "summaryHeaderHeight", 0);
        if (resID != 0) {
            summaryHeaderHeight = mContext.getResources().getStringArray(
                    resID);
        }
        resID = attrs.getAttributeResourceValue(
                "http://schemas.android.com/apk/res-auto",
                "summaryHeaderWidth", 0);
        if (resID != 0) {
            summaryHeaderWidth = mContext.getResources().getString(resID);
        }
        resID = attrs.getAttributeResourceValue(
                "http://schemas.android.com/apk/res-auto",
                "summaryHeaderBackground", 0);
        if (resID != 0) {
            summaryHeaderLayoutBackground = resID;
        }
        // The image is added only when background, height and width are all given; otherwise the
        // row holds just the text. Its width comes from getWidgetWidth with the computed height,
        // as for the row.
        if (summaryHeaderLayoutBackground != -2 && summaryHeaderHeight != null
                && summaryHeaderWidth != null) {
            leftIV.setBackgroundResource(summaryHeaderLayoutBackground);

            int h = getWidgetHeight(summaryHeaderHeight[index]);
            int w = getWidgetWidth(h, summaryHeaderWidth);
            LinearLayout.LayoutParams prams1 = new LinearLayout.LayoutParams(w,
                    h);
            prams1.gravity = Gravity.CENTER_VERTICAL;
            prams1.setMargins(0, 0, 0, 0);
            commonButtonLayout.addView(leftIV, prams1);
        }

        // 信息
        LinearLayout.LayoutParams prams1 = new LinearLayout.LayoutParams(width,
                height);
        prams1.gravity = Gravity.CENTER_VERTICAL;
        prams1.setMargins(marginSize, 0, marginSize, 0);
        rightTV.setGravity(Gravity.CENTER_VERTICAL);
        rightTV.setTextColor(Color.BLACK);
        rightTV.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // The listener sits on rightTV only, so taps on the image or the divider report nothing.
        rightTV.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reports the bean whose title is on screen now. curIndex changes only when a
                // title is shown, so before the first tick it is 0; until a new list's first
                // title shows, it may lie past that list's end, and the click does nothing.
                if (mOnSummaryItemClickListener != null
                        && mBaseBeanList != null && mBaseBeanList.size() > curIndex) {
                    mOnSummaryItemClickListener
                            .onSummaryItemClick(mBaseBeanList.get(curIndex));
                }
            }
        });
        commonButtonLayout.addView(rightTV, prams1);

        // 下划线（类型线条, 线条.类型）
        int line = 1;
        // A line value of 0 is turned into 1, which is also the default.
        resID = attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/res-auto", "line", 1);
        if (resID != 0) {
            line = resID;
        }
        View view = new TextView(mContext);
        view.setBackgroundResource(EfunResourceUtil.findColorIdByName(mContext,
                "menu_line"));
        LinearLayout.LayoutParams prams2 = new LinearLayout.LayoutParams(
                contentSize2, mHeight / 1000);
        prams2.gravity = Gravity.CENTER_HORIZONTAL;
        // The row is the only child so far, so index 1 places the divider below it and -1 also
        // appends it; any index above 1 is out of range for addView.
        addView(view, line, prams2);
    }

    public void setOnSummaryItemClickListener(
            OnSummaryItemClickListener mOnSummaryItemClickListener) {
        this.mOnSummaryItemClickListener = mOnSummaryItemClickListener;
    }

    /**
     * Shows the first title after 1 ms and then keeps rotating. Each call starts another chain of
     * tasks, and all chains share num and curIndex; the chain of a replaced list ends at its next
     * step.
     */
    public void setCustomSummary(
            ArrayList<? extends BaseResponseBean> mBaseBeanList) {
        // The list is stored before scheduling so the first task already finds itself current.
        this.mBaseBeanList = mBaseBeanList;
        if (mTime != null) {
            // A 1 ms delay shows the first title almost at once, from the Timer thread rather than
            // this one.
            mTime.schedule(new MyTimerTask(mBaseBeanList, rightTV), 1);
        }
    }

    public void cancelTitleRotation() {
        if (mTime != null) {
            mTime.cancel();
            mTime = null;
        }
    }

    /**
     * num is the next position to show and curIndex the last one shown. Both are read and written
     * only in the UI-thread runnable and the click listener, so the Timer thread never touches
     * them.
     */
    private int num;
    private int curIndex;
    /**
     * Milliseconds between two titles, passed to Timer.schedule.
     */
    private final long DELAY = 4000;

    /**
     * One step of a rotation chain: the list it was built with stays fixed, and each step
     * schedules a fresh task instead of using a repeating one.
     */
    private class MyTimerTask extends TimerTask {

        private ArrayList<? extends BaseResponseBean> mList;
        private TextView right;

        public MyTimerTask(ArrayList<? extends BaseResponseBean> mList,
                           TextView right) {
            this.mList = mList;
            this.right = right;
        }

        /**
         * Runs on the Timer's own thread, so the text is set through runOnUiThread; mContext must
         * be an Activity or the cast throws.
         */
        @Override
        public void run() {

            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // A replaced or empty list shows nothing and schedules nothing, which ends
                    // the chain.
                    if (mList == mBaseBeanList && mList.size() != 0) {
                        // The index wraps at the end of this list, which the chain of a longer,
                        // replaced list may have passed.
                        if (num >= mList.size()) {
                            num = 0;
                        }

                        // Only news and raiders beans get a title; for any other bean the old text
                        // stays, yet curIndex and num still advance, so a click then reports that
                        // bean.
                        if (mList.get(num) instanceof RespNewsBean) {
                            right.setText(((RespNewsBean) mList.get(num))
                                    .getTitle() + "");
                        } else if (mList.get(num) instanceof RespRaidersBean) {
                            right.setText(((RespRaidersBean) mList.get(num))
                                    .getTitle() + "");
                        }
                        // Example with three beans: steps show positions 0, 1 and 2, then num is 3
                        // and wraps to 0 on the next step.
                        curIndex = num;
                        num++;
                        if (mTime != null) {
                            mTime.schedule(new MyTimerTask(mList, right), DELAY);
                        }

                    }
                }
            });
        }

    }

    /**
     * Receives the bean whose title was shown last, typed as the list's BaseResponseBean.
     */
    public interface OnSummaryItemClickListener {
        void onSummaryItemClick(BaseResponseBean bean);
    }

}
