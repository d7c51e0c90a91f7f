/*
 * Handles AppointInterviewThread's message. On what 0 it redraws the adapter, shows a success
 * toast and asks the host MainRecruitment to refresh tab index 2. On -1 it toasts the server
 * message, and on -2 the AppException shows its own error.
 */
package com.elnomex.app.ui.recruitment;

import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.util.Navigator;

final class AppointmentResultHandler extends Handler {
    final ApplyPoolFragment owner;

    AppointmentResultHandler(ApplyPoolFragment owner){
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            owner.adapter.notifyDataSetChanged();
            Navigator.showToast(owner.activity, "预约成功");
            ((MainRecruitment)owner.activity).refreshTab(2);
        } else if (msg.what == -1) {
            Navigator.showToast(owner.activity, msg.obj + "");
        } else if(msg.what == -2) {
            ((AppException)msg.obj).showError(owner.activity);
        }
    }
}
