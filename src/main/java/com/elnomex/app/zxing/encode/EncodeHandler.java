/*
 * Delivers message 1, posted by LogoBitmapThread, to EncodeActivity.updateImage on the handler's
 * thread; other message codes are ignored.
 */
package com.elnomex.app.zxing.encode;

import android.os.Handler;
import android.os.Message;

final class EncodeHandler extends Handler {
	
	final EncodeActivity activity;

	EncodeHandler(EncodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {

		switch (message.what) {
		case 1: // 显示加了Logo的二维码
			activity.updateImage();
		}
	}

}
