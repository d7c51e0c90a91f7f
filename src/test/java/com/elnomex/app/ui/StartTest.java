/*
 * Walks through the app's first screens under Robolectric. The splash hands off to the guide, and
 * the guide hands off to Main or MainCompany, whose login forms talk to TestServer. guide sets the
 * first-run flag before the splash runs. main clears stored login, fills Main's form and waits for
 * the background login to end. opened holds the Main controller so the After hook can destroy it
 * before the next test starts.
 */
package com.elnomex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elnomex.app.Idle;
import com.elnomex.app.R;
import com.elnomex.app.TestServer;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.company.AppStart;
import com.elnomex.app.ui.recruitment.MainRecruitment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The start (splash, guide, both main screens) and the logins of Main and MainCompany. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Each helper reads the application fresh; the tests expect it to be an AppContext.
	 */
	private static AppContext app() {
		return (AppContext) RuntimeEnvironment.getApplication();
	}

	/** Runs the splash on a first or later run and returns the guide it opens. */
	private static GuideActivity guide(boolean seen) {
		// The flag's key includes the version code, so each new version code starts with its own
		// flag.
		app().setConfigBoolean("isFirstIn" + app().getVersionCode(), seen);
		AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
		// Advancing the main looper 1800 ms lets the splash's delayed handoff run. The splash must
		// then be finishing, and the intent it started must carry isFirst as the inverse of seen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
		assertTrue(start.isFinishing());
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(!seen, next.getBooleanExtra("isFirst", false));
		// The guide is built from the splash's own intent, so it sees the same isFirst extra.
		return Robolectric.buildActivity(GuideActivity.class, next).setup().get();
	}

	/**
	 * Returns the class name of the activity this screen last started. It throws a
	 * NullPointerException if the screen started none.
	 */
	private static String next(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	private static ActivityController<Main> opened;

	/** Closes Main, so workers still running cannot lay it out during the next test's start. */
	@After
	public void close() {
		if (opened != null) {
			opened.destroy();
			opened = null;
		}
	}

	private static ActivityController<Main> main(String account, String password, boolean auto) throws Exception {
		TestServer.start();
		// Stored login is cleared first, so a session or auto-login left by an earlier test cannot
		// log in before the form is used.
		app().clearLoginInfo();
		ActivityController<Main> c = opened = Robolectric.buildActivity(Main.class).setup();
		Main main = c.get();
		main.accountInput.setText(account);
		main.passwordInput.setText(password);
		main.autoLoginCheck.setChecked(auto);
		main.loginButton.performClick();
		// The wait ends either when the button text is back to its idle label, meaning the attempt
		// finished without success, or when the login has succeeded.
		Idle.until(() -> main.loginButton.getText().toString().equals("登录") || main.appContext.isLogin());
		return c;
	}

	@Test
	public void firstRunShowsTheGuideThenMain() {
		GuideActivity guide = guide(false);
		// On a first run the guide opens at page 0 with its finish button hidden. Skipping goes to
		// Main and sets the first-run flag.
		assertEquals(0, guide.currentPage);
		assertEquals(View.GONE, guide.guideButton.getVisibility());
		guide.findViewById(R.id.guide_skip).performClick();
		assertEquals(Main.class.getName(), next(guide));
		assertTrue(app().getConfigBoolean("isFirstIn" + app().getVersionCode()));
	}

	@Test
	public void laterRunOpensAtTheEntriesForBothScreens() {
		GuideActivity guide = guide(true);
		// On a later run the guide opens at its last page, index child count minus one, where the
		// button is visible.
		assertEquals(guide.dotsContainer.getChildCount() - 1, guide.currentPage);
		assertEquals(View.VISIBLE, guide.guideButton.getVisibility());
		guide.findViewById(R.id.guide_company).performClick();
		assertEquals(MainCompany.class.getName(), next(guide));
	}

	@Test
	public void mainLoginWithWrongThenRightPassword() throws Exception {
		Main main = main("recruiter", "wrong", false).get();
		assertFalse(main.appContext.isLogin());
		assertEquals("账号或密码错误", Idle.toast());
		// Child 0 of loginSwitcher is the login form and child 1 the logged-in view, as the
		// success case below confirms.
		assertEquals(0, main.loginSwitcher.getDisplayedChild());

		main.passwordInput.setText("secret123");
		main.loginButton.performClick();
		Idle.until(() -> main.appContext.isLogin());
		assertEquals(1, main.loginSwitcher.getDisplayedChild());
		assertEquals(main.appContext.getUsername(), ((TextView) main.findViewById(R.id.main_username)).getText().toString());
	}

	@Test
	public void logoutShowsTheLoginFormAgain() throws Exception {
		Main main = main("recruiter", "secret123", false).get();
		assertTrue(main.appContext.isLogin());
		main.findViewById(R.id.main_logout).performClick();
		assertFalse(main.appContext.isLogin());
		assertEquals(0, main.loginSwitcher.getDisplayedChild());
		assertEquals(View.GONE, main.findViewById(R.id.main_logout).getVisibility());
	}

	@Test
	public void expiredSessionLogsInAgainWithTheStoredAccount() throws Exception {
		ActivityController<Main> c = main("recruiter", "secret123", true);
		String old = app().getSessionId();
		// The old session is expired on the server, then Main is paused and resumed so it meets
		// the dead session. Because auto-login was checked, it logs in again, and the wait detects
		// this through a new session id.
		TestServer.start().expire(old);
		c.pause().resume();
		Idle.until(() -> app().isLogin() && !old.equals(app().getSessionId()));
		assertEquals(1, c.get().loginSwitcher.getDisplayedChild());
	}

	@Test
	public void companyLoginOpensRecruitment() throws Exception {
		TestServer.start();
		MainCompany company = Robolectric.buildActivity(MainCompany.class).setup().get();
		((EditText) company.findViewById(R.id.custom_username_edt)).setText("recruiter");
		((EditText) company.findViewById(R.id.custom_password_edt)).setText("secret123");
		company.loginButton.performClick();
		// A MainCompany login ends by finishing the screen and starting MainRecruitment, with the
		// user name passed as companyName.
		Idle.until(() -> company.isFinishing());
		Intent next = shadowOf(company).getNextStartedActivity();
		assertEquals(MainRecruitment.class.getName(), next.getComponent().getClassName());
		assertEquals(app().getUsername(), next.getStringExtra("companyName"));
	}
}
