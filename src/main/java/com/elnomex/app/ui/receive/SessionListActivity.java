package com.elnomex.app.ui.receive;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnomex.app.R;
import com.elnomex.app.model.ChatSessionPage;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.util.ActionCallback;
import com.elnomex.app.util.Navigator;
import com.elnomex.app.ui.BaseActivity;
import com.elnomex.app.widget.CustomListListener;
import com.elnomex.app.widget.CustomListView;
import com.elnomex.app.widget.CustomLoadingView;
import com.elnomex.app.widget.LoadingDialog;
import com.elnomex.app.widget.SnotView;

/**
 * Lists chat sessions a page of ten at a time. A tapped badge can be swiped away through the
 * SnotView overlay.
 */
public class SessionListActivity extends BaseActivity implements ActionCallback {

	CustomLoadingView loadingView;

	private ImageView backButton;
	CustomListView sessionListView;
	SessionListAdapter sessionAdapter;

	Context context;

	ChatSessionPage sessionData;

	/**
	 * These are static and shared by every instance. The list widget sets them to describe which
	 * rows are on screen.
	 */
	public static int pageStart;
	public static int visibleCount;
	public static int lastCount;
	TextView selectedItemView;
	/**
	 * While this is true, every touch goes to the SnotView rather than the normal view tree.
	 */
	volatile boolean draggingBadge;
	private SnotView snotView;
	private int[] location = new int[2];
	int selectedPosition;
	private RelativeLayout rootLayout;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so both calls must stay paired.
	 */
	private BroadcastReceiver newMessageReceiver = new NewMessageReceiver(this);
	private int listOffset;

	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_session);
		super.initSlidingMenu(this);
		this.rootLayout = (RelativeLayout) findViewById(R.id.relativelayout);
		this.snotView = (SnotView) findViewById(R.id.snotview);

		context = this;
		sessionData = new ChatSessionPage();

		this.backButton = (ImageView) findViewById(R.id.header_back);
		backButton.setOnClickListener(Navigator.createFinishListener(this));

		loadingView = (CustomLoadingView) findViewById(R.id.loadding_view);
		// The retry action does nothing, so the retry button reloads no data.
		loadingView.setRetryAction(new NoopRunnable(this));

		sessionListView = (CustomListView) findViewById(R.id.session_listview);
		sessionListView.showLoadMore();
		sessionAdapter = new SessionListAdapter(this, sessionData);
		sessionListView.setAdapter(sessionAdapter);
		sessionListView.setCallback(itemListener);

		loadingDialog = new LoadingDialog(this);

		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("NEW_MESSAGE");
		// Listens for the NEW_MESSAGE broadcast. On each one the receiver calls onResume to reload
		// the list.
		registerReceiver(this.newMessageReceiver, intentFilter);
		loadingView.showLoading();
	}

	Handler messageHandler = new SessionHandler(this);

	Handler pageHandler = new SessionPageHandler(this);

	private CustomListListener itemListener = new SessionItemListener(this);

	/**
	 * Runs on the shared executor. The result comes back through pageHandler on the main thread.
	 */
	protected final void loadSessions(int pageSize, int pageIndex,
			boolean onRefreush) {
		AppContext.executor.submit(
				new LoadSessionsTask(this, pageIndex, pageSize, onRefreush));
	}

	@Override
	public final void execute() {
		if (this.sessionListView != null) {
			this.sessionListView.setPagedResult(sessionData);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first visit loads page 1 of ten. Later visits reload every row already shown in one
		// request, rounded up to whole pages.
		if (sessionData.size() == 0) {
			loadSessions(10, 1, false);
		} else {
			loadSessions(roundedCount(), 1, true);

		}
		com.baidu.mobstat.StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.baidu.mobstat.StatService.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(this.newMessageReceiver);
	}

	/**
	 * Finds the badge under a finger-down by tag, then hands the gesture to the SnotView. The
	 * offset is root height plus status bar plus action bar.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		final int actionBarHeight;
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBarHeight = actionBar.getHeight();
		} else {
			actionBarHeight = 0;
		}
		Rect rect = new Rect();
		Window window = getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rect);
		int statusBarHeight = rect.top;
		listOffset = rootLayout.getHeight() + statusBarHeight
				+ actionBarHeight;
		final float x = ev.getX();
		final float y = ev.getY();
		// Only the first visibleCount - 1 rows are checked, counted from pageStart.
		final int posCount = visibleCount - 1;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			for (int i = 0; i < posCount; i++) {
				int pos = i + pageStart;
				selectedItemView = (TextView) this.sessionListView
						.findViewWithTag("" + pos);
				// A row with no badge view cancels the whole dispatch, so the touch is not passed
				// on.
				if (selectedItemView == null) {
					return false;
				}
				selectedItemView.getLocationInWindow(this.location);
				if (x > this.location[0]
						&& x < this.location[0] + selectedItemView.getWidth()) {
					if (y > this.location[1]
							&& y < this.location[1]
									+ selectedItemView.getHeight()) {
						// Disabled badges (no unread messages) cannot be dragged.
						if (selectedItemView.isEnabled()) {
							this.draggingBadge = true;
							selectedItemView.setVisibility(View.GONE);
							this.snotView
									.setListener(new BadgeDragListener(this,
											pos));
							break;
						}
					}
				}
			}
		}
		if (this.draggingBadge) {
			this.snotView.handleTouch(ev, selectedItemView, listOffset);
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	public static void setPageStart(int pageStart) {
		SessionListActivity.pageStart = pageStart;
	}

	public static void setVisibleCount(int visibleCount) {
		SessionListActivity.visibleCount = visibleCount;
	}

	public static void setLastCount(int lastCount) {
		SessionListActivity.lastCount = lastCount;
	}

	/**
	 * Rounds the loaded count up to a multiple of ten. For example 23 gives 30, 20 gives 20 and 0
	 * gives 0.
	 */
	final int roundedCount() {
		int count = 0;
		if (sessionData.size() % 10 == 0) {
			count = sessionData.size() / 10 * 10;
		} else {
			count = (sessionData.size() / 10 + 1) * 10;
		}
		return count;
	}

}
