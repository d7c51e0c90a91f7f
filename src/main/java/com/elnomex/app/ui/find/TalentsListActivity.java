/*
 * Shows the talents that match a search condition passed in the intent, loading them on a
 * background thread. onCreate reads search_type, title and condition, then calls onLoginSucceeded,
 * which starts TalentsLoadThread. The thread posts to handler, and TalentsHandler replaces page
 * and refreshes adapter. When the list asks for more, TalentsListListener calls onLoginSucceeded
 * again, and the thread enlarges pageSize from the current page's size.
 */
package com.elnomex.app.ui.find;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnomex.app.R;
import com.elnomex.app.model.PersonPage;
import com.elnomex.app.model.SearchCondition;
import com.elnomex.app.util.ActionCallback;
import com.elnomex.app.util.Constants;
import com.elnomex.app.util.Navigator;
import com.elnomex.app.ui.BaseActivity;
import com.elnomex.app.ui.receive.TalentListAdapter;
import com.elnomex.app.widget.CustomListListener;
import com.elnomex.app.widget.CustomListView;

public class TalentsListActivity extends BaseActivity implements View.OnClickListener, ActionCallback {

	private ImageView backButton;
	CustomListView listView;

	TalentListAdapter adapter;
	Context context;

	PersonPage page;
	/**
	 * This is the requested result count; before each reload with a page present,
	 * TalentsLoadThread raises it to the next multiple of 10.
	 */
	int pageSize = 20;
	// Sent as the search condition's order (condition.order); its value is 3.
	int sortOrder = Constants.stateDone;
	/**
	 * Created during field initialization, so it is bound to the thread that constructs the
	 * activity.
	 */
	Handler handler = new TalentsHandler(this);

	private TextView titleView;

	private String title;

	SearchCondition condition;
	/**
	 * Only value 2 makes TalentsLoadThread call searchTalents.
	 */
	int searchType;

	private CustomListListener listener = new TalentsListListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.talentslist);
		initSlidingMenu(this);
		context = this;
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(Navigator.createFinishListener(this));
		// 标题
		titleView = (TextView) findViewById(R.id.talent_title);
		// 人才列表
		listView = (CustomListView) findViewById(R.id.talent_list_listview);
		// 加载中监听器
		listView.setCallback(listener);
		// 构造列表对象
		adapter = new TalentListAdapter(this, page, 0);
		// 绑定列表对象
		listView.setAdapter(adapter);
		// The intent must carry search_type, title and condition extras.
		Bundle param = getIntent().getExtras();
		searchType = param.getInt("search_type");
		title = param.getString("title");
		titleView.setText(title + "人才列表");
		condition = (SearchCondition) param.get("condition");
		// Starts the first load directly, with page still null and pageSize 20.
		onLoginSucceeded();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public final void onLoginSucceeded() {
		new TalentsLoadThread(this).start();
	}

	@Override
	public final void execute() {
		// 加载列表
		if (listView != null) {
			// Pushes the current page into the list view; the null check covers calls made before
			// onCreate has found the view.
			listView.setPagedResult(page);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.baidu.mobstat.StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.baidu.mobstat.StatService.onResume(this);
	}

}
