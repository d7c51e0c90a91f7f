/*
 * Lists the talent pool page by page. reload shows the loader and starts a RefreshThread, and
 * TalentPoolListHandler merges its result into talentList and pushes it to the adapter. The flags
 * loaded, viewCreated, firstLoad and loadFinished let a page attach correctly whether it arrives
 * before or after onCreateView. A local broadcast receiver, replaced on each onCreateView, resets
 * the list, reloads it or shows a network message.
 */
package com.elnomex.app.ui.recruitment;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobstat.StatService;
import com.elnomex.app.R;
import com.elnomex.app.adapter.TalentPoolAdapter;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.model.InterviewList;
import com.elnomex.app.widget.CustomListViewWithFloatButton;
import com.elnomex.app.widget.CustomLoadingView;
import com.elnomex.app.widget.FloatButtonListener;

public final class TalentPoolFragment extends Fragment {
    CustomLoadingView loadingView;
    CustomListViewWithFloatButton listView;
    TalentPoolAdapter adapter;
    InterviewList talentList;
    private LocalBroadcastManager broadcastManager;
    private IntentFilter intentFilter;
    private AppContext appContext;
    /**
     * TalentPoolListHandler sets this once any page arrives. Together with viewCreated, it tells
     * onCreateView whether it can attach the adapter itself.
     */
    boolean loaded = false;
    private View rootView;
    Activity activity;
    boolean viewCreated = false;
    /**
     * Becomes true after a page with fewer than 10 rows, so that a recreated view drops the
     * load-more footer.
     */
    boolean loadFinished = false;
    /**
     * Stays true until the first result is shown. While it is true, onCreateView keeps the loading
     * view visible, and the empty hint or the hide is applied only once.
     */
    boolean firstLoad = true;
    int recruitNo = -1;
    /**
     * Both values are -1 until setRecruitNo or a current meeting supplies them; RefreshThread
     * passes both to getTalentPool.
     */
    int meetingNo = -1;
    /**
     * The handlers use Handler's no-argument constructor, so they are bound to the looper of the
     * thread that constructs this fragment.
     */
    Handler listHandler = new TalentPoolListHandler(this);
    
    private Handler resultHandler = new TalentPoolResultHandler(this);
    Runnable emptyHintRunnable = new EmptyHintRunnable(this);
    private View.OnClickListener addClickListener = new AddTalentClickListener(this);
    private FloatButtonListener callbacks = new TalentPoolCallbacks(this);
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a null list is replaced with an empty one, so the adapter built in onCreateView has
        // a list before the first page arrives.
        if(talentList==null){
            talentList=new InterviewList();
        }
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.recruitment_talentpool, container, false);
        loadingView=(CustomLoadingView)rootView.findViewById(R.id.loadding_view);
        // Tapping retry on the empty hint opens the capture screen through EmptyHintRunnable.
        loadingView.setRetryAction(emptyHintRunnable);
        if(!firstLoad){
            loadingView.setVisibility(View.GONE);
        }
        listView=(CustomListViewWithFloatButton)rootView.findViewById(R.id.talentpool_lv);
        listView.showLoadMore();
        listView.setFloatIcon();
        if(loadFinished){
            listView.removeFooter();
        }
        // A new adapter is built on every view creation over the current talentList; resultHandler
        // is how it reports row deletions.
        adapter = new TalentPoolAdapter(getActivity(), talentList,resultHandler,listView);
        listView.setCallback(callbacks);
        viewCreated = true;
        // Covers a page that was loaded before this view was built: the adapter is attached here
        // and the first-load message is settled.
        if (loaded && viewCreated) {
            listView.setAdapter(adapter);
            if (firstLoad) {
                firstLoad=false;
                if(talentList.size()==0){
                     loadingView.showMessage("没有找到更多人才,点击扫码添加人才");
                }else{
                    loadingView.hide();
                }
            }
        }
        // broadcastManager takes appContext, which onAttach sets, so it relies on onAttach running
        // before onCreateView.
        broadcastManager = LocalBroadcastManager.getInstance(appContext);
        intentFilter=new IntentFilter();
        intentFilter.addAction("com.mrjob.broadcast.UPDATE_TALENT");
        intentFilter.addAction("com.mrjob.broadcast.NOTICEPOOL_ACTION");
        intentFilter.addAction("com.mrjob.broadcast.NETWORK_FAIL");
        intentFilter.addAction("com.mrjob.broadcast.NETWORK_SUCCESS");
        // A recreated view's receiver replaces the one before it; onDestroy unregisters the last.
        if (receiver != null) {
            broadcastManager.unregisterReceiver(receiver);
        }
        receiver = new TalentPoolReceiver(this);
        broadcastManager.registerReceiver(receiver,intentFilter);
        return rootView;
    }
    /**
     * The receiver registered last, kept so that a recreated view and onDestroy can unregister it.
     */
    private TalentPoolReceiver receiver;
    @Override
    public final void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(receiver);
    }
    public final void setRecruitNo(int recruitNo) {
        this.recruitNo = recruitNo;
    }
    /**
     * Clears the list and every state flag, then reloads. Because viewCreated becomes false even
     * with a view on screen, TalentPoolListHandler skips its first setAdapter check, but its
     * firstLoad branch still attaches the adapter.
     */
    public final void reset() {
        talentList=null;
        loaded = false;
        viewCreated = false;
        loadFinished = false;
        firstLoad = true;
        reload();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        appContext = (AppContext) activity.getApplication();
    }

     /**
      * loadingView is null until the first onCreateView, so a reload started earlier only starts
      * the thread.
      */
     final void reload() {
        if(loadingView!=null)
            loadingView.showLoading();
        new RefreshThread(this).start();
    }

    public final CustomListViewWithFloatButton getListView() {
        return listView;
    }


    public final InterviewList getTalentList() {
        return talentList;
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Page start and end are reported to the statistics service under this class's simple
        // name.
        StatService.onPageStart(activity, getClass().getSimpleName());
    }
    @Override
    public final void onPause() {
        super.onPause();
        StatService.onPageEnd(activity, getClass().getSimpleName());
    }
}
