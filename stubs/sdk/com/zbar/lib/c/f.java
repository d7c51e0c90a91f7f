// Stand-in for the zbar scanner library's inactivity timer (f): closes the scanning screen after
// five minutes without a scan. a() restarts the count, b() stops it.
package com.zbar.lib.c;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class f {

	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable finishTask;

	public f(final Activity activity) {
		finishTask = new Runnable() {
			public void run() {
				activity.finish();
			}
		};
		a();
	}

	public void a() {
		handler.removeCallbacks(finishTask);
		handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
	}

	public void b() {
		handler.removeCallbacks(finishTask);
	}
}
