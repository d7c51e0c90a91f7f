package com.elnomex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elnomex.app.R;

/**
 * List with a footer that loads the next page when tapped, while more pages exist.
 */
public class DropDownListView extends ListView {
	private final View footerView;
	private final TextView footerText;
	private final ProgressBar footerProgress;
	private View.OnClickListener loadMoreListener;
	private boolean hasMore = true;
	private boolean loading;

	public DropDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footerView = View.inflate(context, R.layout.listview_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.listview_foot_more);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.listview_foot_progress);
		footerView.setOnClickListener(new DropDownClickListener(this));
		// The footer is not selectable and carries no data; taps still reach its own click
		// listener.
		addFooterView(footerView, null, false);
		showFooterState();
	}

	public void setOnLoadMoreListener(View.OnClickListener listener) {
		this.loadMoreListener = listener;
	}

	/**
	 * The footer text is refreshed at once, but during a load it stays on loading until
	 * onLoadFinished.
	 */
	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
		showFooterState();
	}

	/**
	 * Ends a load: the footer offers the next page again, or says all is loaded.
	 */
	public void onLoadFinished() {
		loading = false;
		showFooterState();
	}

	private void showFooterState() {
		footerProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
		footerText.setText(loading ? "正在加载更多" : hasMore ? "加载更多" : "已加载全部");
	}

	/**
	 * A footer tap starts loading the next page, once at a time and only while more pages exist.
	 */
	final void handleClick() {
		if (!hasMore || loading || loadMoreListener == null) {
			return;
		}
		// Set before calling the listener so a second tap during the load is ignored;
		// onLoadFinished must run before another load can start.
		loading = true;
		showFooterState();
		loadMoreListener.onClick(footerView);
	}
}
