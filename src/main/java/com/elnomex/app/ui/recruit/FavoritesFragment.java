/*
 * Lists the company's favorited applicants in a paged CustomListView backed by a
 * TalentListAdapter. Every load goes through fetchFavorites, which starts a PageLoadThread, and
 * FavoritesHandler appends the results to favoriteList; load-more pulls, the UPDATE_FAVORITE
 * receiver and the retry action all end there. A long press records selectedPosition and opens a
 * confirm dialog whose positive button starts the deletion. favoriteList, selectedPosition,
 * progressDialog and the handler are shared with these helper classes.
 */
package com.elnomex.app.ui.recruit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobstat.StatService;
import com.elnomex.app.R;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.model.ApplyLogPage;
import com.elnomex.app.ui.receive.TalentListAdapter;
import com.elnomex.app.widget.CustomListListener;
import com.elnomex.app.widget.CustomListView;
import com.elnomex.app.widget.CustomLoadingView;
import com.elnomex.app.widget.LoadingDialog;

public final class FavoritesFragment extends Fragment
{
	private String cachedKey;

	CustomListView listView;
	ApplyLogPage favoriteList;
	TalentListAdapter adapter;
	private int pageIndex = 1;
	private View rootView;
	Activity activity;
	private BroadcastReceiver receiver;
	private int listType = 2;
	CustomLoadingView loadingView;
	/**
	 * 记录点击的条目位置
	 */
	int selectedPosition;
    Intent intent;
    LoadingDialog progressDialog;
    /**
     * Set to true by FavoritesHandler when a deletion message (what 3) arrives.
     */
    boolean needsRefresh = false;
    AppContext appContext;
    Handler handler = new FavoritesHandler(this);

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// activity is set by onAttach, which runs before onCreate.
		appContext = (AppContext)activity.getApplication();
		progressDialog = new LoadingDialog(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		pageIndex = 1;
	    // Each new view starts from an empty page, so the handler's appends begin from nothing.
	    favoriteList =  new ApplyLogPage();

		rootView = inflater.inflate(R.layout.favorites_fragment, null);
		listView = (CustomListView) rootView.findViewById(R.id.talent_list);
		listView.setDivider(getResources().getDrawable(R.drawable.common_divider_line));
		adapter = new TalentListAdapter(activity, favoriteList, listType);
		listView.setAdapter(adapter);
		listView.setCallback(itemListener);

		this.loadingView = (CustomLoadingView)rootView.findViewById(R.id.loadding_view);
		this.loadingView.setRetryAction(new FavoritesRefreshTask(this));
		// The first page is requested at once; its results reach the handler asynchronously.
		loadFavorites();
		return rootView;
	}

	/**
	 * 当 item项删除时，由此方法弹出 对话框。
	 * @param context
	 */
	public void showDeleteDialog(Context context){ 
	    new AlertDialog.Builder(context,R.style.Theme_dialog )  
        .setTitle("确定删除")  
        .setIcon(android.R.drawable.ic_dialog_info)  
        //点击确定的消息
        .setPositiveButton("确定删除", new FavoriteDeleteListener(this))   
        //点击取消的消息提示     
        .setNegativeButton("取消", null) 
        .show();  
    }

	/**
	 * 加载收藏列表
	 */
	public void loadFavorites() {
		// With no login the prompt is shown and nothing is fetched; the activity check stops a
		// load while detached.
		if (!this.appContext.isLogin()) {
			this.loadingView.showMessage("你还没登录，请先登录！");
			return;
		}
		if (this.activity == null) {
			return;
		}
		// Page size 10; FavoritesHandler treats a page with fewer than 10 items as the last one.
		fetchFavorites(10);
	}
	
	public void showLoginPrompt(){
		if (this.loadingView != null) {
		  this.loadingView.showMessage("你还没登录，请先登录！");
		  this.loadingView.show();
		}
	}

	public void fetchFavorites(int size) {
		new PageLoadThread(this, size).start();
	}
	
	private CustomListListener itemListener = new FavoritesItemListener(this);
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.cachedKey = null;
	}
	

	public void onPause() {
		super.onPause();
	    StatService.onPause(this);
		// Pairs with the registration in onResume; a fresh receiver is made on each resume.
		getActivity().unregisterReceiver(receiver);
	};
	
	public void onResume() 
	{
		super.onResume();
		// adapter is null until onCreateView runs; on each resume the rows are redrawn from the
		// current list.
		if(adapter!=null)
		{
			adapter.notifyDataSetChanged();
		}
	    StatService.onResume(this);
		// receive updateFavoriteList Action
		IntentFilter filter = new IntentFilter("android.intent.action.UPDATE_FAVORITE");
		// An UPDATE_FAVORITE broadcast clears the list and reloads it from the first page.
		receiver = new FavoritesReceiver(this);
		getActivity().registerReceiver(receiver, filter);
	};
	
}
