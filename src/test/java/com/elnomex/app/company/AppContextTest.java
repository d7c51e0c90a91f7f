/*
 * Checks three parts of AppContext: saving and clearing login credentials and session state, crash
 * handling on worker threads, and the push-notice hour window. The login test starts the test
 * server first. The crash test puts the previous default handler back in a finally, so later tests
 * run with it unchanged.
 */
package com.elnomex.app.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elnomex.app.TestServer;
import com.elnomex.app.model.ChatSessionPage;
import com.elnomex.app.ui.common.About;
import com.elnomex.app.util.HexXorUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {
	/** The company login's stored credentials log in again; logout clears what ApiClient and the auto re-login read. */
	@Test
	public void loginInfoSavedAndClearedUnderTheReadersKeys() throws Exception {
		TestServer.start();
		AppContext app = (AppContext) RuntimeEnvironment.getApplication();
		// The password is stored through HexXorUtil.encrypt and read back through decrypt, so the
		// value handed to login is the plain password again.
		app.setProperty("useraccFC", "recruiter");
		app.setProperty("userpdFC", HexXorUtil.encrypt("secret123"));
		app.setConfigBoolean("auto_login", true);
		app.saveLoginInfo(app.login(app.getProperty("useraccFC"), HexXorUtil.decrypt(app.getProperty("userpdFC"))));
		assertTrue(app.isLogin());
		assertFalse(app.getProperty("cookie").isEmpty());
		// The session list succeeds only while the saved session is valid. After clearLoginInfo
		// the same call fails with the not-logged-in message.
		assertTrue(app.getSessionList(1, 10).isSuccess());

		app.clearLoginInfo();
		assertFalse(app.isLogin());
		assertEquals("", app.getProperty("cookie"));
		assertEquals("", app.getProperty("userpdFC"));
		assertFalse(app.getConfigBoolean("auto_login"));
		ChatSessionPage page = app.getSessionList(1, 10);
		assertFalse(page.isSuccess());
		assertEquals("未登录", page.getMessage());
	}

	/** A crash on a worker thread while a screen is open still reaches the platform's default handler, which ends the app. */
	@Test
	public void workerCrashWithAScreenOpenReachesTheDefaultHandler() throws Exception {
		Robolectric.buildActivity(About.class).setup();
		Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
		List<Throwable> seen = new ArrayList<>();
		// The recording lambda is installed first so that AppException.getAppExceptionHandler can
		// pick it up as the default to forward to. The assertions then show the crash reached it
		// exactly once.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen.add(e));
		Thread.setDefaultUncaughtExceptionHandler(AppException.getAppExceptionHandler());
		try {
			Thread crash = new Thread(() -> {
				throw new IllegalStateException("crash");
			});
			crash.start();
			// join makes sure the handler has run before the list is checked.
			crash.join();
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(installed);
		}
		assertEquals(1, seen.size());
		assertEquals("crash", seen.get(0).getMessage());
	}

	@Test
	public void pushHoursWindowIncludesBothEnds() {
		AppContext app = (AppContext) RuntimeEnvironment.getApplication();
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		app.setProperty("push_notice_start_hour", "" + hour);
		app.setProperty("push_notice_end_hour", "" + hour);
		// With start and end both set to the current hour, the check must count the hour as
		// inside, which shows both ends are inclusive. With start one hour ahead of now and end at
		// 23, the current hour falls before the window.
		assertTrue(app.isInPushHours());
		app.setProperty("push_notice_start_hour", "" + (hour + 1));
		app.setProperty("push_notice_end_hour", "23");
		assertFalse(app.isInPushHours());
	}
}
