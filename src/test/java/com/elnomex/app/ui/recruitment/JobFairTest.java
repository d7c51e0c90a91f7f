package com.elnomex.app.ui.recruitment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elnomex.app.Idle;
import com.elnomex.app.R;
import com.elnomex.app.TestServer;
import com.elnomex.app.model.AppointmentItem;
import com.elnomex.app.model.AppointmentList;
import com.elnomex.app.model.InterviewDetail;
import com.elnomex.app.model.MeetingInfo;
import com.elnomex.app.model.MeetingPage;
import com.elnomex.app.ui.MainCompany;
import com.elnomex.app.ui.recruitment.talentpool.EvaluateActivity;
import com.elnomex.app.ui.recruitment.talentpool.ResumePreviewFCActivity;
import com.elnomex.server.JobBoardServer;
import com.iflytek.cloud.SpeechRecognizer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The job-fair screens, from MainCompany's login, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JobFairTest {

	/** Logs in on MainCompany and opens the MainRecruitment it starts, once its meeting and applicants are loaded. */
	static MainRecruitment openFair() throws Exception {
		return openFair(false);
	}

	/**
	 * remember ticks the auto-login box. The expired-session test needs it to log in again.
	 */
	static MainRecruitment openFair(boolean remember) throws Exception {
		// Later calls in a test are used to read the rows the screens changed.
		TestServer.start();
		MainCompany company = Robolectric.buildActivity(MainCompany.class).setup().get();
		((CheckBox) company.findViewById(R.id.main_company_auto)).setChecked(remember);
		((EditText) company.findViewById(R.id.custom_username_edt)).setText("recruiter");
		((EditText) company.findViewById(R.id.custom_password_edt)).setText("secret123");
		company.findViewById(R.id.main_company_login).performClick();
		// Each getNextStartedActivity call takes the intent off the queue. The one-element array
		// keeps the intent the lambda found.
		Intent[] next = new Intent[1];
		Idle.until(() -> (next[0] = shadowOf(company).getNextStartedActivity()) != null);
		MainRecruitment main = Robolectric.buildActivity(MainRecruitment.class, next[0]).setup().get();
		// Waits for both the current meeting and the first applicants, since the tests read either
		// one at once.
		Idle.until(() -> main.appContext.getCurrentMeeting() != null && main.applyPoolFragment.dataLoaded);
		return main;
	}

	/** Opens the notice tab and waits for its waiting list. */
	static NoticePoolFragment noticeTab(MainRecruitment main) throws Exception {
		main.findViewById(R.id.recruitment_main_bottom_ll_noticepool).performClick();
		NoticePoolFragment notice = main.noticeFragment;
		Idle.until(() -> notice.waitFragment != null && notice.waitFragment.loaded);
		return notice;
	}

	static List<String> names(AppointmentList list) {
		List<String> names = new ArrayList<String>();
		// A null list gives no names rather than failing.
		for (int i = 0; list != null && i < list.size(); i++) {
			names.add(((AppointmentItem) list.getAppointments().get(i)).getPName());
		}
		return names;
	}

	static void accept() {
		ShadowDialog.getLatestDialog().findViewById(R.id.material_dialog_accept).performClick();
	}

	/** The apply-pool row showing this applicant. */
	static View row(ApplyPoolFragment pool, String name) throws Exception {
		// Waits until every adapter row has a child view and the pool is not empty. This way rows
		// past the first laid out are found, and an empty pool is not taken as ready.
		Idle.until(() -> pool.listView.getChildCount() >= pool.adapter.getCount() && pool.adapter.getCount() > 0);
		for (int i = 0; i < pool.listView.getChildCount(); i++) {
			View row = pool.listView.getChildAt(i);
			View nameView = row.findViewById(R.id.recruitment_applypool_list_item_tvname);
			if (nameView != null && name.equals(((TextView) nameView).getText().toString())) {
				return row;
			}
		}
		// Fails with the applicant's name when no row shows it.
		throw new AssertionError(name + " not listed");
	}

	/** Clicks the given action of the apply-pool row showing this applicant and confirms it. */
	static void applicantAction(ApplyPoolFragment pool, String name, int actionId) throws Exception {
		row(pool, name).findViewById(actionId).performClick();
		accept();
	}

	@Test
	public void applicantsListedAndOneRejected() throws Exception {
		MainRecruitment main = openFair();
		ApplyPoolFragment pool = main.applyPoolFragment;
		assertEquals(2, pool.dataList.size());
		applicantAction(pool, "陈强", R.id.recruitment_applypool_list_item_reject);
		Idle.until(() -> "意向回复成功".equals(Idle.toast()));
		assertEquals(1, pool.adapter.getCount());
		assertEquals("李娜", pool.dataList.getItem(0).getName());
		// Rejection records reply 3 on the server's row for this application.
		assertEquals(3, TestServer.start().find("applylogs", "applylogNo", "5004").getInt("reply"));
	}

	@Test
	public void loadingMoreLeavesTheListUncovered() throws Exception {
		ApplyPoolFragment pool = openFair().applyPoolFragment;
		assertEquals(View.GONE, pool.loadingView.getVisibility());
		pool.loadData();
		// On a pool that is already loaded, more loading shows only the refresh indicator, never
		// the full-screen loading view.
		Idle.until(() -> !pool.refreshLayout.isRefreshing());
		assertEquals(View.GONE, pool.loadingView.getVisibility());
	}

	/** Applicants still loading when the fair is left (its meeting cleared) arrive without a crash. */
	@Test
	public void applicantsLoadingWhenTheMeetingIsClearedArrive() throws Exception {
		MainRecruitment main = openFair();
		ApplyPoolFragment pool = main.applyPoolFragment;
		MeetingInfo meeting = main.appContext.getCurrentMeeting();
		pool.loadData();
		// The meeting is cleared while the load is in flight. The finally block puts it back even
		// if the wait fails, so later steps still find a meeting.
		main.appContext.setCurrentMeeting(null);
		try {
			Idle.until(() -> !pool.refreshLayout.isRefreshing());
		} finally {
			main.appContext.setCurrentMeeting(meeting);
		}
	}

	@Test
	public void refusalFromTheResumePreviewLeavesTheApplyPool() throws Exception {
		MainRecruitment main = openFair();
		ApplyPoolFragment pool = main.applyPoolFragment;
		row(pool, "李娜").findViewById(R.id.recruitment_applypool_list_item_content).performClick();
		// delivered as the system delivers it: the extras parcelled, so the applicant is a copy
		Parcel parcel = Parcel.obtain();
		shadowOf(main).getNextStartedActivity().writeToParcel(parcel, 0);
		// Rewinds the parcel so the intent is read from its start.
		parcel.setDataPosition(0);
		ResumePreviewFCActivity preview = Robolectric.buildActivity(ResumePreviewFCActivity.class,
				Intent.CREATOR.createFromParcel(parcel)).setup().get();
		TextView refuse = (TextView) preview.findViewById(R.id.evaluate_jump);
		assertEquals("婉拒", refuse.getText().toString());
		refuse.performClick();
		Idle.until(() -> "意向回复成功".equals(Idle.toast()));
		// The preview held a copy, yet the pool must drop the applicant's row.
		assertEquals(1, pool.adapter.getCount());
		assertEquals("陈强", pool.dataList.getItem(0).getName());
		assertEquals(3, TestServer.start().find("applylogs", "applylogNo", "5005").getInt("reply"));
	}

	@Test
	public void reservationAppearsAmongWaitingAppointments() throws Exception {
		MainRecruitment main = openFair();
		NoticePoolFragment notice = noticeTab(main);
		assertFalse(names(notice.waitFragment.dataList).contains("李娜"));
		main.findViewById(R.id.recruitment_main_bottom_ll_applypool).performClick();
		applicantAction(main.applyPoolFragment, "李娜", R.id.recruitment_applypool_list_item_reserve);
		// Either toast is accepted as the reservation's answer.
		Idle.until(() -> "预约成功".equals(Idle.toast()) || "意向回复成功".equals(Idle.toast()));
		Idle.until(() -> names(notice.waitFragment.dataList).contains("李娜"));
		assertEquals("已预约", ((TextView) row(main.applyPoolFragment, "李娜").findViewById(R.id.recruitment_applypool_list_item_tvState)).getText().toString());
		// A reservation records reply 2, unlike refusal's 3.
		assertEquals(2, TestServer.start().find("applylogs", "applylogNo", "5005").getInt("reply"));
	}

	@Test
	public void evaluationSavedAndShownInTalentPool() throws Exception {
		MainRecruitment main = openFair();
		main.findViewById(R.id.recruitment_main_bottom_ll_talentpool).performClick();
		TalentPoolFragment talents = main.talentFragment;
		Idle.until(() -> talents.talentList != null && find(talents, "赵敏") != null);
		int row = talents.talentList.getItems().indexOf(find(talents, "赵敏"));
		// getView builds the row fresh, so its edit button is reached whether or not the row is
		// laid out.
		talents.adapter.getView(row, null, talents.listView).findViewById(R.id.recruitment_talentpool_list_item_llEdit).performClick();
		EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		View form = evaluate.getSupportFragmentManager().findFragmentById(R.id.evaluate_content).getView();
		EditText content = (EditText) form.findViewById(R.id.evaluate_content);
		// Waits for the saved evaluation before clearing it, so the loaded text can't overwrite
		// the new one.
		Idle.until(() -> content.getText().toString().equals("经验不足。"));
		content.setText("");
		// The recognizer returns this text on the next mic click.
		SpeechRecognizer.setHeardText("表达清楚");
		form.findViewById(R.id.evaluate_ivIat).performClick();
		Idle.until(() -> content.getText().toString().equals("表达清楚"));
		((RatingBar) form.findViewById(R.id.evaluate_rating)).setRating(5);
		((CheckBox) form.findViewById(R.id.cb_4)).setChecked(true);
		((RadioGroup) form.findViewById(R.id.evaluate_ifhire_rg)).check(R.id.ifhire_rb1);
		evaluate.findViewById(R.id.header_submit).performClick();
		Idle.until(evaluate::isFinishing);
		Idle.until(() -> talents.talentList != null && find(talents, "赵敏") != null
				&& "表达清楚".equals(find(talents, "赵敏").getDescript()));
		InterviewDetail saved = find(talents, "赵敏");
		assertEquals(5, saved.getLevels());
		assertEquals(1, saved.getIfhire());
		assertEquals("一面", saved.getProcedures());
	}

	/** After the talent pool's view is rebuilt, one update broadcast reloads the list once. */
	@Test
	public void talentPoolWithARebuiltViewReloadsOnce() throws Exception {
		MainRecruitment main = openFair();
		main.findViewById(R.id.recruitment_main_bottom_ll_talentpool).performClick();
		TalentPoolFragment talents = main.talentFragment;
		Idle.until(() -> talents.talentList != null && find(talents, "赵敏") != null);
		// Detach and attach rebuild the fragment's view while keeping the same fragment. Pending
		// transactions run after each step so the second doesn't merge into the first.
		main.getSupportFragmentManager().beginTransaction().detach(talents).commit();
		main.getSupportFragmentManager().executePendingTransactions();
		main.getSupportFragmentManager().beginTransaction().attach(talents).commit();
		main.getSupportFragmentManager().executePendingTransactions();
		LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("com.mrjob.broadcast.UPDATE_TALENT"));
		// Joins every RefreshThread so all reloads the broadcast started finish before rows are
		// counted. A second reload would show up as a duplicate row.
		for (Thread load : Thread.getAllStackTraces().keySet()) {
			if (load.getClass().getSimpleName().equals("RefreshThread")) {
				load.join();
			}
		}
		Idle.until(() -> talents.loaded);
		int rows = 0;
		for (int i = 0; i < talents.talentList.size(); i++) {
			rows += "赵敏".equals(talents.talentList.getItem(i).getPersonName()) ? 1 : 0;
		}
		assertEquals(1, rows);
	}

	/** Saved before the saved evaluation has loaded, the evaluation the server keeps is the form's. */
	@Test
	public void evaluationSavedBeforeItLoadsKeepsTheForm() throws Exception {
		MainRecruitment main = openFair();
		Intent intent = new Intent(main, EvaluateActivity.class).putExtra("talentNo", "1003");
		// The test does not wait after starting, so the saved evaluation is still loading when
		// submit is clicked. The visible loading view checks this.
		EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, intent).create().start().resume().get();
		View form = evaluate.getSupportFragmentManager().findFragmentById(R.id.evaluate_content).getView();
		assertEquals(View.VISIBLE, form.findViewById(R.id.loadding_view).getVisibility());
		((EditText) form.findViewById(R.id.evaluate_content)).setText("沟通顺畅");
		((RatingBar) form.findViewById(R.id.evaluate_rating)).setRating(4);
		evaluate.findViewById(R.id.header_submit).performClick();
		Idle.until(evaluate::isFinishing);
		// Reads the first interview row saved for this talent.
		JSONObject saved = TestServer.start().rows("interviews", i -> "1003".equals(i.optString("talentNo"))).get(0);
		assertEquals("沟通顺畅", saved.getString("descript"));
		assertEquals(4, saved.getInt("levels"));
	}

	/** A company with no job fairs (an empty position list, no current meeting) still opens an evaluation. */
	@Test
	public void evaluationOpensWithNoJobFairs() throws Exception {
		com.elnomex.app.company.AppContext app = Idle.login("recruiter", "secret123");
		// An empty meeting page, with no current meeting set.
		app.setMeetingPage(new MeetingPage());
		Intent intent = new Intent(app, EvaluateActivity.class).putExtra("talentNo", "1004");
		EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
		View form = evaluate.getSupportFragmentManager().findFragmentById(R.id.evaluate_content).getView();
		Idle.until(() -> form.findViewById(R.id.loadding_view).getVisibility() == View.GONE);
	}

	static InterviewDetail find(TalentPoolFragment talents, String name) {
		for (int i = 0; i < talents.talentList.size(); i++) {
			if (name.equals(talents.talentList.getItem(i).getPersonName())) {
				return talents.talentList.getItem(i);
			}
		}
		return null;
	}

	@Test
	public void nextMovesTheFirstWaitingAppointmentToFinished() throws Exception {
		MainRecruitment main = openFair();
		NoticePoolFragment notice = noticeTab(main);
		String first = notice.waitFragment.getAdapter().getNotice(0).getPName();
		main.findViewById(R.id.noticebar_next).performClick();
		Idle.until(() -> "状态改变成功".equals(Idle.toast()));
		// fragments[0] is the finished list. The past list is at index 2.
		FinishNoticePoolFragment finished = (FinishNoticePoolFragment) notice.fragments[0];
		Idle.until(() -> notice.waitFragment.loaded && finished.hasLoaded && names(finished.data).contains(first));
		assertFalse(names(notice.waitFragment.dataList).contains(first));
	}

	/** A search started while the plain list's page is on its way lists only what it finds. */
	@Test
	public void searchDuringALoadListsOnlyItsOwnMatches() throws Exception {
		FinishNoticePoolFragment finished = (FinishNoticePoolFragment) noticeTab(openFair()).fragments[0];
		Idle.until(() -> finished.hasLoaded);
		int plain = finished.data.size();
		finished.reset();
		// Waits up to 15 seconds for the load handler to hold a message whose what equals the
		// plain list's size. The search below then starts before that page is handled.
		for (long end = System.currentTimeMillis() + 15000; !finished.loadHandler.hasMessages(plain) && System.currentTimeMillis() < end; ) {
			Thread.sleep(20);
		}
		finished.search("孙浩");
		Idle.until(() -> finished.hasLoaded);
		// The search must list nothing, not the plain page that was already on its way.
		assertEquals("[]", names(finished.data).toString());
	}

	@Test
	public void finishingAPastAppointmentWithNoCurrentMeetingSaysTheFairIsNotOn() throws Exception {
		MainRecruitment main = openFair();
		NoticePoolFragment notice = noticeTab(main);
		PastNoticePoolFragment past = (PastNoticePoolFragment) notice.fragments[2];
		Idle.until(() -> past.hasLoaded && past.adapter.getCount() > 0);
		MeetingInfo meeting = main.appContext.getCurrentMeeting();
		main.appContext.setCurrentMeeting(null);
		try {
			past.adapter.getView(0, null, past.listView).findViewById(R.id.recruitment_noticepool_list_item_llFinish).performClick();
			accept();
			assertEquals("招聘会暂未开始，请开始后尝试", Idle.toast());
			// the evaluation screen's 完成 asks the notice pool the same way
			ShadowToast.reset();
			new NoticePoolReceiver(notice).onReceive(main, new Intent("com.mrjob.broadcast.NOTICEPOOL_CHANGEAPPOINTMENT")
					.putExtra("appointment", past.adapter.getNotice(0)).putExtra("appointmentState", 2));
			assertEquals("招聘会暂未开始，请开始后尝试", Idle.toast());
		} finally {
			main.appContext.setCurrentMeeting(meeting);
		}
	}

	/** A page asked for just before the fair is left (its meeting cleared) still reaches the list. */
	@Test
	public void pageAskedForBeforeTheMeetingIsClearedArrives() throws Exception {
		MainRecruitment main = openFair();
		WaitListFragment wait = noticeTab(main).waitFragment;
		LoadMoreThread load = new LoadMoreThread(wait);
		MeetingInfo meeting = main.appContext.getCurrentMeeting();
		main.appContext.setCurrentMeeting(null);
		try {
			// run() is called on the test thread, so the page is queued while no meeting is set.
			load.run();
		} finally {
			main.appContext.setCurrentMeeting(meeting);
		}
		assertTrue(wait.loadHandler.hasMessages(0));
	}

	@Test
	public void searchByNameWithVoiceInput() throws Exception {
		MainRecruitment main = openFair();
		NoticePoolFragment notice = noticeTab(main);
		SpeechRecognizer.setHeardText("张伟");
		main.findViewById(R.id.search_bar_mic).performClick();
		Idle.until(() -> notice.searchEdit.getText().toString().equals("张伟"));
		main.findViewById(R.id.search).performClick();
		Idle.until(() -> notice.waitFragment.loaded);
		assertEquals("[张伟]", names(notice.waitFragment.dataList).toString());
	}

	@Test
	public void fairStateToggled() throws Exception {
		JobBoardServer server = TestServer.start();
		JSONObject meeting = server.find("meetings", "meetingNo", "401");
		JSONObject joint = meeting.getJSONArray("joints").getJSONObject(0);
		// Today's date, in the server's yyyy-MM-dd form, is set before the screens open.
		meeting.put("meetingStartDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		try {
			MainRecruitment main = openFair();
			NoticePoolFragment notice = noticeTab(main);
			assertEquals(View.GONE, main.findViewById(R.id.noticebar_MeetingSate).getVisibility());
			main.findViewById(R.id.noticebar_ll_center).performClick();
			// Clicking the bar's centre toggles the joint's interview from 1 to 0, both in the app
			// and on the server.
			Idle.until(() -> main.appContext.getCurrentMeeting().getInterview() == 0);
			assertEquals(View.VISIBLE, main.findViewById(R.id.noticebar_MeetingSate).getVisibility());
			assertEquals(0, joint.getInt("interview"));
			assertTrue(notice.loadingDialog != null && !notice.loadingDialog.isShowing());
		} finally {
			// Restores the joint's interview so later tests see it back at 1.
			joint.put("interview", 1);
		}
	}

	@Test
	public void expiredSessionLogsInAgainWithTheRememberedAccount() throws Exception {
		MainRecruitment main = openFair(true);
		String expired = main.appContext.getSessionId();
		TestServer.start().expire(expired);
		// Reloading under the expired session must log in again with the remembered account. The
		// wait covers a new session id, the reload and the closed loading dialog.
		main.applyPoolFragment.reset();
		Idle.until(() -> !expired.equals(main.appContext.getSessionId()) && main.applyPoolFragment.dataLoaded
				&& !main.loadingDialog.isShowing());
		assertEquals(2, main.applyPoolFragment.dataList.size());
		assertFalse(main.isFinishing());
	}

	/** A scanned job-seeker (code with its key) auto-saved and then saved by hand is one talent-pool row. */
	@Test
	public void jobSeekerSavedTwiceIsOneRow() throws Exception {
		com.elnomex.app.company.AppContext app = Idle.login("recruiter", "secret123");
		// A key the server doesn't accept gets a non-zero result code. The matching key loads the
		// resume.
		assertTrue(app.getResume("1001", "0000", "").getResultCode() != 0);
		assertEquals(0, app.getResume("1001", "a7f3", "").getResultCode());
		InterviewDetail evaluation = app.getEvaluation("1001");
		evaluation.setMeetingNo("401");
		assertTrue(app.submitEvaluation(evaluation).isSuccess());
		evaluation.setDescript("基础扎实");
		// The second submit of the same evaluation must update its row, leaving one row for this
		// job-seeker.
		assertTrue(app.submitEvaluation(evaluation).isSuccess());
		com.elnomex.app.model.InterviewList pool = app.getTalentPool(1, -1, -1);
		int rows = 0;
		for (int i = 0; i < pool.size(); i++) {
			rows += "1001".equals(pool.getItem(i).getTalentNo()) ? 1 : 0;
		}
		assertEquals(1, rows);
	}
}
