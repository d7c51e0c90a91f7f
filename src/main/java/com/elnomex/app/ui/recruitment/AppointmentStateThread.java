package com.elnomex.app.ui.recruitment;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.BaseResult;

/**
 * Sends the job fair state change from a background thread, then posts the result to
 * appointmentHandler.
 */
final class AppointmentStateThread extends Thread {

    final NoticePoolFragment owner;
    private final int state;

    AppointmentStateThread(NoticePoolFragment owner, int state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void run() {
        Message msg = Message.obtain(owner.appointmentHandler);
        BaseResult result;
        try {
            result = owner.appContext.changeMeetingState(state);
            if (result.isSuccess()) {
                msg.what = 1;
                msg.obj = result.getMessage();
                // Written from this thread before sendToTarget, so the handler reads the new value
                // in saveAppointmentState.
                owner.pendingState = state;
            } else {
                msg.what = -1;
                msg.obj = result.getMessage();
            }
        } catch (AppException e) {
            e.printStackTrace();
            msg.what = -2;
            msg.obj = e;
        }
        // Always sends, so the loading dialog is always dismissed.
        msg.sendToTarget();
    }
}
