package com.elnomex.app.ui;

final class MainHideAvatarRunnable implements Runnable {

    final MainLayoutListener layoutListener;

    MainHideAvatarRunnable(MainLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public final void run() {
        layoutListener.mainActivity.avatarView.setVisibility(8);
    }

}
