/*
 * Calls appContext.appointInterview with the applicant's talent number off the main thread and
 * reports back in one Message: what 0 carries the result on success, -1 the server message on
 * refusal, and -2 the caught AppException.
 */
package com.elnomex.app.ui.recruitment;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.ApplicantRecord;
import com.elnomex.app.model.BaseResult;

/**
 * Books an interview for the applicant; the result goes to appointHandler.
 */
final class AppointInterviewThread extends Thread {
    final ApplyPoolFragment owner;
    private final ApplicantRecord talent;

    AppointInterviewThread(ApplyPoolFragment owner, ApplicantRecord talent) {
        this.owner = owner;
        this.talent = talent;
    }

    @Override
    public final void run() {
        Message msg = new Message();
        try {
        	BaseResult result = owner.appContext.appointInterview(talent.getTalentNo());
            if (result.isSuccess()) {
                msg.what = 0;
                msg.obj = result;
            } else {
                msg.what = -1;
                msg.obj = result.getMessage();
            }
        } catch (AppException e) {
            e.printStackTrace();
            msg.what = -2;
            msg.obj = e;
        }
        // Each of the three outcomes sends this message, and appointHandler handles it on the
        // looper it is bound to, not on this thread.
        owner.appointHandler.sendMessage(msg);
    }
}
