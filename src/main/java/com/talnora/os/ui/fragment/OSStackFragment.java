/*
 * Hosts a stack of child pages inside one frame whose id is looked up by name at run time. The
 * first page is added only on a fresh start, because after recreation the child fragment manager
 * restores its own pages. goBack pops the child back stack, so it only undoes transactions that
 * were added to that stack.
 */
package com.talnora.os.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * 登录页面栈：各页面是子 Fragment，放在 child_fragment 中，首页为 "LOGO"
 */
public class OSStackFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout layout = new FrameLayout(getActivity());
		layout.setId(EfunResourceUtil.findViewIdByName(getActivity(), "child_fragment"));
		return layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState == null) {
			getChildFragmentManager().beginTransaction()
					.replace(EfunResourceUtil.findViewIdByName(getActivity(), "child_fragment"), new OSLogoFragment(), "LOGO")
					.commit();
		}
	}

	/** 返回上一页 */
	public void goBack() {
		getChildFragmentManager().popBackStack();
	}
}
