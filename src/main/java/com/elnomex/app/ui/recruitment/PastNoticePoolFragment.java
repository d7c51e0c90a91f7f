/*
 * Shows a paged, searchable list of past appointments for the current meeting. onCreate starts the
 * first load, which runs on PastNoticePoolLoadThread and comes back through
 * PastNoticePoolListHandler; the list's load-more listener asks for later pages. data accumulates
 * pages and keeps the last page number, and query stamps each load so that search and reset
 * discard results of earlier loads. The adapter also gets statusHandler, so status changes report
 * through PastNoticePoolStatusHandler.
 */
package com.elnomex.app.ui.recruitment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnomex.app.R;
import com.elnomex.app.adapter.NoticePastAdapter;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.model.AppointmentList;
import com.elnomex.app.model.MeetingPage;
import com.elnomex.app.widget.CustomLoadingView;
import com.elnomex.app.widget.DropDownListView;

public final class PastNoticePoolFragment extends Fragment {
	
	public Activity activity;
	private AppContext appContext;
	private MeetingPage meetingPage;
	
	String keyword;
	
	DropDownListView listView;
	CustomLoadingView loadingView;
	NoticePastAdapter adapter;
	
	AppointmentList data;
	/**
	 * hasLoaded and noMoreData are set by the list handler; firstPage tells it to swap the loader
	 * for the list or the empty message only on the first page after a reset.
	 */
	boolean hasLoaded = false;
	boolean viewCreated = false;
	boolean noMoreData = false;
	boolean firstPage = true;
	/** Counts resets; a page that a load started before the last one is dropped. */
	int query = 0;
	
	Handler loadHandler = new PastNoticePoolListHandler(this);
	private Handler deleteHandler = new PastNoticePoolDeleteHandler(this);
	private Handler statusHandler = new PastNoticePoolStatusHandler(this);
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// onAttach has already run, so appContext is set and loadData can check the current
		// meeting; the result may arrive before onCreateView.
		loadData();
	}
	
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
	    this.activity = activity;
	    
	    appContext = (AppContext) activity.getApplication();
	    meetingPage = appContext.getMeetingPage();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.recruitment_noticepool_past,
				container, false);
		
		loadingView = (CustomLoadingView) layout.findViewById(R.id.recruitment_notciepool_past_loading);
		
		listView = (DropDownListView) layout.findViewById(R.id.recruitment_notciepool_past_listview);
		listView.setOnLoadMoreListener(new PastNoticePoolRetryListener(this));
		listView.setOnItemClickListener(new PastNoticePoolItemClickListener(this));
		listView.setOnScrollListener(new PastNoticePoolScrollListener(this));
		
		// data is still null here when no page has arrived; the list handler passes it to the
		// adapter with setNoticeList once one does.
		adapter = new NoticePastAdapter(activity, data, deleteHandler, statusHandler);
		listView.setAdapter(adapter);
		
		viewCreated = true;
		
		if (noMoreData) {
			listView.setHasMore(false);
			listView.onLoadFinished();
		}
		
		// viewCreated was just set, so this only waits on hasLoaded: a page that arrived before
		// the view existed is shown now, or the empty message with load-more off when it had no
		// appointments.
		if (viewCreated && hasLoaded) {
			listView.setAdapter(adapter);
			if (data.getAppointments().size() == 0) {
				loadingView.showMessage("没有找到更多人才");
				listView.setHasMore(false);
				listView.onLoadFinished();
			} else {
				loadingView.hide();
			}
		}
		
		return layout;
	}
	
	/**
	 * Stores the keyword the load thread reads, then starts over from page 1.
	 */
	public final void search(String key) {
		keyword = key;
		reset();
	}
	
	public final void reset() {
		// Incrementing first makes any load still running stale: query goes from 0 to 1, and a
		// page stamped 0 is dropped by the handler; clearing data makes the next load ask for page
		// 1.
		query++;
		data = null;
		hasLoaded = false;
		viewCreated = false;
		noMoreData = false;
		firstPage = true;
		if (listView != null) {
			listView.setHasMore(true);
		}
		loadData();
	}
	
	/**
	 * Does nothing when not attached or no meeting is current, so the load thread's constructor
	 * can read the meeting number without its own null check.
	 */
	final void loadData() {
		if (appContext == null
				|| appContext.getCurrentMeeting() == null) {
			return;
		}
		if (loadingView != null) {
			loadingView.showLoading();
		}
		new PastNoticePoolLoadThread(this).start();
	}

	@Override
	public final void onResume() {
		super.onResume();
		com.baidu.mobstat.StatService.onPageStart(activity, getClass().getSimpleName());
	}

	@Override
	public final void onPause() {
		super.onPause();
		com.baidu.mobstat.StatService.onPageEnd(activity, getClass().getSimpleName());
	}
}
