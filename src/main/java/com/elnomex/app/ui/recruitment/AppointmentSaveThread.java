/*
 * Runs the server update for one appointment on its own thread. It hands the outcome to the
 * fragment's appointmentUpdateHandler as a Message whose what is 1 for success, -1 for a refusal
 * carrying the server message, and -2 for an AppException carried in obj.
 */
package com.elnomex.app.ui.recruitment;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.AppointmentItem;
import com.elnomex.app.model.BaseResult;

/**
 * Sends one appointment's new state (2 complete, 3 skip, or a broadcast value) off the main
 * thread, then reports to appointmentUpdateHandler.
 */
final class AppointmentSaveThread extends Thread {

    final NoticePoolFragment owner;
    private final AppointmentItem appointment;
    private final int state;

    AppointmentSaveThread(NoticePoolFragment owner, AppointmentItem appointment, int state) {
        this.owner = owner;
        this.appointment = appointment;
        this.state = state;
    }

    public void run() {
        // Message.obtain binds the message to that handler, so sendToTarget below delivers it on
        // the handler's Looper thread, where the UI may be changed.
        Message msg = Message.obtain(owner.appointmentUpdateHandler);
        BaseResult result;
        try {
            result = owner.appContext.updateAppointmentState(appointment.getMeetingNo(), appointment.getAppointmentNo(),
                    appointment.getTalentNo(), state);

            if (result.isSuccess()) {
                msg.what = 1;
                msg.obj = result.getMessage();
            } else {
                msg.what = -1;
                msg.obj = result.getMessage();
            }

        } catch (AppException e) {
            e.printStackTrace();
            msg.what = -2;
            msg.obj = e;
        }
        msg.sendToTarget();
    }
}
