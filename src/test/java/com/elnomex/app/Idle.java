package com.elnomex.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.elnomex.app.company.AppContext;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Test helpers: log in against the server stand-in, wait for worker threads, read the app's toast. */
public final class Idle {
	public static AppContext login(String account, String password) throws Exception {
		TestServer.start();
		AppContext app = (AppContext) RuntimeEnvironment.getApplication();
		app.saveLoginInfo(app.login(account, password));
		return app;
	}

	/**
	 * Polls every 20 ms for up to 15 s. Main-looper work runs before each check, so callbacks
	 * posted by worker threads take effect; on timeout it fails with "timed out".
	 */
	public static void until(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
		}
		fail("timed out");
	}

	/** Text of the last toast, whether plain or the app's own custom toast. */
	public static String toast() {
		Toast t = ShadowToast.getLatestToast();
		if (t == null) {
			return null;
		}
		// A toast with a view is read from its R.id.msg child; a toast without a view is a plain
		// text toast.
		return t.getView() != null ? ((TextView) t.getView().findViewById(R.id.msg)).getText().toString() : ShadowToast.getTextOfLatestToast();
	}
}
