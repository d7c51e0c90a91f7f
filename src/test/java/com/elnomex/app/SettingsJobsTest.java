/*
 * Robolectric tests for the settings screens and CoreService against the shared test server.
 * waitFor and toast are the helpers ChatJobsTest imports as well: waitFor pumps the main looper
 * until a condition holds, and toast reads the app's custom toast. last reads a table's newest
 * row. Tests that change server data put it back in finally blocks, because the one server lives
 * for the whole JVM.
 */
package com.elnomex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elnomex.app.company.AppContext;
import com.elnomex.app.service.CoreService;
import com.elnomex.app.ui.common.About;
import com.elnomex.app.ui.common.ChangePassActivity;
import com.elnomex.app.ui.common.FeedbackActivity;
import com.elnomex.app.ui.common.GetPassActivity;
import com.elnomex.app.ui.common.PushSettingActivity;
import com.elnomex.app.ui.recruit.SettingsFragment;
import com.elnomex.app.util.UpdateManager;
import com.elnomex.app.widget.wheelview.WheelView;
import com.elnomex.server.JobBoardServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

/** Settings side of the talent app: feedback, password, push hours, cache, update, CoreService. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
	private final JobBoardServer server = TestServer.start();
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	/**
	 * Checks the condition before each idle, so a condition that is already true returns at once.
	 * Each turn idles the main looper, letting runnables posted to it run, then sleeps 20 ms;
	 * after 15 seconds the test fails.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/**
	 * Returns null before any toast has been shown. Otherwise it reads R.id.msg from the toast's
	 * custom view, so it only suits toasts that have that view.
	 */
	static String toast() {
		return ShadowToast.getLatestToast() == null ? null
				: ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.msg)).getText().toString();
	}

	private void login(String account, String password) throws Exception {
		app.saveLoginInfo(app.login(account, password));
	}

	/**
	 * The newest row is the array's last element. On an empty table, getJSONObject(-1) throws.
	 */
	private JSONObject last(String table) throws Exception {
		JSONArray rows = server.table(table);
		return rows.getJSONObject(rows.length() - 1);
	}

	@Test
	public void feedbackIsSentAndHeldWhileEmptyContentIsRefused() throws Exception {
		login("recruiter", "secret123");
		FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		// Submitting with no content must be refused with a toast before anything is sent.
		a.findViewById(R.id.feedback_submit).performClick();
		assertEquals("请输入要反馈的内容", toast());
		((EditText) a.findViewById(R.id.feedback_content)).setText("简历列表加载太慢");
		((EditText) a.findViewById(R.id.feedback_email)).setText("me@xinghe.example");
		a.findViewById(R.id.feedback_submit).performClick();
		// On success the screen finishes and the success toast shows. The server's newest
		// feedbacks row must then hold both the content and the email.
		waitFor(a::isFinishing);
		assertEquals("反馈成功,感谢您的反馈!", toast());
		assertEquals("简历列表加载太慢", last("feedbacks").getString("content"));
		assertEquals("me@xinghe.example", last("feedbacks").getString("email"));
	}

	@Test
	public void changedPasswordRefusesTheOldOne() throws Exception {
		login("hr2", "hr2pass");
		ChangePassActivity a = Robolectric.buildActivity(ChangePassActivity.class).setup().get();
		((EditText) a.findViewById(R.id.old_password)).setText("hr2pass");
		((EditText) a.findViewById(R.id.new_password)).setText("newpass99");
		((EditText) a.findViewById(R.id.confirm_password)).setText("newpass99");
		a.findViewById(R.id.change_pass_submit).performClick();
		try {
			waitFor(a::isFinishing);
			// 12 is the result code the screen leaves on success. After it, the app is logged out,
			// the old password gives a non-zero result code and the new one gives 0.
			assertEquals(12, shadowOf(a).getResultCode());
			assertFalse(app.isLogin());
			assertNotEquals(0, app.login("hr2", "hr2pass").getResultCode());
			assertEquals(0, app.login("hr2", "newpass99").getResultCode());
		} finally {
			// Restores the stored password, so later tests in the same JVM can still log in as hr2
			// with hr2pass.
			server.find("accounts", "account", "hr2").put("password", "hr2pass");
		}
	}

	@Test
	public void passwordIsSentToTheChosenWay() throws Exception {
		GetPassActivity a = Robolectric.buildActivity(GetPassActivity.class).setup().get();
		((EditText) a.findViewById(R.id.getpass_account)).setText("recruiter");
		// Chooses delivery by mobile. The server's newest outbox row must then be addressed to the
		// account's registered number.
		a.findViewById(R.id.getpass_mobile).performClick();
		a.findViewById(R.id.getpass_submit).performClick();
		waitFor(() -> "密码已发到您的注册手机号".equals(toast()));
		assertEquals("13800000001", last("outbox").getString("to"));
	}

	@Test
	public void pushHoursAreSavedAndHonoured() throws Exception {
		login("recruiter", "secret123");
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// Picks push hours that leave out the current hour. Before noon the window runs from the
		// next hour to 23, otherwise from 0 to the previous hour. Example: at 9 it is 10 to 23; at
		// 15 it is 0 to 14.
		int start = hour < 12 ? hour + 1 : 0;
		int end = hour < 12 ? 23 : hour - 1;
		PushSettingActivity a = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
		a.findViewById(R.id.push_time_ll).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((WheelView) dialog.findViewById(R.id.starthour_picker)).setCurrentItem(start);
		((WheelView) dialog.findViewById(R.id.endhour_picker)).setCurrentItem(end);
		dialog.findViewById(R.id.ok).performClick();
		// The start hour is saved as a plain number, and the screen shows both hours in a form
		// such as 10:00 - 23:59.
		assertEquals("" + start, app.getProperty("push_notice_start_hour"));
		assertEquals(String.format("%02d:00 - %02d:59", start, end),
				((TextView) a.findViewById(R.id.push_time)).getText().toString());
		assertFalse(app.isInPushHours());

		server.personSays("9101", "在吗？");
		// startCommand runs one service start. The test waits for the NEW_MESSAGE broadcast to
		// show the message was seen, yet outside push hours no notification may be posted.
		ServiceController<CoreService> service = Robolectric.buildService(CoreService.class).create().startCommand(0, 1);
		waitFor(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "NEW_MESSAGE".equals(i.getAction())));
		service.destroy();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
	}

	@Test
	public void serviceKeepsTheUnreadCountAndNotifies() throws Exception {
		login("recruiter", "secret123");
		// Hours 0 to 23 cover the whole day, so the clock cannot hold the notification back.
		app.setProperty("push_notice_start_hour", "0");
		app.setProperty("push_notice_end_hour", "23");
		server.personSays("9101", "请问还招人吗？");
		int expected = 0;
		// The expected unread count is the sum of newCountC over the server's chatSessions rows
		// whose unitNo is 2001.
		for (JSONObject s : server.rows("chatSessions", s -> "2001".equals(s.optString("unitNo")))) {
			expected += s.optInt("newCountC");
		}
		final int count = expected;
		ServiceController<CoreService> service = Robolectric.buildService(CoreService.class).create().startCommand(0, 1);
		// CoreService must store exactly that sum in app.unreadCount and post exactly one
		// notification.
		waitFor(() -> app.unreadCount == count);
		service.destroy();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
	}

	@Test
	public void clearCacheEmptiesTheCacheDirectory() throws Exception {
		File junk = new File(app.getCacheDir(), "junk.bin");
		try (FileOutputStream out = new FileOutputStream(junk)) {
			// The file is 2048 zero bytes, which the settings screen must show as 2.00KB.
			out.write(new byte[2048]);
		}
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// SettingsFragment is hosted in a bare FragmentActivity. executePendingTransactions
		// attaches it now, so its views exist before they are looked up.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingsFragment()).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		TextView size = (TextView) host.findViewById(R.id.clearcache_size);
		assertEquals("2.00KB", size.getText().toString());
		host.findViewById(R.id.clearcache_ll).performClick();
		// Confirms in the dialog. Afterwards the file must be gone and the size label hidden.
		ShadowDialog.getLatestDialog().findViewById(R.id.clear).performClick();
		waitFor(() -> "缓存清除成功".equals(toast()));
		assertFalse(junk.exists());
		assertEquals(View.GONE, size.getVisibility());
	}

	/**
	 * Returns the message view of the newest AlertDialog, or null while no AlertDialog has been
	 * shown yet.
	 */
	private static TextView updateMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : (TextView) dialog.findViewById(R.id.update_message);
	}

	@Test
	public void updateIsFoundDownloadedAndHandedToTheInstallerOrNotFound() throws Exception {
		// External storage is marked as mounted before the update check runs.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		About a = Robolectric.buildActivity(About.class).setup().get();
		a.findViewById(R.id.about_update).performClick();
		waitFor(() -> updateMessage() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog must show the content text of the server's version entry.
		assertEquals(server.db.getJSONObject("version").getString("content"), updateMessage().getText().toString());
		dialog.findViewById(R.id.update_ok).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent install = shadowOf(a).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent must carry the apk MIME type and point to a file of exactly 65536
		// bytes.
		assertEquals(65536, new File(install.getData().getPath()).length());
		// the downloaded apk is installed again without a download, and later checks still run
		a.findViewById(R.id.about_update).performClick();
		// The dialog kept from the first round tells the new dialog apart from the old one.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog && updateMessage() != null);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.update_ok).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(install.getData(), shadowOf(a).getNextStartedActivity().getData());

		// With versionCode set to 2.0.0, the check must report that the app is up to date. The
		// finally block puts 2.1.0 back for later tests.
		server.db.getJSONObject("version").put("versionCode", "2.0.0");
		try {
			a.findViewById(R.id.about_update).performClick();
			waitFor(() -> updateMessage() != null && "您当前已经是最新版本".equals(updateMessage().getText().toString()));
		} finally {
			server.db.getJSONObject("version").put("versionCode", "2.1.0");
		}
	}

	@Test
	public void failedUpdateCheckClosesItsDialogAndStaysQuietWhenSilent() throws Exception {
		About a = Robolectric.buildActivity(About.class).setup().get();
		// Removing the version entry makes the check fail. The removed value is kept so finally
		// can restore it.
		Object version = server.db.remove("version");
		try {
			// This direct check with false must add no toast, so only the button's failed check
			// may show the status 500 toast and the count stays at one.
			UpdateManager.getInstance().checkUpdate(a, false);
			a.findViewById(R.id.about_update).performClick();
			Dialog checking = ShadowDialog.getLatestDialog();
			waitFor(() -> app.getString(R.string.http_status_code_error, 500).equals(toast()));
			// The checking dialog, taken right after the click, must already be closed by the
			// failure.
			assertFalse(checking.isShowing());
			assertEquals(1, ShadowToast.shownToastCount());
		} finally {
			server.db.put("version", version);
		}
	}
}
