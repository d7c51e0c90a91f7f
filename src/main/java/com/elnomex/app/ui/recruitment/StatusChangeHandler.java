/*
 * Reports a status change for WaitListFragment. Unlike the other result handlers, success here is
 * what 1: it toasts and sends a local notice-pool reload broadcast. On -1 it toasts obj, and on -2
 * the AppException shows its error, so a sender that uses 0 for success is ignored.
 */
package com.elnomex.app.ui.recruitment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.elnomex.app.company.AppException;
import com.elnomex.app.util.Navigator;

final class StatusChangeHandler extends Handler {
    final WaitListFragment owner;

    StatusChangeHandler(WaitListFragment owner){
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            Navigator.showToast(owner.activity, "状态改变成功");
            LocalBroadcastManager.getInstance(owner.activity).sendBroadcast(new Intent("com.mrjob.broadcast.NOTICEPOOL_RELODATA"));
        } else if (msg.what == -1) {
            Navigator.showToast(owner.activity, "" + msg.obj);
        } else if(msg.what == -2) {
            ((AppException)msg.obj).showError(owner.activity);
        }
    }
}
