/*
 * Displays a resume and offers actions on it: favorite, delete, refuse, chat, view contact details
 * and invite. onCreate reads ids from the intent extras, then queues background work on
 * AppContext.executor. Results come back through uiHandler, a ResumeMessageHandler that binds the
 * views and registers this activity as their click listener. onClick queues more work or hands off
 * to fragments of the main activity. The positions and fairResult fields hold the lists that the
 * invite dialogs read.
 */
package com.elnomex.app.ui.resume;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.elnomex.app.R;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.model.MeetingInfo;
import com.elnomex.app.model.MeetingPage;
import com.elnomex.app.model.RecruitDetail;
import com.elnomex.app.model.RecruitPage;
import com.elnomex.app.model.resume.Resume;
import com.elnomex.app.ui.BaseActivity;
import com.elnomex.app.util.Navigator;
import com.elnomex.app.widget.CustomLoadingView;
import com.elnomex.app.widget.LabelAndText;

import java.util.ArrayList;

public class ResumeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Class name used as the page name for the analytics page start and end calls.
	 */
	private String simpleName = getClass().getSimpleName();

	/**
	 * Set to this in onCreate; the handler and listeners use it as the Context for toasts, dialogs
	 * and intents.
	 */
	ResumeActivity hostActivity;

	/**
	 * Set by the handler's what == 1 branch; chat and position replies read its name, so they rely
	 * on that message having arrived first.
	 */
	Resume resumeData;

	/**
	 * 简历中的主角名
	 */
	TextView nameView;
	/**
	 * Label/value rows, looked up and filled by ResumeMessageHandler when the resume arrives, so
	 * they are null before that.
	 */
	LabelAndText sexView;
	LabelAndText ageView;
	LabelAndText nationalityView;
	LabelAndText heightView;
	LabelAndText weightView;
	LabelAndText marriageView;
	LabelAndText regLocationView;
	LabelAndText currentLocationView;
	LabelAndText addressView;
	LabelAndText zipView;
	LabelAndText telView;
	LabelAndText homeTelView;
	LabelAndText mobileView;
	LabelAndText oicqView;
	LabelAndText emailView;
	LabelAndText homepageView;
	LabelAndText applyStationView;
	LabelAndText workLocationView;
	LabelAndText salaryView;
	LabelAndText applyTypeView;
	LabelAndText talentTypeView;
	LabelAndText titleView;
	LabelAndText workDateView;
	LabelAndText workYearsView;
	/**
	 * Intent extra; also the avatar cache key, and it is passed on to chat and refuse.
	 */
	protected String talentNo;
	LabelAndText degreeView;
	LabelAndText degree2View;
	LabelAndText collegeView;
	LabelAndText gradDateView;
	LabelAndText field1stView;
	LabelAndText fieldName1stView;
	LabelAndText field2ndView;
	LabelAndText fieldName2ndView;
	LabelAndText foreignView;
	LabelAndText foreignLevelView;
	LabelAndText foreignAbilityView;
	LabelAndText chineseLevelView;
	LabelAndText cantonLevelView;
	TextView workAbilityView;
	TextView resumeChView;
	TextView actionTitleView;
	String resumeNo;
	/**
	 * Two alternative contact panels; the handler hides contactLookLayout and shows
	 * contactPreviewLayout on what 3, or on what 8 when the download message matches.
	 */
	LinearLayout contactPreviewLayout;
	LinearLayout contactLookLayout;

	/**
	 * Intent extras: applylogNo goes to confirmReject, and station prefills the company invite
	 * dialog.
	 */
	String applylogNo;
	String interviewNo;
	String station;

	/**
	 * Read by ResumeMenuListener; null or empty makes the meeting invite show a toast instead of a
	 * dialog.
	 */
	MeetingPage fairResult;
	EditText lookContactEdit;
	Button lookContactButton;

	/**
	 * Intent extra "type", 0 when absent; it picks which action buttons the handler hides and
	 * which fragment handles delete.
	 */
	int resumeType;

	/**
	 * 简历的头像图标
	 */
	ImageView avatarView;

	/**
	 * 存放「教育经历」的容器
	 */
	LinearLayout previewEducsLayout;

	/**
	 * 存放「工作经历」的容器
	 */
	LinearLayout previewExpsLayout;

	/**
	 * Action buttons; the handler finds them, gives them listeners and hides some of them by
	 * resumeType.
	 */
	LinearLayout favoriteLayout;
	LinearLayout applyLayout;
	LinearLayout deleteLayout;
	LinearLayout refuseLayout;
	LinearLayout chatLayout;

	ImageView backView;

	/**
	 * Order matters: loadingView must be found before onLoginSucceeded calls showLoading on it.
	 * getExtras() must be non-null, so the starting intent has to carry these extras.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resume);
		initSlidingMenu(this);
		{
			Bundle bundle = getIntent().getExtras();
			talentNo = bundle.getString("talentNo");
			resumeNo = bundle.getString("resumeNo");
			station = bundle.getString("station");
			applylogNo = bundle.getString("applylogNo");
			resumeType = bundle.getInt("type");
		}

		hostActivity = this;
		loadingView = (CustomLoadingView) findViewById(R.id.loadding_view);
		loadingView.setRetryAction(new ResumeRefreshTask(this));
		onLoginSucceeded();
	}

	/**
	 * Maps each RecruitDetail of the page to its station, keeping the order of getItems(), for the
	 * company invite dialog; items are cast unchecked, so another element type throws
	 * ClassCastException in the loop.
	 */
	protected static ArrayList positionNames(RecruitPage notifyPage) {
		ArrayList names = new ArrayList();
		for (RecruitDetail notify : (ArrayList<RecruitDetail>) notifyPage.getItems()) {
			names.add(notify.getStation());
		}
		return names;
	}

	/**
	 * Same as positionNames for meetings, taking each MeetingInfo's name; ResumeMenuListener
	 * passes the result along with fairResult.
	 */
	protected static ArrayList fairNames(MeetingPage notifyPage) {
		ArrayList names = new ArrayList();
		for (MeetingInfo notify : (ArrayList<MeetingInfo>) notifyPage.getMeetings()) {
			names.add(notify.getMeetingName());
		}
		return names;
	}

	CustomLoadingView loadingView;

	/**
	 * Shows the loading view, then queues the resume load and the user-info load as two separate
	 * submissions on the shared executor; this method does not fix the order in which they finish.
	 */
	@Override
	protected final void onLoginSucceeded() {
		loadingView.showLoading();
		AppContext.executor.submit(new LoadResumeTask(this));
		AppContext.executor.submit(new LoadUserInfoTask(this));
	}

	/**
	 * Called by the handler once a visible resume has been bound, so a hidden resume does not
	 * queue CheckResumeTask from there.
	 */
	protected final void loadExtra() {

		AppContext.executor.submit(new CheckResumeTask(this));
	}

	/**
	 * Built during construction, which happens on the main thread, so handleMessage runs there and
	 * may touch views.
	 */
	Handler uiHandler = new ResumeMessageHandler(this);

	/**
	 * Pairs with onPause to mark the page visit for analytics, keyed by simpleName.
	 */
	@Override
	public void onResume() {
		super.onResume();
		com.baidu.mobstat.StatService.onPageStart(hostActivity, simpleName);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.baidu.mobstat.StatService.onPageEnd(hostActivity, simpleName);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Only views the handler registered reach here, and that happens in its what == 1 branch, so
	 * lookContactEdit and applyLayout are set when these cases run.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat:
			AppContext.executor.submit(new LoadSendStatusTask(this));
			break;
		case R.id.look_contact_bt:

			// Blank or whitespace-only input shows a toast and queues nothing.
			if (lookContactEdit.getText().toString().trim() != null
					&& !"".equals(lookContactEdit.getText().toString().trim())) {
				// loadingDialog may be null; when it exists, the handler dismisses it as soon as
				// any reply arrives.
				if (loadingDialog != null) {
					loadingDialog.setMessage("正在处理中");
					loadingDialog.show();
				}
				AppContext.executor.submit(new LookContactTask(this));
			} else {
				Navigator.showToast(hostActivity, "请输入二级密码");
			}
			break;
		case R.id.favorite:
			if (loadingDialog != null) {
				loadingDialog.setMessage("正在处理中");
				loadingDialog.show();
			}
			// The handler answers success with the favorite toast under what == 6.
			AppContext.executor.submit(new AddFavoriteTask(this));
			break;
		case R.id.del:
			// Types other than 1 and 2 do nothing on delete.
			if (resumeType == 1) {
				appContext.getMainActivity().getReceiveFragment().confirmDelete(hostActivity);
			} else if (resumeType == 2) {
				appContext.getMainActivity().getFavoritesFragment().showDeleteDialog(hostActivity);
			}
			break;
		case R.id.apply:
			// The popup anchors on applyLayout; ResumeMenuListener handles the two invite choices.
			final PopupMenu popMenu = new PopupMenu(this, applyLayout);
			final Menu menu = popMenu.getMenu();
			MenuInflater inflater = this.getMenuInflater();
			inflater.inflate(R.menu.resume_mune, menu);
			popMenu.setOnMenuItemClickListener(new ResumeMenuListener(this));
			popMenu.show();
			break;
		case R.id.refuse:
			appContext.getMainActivity().getReceiveFragment().confirmReject(hostActivity, talentNo, applylogNo);
			break;
		}
	}

	/**
	 * 加载职位列表
	 */
	public final void loadPositions() {
		if (loadingDialog != null) {
			loadingDialog.setMessage("正在处理中");
			loadingDialog.show();
		}
		// Runs on its own thread rather than the executor; PositionLoadThread replies with what 5,
		// -1 or -2, and the handler dismisses the dialog for each.
		new PositionLoadThread(this).start();
	}

	/**
	 * Precondition: positions holds the page stored by the handler's what == 5 branch. A negative
	 * positionIndex sends an empty position number; index 2 sends
	 * positions.getItem(2).getRecruitNo().
	 */
	public final void submitApplication(String inviteMessage, int positionIndex) {
		if (loadingDialog != null) {
			loadingDialog.setMessage("正在处理中");
			loadingDialog.show();
		}
		String positionNo = positionIndex >= 0 ? positions.getItem(
				positionIndex).getRecruitNo() : "";
		AppContext.executor.submit(new ResumeSubmitTask(this, inviteMessage, positionNo));
	}

	/**
	 * Last page from PositionLoadThread, replaced on each what == 5 message.
	 */
	RecruitPage positions;

}
