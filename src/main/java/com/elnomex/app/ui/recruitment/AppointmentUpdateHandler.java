/*
 * Turns the result codes posted by AppointmentSaveThread into UI feedback. Each handled code
 * closes the loading dialog that updateAppointment opened.
 */
package com.elnomex.app.ui.recruitment;

import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.util.Navigator;

final class AppointmentUpdateHandler extends Handler {

    final NoticePoolFragment owner;

    AppointmentUpdateHandler(NoticePoolFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            Navigator.showToast(owner.activity, "状态改变成功");
            // On success the three list pages are reset and the notice bar is redrawn, so they
            // show the appointment's new state.
            owner.refreshAll();
            owner.loadingDialog.dismiss();

        } else if (msg.what == -1){
            owner.loadingDialog.dismiss();
            Navigator.showToast(owner.activity, msg.obj + "");

        } else if (msg.what == -2) {
            owner.loadingDialog.dismiss();
            AppException appException = (AppException) msg.obj;
            appException.showError(owner.activity);
        }
    }
}
