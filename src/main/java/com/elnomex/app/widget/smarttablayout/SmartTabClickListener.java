/*
 * Binds one tab to one page index, so a tap moves the shared ViewPager to that page;
 * SmartTabLayout creates one of these for each title.
 */
package com.elnomex.app.widget.smarttablayout;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shows the page of the tapped title.
 */
final class SmartTabClickListener implements View.OnClickListener {
	private final ViewPager viewPager;
	private final int position;

	SmartTabClickListener(ViewPager viewPager, int position) {
		this.viewPager = viewPager;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		viewPager.setCurrentItem(position);
	}
}
