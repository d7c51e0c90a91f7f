/*
 * Keeps the guide screen in step with the pager. On each page selection it records the page, marks
 * only the matching indicator dot as selected, and on the last page reveals the enter button.
 */
package com.elnomex.app.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final GuideActivity guideActivity;

    GuidePageChangeListener(GuideActivity guideAct) {
        this.guideActivity = guideAct;
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public final void onPageScrolled(int position, float arg1, int arg2) {
    }

    @Override
    public final void onPageSelected(int position) {
        // GuideSwipeTouchListener reads currentPage to decide whether a left swipe should end the
        // guide.
        this.guideActivity.currentPage = position;
        for (int i = 0; i < guideActivity.dotsContainer.getChildCount(); i++) {
            if (position == i) {
                guideActivity.dotsContainer.getChildAt(i).setSelected(true);
            } else {
                guideActivity.dotsContainer.getChildAt(i).setSelected(false);
            }
        }
        // The last page is found from the dot count, so there must be one dot per page. For
        // example, with 4 dots, position 3 shows the button.
        if (position == guideActivity.dotsContainer.getChildCount() - 1) {
            guideActivity.guideButton.setVisibility(View.VISIBLE);
            guideActivity.guideButton.setOnClickListener(new GuideEnterClickListener(this));
        }
    }
}
