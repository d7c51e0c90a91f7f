/*
 * Shows the result of a delete from WaitListFragment's list. On what 0 it redraws the adapter and
 * toasts success, on -1 it toasts obj as text, and on -2 the AppException displays its error.
 * Other codes are ignored.
 */
package com.elnomex.app.ui.recruitment;

import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.util.Navigator;

final class DeleteResultHandler extends Handler {
    final WaitListFragment owner;

    DeleteResultHandler(WaitListFragment owner){
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            owner.adapter.notifyDataSetChanged();
            Navigator.showToast(owner.activity, "删除成功");
        } else if (msg.what == -1) {
            Navigator.showToast(owner.activity, msg.obj + "");
        } else if(msg.what == -2) {
            ((AppException)msg.obj).showError(owner.activity);
        }
    }
}
