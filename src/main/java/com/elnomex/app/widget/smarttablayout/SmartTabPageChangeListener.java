/*
 * Forwards pager callbacks to SmartTabLayout.select. While a swipe runs, the left visible page and
 * its fraction move the underline; once a page is selected, the offset goes back to 0.
 */
package com.elnomex.app.widget.smarttablayout;

import android.support.v4.view.ViewPager;

/**
 * Keeps the selected title and its underline on the pager's page.
 */
final class SmartTabPageChangeListener implements ViewPager.OnPageChangeListener {
	private final SmartTabLayout tabLayout;

	SmartTabPageChangeListener(SmartTabLayout tabLayout) {
		this.tabLayout = tabLayout;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		tabLayout.select(position, positionOffset);
	}

	@Override
	public final void onPageSelected(int position) {
		tabLayout.select(position, 0f);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
