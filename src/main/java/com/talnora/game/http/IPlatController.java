/*
 * Runs a Request asynchronously and hands its Response to one status observer, either a fragment's
 * or an activity's. The observer is chosen by which constructor was used.
 */
package com.talnora.game.http;

import android.view.View;

import com.talnora.game.http.request.Request;
import com.talnora.game.http.response.Response;
import com.talnora.game.http.task.IPlatCallBack;
import com.talnora.game.http.task.IPlatCmd;
import com.talnora.game.ui.activity.BaseActivity;
import com.talnora.game.ui.fragment.BaseFragment;

/**
 * @content 执行请求并把结果通知给观察者
 * 
 */
public class IPlatController {
	private Request mRequest;
	private Response mResponse;
	private BaseFragment.StatusObserver mObserver;
	private BaseActivity.StatusObserver mActObserver;

	public IPlatController() {
	}

	public IPlatController(Request request, BaseFragment.StatusObserver observer) {
		this.mRequest = request;
		this.mObserver = observer;
	}

	public IPlatController(Request request, BaseActivity.StatusObserver observer) {
		this.mRequest = request;
		this.mActObserver = observer;
	}
	
	/**
	 * The load view is shown at once and hidden only inside the callback, so it must be non-null
	 * and stays visible until the request completes.
	 */
	public void execute(final View loadview) {
		loadview.setVisibility(View.VISIBLE);
		mRequest.execute(new IPlatCallBack() {
			@Override
			public void cmdCallBack(IPlatCmd cmd) {
				mResponse = cmd.getResponse();
				// The observer is attached between the two status calls, so a
				// BaseActivity.StatusObserver reading getStatus sees the request type (e.g. 3 for
				// home data) rather than -1.
				mResponse.setStatus(-1);
				// Only one observer field is set by either constructor; with the no-argument
				// constructor both are null.
				mResponse.addObserver(mObserver != null ? mObserver : mActObserver);
				mResponse.setStatus(mRequest.getRequestType());
				loadview.setVisibility(View.GONE);
			}
		});
	}

	public void execute() {
		mRequest.execute(new IPlatCallBack() {
			@Override
			public void cmdCallBack(IPlatCmd cmd) {
				mResponse = cmd.getResponse();
				mResponse.setStatus(-1);
				mResponse.addObserver(mObserver != null ? mObserver : mActObserver);
				mResponse.setStatus(mRequest.getRequestType());
			}
		});
	}

	public Request getRequest() {
		return mRequest;
	}

	public Response getResponse() {
		return mResponse;
	}
}
