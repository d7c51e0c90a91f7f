/*
 * Finishes the BaseActivity it was built with as soon as the sliding menu reports that it has
 * closed, so closing the menu also closes that screen.
 */
package com.elnomex.app.ui;

import com.elnomex.app.widget.slidingmenu.SlidingMenuCloseListener;

final class BaseActivityCloseListener implements SlidingMenuCloseListener {
    final BaseActivity activity;

    BaseActivityCloseListener(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final void onMenuClosed() {
        activity.finish();
    }
}
