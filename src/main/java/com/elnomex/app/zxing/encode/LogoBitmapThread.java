/*
 * Runs off the main thread to put the app logo in the middle of EncodeActivity's qrBitmap. It
 * picks a logo by encodeType, scales it to a fifth of the code, replaces qrBitmap with the result
 * of addLogo, and posts message 1 so the handler redraws.
 */
package com.elnomex.app.zxing.encode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Message;

import com.elnomex.app.R;

final class LogoBitmapThread extends Thread {
	
	final EncodeActivity activity;

	LogoBitmapThread(EncodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Bitmap logoBmp = null;
		if (EncodeActivity.encodeType == 1) {
			logoBmp = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.logo_8x);
		} else if (EncodeActivity.encodeType == 3) { // 招聘会扫描二维码签到
			logoBmp = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.logo_8x);
		}
		// There is no logo for type 2 or a missing type, and nothing to decorate when encoding
		// failed, so the thread ends without posting.
		if (logoBmp == null || activity.qrBitmap == null) {
			return;
		}
		int logoWidth = activity.qrBitmap.getWidth() / 5;
		int logoHeight = activity.qrBitmap.getHeight() / 5;
		// 把Logo缩放到二维码的五分之一
		int width = logoBmp.getWidth();
		int height = logoBmp.getHeight();
		Matrix matrix = new Matrix();
		// Separate x and y factors are used; a 945-pixel code gives a 189-pixel target, so a
		// 480-pixel logo scales by 189 / 480.
		matrix.postScale((float) logoWidth / width, (float) logoHeight / height);
		logoBmp = Bitmap.createBitmap(logoBmp, 0, 0, width, height, matrix, true);
		activity.qrBitmap = BarcodeEncoder.addLogo(activity.qrBitmap, logoBmp);

		Message.obtain(activity.handler, 1, activity.qrBitmap).sendToTarget();
	}

}
