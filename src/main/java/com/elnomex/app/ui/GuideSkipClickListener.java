/*
 * Click handler for the guide's skip control. It ends the guide from any page and uses the same
 * fade-in and fade-out transition as the enter button.
 */
package com.elnomex.app.ui;

import android.view.View;

final class GuideSkipClickListener implements View.OnClickListener {

    final GuideActivity guideActivity;

    GuideSkipClickListener(GuideActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    @Override
    public final void onClick(View arg0) {
        this.guideActivity.finishGuide();
        this.guideActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
