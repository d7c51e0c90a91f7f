// Stand-in for the bundled loopj image view variant SmartImageView3: setImageUrl(url, fallback) shows the
// fallback image, loads the URL on a worker thread and shows the picture on the main thread; on
// a failed load the fallback stays.
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SmartImageView3 extends ImageView {

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	private volatile String currentUrl;

	public SmartImageView3(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(final String url, int fallbackResId) {
		currentUrl = url;
		setImageResource(fallbackResId);
		new Thread() {
			public void run() {
				final Bitmap bitmap = load(url);
				if (bitmap == null) {
					return;
				}
				mainHandler.post(new Runnable() {
					public void run() {
						// A recycled row may have been given another URL meanwhile.
						if (url.equals(currentUrl)) {
							setImageBitmap(bitmap);
						}
					}
				});
			}
		}.start();
	}

	static Bitmap load(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				InputStream in = conn.getInputStream();
				try {
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
