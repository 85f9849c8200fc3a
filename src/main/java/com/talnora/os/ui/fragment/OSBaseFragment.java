/*
 * Abstract base for the SDK account pages. Each subclass supplies a layout name and a view id
 * name. This class inflates that layout in onCreateView and keeps the view with that id in mView.
 * In onActivityCreated it compares name() with each known page class, casts mView to that page's
 * custom view type and takes its map of keyed child views. It then wires the "BACK" image and
 * calls initViews, initDatas and initListeners in that order, so subclasses can rely on mViewMap
 * being filled before any hook runs. Navigation goes through the hosting activity, which is cast
 * to OSPageContainer.
 */
package com.talnora.os.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.ui.OSPageContainer;
import com.talnora.os.ui.view.OSBindView;
import com.talnora.os.ui.view.OSForgetPasswordView;
import com.talnora.os.ui.view.OSLoginView;
import com.talnora.os.ui.view.OSLogoView;
import com.talnora.os.ui.view.OSRegisterView;
import com.talnora.os.ui.view.OSResetPasswordView;

import java.util.HashMap;

/**
 * OPEN SDK页面抽象类
 */
public abstract class OSBaseFragment extends Fragment implements android.view.View.OnClickListener {

    /**
     * This is the view found inside the inflated layout by the id from viewName(), not the
     * inflated root. onActivityCreated casts it to the custom view class chosen by name(), so its
     * real type must match that page.
     */
    protected View mView;
    /**
     * Set from getActivity() in onAttach and returned by getContext(), so it is null until the
     * fragment is attached.
     */
    public Context mContext;

    /**
     * 返回按钮
     */
    protected ImageView backIV;

    /**
     * Maps keys such as "BACK", "ACCOUNT" or "INPUT_1" to child views that the custom view
     * supplies. Subclasses look up their widgets here. A missing key gives null, and a later
     * setOnClickListener or startAnimation on that null throws.
     */
    public HashMap<String, View> mViewMap;

    /**
     * 获取布局名称
     *
     * @return String
     */
    protected abstract String layoutName();

    /**
     * 获取控件组件名称
     *
     * @return String
     */
    protected abstract String viewName();

    /**
     * 组件初始化
     */
    protected abstract void initViews();

    /**
     * 页面标识
     *
     * @return String
     */
    protected abstract String name();

    /**
     * 赋值
     */
    protected abstract void initDatas();

    /**
     * 初始化监听器
     */
    protected abstract void initListeners();

    /**
     * Resource ids are resolved at runtime from the strings returned by layoutName() and
     * viewName(). attachToRoot is false, so the fragment manager adds the returned root to the
     * container.
     */
    private View getUIView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(findLayoutIdByName(layoutName()), container, false);
        mView = view.findViewById(findViewIdByName(viewName()));
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return getUIView(inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each branch matches name() to one page class and casts mView to that page's view class.
        // A name that matches no branch logs a message and returns, so mViewMap stays null and the
        // three init hooks never run.
        if (name().equals(OSLogoFragment.class.getName())) {// 不同页面获取不同的自定义UI
            mViewMap = ((OSLogoView) mView).getViewsMap();
        } else if (name().equals(OSLoginFragment.class.getName())) {
            mViewMap = ((OSLoginView) mView).getViewsMap();
        } else if (name().equals(OSRegisterFragment.class.getName())) {
            mViewMap = ((OSRegisterView) mView).getViewsMap();
        } else if (name().equals(OSResetPasswordFragment.class.getName())) {
            mViewMap = ((OSResetPasswordView) mView).getViewsMap();
        } else if (name().equals(OSForgetPasswordFragment.class.getName())) {
            mViewMap = ((OSForgetPasswordView) mView).getViewsMap();
        } else if (name().equals(OSBindFragment.class.getName())) {
            mViewMap = ((OSBindView) mView).getViewsMap();
        } else {
            Log.i(getActivity().getClass().getName(), "name is not a attribute value");
            return;
        }
        // An empty map skips only the back-button lookup; the init hooks below still run.
        if (mViewMap.size() != 0) {
            backIV = (ImageView) mViewMap.get("BACK");
            if (null != backIV)
                backIV.setOnClickListener(this);
        }
        // Order matters: subclass initDatas and initListeners use the widget fields that initViews
        // assigns from the map.
        initViews();
        initDatas();
        initListeners();
    }

    /**
     * These four helpers resolve names through getActivity(), so they give usable ids only while
     * the fragment is attached.
     */
    protected int findViewIdByName(String resourcesName) {
        return EfunResourceUtil.findViewIdByName(getActivity(), resourcesName);
    }

    protected int findStringIdByName(String resourcesName) {
        return EfunResourceUtil.findStringIdByName(getActivity(), resourcesName);
    }

    protected int findLayoutIdByName(String resourcesName) {
        return EfunResourceUtil.findLayoutIdByName(getActivity(), resourcesName);
    }

    protected int findDrawableIdByName(String resourcesName) {
        return EfunResourceUtil.findDrawableIdByName(getActivity(), resourcesName);
    }

    @Override
    public void onClick(View v) {
        // Subclasses call super.onClick first, so the back button works on every page. On the logo
        // page back finishes the whole activity; on every other page it pops the current stack
        // fragment.
        if (v == backIV) {
            if (name().equals(OSLogoFragment.class.getName()))
                finishActivity();
            else
                finishFragment();
        }
    }

    /**
     * 结束当前Activity
     */
    public void finishActivity() {
        getActivity().finish();
    }

    /**
     * 获取Context
     *
     * @return Context
     */
    public Context getContext() {
        // Returns the activity cached in onAttach instead of the Fragment's own lookup.
        return mContext;
    }

    /**
     * 返回上一个Fragment
     */
    public void finishFragment() {
        ((OSPageContainer) getActivity()).getCurrentStackFragment().goBack();
    }

    /**
     * 打开新的Fragment
     *
     * @param fragment Fragment
     * @param tag      String
     */
    public void startFragment(Fragment fragment, String tag) {
        ((OSPageContainer) getActivity()).addFragment(fragment, tag);
    }

}
