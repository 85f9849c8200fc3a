/*
 * Hosts the Unity player and lays a hidden WebView with a thin loading bar over it, which the game
 * loads, positions and shows through updateWebView. Page script pushes strings through the
 * UnityInterface bridge into a queue, and the game drains that queue with pollWebViewMessage. The
 * other public methods pass requests on to EfunPlatform, split newline-separated argument strings,
 * and move to the UI thread where views or the platform need it. Login results return to Unity
 * through UnitySendMessage. The IsLogin flag, set when a float view is created, decides whether
 * onResume and onDestroy act on that float view.
 */
package com.cyrirex.kol.en;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.talnora.os.bean.LoginParameters;
import com.talnora.os.callback.OnEfunLoginListener;
import com.talnora.os.entrance.EfunPlatform;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.concurrent.LinkedBlockingQueue;

public class KOLMain extends UnityPlayerActivity {

	private WebView mWebView;
	private ProgressBar mProgress;
	private JSInterface mJSInterface;
	private boolean mInitialLoad;
	private int mLeftMargin;
	private int mTopMargin;
	private int mRightMargin;
	private int mBottomMargin;
	public Context ctx;
	private boolean IsLogin = false; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EfunPlatform.getInstance().efunAds(this);
		ctx = this;
		mWebView = new WebView(this);
		FrameLayout layout = new FrameLayout(this);
		// addContentView stacks the frame over the content already shown instead of replacing it,
		// so the WebView covers the game.
		addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		layout.setFocusable(true);
		layout.setFocusableInTouchMode(true);
		layout.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY));
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setSupportZoom(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginsEnabled(true);
		mProgress = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		// Full width and 5 pixels tall, sitting at the frame's top-left under the default gravity;
		// onProgressChanged drives it.
		layout.addView(mProgress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5));
		mProgress.setMax(100);
		mProgress.setVisibility(ProgressBar.GONE);

		// Installing any WebViewClient, even this empty one, makes links load inside the WebView
		// instead of going to an external browser.
		mWebView.setWebViewClient(new WebViewClient()
		{
			
		});

		mWebView.setWebChromeClient(new WebChromeClient()
		{
			public void onProgressChanged(WebView view, int progress)
			{
				
				// Progress runs from 0 to 100 to match setMax: a value of 40 shows the bar 40
				// percent full, and 100 hides it until the next load.
				if (progress < 100)
				{
					mProgress.setVisibility(ProgressBar.VISIBLE);
					mProgress.setProgress(progress);
				}
				else
				{
					mProgress.setVisibility(ProgressBar.GONE);
				}
			}
		});

		mJSInterface = new JSInterface();
		mWebView.addJavascriptInterface(mJSInterface, "UnityInterface");
		// Starts hidden; only a call to updateWebView with visibility true shows it.
		mWebView.setVisibility(WebView.GONE);
	}
	
	public void updateWebView(String lastRequestedUrl, boolean loadRequest, boolean visibility, int leftMargin, int topMargin, int rightMargin, int bottomMargin)
	{
		// A non-null URL loads on the first such call whatever loadRequest is, and after that only
		// when loadRequest is true. For example, ("a", false) loads, a later ("b", false) is
		// skipped, and ("b", true) loads. A null URL never loads.
		if (lastRequestedUrl != null && (loadRequest || !mInitialLoad))
		{
			runOnUiThread(new Runnable()
			{
				public void run()
				{
					mWebView.loadUrl(lastRequestedUrl);
				}
			});

			mInitialLoad = true;
		}

		// The new margins are stored before the runnable is posted, and the runnable reads the
		// fields, so it applies whatever values are current when it runs; unchanged margins post
		// nothing.
		if (leftMargin != mLeftMargin || topMargin != mTopMargin || rightMargin != mRightMargin || bottomMargin != mBottomMargin)
		{
			mLeftMargin = leftMargin;
			mTopMargin = topMargin;
			mRightMargin = rightMargin;
			mBottomMargin = bottomMargin;

			runOnUiThread(new Runnable()
			{
				public void run()
				{
					FrameLayout.LayoutParams parameters = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY);
					parameters.setMargins(mLeftMargin, mTopMargin, mRightMargin, mBottomMargin);
					mWebView.setLayoutParams(parameters);
				}
			});
		}

		// Work is posted only when the requested visibility differs from the current one; showing
		// the view also gives it focus so the page gets input.
		if (visibility != (mWebView.getVisibility() == WebView.VISIBLE))
		{
			runOnUiThread(new Runnable()
			{
				public void run()
				{
					if (visibility)
					{
						mWebView.setVisibility(WebView.VISIBLE);
						mWebView.requestFocus();
					}
					else
					{
						mWebView.setVisibility(WebView.GONE);
					}
				}
			});
		}
	}
	
	public String pollWebViewMessage() 
	{
		// Does not block: returns the oldest queued message, or null when the queue is empty, so
		// the caller can poll repeatedly.
		return mJSInterface.mMessageQueue.poll();
	}
	
	public void makeTransparentWebViewBackground()
	{
		mWebView.setBackgroundColor(Color.TRANSPARENT);
	}
	
	/**
	 * Registered under the name UnityInterface so page script can call pushMessage; the queue
	 * passes those strings safely from the WebView's thread to whichever thread polls.
	 */
	private class JSInterface
	{
		public LinkedBlockingQueue<String> mMessageQueue = new LinkedBlockingQueue<String>();

		JSInterface()
		{
		}
		
		public void pushMessage(String message) {
			Log.d("WebView", message);
			try
			{
				// The queue has no bound, so put does not wait; if the thread is interrupted, the
				// message is logged and dropped.
				mMessageQueue.put(message);
			}
			catch (InterruptedException e)
			{
				Log.d("WebView", "Queueing error - " + e.getMessage());
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

	}

	public String efun_GetOrientation() {
		// Returns "1" when auto-rotate is on, and "0" when it is off or the setting is absent.
		return Integer.toString(Settings.System.getInt(getContentResolver(),
				Settings.System.ACCELEROMETER_ROTATION, 0));
	}

	public void efun_Openstore(String info) {

		if (info == null) {
			Log.e("efun_openstore", "info is null");
		} else {
			Log.e("efun_openstore", "openstore info :" + info);
			// Expects five newline-separated fields, passed to efunGooglePlay in order; for
			// example "a\nb\nc\nd\ne" gives a through e as its five arguments.
			String[] tmp = info.split("\n");
			if (tmp != null) {
				EfunPlatform.getInstance().efunGooglePlay(this, tmp[0],
						tmp[1], tmp[2], tmp[3], tmp[4]);
			}
		}
	}

	public String GetPlatform() {

		return "efun";
	}

	public void efun_OpenFBFriendWall(final String info) {
		
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Log.d("efun_openFB FrinedWall", "info :" + info);
				// The first three newline-separated fields become the three community arguments,
				// in the same order.
				String[] tmp = info.split("\n");

				EfunPlatform ep = EfunPlatform.getInstance();

				ep.startFBCommunity(ctx, tmp[0], tmp[1], tmp[2]);

			}
		});

	}

	protected void onStop() {

		super.onStop();
		Log.d("efun", "efun_Stop floatview");
		// Unlike onResume and onDestroy, this call runs whether or not a float view was ever
		// created.
		EfunPlatform.getInstance().efunStopFloatView(ctx);

	}

	protected void onResume() {

		Log.d("eFun", "efun resume start");
		super.onResume();
		// The float view is resumed only after efun_CreateFloatView has set IsLogin.
		if (IsLogin) {
			
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Log.d("efun", "efun_Resume floatview");
					EfunPlatform.getInstance().efunResumeFloatView(ctx);
				}
			});
		}
	}

	protected void onDestroy() {

		super.onDestroy();
		if (IsLogin) {
			Log.d("efun", "efun_destroy floatview");
			EfunPlatform.getInstance().efunDestroyFloatView(this);
		}
	}

	public void efun_CreateFloatView(final String info) {

		// Set on the calling thread before the creation runnable runs; from then on, onResume and
		// onDestroy manage the float view.
		IsLogin = true;
		
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				
				Log.d("efun_CreateFloatView", "info :" + info);
				
				String[] tmp = info.split("\n");
				// Needs at least three lines. The third field is passed before the second, and the
				// first is unused: "x\ny\nz" passes z, then y.
				EfunPlatform.getInstance().efunCreateFloatView(ctx, tmp[2], tmp[1]);
			}
		});

	}
	
	public void efun_Login() {
		EfunPlatform.getInstance().efunLogin(ctx, new OnEfunLoginListener() {
			// Result codes other than the three checked below get no reaction.
			public void onFinishLoginProcess(LoginParameters parameters) {
				// "1000" / "1006": login succeeded, "1101": user asked to leave the game
				if ("1000".equals(parameters.getCode()) || 
						"1006".equals(parameters.getCode())) {
					Log.e("login ", "success");
					String userid = parameters.getUserId();
					String userTimeStamp = parameters.getTimestamp();
					String userSign = parameters.getSign();

					// Unity gets the user id, sign and timestamp in that order, one per line, and
					// has to split them the same way.
					StringBuilder appInfo = new StringBuilder();

					appInfo.append(userid).append('\n').append(userSign)
							.append('\n').append(userTimeStamp);

					UnityPlayer.UnitySendMessage("_GameMain", "OnefunActivityResult",
							appInfo.toString());
					Log.e("login ", "appinfo is :" + appInfo.toString());

				} else if ("1101".equals(parameters.getCode())) {

					AlertDialog.Builder ab = new AlertDialog.Builder(
							KOLMain.this);
					// The dialog cannot be cancelled, so the player has to pick a button: Confirm
					// finishes the activity, and the other button dismisses the dialog and starts
					// login again through efun_Login.
					ab.setCancelable(false);
					ab.setTitle("King of Legend");
					ab.setMessage("Are you sure to exit the game?");
					ab.setPositiveButton("Confirm",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int which) {
									KOLMain.this.finish();
								}
							}).setNeutralButton("Cannel",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int which) {
									dialog.dismiss();
									efun_Login();

								}
							});
					ab.create().show();
				}
			}
		});

	}

}
