/*
 * Screen that lists the applications received for the user's recruitments, filtered by recruitment
 * and by reply state. onCreateView builds the views, wires the selector listeners, the recruitment
 * popup, pull-to-refresh and retry, and then calls reloadList. Background work runs as tasks on
 * AppContext.executor, and results come back as Messages to handler. The handler then updates
 * recruitData, talentPage and the adapters on the main thread. The package-private fields are the
 * shared state that the listeners, tasks and handler read and write; selectedRecruit and
 * queryState go with every page request.
 */
package com.elnomex.app.ui.recruit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.elnomex.app.R;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.model.ApplyLogPage;
import com.elnomex.app.model.RecruitDetail;
import com.elnomex.app.model.RecruitPage;
import com.elnomex.app.ui.Main;
import com.elnomex.app.ui.receive.RecruitListAdapter;
import com.elnomex.app.ui.receive.TalentListAdapter;
import com.elnomex.app.widget.CustomListListener;
import com.elnomex.app.widget.CustomListView;
import com.elnomex.app.widget.CustomLoadingView;
import com.elnomex.app.widget.LoadingDialog;

public final class ReceiveFragment extends Fragment{

	/**
	 * Created during field initialisation, so it uses the Looper of the thread that constructs the
	 * fragment; worker tasks post their results to it.
	 */
	public Handler handler = new ReceiveHandler(this);

    CustomListView talentListView;

    /**
     * Static, so it is shared by every instance. The handler sets it after a deletion so that the
     * next LoadRecordsTask reply replaces the list (what 5) instead of paging (what 2).
     */
    static boolean pendingOperation = false;
	RecruitPage recruitData;

	/**
	 * Records currently shown: replaced by a page-1 reply and appended to by later pages in the
	 * handler.
	 */
	ApplyLogPage talentPage;
	Activity activity;
    private ListView popupListView;
	private View contentView;
	RecruitListAdapter popupAdapter;
	TalentListAdapter talentAdapter;
	PopupWindow popupWindow;
    TextView recruitSelectText;
	AppContext appContext;
    private SwipeRefreshLayout refreshLayout;

    TextView queryStateText;
	private BroadcastReceiver receiver;

	LoadingDialog progressDialog;

	private CustomListListener itemListener = new ResumeItemListener(this);



	/**
	 * Recruitment number sent with each page request; set from the popup and reset to null in
	 * onDestroyView.
	 */
	String selectedRecruit;
	/**
	 * Reply-state filter from 0 to 5, set through the query-state menu; 0 is the all-states entry
	 * and the value restored in onDestroyView.
	 */
	int queryState;
    /**
     * Index into talentPage that updateItemStatus writes to.
     */
    int selectedPosition;

    public CustomLoadingView loadingView;
	RecruitDetail selectedRecruitItem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Relies on onAttach having already set activity; in the fragment lifecycle onAttach runs
		// before onCreate.
		this.appContext = ((AppContext)this.activity.getApplication());
		this.progressDialog = new LoadingDialog(this.activity);
	}

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new empty page each time the view is built, so the adapter created below starts empty.
        this.talentPage = new ApplyLogPage();
        this.contentView = inflater.inflate(R.layout.receive_fragment, null);
        this.talentListView = ((CustomListView) this.contentView.findViewById(R.id.talent_list));


        this.recruitSelectText = ((TextView) this.contentView.findViewById(R.id.recruitlist));

        this.queryStateText = ((TextView) this.contentView.findViewById(R.id.queryState));
        this.talentListView.setDividerDrawable(getResources().getDrawable(R.drawable.common_divider_line));

		// 进入职位列表显示
        this.popupAdapter = new RecruitListAdapter(this.activity, new RecruitPage());

		// talent列表adapter 传入 talentPage模型
        this.talentAdapter = new TalentListAdapter(this.activity, this.talentPage,1);

		// list映射 显示
        this.talentListView.setAdapter(this.talentAdapter);
        this.talentListView.setCallback(this.itemListener);

		// 点击弹出职位
        LinearLayout linearLayout = (LinearLayout) this.contentView.findViewById(R.id.recruite_select_ll);
        linearLayout.setOnClickListener(new RecruitSelectListener(this));

		// 点击弹出职位状态
        LinearLayout state_ll = (LinearLayout) this.contentView.findViewById(R.id.queryState_ll);
        state_ll.setOnClickListener(new QueryStateClickListener(this,state_ll));

		//  职位列表  popup

        View popUpWindow = this.activity.getLayoutInflater().inflate(R.layout.recruitment_recruit_popoup, null);
        // The -1 values are MATCH_PARENT for width and height, and true makes the popup focusable.
        this.popupWindow = new PopupWindow(popUpWindow, -1, -1, true);

        this.popupWindow.setContentView(popUpWindow);
        this.popupWindow.setBackgroundDrawable(new PaintDrawable());

        this.popupWindow.setFocusable(true);
        this.popupListView = ((ListView) popUpWindow.findViewById(R.id.pop_lvRecruit));
        this.popupListView.setAdapter(this.popupAdapter);

		//点击列表时选择视图显示变化
        this.popupListView.setOnItemClickListener(new RecruitItemClickListener(this));
        this.loadingView = ((CustomLoadingView) this.contentView.findViewById(R.id.loadding_view));
        this.loadingView.setRetryAction(new ResumeLoadTask(this));

        this.refreshLayout = (SwipeRefreshLayout) this.contentView.findViewById(R.id.id_swipe_ly);

        this.talentListView.setRefreshLayout(this.refreshLayout);

        this.refreshLayout.setOnRefreshListener(new ResumeRefreshListener(this));

        // 页面加载成功执行加载方法
        reloadList();
        return this.contentView;
    }




	/**
	 * Called by the handler after a successful rejection, with status 3.
	 */
	public final void updateItemStatus(int status) {
        // selectedPosition must be a valid index into the current talentPage, or this throws.
        talentPage.getItem(selectedPosition).setReply(status);
	}

    /**
     * The positive button hands off to DeleteConfirmListener; the cancel button only closes the
     * dialog.
     */
    public final void confirmDelete(Context context) {
       new AlertDialog
                .Builder(context, R.style.Theme_dialog)
                .setTitle("确定删除")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton("确定删除", new DeleteConfirmListener(this))
                .setNegativeButton("取消", null)
                .show();
	}

    /**
     * position and action are passed unchanged to ProcessConfirmListener, which runs when the
     * positive button is pressed.
     */
    public final void confirmReject(Context context, String position,  String action){
        new AlertDialog
                .Builder(context, R.style.Theme_dialog)
                .setTitle("确定婉拒")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton("确定婉拒", new ProcessConfirmListener(this, position, action))
                .setNegativeButton("取消", null)
                .show();
	}

	/**
	 * Submits a FavoriteRemoveTask to the shared executor and returns at once; the result arrives
	 * later through handler.
	 */
	public final void removeFavorite(String favoriteNo) {
        AppContext.executor.submit(new FavoriteRemoveTask(this, favoriteNo));
	}

    /**
     * Needs appContext and loadingView, so it is only usable once onCreate and onCreateView have
     * run. When logged in, it loads the recruitment list for the popup and page 1 of the records
     * with page size 10.
     */
    public final void reloadList() {
        if(!appContext.isLogin()){
            loadingView.showMessage("你还没登录，请先登录！");
        }else {
            if (ReceiveFragment.this.activity != null) {
                ReceiveFragment.this.refreshList();
                ReceiveFragment.this.loadPage(10,1);
            }
        }
	}

    /**
     * Logged-out state: removes the retry action from the loading view and resets both selector
     * labels to their all-entries text.
     */
    public final void showLoginRequired() {
        if (this.loadingView != null) {
            this.loadingView.showMessage("你还没登录，请先登录！");
            this.loadingView.setRetryAction(null);
            this.recruitSelectText.setText("全部职位");
            this.queryStateText.setText("全部状态");
        }
	}

    // 打开侧滑菜单以便登录
    static void showLoginMenu(ReceiveFragment fragment) {
        ((Main) fragment.activity).slidingMenu.showMenu();
    }

    /**
     * Shows the loading indicator, then loads the recruitment list in the background; the handler
     * receives it as what 1.
     */
    public final void refreshList() {
        if (loadingView != null) {
            loadingView.showLoading();
        }
        AppContext.executor.submit(new RecruitListLoadTask(this));
	}

    /**
     * Takes the page size first and the page number second, as in loadPage(10, 1). It stops the
     * swipe indicator before submitting the request.
     */
    public final void loadPage(int pageSize, int page) {
        this.refreshLayout.setRefreshing(false);
        AppContext.executor.submit(new LoadRecordsTask(this,page,pageSize));
	}

    @Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

    @Override
	public final void onPause() {
		super.onPause();
		// 百度统计API
		StatService.onPause(this);
		// Paired with the registration in onResume, which creates a new receiver object on each
		// resume.
		getActivity().unregisterReceiver(this.receiver);
	}

    @Override
	public final void onResume() {
		super.onResume();
		// talentAdapter stays null until onCreateView has run.
		if (this.talentAdapter != null) {
			this.talentAdapter.notifyDataSetChanged();
		}
		// 百度统计API
		StatService.onResume(this);
		// 注册receiver
		IntentFilter filter = new IntentFilter("android.intent.action.UPDATE_RECEIVE");
		// ResumeClearReceiver handles the UPDATE_RECEIVE broadcast while the fragment is resumed.
		this.receiver = new ResumeClearReceiver(this);
		getActivity().registerReceiver(this.receiver, filter);
	}

    @Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Clearing the filters means a rebuilt view starts with all recruitments and all states.
		this.selectedRecruit = null;
		this.queryState = 0;
	}

}
