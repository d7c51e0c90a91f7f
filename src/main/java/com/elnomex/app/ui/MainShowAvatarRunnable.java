/*
 * Delayed task, posted by MainLayoutListener once the keyboard is no longer shown, that makes the
 * main screen's avatar view visible again.
 */
package com.elnomex.app.ui;

import android.view.View;

final class MainShowAvatarRunnable implements Runnable {

    final MainLayoutListener layoutListener;

    MainShowAvatarRunnable(MainLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public final void run() {
        layoutListener.mainActivity.avatarView.setVisibility(View.VISIBLE);
    }
}
