/*
 * Hosts the appointment pool screen: a three-page pager (FinishNoticePoolFragment,
 * WaitListFragment, PastNoticePoolFragment), a search bar with voice input, and a notice bar that
 * shows the current job fair and lets the user change its interview state. Button clicks, the
 * search box and local broadcasts all call into this fragment. It starts MeetingStateThread or
 * AppointmentSaveThread for server changes and receives their results on meetingStateHandler and
 * appointmentUpdateHandler. Shared state lives in AppContext: the current meeting and the meeting
 * page, whose interview value gates the complete and skip actions. Helper classes read the
 * package-private fields directly, so those fields must be set before their callbacks fire.
 */
package com.elnomex.app.ui.recruitment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.elnomex.app.R;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.model.AppointmentItem;
import com.elnomex.app.model.MeetingInfo;
import com.elnomex.app.model.MeetingPage;
import com.elnomex.app.util.Navigator;
import com.elnomex.app.util.VoiceInput;
import com.elnomex.app.widget.CustomLoadingView;
import com.elnomex.app.widget.DragTopLayout;
import com.elnomex.app.widget.EditTextWithClear;
import com.elnomex.app.widget.LoadingDialog;
import com.elnomex.app.widget.smarttablayout.SmartTabLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class NoticePoolFragment extends Fragment {

    /**
     * Set in onAttach, which runs before onCreate, so onCreate can already use it for the
     * broadcast manager.
     */
    Activity activity;
    WaitListFragment waitFragment;

    /**
     * Read by NoticePoolPagerAdapter, which maps pager positions onto these arrays; index 1 is the
     * waiting list in both.
     */
    Fragment[] fragments;
    String[] titles;

    AppContext appContext;
    CustomLoadingView loadingView;

    DragTopLayout dragLayout;

    ViewPager viewPager;

    private LocalBroadcastManager broadcastManager;
    private NoticePoolReceiver receiver;

    private View rootView;

    private Button nextButton, jumpButton;
    private TextView stateText;
    private ImageView micImage;
    private LinearLayout meetingStateLayout, centerLayout;
    private AlertDialog statusDialog;
    /**
     * The dialog's item index is passed to changeState as the state, so positions 0 and 1 here
     * mean states 0 and 1.
     */
    private CharSequence[] stateOptions = new CharSequence[]{"暂停", "开启"};
    private FinishNoticePoolFragment finishedFragment;
    private PastNoticePoolFragment pastFragment;
    private Button searchButton;
    private VoiceInput voiceSearch;
    private boolean created = false;

    EditTextWithClear searchEdit;
    private SmartTabLayout tabLayout;
    private NoticePoolPagerAdapter pagerAdapter;
    LoadingDialog loadingDialog;
    /**
     * Interview state requested by the last successful MeetingStateThread;
     * saveMeetingState copies it into the meeting models.
     */
    int pendingState;

    /**
     * Both handlers are built through Handler's no-argument constructor during field
     * initialisation, so they deliver on the Looper of the thread that creates the fragment.
     */
    Handler appointmentUpdateHandler = new AppointmentUpdateHandler(this);

    /**
     * Receives results of MeetingStateThread (job fair opened or paused).
     */
    Handler meetingStateHandler = new MeetingStateHandler(this);

    private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // fragment, not only while its view exists.
        broadcastManager = LocalBroadcastManager.getInstance(activity);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mrjob.broadcast.UPDATE_NOTICEBAR");
        filter.addAction("com.mrjob.broadcast.NOTICEPOOL_RELODATA");
        filter.addAction("com.mrjob.broadcast.NOTICEPOOL_CHANGEAPPOINTMENT");
        filter.addAction("com.mrjob.broadcast.NOTICEPOOL_ACTION");
        filter.addAction("com.mrjob.broadcast.NOTICEPOOL_LIST_TOP");
        filter.addAction("Action");
        receiver = new NoticePoolReceiver(this);
        broadcastManager.registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (voiceSearch != null) {
            voiceSearch.destroyRecognizer();
        }
        broadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        appContext = (AppContext) activity.getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.recruitment_noticepool, container, false);
        loadingView = (CustomLoadingView) rootView.findViewById(R.id.loadding_view);

        // New child fragments are created each time the view is built; refreshAll and
        // performSearch reach them through these fields and the pager.
        finishedFragment = new FinishNoticePoolFragment();
        waitFragment = new WaitListFragment();
        pastFragment = new PastNoticePoolFragment();

        fragments = new Fragment[]{finishedFragment, waitFragment, pastFragment};
        titles = new String[]{getString(R.string.recruitment_noticepool_finish), getString(R.string.recruitment_noticepool_waiting),
                getString(R.string.recruitment_noticepool_over)};

        searchEdit = (EditTextWithClear) rootView.findViewById(R.id.keyword_et);
        searchEdit.setOnEditorActionListener(editorActionListener);
        searchEdit.setOnClearListener(new SearchClearListener(this));

        searchButton = (Button) rootView.findViewById(R.id.search);
        searchButton.setOnClickListener(new SearchClickListener(this));
        micImage = (ImageView) rootView.findViewById(R.id.search_bar_mic);
        // onCreateView can run again for the same fragment, so a recognizer from an earlier view
        // is released before a new VoiceInput replaces it.
        if (voiceSearch != null) {
            voiceSearch.destroyRecognizer();
        }
        voiceSearch = new VoiceInput(activity, searchEdit, micImage);

        nextButton = (Button) rootView.findViewById(R.id.noticebar_next);
        jumpButton = (Button) rootView.findViewById(R.id.noticebar_jump);
        stateText = (TextView) rootView.findViewById(R.id.noticebar_longMeetingSate);
        stateText.setSelected(true);
        meetingStateLayout = (LinearLayout) rootView.findViewById(R.id.noticebar_MeetingSate);
        centerLayout = (LinearLayout) rootView.findViewById(R.id.noticebar_ll_center);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("选择招聘会的状态");
        builder.setSingleChoiceItems(stateOptions, -1, new StatusDialogClickListener(this));
        statusDialog = builder.create();
        loadingDialog = new LoadingDialog(activity);
        dragLayout = (DragTopLayout) rootView.findViewById(R.id.drag_layout);
        dragLayout.setup();
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        pagerAdapter = new NoticePoolPagerAdapter(this, getFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Opens on page 1, the waiting list that the complete and skip buttons act on.
        viewPager.setCurrentItem(1);

        tabLayout = (SmartTabLayout) rootView.findViewById(R.id.viewpagertab);
        tabLayout.setViewPager(viewPager);

        nextButton.setOnClickListener(new NextClickListener(this));
        jumpButton.setOnClickListener(new JumpClickListener(this));
        centerLayout.setOnClickListener(new StatusBarClickListener(this));

        // This default message stays until a NOTICEPOOL_ACTION broadcast, whose branch hides the
        // loading view.
        loadingView.showMessage("没有参加招聘会");
        created = true;
        return rootView;
    }

    /**
     * Sends the trimmed keyword to each page whose fragment is attached (activity set). The
     * waiting list takes it through setKeyword, which resets and reloads it, while the other two
     * pages run their own search.
     */
    protected final void performSearch() {
        String keywords = searchEdit.getText().toString().trim();

        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            if (i == 0 && finishedFragment.activity != null) {
                FinishNoticePoolFragment fragment = (FinishNoticePoolFragment) pagerAdapter.getItem(0);
                fragment.search(keywords);
            } else if (i == 1 && waitFragment.activity != null) {
                WaitListFragment fragment = (WaitListFragment) pagerAdapter.getItem(1);
                fragment.setKeyword(keywords);
            } else if (i == 2 && pastFragment.activity != null) {
                PastNoticePoolFragment fragment = (PastNoticePoolFragment) pagerAdapter.getItem(2);
                fragment.search(keywords);
            }
        }
    }

    /**
     * Resets all three pages so each one reloads, then redraws the notice bar. The null checks
     * only guard against pages that onCreateView has not yet created.
     */
    public final void refreshAll() {

        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            if (i == 0 && finishedFragment != null) {
                FinishNoticePoolFragment fragment = (FinishNoticePoolFragment) pagerAdapter.getItem(0);
                fragment.reset();
            } else if (i == 1 && waitFragment != null) {
                WaitListFragment fragment = (WaitListFragment) pagerAdapter.getItem(1);
                fragment.reset();
            } else if (i == 2 && pastFragment != null) {
                PastNoticePoolFragment fragment = (PastNoticePoolFragment) pagerAdapter.getItem(2);
                fragment.reset();
            }
        }

        refreshNoticeBar();
    }

    /**
     * Shows the current meeting's name. An interview value of 0 shows the state layout and 1 hides
     * it, and any other value leaves its visibility as it was. Without a current meeting nothing
     * changes.
     */
    public final void refreshNoticeBar() {
        if (appContext.getCurrentMeeting() != null) {
            stateText.setText(appContext.getCurrentMeeting().getMeetingName());

            if (appContext.getCurrentMeeting().getInterview() == 0) {
                meetingStateLayout.setVisibility(View.VISIBLE);
            } else if (1 == appContext.getCurrentMeeting().getInterview()) {
                meetingStateLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Marks the first row of the waiting list with state 2, but only while the meeting's interview
     * value is 1; otherwise a toast says the fair has not started yet. If getNotice(0) returns
     * null, nothing happens.
     */
    protected final void completeAppointment() {
        AppointmentItem appointment = waitFragment.getAdapter().getNotice(0);
        if (appointment != null) {
            if (appContext.getCurrentMeeting().getInterview() == 1) {
                updateAppointment(appointment, 2);
            } else {
                Navigator.showToast(activity, "招聘会暂未开始，请开始后尝试");
            }
        }
    }

    protected final void skipAppointment() {
        AppointmentItem appointment = waitFragment.getAdapter().getNotice(0);
        if (appointment != null) {
            if (appContext.getCurrentMeeting().getInterview() == 1) {
                updateAppointment(appointment, 3);
            } else {
                Navigator.showToast(activity, "招聘会暂未开始，请开始后尝试");
            }
        }
    }

    /**
     * Starts MeetingStateThread only on the meeting's start day, and only when meetingHide is not
     * 2. The start date is parsed as yyyy-MM-dd at midnight T in the default time zone, and
     * endTime is T plus one day, so the window is T < now < T+24h. For example, at T+10h
     * endTime-now is 14h and the thread starts, but a day later the difference is negative and a
     * toast is shown. A date that fails to parse leaves endTime at 0, which also ends in the
     * toast.
     */
    protected final void changeState(int state) {
        loadingDialog.setMessage("正在处理...");
        // The dialog is shown first. Each rejection path below dismisses it, and on the thread
        // path MeetingStateHandler does.
        loadingDialog.show();

        long endTime = 0;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            endTime = dateFormat.parse(appContext.getCurrentMeeting().getMeetingStartDate()).getTime() + DateUtils.DAY_IN_MILLIS;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long currentTime = System.currentTimeMillis();

        if ((0 < (endTime - currentTime) && (endTime - currentTime) < DateUtils.DAY_IN_MILLIS)) {
            if (appContext.getCurrentMeeting() != null && appContext.getCurrentMeeting().getMeetingHide() == 2) {
                loadingDialog.dismiss();
                Navigator.showToast(activity, "请在招聘会当天开启");
            } else {
                new MeetingStateThread(this, state).start();
            }
        } else {
            loadingDialog.dismiss();
            Navigator.showToast(activity, "请在招聘会当天开启");
        }
    }

    // 保存当前招聘会状态
    protected final void saveMeetingState() {
        MeetingPage meetingPageData = appContext.getMeetingPage();
        MeetingInfo meetingData = appContext.getCurrentMeeting();

        // Writes pendingState into the page-list entry found by indexOf and into the current
        // meeting, so both models hold the new interview value.
        int index = meetingPageData.getMeetings().indexOf(meetingData);
        meetingPageData.getMeeting(index).setInterview(pendingState);

        appContext.getCurrentMeeting().setInterview(pendingState);
    }

    /**
     * Shows the dialog before the thread starts; AppointmentUpdateHandler dismisses it on every
     * outcome.
     */
    final void updateAppointment(AppointmentItem appointment, int state) {
        loadingDialog.setMessage("正在处理...");
        loadingDialog.show();
        new AppointmentSaveThread(this, appointment, state).start();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing for the stats service starts here and ends in onPause, keyed by the class's
        // simple name.
        StatService.onPageStart(activity, this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (voiceSearch != null) {
            // Stops any recognition in progress while the fragment is paused; the recognizer
            // itself is freed in onDestroy.
            voiceSearch.cancelRecognizer();
        }
        StatService.onPageEnd(activity, this.getClass().getSimpleName());
    }

    public final WaitListFragment getWaitFragment() {
        return waitFragment;
    }
}
