/*
 * Runs ResumeActivity under Robolectric the way Navigator.openResume starts it, with data from
 * TestServer. Each test first signs in through Idle.login and then calls open(). open() catches
 * the intent that a bare host activity fired and builds the resume screen from it. The test then
 * clicks views, answers the popup menu or the dialog, and waits with Idle.until for the expected
 * toast. Last, it checks the rows TestServer stored (favorites, invitations) or the chat intent
 * that was started. The interview test moves the default time zone so that local time is about
 * 00:30, and it puts the old zone back in finally.
 */
package com.elnomex.app.ui.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.facedemo.ChatActivity;
import com.elnomex.app.Idle;
import com.elnomex.app.R;
import com.elnomex.app.TestServer;
import com.elnomex.app.util.Navigator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** The resume screen as Navigator.openResume starts it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ResumeTest {

	/**
	 * Precondition: a user is already signed in through Idle.login, as every test does first.
	 * getNextStartedActivity takes the intent out of the host's queue, so each call sees only the
	 * intent fired by its own openResume.
	 */
	static ResumeActivity open(String talentNo, String applylogNo, int type) throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.openResume(host, talentNo, "", applylogNo, talentNo, type);
		ResumeActivity resume = Robolectric.buildActivity(ResumeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
		// && binds tighter than ||, so this waits for whichever contact state the screen reaches:
		// either the lookup layout exists and the loading overlay is no longer visible, or the
		// contact preview is shown.
		Idle.until(() -> resume.contactLookLayout != null && resume.loadingView.getVisibility() != View.VISIBLE
				|| resume.contactPreviewLayout != null && resume.contactPreviewLayout.getVisibility() == View.VISIBLE);
		return resume;
	}

	/**
	 * Reads the value text of one label-and-text row, such as the sex or mobile row.
	 */
	private static String value(View labelAndText) {
		return ((TextView) labelAndText.findViewById(R.id.label_and_text_value)).getText().toString();
	}

	@Test
	public void resumeShowsItsFields() throws Exception {
		Idle.login("recruiter", "secret123");
		ResumeActivity resume = open("1001", "", 0);
		// These values come from TestServer's record for talent 1001, which has exactly one
		// education entry.
		assertEquals("张伟", resume.nameView.getText().toString());
		assertEquals("男", value(resume.sexView));
		assertEquals("13600001001", value(resume.mobileView));
		assertEquals(1, resume.previewEducsLayout.getChildCount());
		assertEquals("华南理工大学", value(resume.previewEducsLayout.getChildAt(0).findViewById(R.id.preview_organ)));
		assertEquals("某科技公司", value(resume.previewExpsLayout.getChildAt(0).findViewById(R.id.preview_company)));
		// The recruiter's company has an application from this talent, so the contacts are open.
		Idle.until(() -> resume.contactPreviewLayout.getVisibility() == View.VISIBLE);
	}

	@Test
	public void contactsUnlockOnlyWithTheSecondPassword() throws Exception {
		Idle.login("hr2", "hr2pass");
		ResumeActivity resume = open("1001", "", 0);
		// hr2's company has no application from talent 1001, so the contacts start hidden and must
		// be unlocked.
		assertEquals(View.GONE, resume.contactPreviewLayout.getVisibility());
		((EditText) resume.findViewById(R.id.look_contact_et)).setText("000000");
		resume.findViewById(R.id.look_contact_bt).performClick();
		Idle.until(() -> "二级密码错误".equals(Idle.toast()));
		assertEquals(View.GONE, resume.contactPreviewLayout.getVisibility());
		((EditText) resume.findViewById(R.id.look_contact_et)).setText("666666");
		resume.findViewById(R.id.look_contact_bt).performClick();
		Idle.until(() -> resume.contactPreviewLayout.getVisibility() == View.VISIBLE);
		assertEquals("下载成功", Idle.toast());
	}

	@Test
	public void favouriteButtonAddsTheTalentToFavourites() throws Exception {
		Idle.login("hr2", "hr2pass");
		ResumeActivity resume = open("1002", "", 0);
		resume.findViewById(R.id.favorite).performClick();
		Idle.until(() -> "收藏成功".equals(Idle.toast()));
		// Exactly one favorites row must pair unit 2101 with talent 1002, so a second insert for
		// the same pair would fail the test.
		assertEquals(1, TestServer.start().rows("favorites", f -> f.optString("unitNo").equals("2101") && f.optString("talentNo").equals("1002")).size());
	}

	@Test
	public void interviewInvitationReachesTheServer() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		long day = TimeUnit.DAYS.toMillis(1);
		// Local time 00:30 now, so the invitation is made in the hour after midnight.
		long offset = Math.floorMod(TimeUnit.MINUTES.toMillis(30) - System.currentTimeMillis(), day);
		// Offsets of half a day or more are moved down by a day, so the zone stays within ±12 h
		// and fits in an int. The id "00:30" is only a label.
		TimeZone.setDefault(new SimpleTimeZone((int) (offset >= day / 2 ? offset - day : offset), "00:30"));
		try {
			inviteForAnInterview();
		} finally {
			// Restoring the zone in finally keeps the shifted clock out of the other tests, even
			// when the invitation fails.
			TimeZone.setDefault(zone);
		}
	}

	private void inviteForAnInterview() throws Exception {
		Idle.login("recruiter", "secret123");
		ResumeActivity resume = open("1002", "", 0);
		resume.findViewById(R.id.apply).performClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		// The shadow's listener is called with the apply_company item, which stands for choosing
		// that entry in the menu.
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.apply_company));
		// The dialog only appears once the positions have loaded, so the test waits for both.
		Idle.until(() -> resume.positions != null && ShadowDialog.getLatestDialog() instanceof AlertDialog);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		Spinner station = (Spinner) dialog.findViewById(R.id.station);
		station.setSelection(1);
		// The message is read before sending, so the test can compare it with the stored
		// inviteMsg.
		String text = ((EditText) dialog.findViewById(R.id.send_content)).getText().toString();
		dialog.findViewById(R.id.send).performClick();
		Idle.until(() -> "邀请已发送".equals(Idle.toast()));
		List<JSONObject> sent = TestServer.start().rows("invitations", i -> i.optString("talentNo").equals("1002"));
		assertEquals(1, sent.size());
		assertEquals(resume.positions.getItem(1).getRecruitNo(), sent.get(0).optString("recruitNo"));
		assertEquals(text, sent.get(0).optString("inviteMsg"));
		assertTrue(text.contains(resume.positions.getItem(1).getStation()));
		// Because the clock was set to about 00:30, the message's time part shows hour 00 right
		// after the day mark. text is passed as the failure message.
		assertTrue(text, text.contains("日00:"));
	}

	@Test
	public void jobFairInvitationAndChatEntry() throws Exception {
		Idle.login("recruiter", "secret123");
		ResumeActivity resume = open("1001", "", 0);
		// The appointment dialog fills in the first meeting's name, so fairResult must be loaded
		// first. The dialog is then read right after the menu click with no wait.
		Idle.until(() -> resume.fairResult != null);
		resume.findViewById(R.id.apply).performClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.apply_appointment));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(((EditText) dialog.findViewById(R.id.send_content)).getText().toString().contains(resume.fairResult.getMeeting(0).getMeetingName()));
		dialog.findViewById(R.id.send).performClick();
		Idle.until(() -> "邀请已发送".equals(Idle.toast()));
		// A job-fair invitation is stored with an empty recruitNo, because it names no position.
		assertEquals(1, TestServer.start().rows("invitations", i -> i.optString("talentNo").equals("1001") && i.optString("recruitNo").isEmpty()).size());

		resume.findViewById(R.id.chat).performClick();
		// peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
		// line can take it.
		Idle.until(() -> shadowOf(resume).peekNextStartedActivity() != null);
		Intent chat = shadowOf(resume).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// 9101 is the chat session that TestServer holds for this recruiter and talent.
		assertEquals("9101", chat.getStringExtra("sessionNo"));
	}
}
