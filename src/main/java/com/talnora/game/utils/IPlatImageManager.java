/*
 * Loads pictures into ImageViews: the default drawable shows at once, then one of three worker
 * threads reads and decodes the url and the bitmap is set on the main thread. The view's tag holds
 * the last url requested for it, which decides whether a late result is still wanted. One instance
 * is shared process-wide.
 */
package com.talnora.game.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载: 先显示默认图, 后台读取 url (http 或 file) 后替换
 */
public class IPlatImageManager {

	private static IPlatImageManager instance;

	private ExecutorService mExecutor = Executors.newFixedThreadPool(3);

	private Handler mHandler = new Handler(Looper.getMainLooper());

	public static synchronized IPlatImageManager from(Context context) {
		if (instance == null) {
			instance = new IPlatImageManager();
		}
		return instance;
	}

	public void displayImage(final ImageView iv, final String url, int defaultDrawableId) {
		iv.setImageResource(defaultDrawableId);
		// 列表复用时只显示最后一次请求的图片
		iv.setTag(url);
		// An empty or null url stops after the default image, and the new tag also makes any
		// earlier pending load for this view be dropped.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bm = BitmapFactory.decodeStream(in);
					in.close();
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							// decodeStream gives null for undecodable data, leaving the default
							// image; a row recycled from url A to url B ignores A's bitmap because
							// the tag no longer matches.
							if (bm != null && url.equals(iv.getTag())) {
								iv.setImageBitmap(bm);
							}
						}
					});
				} catch (Exception e) {
					// Network and stream errors are only logged, so the default image stays.
					e.printStackTrace();
				}
			}
		});
	}
}
