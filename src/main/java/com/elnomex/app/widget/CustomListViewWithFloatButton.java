/*
 * A paged ListView with a floating action button, both taken from one inflated container. The
 * constructor finds the list and the button, attaches click, scroll and item-click listener
 * objects that receive this view, and appends a footer whose text, spinner and list tag record the
 * paging state. A static helper estimates the list's vertical offset from its first visible row.
 * scrollPosition is kept across recreation through the nested SavedState.
 */
package com.elnomex.app.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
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

public class CustomListViewWithFloatButton
  extends LinearLayout
{
   ListAdapter adapter;
   FloatButtonListener listener;
  FloatingActionButton floatButton;
   private View container;
   private TextView footerText;
   View footerView;
   private ProgressBar footerProgress;
   PagedResult pagedResult;

   int pageIndex;
  
  public CustomListViewWithFloatButton(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.container = View.inflate(context, R.layout.listwithfloatingbutton, null);
    this.listView = ((ListView)this.container.findViewById(R.id.lwfb_listview));
    // Unlike CustomListView, fast scrolling is switched on here.
    this.listView.setFastScrollEnabled(true);
    this.footerView = View.inflate(context, R.layout.listview_footer, null);
    this.footerView.setClickable(false);
    this.footerText = ((TextView)this.footerView.findViewById(R.id.listview_foot_more));
    this.footerProgress = ((ProgressBar)this.footerView.findViewById(R.id.listview_foot_progress));
    this.floatButton = ((FloatingActionButton)this.container.findViewById(R.id.lwfb_floating_action));
    this.floatButton.setUp();
    this.floatButton.refresh();
    // The listener fields are declared further down, but as field initialisers they are already
    // assigned when this body runs, so these setters get non-null objects.
    this.floatButton.setOnClickListener(this.floatClickListener);
    this.listView.setOnScrollListener(this.scrollListener);
    this.listView.setOnItemClickListener(this.itemClickListener);
    addView(this.container, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    // The footer is added here, before any setAdapter call, as older Android releases require.
    this.listView.addFooterView(this.footerView);
  }
  
  public final void setFloatIcon()
  {
    this.floatButton.setImageResource(R.drawable.ic_action_content);
  }
  
  public final void removeFooter()
  {
    // If showNoMore already detached the footer, the removal returns false and changes nothing.
    if ((this.footerView != null) && (this.listView != null)) {
      this.listView.removeFooterView(this.footerView);
    }
  }
  
  public final void setAdapter(ListAdapter listAdapter)
  {
    this.adapter = listAdapter;
    this.listView.setAdapter(listAdapter);
  }
  
  public final void setCallback(FloatButtonListener floatButtonListener)
  {
    this.listener = floatButtonListener;
  }
  
  // The list's tag holds the footer state: 1 load more, 2 loading, 3 all loaded
  public final void showNoMore()
  {
    this.listView.setTag(Integer.valueOf(3));
    this.footerText.setText("已加载全部");
    // Unlike CustomListView, the footer is detached here; showLoadMore re-adds it.
    this.listView.removeFooterView(this.footerView);
  }
  
  public final void showLoadMore()
  {
    // The count check keeps repeated calls from adding the footer twice. The count includes any
    // other footer view as well, and then this footer is not added back.
    if (this.listView.getFooterViewsCount() == 0) this.listView.addFooterView(this.footerView);
    this.footerProgress.setVisibility(View.INVISIBLE);
    this.listView.setTag(Integer.valueOf(1));
    this.footerText.setText("加载更多");
  }
  
  public final void showLoading()
  {
    // If showNoMore ran last, the footer is detached, so this text and spinner stay hidden until
    // showLoadMore adds it back.
    this.listView.setTag(Integer.valueOf(2));
    this.footerText.setText("正在加载更多");
    this.footerProgress.setVisibility(View.VISIBLE);
  }
  
  public final void setPagedResult(PagedResult pagedResult)
  {
    this.pagedResult = pagedResult;
  }
  
  public final void clearDivider()
  {
    // A null divider makes ListView draw no lines between rows.
    this.listView.setDivider(null);
  }
  
  // Approximate scroll offset of the list, assuming all rows share the first row's height
  static int computeListScrollY(CustomListViewWithFloatButton button)
  {
    // Example: first visible position 4, row height 120 and child top -30 give 4*120 - (-30) =
    // 510. With no laid-out child, such as an empty list, the result is 0.
    View childAt = button.listView.getChildAt(0);
    return childAt != null ? button.listView.getFirstVisiblePosition() * childAt.getHeight() - childAt.getTop() : 0;
  }
  
   /**
    * No method in this file changes flinging. scrollPosition changes only on restore.
    */
   boolean flinging = false;
  private OnClickListener floatClickListener = new FloatButtonClickListener(this);
  private AbsListView.OnScrollListener scrollListener = new FloatButtonScrollListener(this);
  private AdapterView.OnItemClickListener itemClickListener = new FloatButtonItemClickListener(this);
   int scrollPosition;
  ListView listView;
  
  @Override
  public Parcelable onSaveInstanceState()
  {
    SavedState savedState = new SavedState(super.onSaveInstanceState());
    // Only scrollPosition is saved. flinging starts as false again when the view is
    // recreated.
    savedState.scrollPosition = this.scrollPosition;
    return savedState;
  }
  
  @Override
  public void onRestoreInstanceState(Parcelable state)
  {
    if (!(state instanceof SavedState))
    {
      super.onRestoreInstanceState(state);
      return;
    }
    SavedState savedState = (SavedState)state;
    this.scrollPosition = savedState.scrollPosition;
    // The parent gets the unwrapped state it saved. Any other state type goes to the superclass
    // untouched, and scrollPosition stays as it was.
    super.onRestoreInstanceState(savedState.getSuperState());
  }

  public static class SavedState
          extends View.BaseSavedState
  {
    /**
     * Android looks up a public static CREATOR field to rebuild this state from a Parcel.
     */
    public static final Creator CREATOR = new CustomListViewWithFloatButtonSavedStateCreator();

    int scrollPosition;

    public SavedState(Parcelable parcelable)
    {
      super(parcelable);
    }

    private SavedState(Parcel parcel) {
      super(parcel);
      // The int is read after the parent data, matching the order in writeToParcel.
      this.scrollPosition = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
      super.writeToParcel(parcel, i);
      parcel.writeInt(this.scrollPosition);
    }

    /**
     * The byte argument only selects this overload. It lets the package create a SavedState
     * through the private parcel constructor.
     */
    SavedState(Parcel parcel, byte b) {
      this(parcel);
    }
  }
}
