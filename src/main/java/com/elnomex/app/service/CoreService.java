package com.elnomex.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.elnomex.app.company.AppContext;

/**
 * Background poller started by Navigator.startCoreService: while logged in it fetches the count of
 * unread chat messages, keeps it in AppContext for Main's badge and announces new ones.
 */
public class CoreService extends Service {
	/** Milliseconds between two checks. */
	static final long POLL_INTERVAL = 30000L;

	volatile boolean running;
	final Handler handler = new CoreServiceHandler(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!running) {
			running = true;
			new Thread(new NoticePollTask(this, (AppContext) getApplication())).start();
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		running = false;
		super.onDestroy();
	}
}
