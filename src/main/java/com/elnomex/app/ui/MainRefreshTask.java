package com.elnomex.app.ui;

import android.os.Message;

import com.elnomex.app.company.AppException;

final class MainRefreshTask implements Runnable {

    final Main mainActivity;

    MainRefreshTask(Main mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void run() {
        Message msg = Message.obtain(this.mainActivity.refreshHandler);
        try {
            if (mainActivity.appContext.updateLists().isSuccess()) {
                msg.what = 1;
            } else {
                msg.what = -1;
            }
        } catch (AppException e) {
            e.printStackTrace();
        }
        msg.sendToTarget();
    }
}
