/*
 * Click handler that finishes the GuideWebviewActivity it was built with.
 */
package com.elnomex.app.ui;

import android.view.View;

final class GuideWebviewCloseClickListener implements View.OnClickListener {

    final GuideWebviewActivity webActivity;

    GuideWebviewCloseClickListener(GuideWebviewActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public final void onClick(View v) {
        this.webActivity.finish();
    }

}
