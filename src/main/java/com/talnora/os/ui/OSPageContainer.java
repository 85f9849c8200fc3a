/*
 * Hosts the login pages inside one OSStackFragment tagged "STACK", and addFragment swaps each page
 * into that fragment's child container. On back press, the container steps back until the page
 * tagged "LOGO" is visible. From that page, it reports code 1101 to the stored login listener and
 * closes. Result code 1002 closes the container, and 1003 is forwarded to the child tagged "BIND".
 */
package com.talnora.os.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.bean.LoginParameters;
import com.talnora.os.callback.CallBackServer;
import com.talnora.os.ui.fragment.OSStackFragment;

public class OSPageContainer extends FragmentActivity {

	/**
	 * Set in onCreate; all other methods rely on it being assigned.
	 */
	private FragmentManager manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(EfunResourceUtil.findLayoutIdByName(this, "efun_os_main"));

		OSStackFragment stack = new OSStackFragment();

		manager = getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		ft.replace(
				EfunResourceUtil.findViewIdByName(this, "realtabcontent"),
				stack, "STACK");
		// commit only schedules the transaction, so the "STACK" fragment cannot be found by tag
		// until it has run.
		ft.commit();

	}

	public OSStackFragment getCurrentStackFragment() {
		return (OSStackFragment) manager.findFragmentByTag("STACK");
	}

	/**
	 * The tag is what onBackPressed ("LOGO") and onActivityResult ("BIND") later use to find
	 * children.
	 */
	public void addFragment(Fragment fragment, String tag) {
		FragmentManager fm = ((OSStackFragment) manager.findFragmentByTag("STACK"))
				.getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.setCustomAnimations(EfunResourceUtil.findAnimIdByName(this, "fragment_enter_go"),
				EfunResourceUtil.findAnimIdByName(this, "fragment_exit_go"),
				EfunResourceUtil.findAnimIdByName(this, "fragment_enter_back"),
				EfunResourceUtil.findAnimIdByName(this, "fragment_exit_back"));

		// Each page swap goes on the child back stack so that the step can be reversed.
		ft.addToBackStack(null);
		ft.replace(
				EfunResourceUtil.findViewIdByName(this, "child_fragment"),
				fragment, tag);
		// Allows the swap to run even after the activity has saved its state, at the cost of that
		// state not including it.
		ft.commitAllowingStateLoss();
	}

	@Override
	public void onBackPressed() {

		// Requires a child tagged "LOGO" to exist, because findFragmentByTag returns null
		// otherwise.
		if (!((OSStackFragment) manager.findFragmentByTag("STACK"))
				.getChildFragmentManager().findFragmentByTag("LOGO").isVisible()) {
			getCurrentStackFragment().goBack();
		} else {
			// Leaving from the first page reports the login as cancelled
			LoginParameters parameters = new LoginParameters();
			parameters.setCode("1101");
			if (CallBackServer
					.getInstance(OSPageContainer.this)
					.getOnEfunLoginListener() != null) {
				CallBackServer
						.getInstance(OSPageContainer.this)
						.getOnEfunLoginListener()
						.onFinishLoginProcess(parameters);
			}
			finish();
		}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1002 closes the whole login container; 1003 is passed to the "BIND" child, which must
		// then exist.
		if(resultCode == 1002){
			finish();
		}else if(resultCode == 1003){
			getCurrentStackFragment().getChildFragmentManager().findFragmentByTag("BIND").onActivityResult(requestCode, resultCode, data);
		}
	}
}
