/*
 * Stand-in for the Facebook SDK's WebDialog and its RequestsDialogBuilder (the app-requests page
 * of Facebook is not reachable here). The dialog shows the message and the recipients, then
 * completes through the main looper: with a request id and the recipients ("request", "to[i]"),
 * or, when a test has set WebDialog.cancelled, as cancelled by the user.
 */
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

public class WebDialog extends Dialog {

	/** Set by a test: the next dialogs end as if the user closed them. */
	public static boolean cancelled;
	private static int requests;
	private final String to;
	private final OnCompleteListener listener;

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	WebDialog(Context context, String title, String message, String to, OnCompleteListener listener) {
		super(context);
		this.to = to;
		this.listener = listener;
		setTitle(title);
		TextView text = new TextView(context);
		text.setText(message + "\n" + to);
		setContentView(text);
	}

	@Override
	public void show() {
		super.show();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				dismiss();
				if (listener == null) {
					return;
				}
				if (cancelled) {
					listener.onComplete(null, new FacebookOperationCanceledException("User canceled request"));
					return;
				}
				Bundle values = new Bundle();
				values.putString("request", String.valueOf(++requests));
				String[] ids = to == null ? new String[0] : to.split(",");
				for (int i = 0; i < ids.length; i++) {
					values.putString("to[" + i + "]", ids[i]);
				}
				listener.onComplete(values, null);
			}
		});
	}

	public static class RequestsDialogBuilder {
		private final Context context;
		private final String message;
		private String to;
		private String title;
		private OnCompleteListener listener;

		public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
			this.context = context;
			this.message = parameters == null ? null : parameters.getString("message");
		}

		public RequestsDialogBuilder setTo(String to) {
			this.to = to;
			return this;
		}

		public RequestsDialogBuilder setTitle(String title) {
			this.title = title;
			return this;
		}

		public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(context, title, message, to, listener);
		}
	}
}
