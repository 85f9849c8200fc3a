/*
 * Shows a row of static images in a ViewPager with a strip of three dots at its bottom right, and
 * can page through them on its own. setViewPager must come first, since it builds the image views
 * that refreshPagerImgs, setOnVPagerItemClickListener and the auto step rely on. startTask runs an
 * executor whose step reads mIndex and sends the next page to a Handler; the page change then sets
 * mIndex and recolours the dots. Tapping a dot jumps to its page, and shutdownTask ends the auto
 * paging.
 */
package com.talnora.game.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.game.adapter.VPagerAdapter;
import com.talnora.game.http.response.bean.RespVPagerBean;
import com.talnora.game.ui.widget.base.BaseLinearLayout;
import com.talnora.game.ui.widget.base.BaseRelativeLayout;
import com.talnora.game.utils.IPlatImageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CustomViewPager extends BaseRelativeLayout {


    private ViewPager mViewPager;

    private VPagerAdapter mAdapter;
    private ArrayList<ImageView> mList;
    /**
     * Written on the UI thread by page changes and dot taps and read on the executor thread, hence
     * volatile.
     */
    private volatile int mIndex;
    private int len;
    private ScheduledExecutorService mScheduledExecutorService;
    private ArrayList<RespVPagerBean> mVPagerBeanList;
    /**
     * Seconds, both before the first step and between steps.
     */
    private int DELAY = 7;

    /**
     * Created on the thread that builds the view, so setCurrentItem runs there. The executor
     * thread only reads mIndex and sends the next page; onPageSelected then sets mIndex here.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            mViewPager.setCurrentItem(msg.what);
        }
    };

    /**
     * Dot views keyed 0 to 2 by PiontLayout; initPointBgs looks them up by these keys.
     */
    private HashMap<Integer, ImageView> pointList = new HashMap<Integer, ImageView>();


    public CustomViewPager(Context context) {
        super(context);
        init(null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        RelativeLayout mContentLayout = new RelativeLayout(mContext);
        mViewPager = new ViewPager(mContext);
        mList = new ArrayList<ImageView>();
        mAdapter = new VPagerAdapter();


        // The pager area is a fixed fraction of mWidth tall, truncated to int, and always fills
        // the width.
        int vPagerHeight = (int) (0.4192708333333333 * mWidth);


        RelativeLayout imgsLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, vPagerHeight);
        mContentLayout.addView(imgsLayout, params);

        addView(mContentLayout);

        LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imgsLayout.addView(mViewPager);

        params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The dot strip always has three dots, whatever the number of pages.
        imgsLayout.addView(new PiontLayout(3, mContext), params2);
    }

    /**
     * Pairs image views with beans by position, so mBeanList needs at least as many entries as
     * mList, and extra beans are ignored. Before setViewPager the loop does nothing.
     */
    public void refreshPagerImgs(ArrayList<RespVPagerBean> mBeanList) {
        this.mVPagerBeanList = mBeanList;
        for (int i = 0; i < mList.size(); i++) {
            IPlatImageManager.from(mContext).displayImage(mList.get(i),
                    mBeanList.get(i).getPicSrc(),
                    EfunResourceUtil.findDrawableIdByName(mContext, "efun_platform_vpager_default"));
        }
    }


    /**
     * Only image views already built get the listener, so call this after setViewPager. A tap
     * reads the bean list current at that moment, so a later refreshPagerImgs changes the URL
     * reported; before any refresh a tap does nothing.
     */
    public void setOnVPagerItemClickListener(
            final OnVPagerItemClickListener onVPagerItemClickListener) {
        for (int i = 0; i < mList.size(); i++) {
            final int position = i;
            View v = mList.get(i);
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onVPagerItemClickListener != null && mVPagerBeanList != null) {
                        onVPagerItemClickListener.onItemClick(mVPagerBeanList.get(position).getUrl());
                    }
                }
            });
        }
    }


    /**
     * 内部的viewpager显示静态背景图
     */
    public void setViewPager(int paths[]) {

        // Each call appends to mList and hands the whole list to the adapter, so images from an
        // earlier call stay as pages.
        this.len = paths.length;
        for (int i = 0; i < len; i++) {
            ImageView itemIV = new ImageView(mContext);
            itemIV.setAdjustViewBounds(true);
            itemIV.setBackgroundResource(paths[i]);
            mList.add(itemIV);
        }

        mAdapter.setList(mList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes and the Handler's setCurrentItem both land here, keeping mIndex equal to
                // the page on screen.
                mIndex = position;
                initPointBgs(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

    }

    /**
     * The first step comes after DELAY seconds, then one every DELAY seconds. Each call makes a
     * new executor, and shutdownTask stops only the latest one.
     */
    public void startTask() {
        // The step takes the remainder by mList.size(), so setViewPager must have added at least
        // one image before the first step.
        mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        mScheduledExecutorService.scheduleAtFixedRate(new ViewPagerTask(), DELAY, DELAY, TimeUnit.SECONDS);
    }

    public void shutdownTask() {
        if (mScheduledExecutorService != null) {
            // shutdown lets a step already running finish but starts no new ones.
            mScheduledExecutorService.shutdown();
        }
    }

    /**
     * 初始化pointLayout所有圆点的背景颜色
     *
     * @param index
     */
    private void initPointBgs(int index) {
        // Only the dot whose key equals index turns blue; a page index of 3 or more leaves all
        // three white.
        for (int i = 0; i < pointList.size(); i++) {
            int resid = -1;
            if (i == index) {
                resid = EfunResourceUtil.findDrawableIdByName(mContext, "efun_platform_small_circle_blue");
            } else {
                resid = EfunResourceUtil.findDrawableIdByName(mContext, "efun_platform_small_circle_white");
            }
            pointList.get(i).setBackgroundResource(resid);
        }
    }

    public interface OnVPagerItemClickListener {
        void onItemClick(String urlStr);
    }

    private class PiontLayout extends BaseLinearLayout {
        public PiontLayout(int num, Context context) {
            super(context);
            init(num);
        }

        private void init(int num) {
            setOrientation(HORIZONTAL);
            for (int i = 0; i < num; i++) {
                final int index = i;
                ImageView item = new ImageView(mContext);
                pointList.put(i, item);
                if (i == 0) {
                    item.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_platform_small_circle_blue"));
                } else {
                    item.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_platform_small_circle_white"));
                }

                // Each dot is marginSize / 2 square with marginSize / 6 on every side: marginSize
                // 30 gives 15 by 15 dots with 5 on each side.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(marginSize / 2, marginSize / 2);
                params.setMargins(marginSize / 6, marginSize / 6, marginSize / 6, marginSize / 6);
                addView(item, params);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the current dot does nothing; otherwise mIndex and the dots
                        // update at once, and setCurrentItem then also fires onPageSelected.
                        if (index != mIndex) {
                            mIndex = index;
                            mViewPager.setCurrentItem(index);
                            initPointBgs(mIndex);
                        }
                    }
                });
            }
        }
    }

    private class ViewPagerTask implements Runnable {

        @Override
        public void run() {
            // The page wraps to 0: with three pages and mIndex 2, (2 + 1) % 3 = 0. msg.what
            // carries the page to the Handler's thread.
            handler.obtainMessage((mIndex + 1) % mList.size()).sendToTarget();
        }
    }
}
