/*
 * Runs a command's execute on a new background thread, showing a progress dialog while it runs if
 * the command has a message. It then switches to the activity's UI thread to close the dialog and
 * call the command's callback.
 */
package com.talnora.core.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import com.talnora.core.task.command.abstracts.EfunCommand;

/**
 * 后台执行命令，期间显示命令的提示信息，完成后在 UI 线程回调
 */
public class EfunCommandExecute {

	/**
	 * Created lazily and shared; it holds no other state, so each asynExecute call is independent.
	 */
	private static EfunCommandExecute instance;

	public static synchronized EfunCommandExecute getInstance() {
		if (instance == null) {
			instance = new EfunCommandExecute();
		}
		return instance;
	}

	public void asynExecute(final Activity activity, final EfunCommand command) {
		// The dialog is created on the calling thread, so asynExecute must be called from the UI
		// thread. The dialog is indeterminate and cannot be cancelled by the user.
		final ProgressDialog dialog = command.getCommandMsg() == null ? null
				: ProgressDialog.show(activity, null, command.getCommandMsg(), true, false);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					command.execute();
				} catch (Exception e) {
					Log.e("efun", "command failed", e);
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The dismiss is skipped once the activity is destroyed.
						if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
							dialog.dismiss();
						}
						if (command.getCallback() != null) {
							command.getCallback().cmdCallBack(command);
						}
					}
				});
			}
		}).start();
	}
}
