/*
 * Downloads the talent's avatar through AvatarCache and sends it to uiHandler as what -3. A null
 * bitmap or any exception sends nothing.
 */
package com.elnomex.app.ui.resume;

import android.graphics.Bitmap;
import android.os.Message;

final class PhotoLoadThread extends Thread {
	final ResumeActivity activity;
	
	PhotoLoadThread(ResumeActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
			Bitmap bmp = com.loopj.android.image.AvatarCache.download(activity.talentNo,activity.hostActivity);
			if (bmp != null) {
				Message msg = new Message();
				msg.obj = bmp;
				msg.what = -3;
				activity.uiHandler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
