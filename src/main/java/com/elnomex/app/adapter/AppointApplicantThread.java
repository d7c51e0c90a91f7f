package com.elnomex.app.adapter;

import android.os.Message;

import com.elnomex.app.model.ApplicantRecord;
import com.elnomex.app.model.BaseResult;
import com.elnomex.app.company.AppException;

/**
 * Fetches the applicant's resume off the UI thread. It posts 0 with the result, -1 with the server
 * message, or -2 with the exception to appointHandler.
 */
final class AppointApplicantThread extends Thread {
    final ApplyPoolAdapter owner;

    private final ApplicantRecord candidate;

    AppointApplicantThread(ApplyPoolAdapter owner, ApplicantRecord candidate) {
        this.owner = owner;
        this.candidate = candidate;
    }

    @Override
    public final void run() {
        Message message = new Message();
        try {
            BaseResult baseResult = this.owner.appContext.appointInterview(this.candidate.getTalentNo());
            if (baseResult.isSuccess()) {
                message.what = 0;
                message.obj = baseResult;
            } else {
                message.what = -1;
                message.obj = baseResult.getMessage();
            }
        } catch (AppException appException) {
            appException.printStackTrace();
            message.what = -2;
            message.obj = appException;
        }
        this.owner.appointHandler.sendMessage(message);
    }
}
