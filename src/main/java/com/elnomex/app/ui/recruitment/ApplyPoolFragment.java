/*
 * Shows a pageable, swipe-refreshable list of applicant records and lets the user act on them.
 * onAttach keeps the activity and application context, onCreate creates an empty page and
 * registers a local broadcast receiver that onDestroy unregisters, and onCreateView builds the
 * list, the loader and an adapter wired to three result handlers. Loads, replies and interview
 * appointments each run on a thread started from here and report back through the handler fields.
 * The dataLoaded, viewCreated, loading and endReached flags let a rebuilt view restore the list
 * state an earlier load left behind.
 */
package com.elnomex.app.ui.recruitment;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnomex.app.R;
import com.elnomex.app.adapter.ApplyPoolAdapter;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.model.ApplicantRecord;
import com.elnomex.app.model.ApplyLogPage;
import com.elnomex.app.widget.CustomLoadingView;
import com.elnomex.app.widget.DropDownListView;
import com.elnomex.app.widget.LoadingDialog;

import java.util.LinkedList;

public final class ApplyPoolFragment extends Fragment {
	DropDownListView listView;
	SwipeRefreshLayout refreshLayout;
	CustomLoadingView loadingView;
	ApplyPoolAdapter adapter;
	boolean dataLoaded = false; // 判断数据是否已经装载
	boolean viewCreated = false; // 判断view是否被创建
	/**
	 * When true, onCreateView turns load-more off on a rebuilt list; reset clears it.
	 */
	boolean endReached = false;
	/**
	 * Starts true so the loader stays up until a result is shown; onCreateView clears it once data
	 * is attached, and reset sets it again.
	 */
	boolean loading = true;
	
	boolean locked = false; // 为true时reset()不重新装载数据

	private LinkedList pendingItems = null;

	Activity activity;
	AppContext appContext;
	com.elnomex.app.widget.LoadingDialog progressDialog;
	private LocalBroadcastManager broadcastManager;
	private ApplyReplyReceiver receiver;
	ApplyLogPage dataList;
	int recruitNo = -1;

	private boolean initialLoad = true;
	int meetingNo = -1;

	/**
	 * Results from the worker threads arrive here; a Handler built without a looper argument binds
	 * to the looper of the thread that constructs the fragment, so these callbacks run there and
	 * may touch views.
	 */
	Handler loadHandler = new ListLoadHandler(this);
	private Handler removeHandler = new RemoveResultHandler(this);
	Handler replyHandler = new ReplyResultHandler(this);
	Handler appointHandler = new AppointmentResultHandler(this);

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		appContext = (AppContext) activity.getApplication();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Only creates an empty page when none exists, so a page already held is kept.
		if (dataList == null) {
			dataList = new ApplyLogPage();
		}

		// The receiver listens for four local actions; registering here and unregistering in
		// onDestroy ties its lifetime to the fragment's.
		receiver = new ApplyReplyReceiver(this);
		broadcastManager = LocalBroadcastManager.getInstance(activity);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.mrjob.broacast.APPLYPOOL_REFUSE");
		filter.addAction("com.mrjob.broadcast.NOTICEPOOL_ACTION");
		filter.addAction("com.mrjob.broadcast.NETWORK_FAIL");
		filter.addAction("com.mrjob.broadcast.NETWORK_SUCCESS");
		broadcastManager.registerReceiver(receiver, filter);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.recruitment_applypool, container,
				false);

		listView = (DropDownListView) layout
				.findViewById(R.id.applypool_listview);
		refreshLayout = (SwipeRefreshLayout) layout
				.findViewById(R.id.applypool_swiperefresh);
		refreshLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
		listView.setDivider(null);
		loadingView = (CustomLoadingView) layout
				.findViewById(R.id.applypool_loading);
		// A load that already finished left loading false, so a rebuilt view starts with the
		// loader hidden.
		if (!loading) {
			loadingView.hide();
		}

		// Carries the end-of-list state over to the new list so it does not offer to load more.
		if (endReached) {
			listView.setHasMore(false);
			listView.onLoadFinished();
		}

		// The adapter gets the removal, appointment and reply handlers along with the fragment's
		// own dataList and list, so both work on the same page.
		adapter = new ApplyPoolAdapter(getActivity(), removeHandler, appointHandler,
				replyHandler, dataList, listView);

		// viewCreated is only set true at the end of this method and cleared by reset, so this
		// branch runs only when the view is rebuilt after an earlier onCreateView with data
		// already loaded.
		if (dataLoaded && viewCreated) {
			listView.setAdapter(adapter);
			// Clears loading once, then shows the empty-list message for a page with zero records
			// or hides the loader otherwise.
			if (loading) {
				loading = false;
				if (dataList.size() == 0) {
					loadingView.showMessage("没有找到更多人才");
				} else {
					loadingView.hide();
				}
			}
		}

		listView.setOnLoadMoreListener(new RetryClickListener(this));

		viewCreated = true;

		progressDialog = new LoadingDialog(activity);
		return layout;
	}

	/**
	 * Removes only the first record whose applylog number is equal to the given record's, then
	 * stops; nothing happens when the page or its item list is null, and the adapter is not
	 * notified here.
	 */
	public final void removeItem(ApplicantRecord record) {
		if (dataList == null || dataList == null
				|| dataList.getItems() == null)
			return;

		for (int i = 0; i < dataList.getItems().size(); i++) {
			
			if (record.getApplylogNo().equals(dataList.getItem(i).getApplylogNo())) {
				dataList.getItems().remove(i);
				return;
			}
		}
	}

	/**
	 * Unless locked, drops the page and returns each flag to its starting value, shows the loader
	 * and re-enables load-more, then starts a fresh load.
	 */
	public final void reset() {
		if (!locked) {
			dataList = null;
			dataLoaded = false;
			viewCreated = false;
			endReached = false;
			loading = true;
			loadingView.showLoading();
			if (listView != null) {
				listView.setHasMore(true);
			}
			loadData();
		}
	}

	public final void setRecruitNo(int recruitNo) {
		this.recruitNo = recruitNo;
	}

	/**
	 * Both views may be null when no view has been built yet; the swipe spinner is only switched
	 * on when it is not already spinning, as it is during a pull-to-refresh.
	 */
	protected final void loadData() {
		if (loadingView != null) {
			loadingView.showLoading();
		}
		if (refreshLayout != null) {
			if (!refreshLayout.isRefreshing()) {
				refreshLayout.setRefreshing(true);
			}
		}
		new LoadApplyThread(this).start();
	}

	// 在后台线程中处理该申请记录
	final void startReply(ApplicantRecord record, int replyType) {
		new ReplyApplyThread(this, record, replyType).start();
	}

	// 在后台线程中处理该申请记录
	final void startAppointment(ApplicantRecord record) {
		new AppointInterviewThread(this, record).start();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Page start here and page end in onPause are reported to the statistics library under the
		// class's simple name, so each visible stretch is counted once.
		com.baidu.mobstat.StatService.onPageStart(activity, getClass().getSimpleName());
	}

	@Override
	public final void onPause() {
		super.onPause();
		com.baidu.mobstat.StatService.onPageEnd(activity, getClass().getSimpleName());
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		broadcastManager.unregisterReceiver(receiver);
	}
}
