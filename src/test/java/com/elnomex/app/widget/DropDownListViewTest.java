/*
 * Builds a DropDownListView with two rows and a listener that counts load requests, measured and
 * laid out at 480×800. The tests tap the footer and check the count and the footer text. A tap
 * while a load is running is ignored, onLoadFinished makes the footer ready again, and after
 * setHasMore(false) taps do nothing.
 */
package com.elnomex.app.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elnomex.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The load-more footer of the recruitment lists: one load at a time, none once the last page is in. */
@RunWith(RobolectricTestRunner.class)
public class DropDownListViewTest {
	private DropDownListView list;
	/**
	 * Counts each call of the load-more listener. A fresh test instance starts it at zero.
	 */
	private int loads;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new DropDownListView(activity, null);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b"}));
		list.setOnLoadMoreListener(v -> loads++);
		// Measures and lays out the list with exact sizes, as a screen would, before any footer is
		// tapped.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
	}

	private TextView footerText() {
		return (TextView) list.findViewById(R.id.listview_foot_more);
	}

	/**
	 * The click goes to the text's parent, the footer layout, not to the TextView itself.
	 */
	private void tapFooter() {
		((View) footerText().getParent()).performClick();
	}

	@Test
	public void loadsNextPageOnceWhileMorePagesExist() {
		tapFooter();
		// This second tap comes while the first load is still running, so the count stays at 1.
		tapFooter();
		assertEquals(1, loads);
		assertEquals("正在加载更多", footerText().getText().toString());
		// Ends the load, which puts the footer text back to its ready state so the next tap loads
		// again.
		list.onLoadFinished();
		assertEquals("加载更多", footerText().getText().toString());
		tapFooter();
		assertEquals(2, loads);
	}

	@Test
	public void loadsNothingAfterLastPage() {
		// No more pages: after onLoadFinished the footer shows the all-loaded text and ignores
		// taps.
		list.setHasMore(false);
		list.onLoadFinished();
		tapFooter();
		assertEquals(0, loads);
		assertEquals("已加载全部", footerText().getText().toString());
	}
}
