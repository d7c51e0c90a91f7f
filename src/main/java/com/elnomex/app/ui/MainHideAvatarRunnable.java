/*
 * Delayed task, posted by MainLayoutListener, that hides the main screen's avatar view after the
 * shrink animation has started.
 */
package com.elnomex.app.ui;

import android.view.View;

final class MainHideAvatarRunnable implements Runnable {

    final MainLayoutListener layoutListener;

    MainHideAvatarRunnable(MainLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public final void run() {
        layoutListener.mainActivity.avatarView.setVisibility(View.GONE);
    }

}
