/*
 * Handles a delete result for ApplyPoolFragment. On what 0 it redraws the adapter, toasts success
 * and asks the host MainRecruitment to reload meetings. On -1 it toasts obj, and on -2 the
 * AppException shows itself. The cast requires the host activity to be a MainRecruitment.
 */
package com.elnomex.app.ui.recruitment;

import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.util.Navigator;

/**
 * Shows the result of a delete; on success the meetings are reloaded too.
 */
final class RemoveResultHandler extends Handler {
    final ApplyPoolFragment owner;

    RemoveResultHandler(ApplyPoolFragment owner){
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            owner.adapter.notifyDataSetChanged();
            Navigator.showToast(owner.activity, "删除成功");
            ((MainRecruitment)owner.activity).reloadMeetings();
        } else if (msg.what == -1) {
            Navigator.showToast(owner.activity, msg.obj + "");
        } else if(msg.what == -2) {
            ((AppException)msg.obj).showError(owner.activity);
        }
    }
}
