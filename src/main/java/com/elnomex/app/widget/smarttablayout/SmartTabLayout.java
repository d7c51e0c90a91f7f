/*
 * Builds one equal-width TextView per adapter page and links each to its page through a click
 * listener. It also registers a page-change listener that calls select back. select keeps the page
 * index and swipe fraction, marks the matching child selected and invalidates, and onDraw then
 * places the underline from those two fields. setViewPager needs the pager to have its adapter
 * already.
 */
package com.elnomex.app.widget.smarttablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of page titles for a ViewPager: the current page's title is selected and underlined,
 * and tapping a title shows its page.
 */
public class SmartTabLayout extends LinearLayout {
	private ViewPager viewPager;
	private int selected;
	private float scrollOffset;
	private final Paint indicatorPaint = new Paint();
	private final int indicatorHeight;

	public SmartTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		// LinearLayout skips onDraw by default, and without this the underline would never be
		// painted.
		setWillNotDraw(false);
		indicatorPaint.setColor(Color.parseColor("#E8504F"));
		// This is 3 dp in pixels, truncated: at density 2 it is 6 px. The same value sets the tab
		// padding, 18 px above and below at that density.
		indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, indicatorHeight * 3, 0, indicatorHeight * 3);
			tab.setOnClickListener(new SmartTabClickListener(viewPager, i));
			addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		}
		// The pager holds a single listener of this kind, so a listener set earlier is replaced.
		viewPager.setOnPageChangeListener(new SmartTabPageChangeListener(this));
		select(viewPager.getCurrentItem(), 0f);
	}

	final void select(int position, float offset) {
		selected = position;
		scrollOffset = offset;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getChildCount() == 0) {
			return;
		}
		// The underline sits under the selected title and follows a page swipe part of the way.
		int tabWidth = getWidth() / getChildCount();
		// Example: a width of 300 with 3 tabs gives a tabWidth of 100. With selected 1 and an
		// offset of 0.4, the underline runs from 140 to 240.
		float left = (selected + scrollOffset) * tabWidth;
		canvas.drawRect(left, getHeight() - indicatorHeight, left + tabWidth, getHeight(), indicatorPaint);
	}
}
