/*
 * Runs each command on a shared cached thread pool and then posts its callback to the main looper,
 * so the request blocks only a worker thread while the callback may touch views. One lazily
 * created instance serves the whole process.
 */
package com.talnora.game.http.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台执行请求,在UI线程回调
 */
public class IPlatCmdExecute {

	private static IPlatCmdExecute instance;

	private ExecutorService mExecutor = Executors.newCachedThreadPool();

	private Handler mHandler = new Handler(Looper.getMainLooper());

	private IPlatCmdExecute() {
	}

	public static synchronized IPlatCmdExecute getInstance() {
		if (instance == null) {
			instance = new IPlatCmdExecute();
		}
		return instance;
	}

	public void asynExecute(final IPlatCmdImpl cmd) {
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				cmd.execute();
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// A command without a callback still runs; only the notification is
						// skipped.
						if (cmd.getCallback() != null) {
							cmd.getCallback().cmdCallBack(cmd);
						}
					}
				});
			}
		});
	}
}
