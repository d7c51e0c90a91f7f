package com.elnomex.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs while UpdateManager downloads a new version, so the download is known to be going on
 * (Main asks ServiceUtil before exiting); UpdateManager stops it when the download ends.
 */
public class UpdateAppService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_NOT_STICKY;
	}
}
