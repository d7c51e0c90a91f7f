/*
 * Wraps a ListView in a LinearLayout and gives it a paging footer. The two-argument constructor
 * inflates the list and the footer, attaches scroll, item-click and long-click listener objects
 * that each receive this view, and appends the footer. showLoadMore, showLoading and showNoMore
 * set the footer text and spinner, and store a matching state code in the list's tag. The adapter,
 * callback, paged result and refresh layout are only stored here; no method in this file reads
 * them back.
 */
package com.elnomex.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elnomex.app.R;
import com.elnomex.app.model.PagedResult;

public class CustomListView
  extends LinearLayout
{
  ListView listView;
  ListAdapter adapter;
  CustomListListener listener;
  private TextView footerText;
  View footerView;
  private ProgressBar footerProgress;
  PagedResult pagedResult;
  SwipeRefreshLayout refreshLayout;

  int pageIndex;
  /**
   * These field initialisers run before the constructor body, so the listener objects exist before
   * the list is inflated and are ready to attach there.
   */
  private AbsListView.OnScrollListener scrollListener = new CustomListViewScrollListener(this);
  private AdapterView.OnItemClickListener itemClickListener = new CustomListItemClickListener(this);
  private AdapterView.OnItemLongClickListener itemLongClickListener = new CustomListItemLongClickListener(this);

  
  public CustomListView(Context context)
  {
    this(context, null);
  }
  
  public CustomListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.listView = ((ListView)View.inflate(context, R.layout.listview, null));
    this.listView.setFastScrollEnabled(false);
    this.footerView = View.inflate(context, R.layout.listview_footer, null);
    this.footerView.setClickable(false);
    this.footerText = ((TextView)this.footerView.findViewById(R.id.listview_foot_more));
    this.footerProgress = ((ProgressBar)this.footerView.findViewById(R.id.listview_foot_progress));
    // Listeners are attached before the list is added to this layout and before any adapter is
    // set.
    this.listView.setOnScrollListener(this.scrollListener);
    this.listView.setOnItemClickListener(this.itemClickListener);
    this.listView.setOnItemLongClickListener(this.itemLongClickListener);
    addView(this.listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    // The footer goes in inside the constructor, ahead of any setAdapter call, which older Android
    // releases require for footer views.
    this.listView.addFooterView(this.footerView);
  }
  
  public CustomListView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
  
  public final void removeFooter()
  {
    // If the footer is already detached, ListView.removeFooterView returns false and nothing
    // changes.
    if ((this.footerView != null) && (this.listView != null)) {
      this.listView.removeFooterView(this.footerView);
    }
  }
  
  public final void setAdapter(ListAdapter listAdapter)
  {
    this.adapter = listAdapter;
    // The adapter is set on the inner ListView, which wraps it together with the footer.
    this.listView.setAdapter(listAdapter);
  }
  
  public final void setCallback(CustomListListener callback)
  {
    this.listener = callback;
  }
  
  // The list's tag holds the footer state: 1 load more, 2 loading, 3 all loaded
  public final void showNoMore()
  {
    // Only the spinner is hidden here; the footer stays in the list and shows the final text.
    this.listView.setTag(Integer.valueOf(3));
    this.footerText.setText("已加载全部");
    this.footerProgress.setVisibility(View.INVISIBLE);
  }
  
  public final void showLoadMore()
  {
    this.footerProgress.setVisibility(View.INVISIBLE);
    this.listView.setTag(Integer.valueOf(1));
    this.footerText.setText("加载更多");
  }
  
  public final void showLoading()
  {
    // The tag is set before the text and spinner change, so anything reading the tag sees the
    // loading state right away.
    this.listView.setTag(Integer.valueOf(2));
    this.footerText.setText("正在加载更多");
    this.footerProgress.setVisibility(View.VISIBLE);
  }
  
  public final void setPagedResult(PagedResult pagedResult)
  {
    this.pagedResult = pagedResult;
  }
  
  public final void setDivider(Drawable divider)
  {
    this.listView.setDivider(divider);
  }
  
  public final void setDefaultDivider()
  {
    // Resources.getDrawable(int) is used without a theme, so the divider comes from the plain
    // resource.
    Drawable drawable = getResources().getDrawable(R.drawable.common_divider_line);
    this.listView.setDivider(drawable);
  }
  
  public final void setRefreshLayout(SwipeRefreshLayout swiperefreshlayout)
  {
    this.refreshLayout = swiperefreshlayout;
  }
}
