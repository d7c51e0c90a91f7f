/*
 * Shows the current meeting's waiting appointments in a paged list that the parent's buttons and
 * broadcasts act on. A load can start from onCreate before any view exists. The loaded and
 * finished flags are therefore read in onCreateView, so a view built after a load can show what
 * already arrived. reset, used for refreshes and keyword changes, clears the data and increments
 * query before loading again.
 */
package com.elnomex.app.ui.recruitment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobstat.StatService;
import com.elnomex.app.R;
import com.elnomex.app.adapter.NoticeWaitAdapter;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.model.AppointmentList;
import com.elnomex.app.model.MeetingPage;
import com.elnomex.app.widget.CustomLoadingView;
import com.elnomex.app.widget.DropDownListView;

public final class WaitListFragment extends Fragment {

    NoticeWaitAdapter adapter;
    DropDownListView listView;
    CustomLoadingView loadingView;

    /**
     * Public so NoticePoolFragment can check whether this page is attached before sending it a
     * keyword.
     */
    public Activity activity;

    private MeetingPage meetingPage;
    AppointmentList dataList;
    private AppContext appContext;

    boolean loaded = false;
    boolean viewCreated = false;
    String keyword;
    private boolean initialized = false;
    boolean finished = false;
    boolean reloadNeeded = true;
    /** Counts resets; a page that a load started before the last one is dropped. */
    int query = 0;

    /**
     * Created during field initialisation, so these handlers use the Looper of the thread that
     * builds the fragment.
     */
    Handler loadHandler = new RecruitmentListHandler(this);

    private Handler deleteHandler = new DeleteResultHandler(this);

    private Handler statusHandler = new StatusChangeHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already set appContext, so loading can begin before any view exists.
        loadData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        appContext = (AppContext) activity.getApplication();
        meetingPage = appContext.getMeetingPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.recruitment_noticepool_wait, container, false);

        loadingView = (CustomLoadingView) layout.findViewById(R.id.recruitment_notciepool_wait_loading);
        listView = (DropDownListView) layout.findViewById(R.id.recruitment_notciepool_wait_listview);

        listView.setOnScrollListener(new ListScrollListener(this));

        listView.setOnLoadMoreListener(new ReloadClickListener(this));

        listView.setOnItemClickListener(new ItemClickListener(this));

        // dataList is still null here if no load has filled it yet.
        adapter = new NoticeWaitAdapter(this.activity, dataList, deleteHandler, statusHandler);
        listView.setAdapter(adapter);

        viewCreated = true;
        initialized = true;

        // If finished was set before this view existed, the new list starts with load-more turned
        // off.
        if (finished) {
            listView.setHasMore(false);
            listView.onLoadFinished();
        }

        // viewCreated was just set, so only the loaded flag matters here. An empty result shows
        // the empty message and stops paging.
        if (this.viewCreated && this.loaded) {
            listView.setAdapter(adapter);

            if (this.dataList.getAppointments().size() == 0) {
                loadingView.showMessage("没有找到更多人才");
                listView.setHasMore(false);
                listView.onLoadFinished();
            } else {
                loadingView.hide();
            }
        }

        return layout;
    }

    public final boolean isInitialized() {
        return initialized;
    }

    /**
     * A new keyword discards the current rows and starts a fresh load.
     */
    public final void setKeyword(String keyword) {
        this.keyword = keyword;
        this.reset();
    }

    /**
     * Clears the rows and flags and re-enables load-more on an existing list before loading again.
     * Incrementing query first separates any load still running from the one started here.
     */
    public final void reset() {
        query++;
        dataList = null;
        loaded = false;
        viewCreated = false;
        finished = false;
        reloadNeeded = true;

        if (listView != null) {
            listView.setHasMore(true);
        }

        loadData();
    }

    final void loadData() {
        // With no attached context or no current meeting, no request is made and the loading view
        // is left as it is.
        if (null == appContext || null == appContext.getCurrentMeeting()) {
            return;
        }

        if (loadingView != null) {
            loadingView.showLoading();
        }

        new LoadMoreThread(this).start();
    }

    public final NoticeWaitAdapter getAdapter() {
        return adapter;
    }

    public void onResume() {
        super.onResume();
        StatService.onPageStart(activity, this.getClass().getSimpleName());
    }

    public void onPause() {
        super.onPause();
        StatService.onPageEnd(activity, this.getClass().getSimpleName());
    }

}
