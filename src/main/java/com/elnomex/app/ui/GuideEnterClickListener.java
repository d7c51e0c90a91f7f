/*
 * Click handler for the guide's enter button. It reaches the guide activity through the
 * page-change listener that created it, ends the guide, and replaces the screen transition with a
 * fade-in and fade-out pair.
 */
package com.elnomex.app.ui;

import android.view.View;

final class GuideEnterClickListener implements View.OnClickListener {

    final GuidePageChangeListener pageListener;

    GuideEnterClickListener(GuidePageChangeListener guidePageListener) {
        this.pageListener = guidePageListener;
    }

    @Override
    public final void onClick(View v) {
        this.pageListener.guideActivity.finishGuide();
        this.pageListener.guideActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

}
