/*
 * Hosts a sliding layout with a menu on the left and a content area in the centre whose fragment
 * changes with the chosen menu entry. onCreate reads the user id and name from the launching
 * intent, sets the slide width to three quarters of the screen, installs the menu and content
 * views, then init wires the menu entries and initPager shows the home fragment. switchFragment
 * adds or shows the target fragment and hides the current one, so the fragments stay attached once
 * added. Through OnToggleListener, other code can open or close the menu, jump to an entry by id,
 * or read the user id and name.
 */
package com.talnora.game;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;
import com.talnora.game.contants.Constants;
import com.talnora.game.interfaces.OnToggleListener;
import com.talnora.game.ui.fragment.CustomServiceFragment;
import com.talnora.game.ui.fragment.HomeFragment;
import com.talnora.game.ui.fragment.SysMessageFragment;
import com.talnora.game.ui.widget.ChildContent;
import com.talnora.game.ui.widget.sliding.SlidingFrameLayout;

public class EfunPlatformMainActivity extends FragmentActivity implements
		OnClickListener, OnToggleListener {
	private SlidingFrameLayout mSlidingLayout;

	private ChildContent TabContent;

	private Fragment mainHomeFgt, mainSysMsgFgt, mainCustomServiceFgt;

	private Fragment currentFragment;

	private FragmentManager manager;
	/**
	 * Reassigned on each switch: a FragmentTransaction can be committed only once.
	 */
	private FragmentTransaction ft;

	private LinearLayout menuHomeLayout, menuSysMsgLayout,
			menuCustomServiceLayout;

	/**
	 * getStringExtra returns null when the extra is absent, so these defaults can be replaced by
	 * null.
	 */
	private String uid = "", uname = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(EfunResourceUtil.findLayoutIdByName(this, "efun_platform_activity_main"));
		uid = getIntent().getStringExtra("uid");
		uname = getIntent().getStringExtra("uname");
		TabContent = new ChildContent(this, 854754);
		mSlidingLayout = (SlidingFrameLayout) findViewById(EfunResourceUtil.findViewIdByName(this, "mSlidingLayout"));
		EfunScreenUtil screen = EfunScreenUtil.getInstance(this);
		int devicePxWidth = screen.getPxWidth();
		// On a 1080 px wide screen this sets 1080 - 270 = 810.
		mSlidingLayout.setAlignScreenWidth(devicePxWidth - devicePxWidth / 4);
		View menuView = LayoutInflater.from(this).inflate(
				EfunResourceUtil.findLayoutIdByName(this, "efun_platform_menu"), null);
		mSlidingLayout.setLeftView(menuView);
		mSlidingLayout.setCenterView(TabContent);
		init(menuView);
		initPager(TabContent);

	}

	private void init(View menuView) {
		menuHomeLayout = (LinearLayout) menuView
				.findViewById(EfunResourceUtil.findViewIdByName(this, "menu_home_layout"));
		menuSysMsgLayout = (LinearLayout) menuView
				.findViewById(EfunResourceUtil.findViewIdByName(this, "menu_sys_message_layout"));
		menuCustomServiceLayout = (LinearLayout) menuView
				.findViewById(EfunResourceUtil.findViewIdByName(this, "menu_custom_service_layout"));
		
		menuHomeLayout.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(this, "efun_platform_menu_item_selecter"));
		menuSysMsgLayout.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(this, "efun_platform_menu_item_selecter"));
		menuCustomServiceLayout.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(this, "efun_platform_menu_item_selecter"));
		
		menuHomeLayout.setOnClickListener(this);
		menuSysMsgLayout.setOnClickListener(this);
		menuCustomServiceLayout.setOnClickListener(this);
		// Only these two fragments are created here. The home fragment is created in initPager.
		mainSysMsgFgt = new SysMessageFragment();
		mainCustomServiceFgt = new CustomServiceFragment();
		// The system-message entry is hidden from the menu, but toggle(int) can still switch to
		// its fragment.
		menuSysMsgLayout.setVisibility(View.GONE);

	}

	private void initPager(com.talnora.game.ui.widget.ChildContent TabContent) {
		
		mainHomeFgt = new HomeFragment();
		currentFragment = mainHomeFgt;
		manager = getSupportFragmentManager();
		ft = manager.beginTransaction();
		// replace clears whatever is in the container and puts home there with tag "HOME".
		// currentFragment already points at it.
		ft.replace(TabContent.getLayoutId(), mainHomeFgt, "HOME");
		ft.commitAllowingStateLoss();
		

	}

	public void switchFragment(final Fragment fgt, String tag) {
		// Choosing the fragment that is already current does nothing.
		if (currentFragment != fgt) {
			ft = manager.beginTransaction();
			// If the current fragment is not visible, nothing is committed and currentFragment
			// stays the same.
			if (currentFragment.isVisible()) {
				if (!fgt.isAdded()) {
					// Arguments carrying the tag are set only before the fragment's first add.
					Bundle bundle = new Bundle();
					bundle.putString("tags", tag);
					fgt.setArguments(bundle);
					ft.add(TabContent.getLayoutId(), fgt, tag);
				} else {
					ft.show(fgt);
				}
				// The old fragment is hidden, not removed, so its state survives for the next time
				// it is shown.
				ft.hide(currentFragment);
				ft.commitAllowingStateLoss();
				currentFragment = fgt;
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == menuHomeLayout) {
			switchFragment(mainHomeFgt, "HOME");
		} else if (v == menuSysMsgLayout) {
			switchFragment(mainSysMsgFgt, "SYS_MESSAGE");
		} else if (v == menuCustomServiceLayout) {
			switchFragment(mainCustomServiceFgt, "CUSTOM_SERVICE");
		}
		// The menu toggles after every click, including clicks on views that match no entry.
		mSlidingLayout.toggle();
	}

	@Override
	public void toggle() {
		mSlidingLayout.toggle();

	}

	@Override
	public void toggle(int menuId) {
		toggleAfterLogin(menuId);

	}

	private void toggleAfterLogin(int menuId) {
		// A menu id that matches no case is ignored.
		switch (menuId) {
		case Constants.MenuAction.MENU_HOME:
			switchFragment(mainHomeFgt, "HOME");
			break;
		case Constants.MenuAction.MENU_SYS_MESSAGE:
			switchFragment(mainSysMsgFgt, "SYS_MESSAGE");
			break;
		case Constants.MenuAction.MENU_CUSTOM_SERVICE:
			switchFragment(mainCustomServiceFgt, "CUSTOM_SERVICE");
			break;
		}

	}

	@Override
	public String[] getUser_2() {
		// Returns a new two-element array on each call, with uid first and uname second. Either
		// one may be null.
		return new String[] { uid, uname };
	}

}
