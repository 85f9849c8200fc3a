/*
 * Starts the platform login when a view is tapped and shows the returned user id in a toast.
 */
package com.talnora.os.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.talnora.os.bean.LoginParameters;
import com.talnora.os.callback.OnEfunLoginListener;
import com.talnora.os.entrance.EfunPlatform;
import com.cyrirex.kol.en.R;

public class OSMainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.efun_os_reset_password);

		// The view with id picker_subtitle in this layout is the only login trigger.
		findViewById(R.id.picker_subtitle).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						EfunPlatform.getInstance().efunLogin(
								OSMainActivity.this, new OnEfunLoginListener() {

									@Override
									public void onFinishLoginProcess(
											LoginParameters params) {
										// Also runs when the user backs out of the first login
										// page, where OSPageContainer passes parameters with only
										// code 1101 set, so the user id may be unset.
										Toast.makeText(OSMainActivity.this,
												"userId:" + params.getUserId(),
												Toast.LENGTH_LONG).show();
									}
								});
					}
				});

	}

}
