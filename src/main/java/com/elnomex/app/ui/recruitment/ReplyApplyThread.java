/*
 * Calls appContext.replyApply with the application's log number and the given reply type off the
 * main thread, then posts one Message to replyHandler.
 */
package com.elnomex.app.ui.recruitment;

import android.os.Message;

import com.elnomex.app.company.AppContext;
import com.elnomex.app.company.AppException;
import com.elnomex.app.model.ApplicantRecord;
import com.elnomex.app.model.BaseResult;

/**
 * Sends the reply of the given type for an application; the result goes to replyHandler.
 */
final class ReplyApplyThread extends Thread {
    final ApplyPoolFragment owner;
    private final ApplicantRecord talent;
    private final  int replyType;

    ReplyApplyThread(ApplyPoolFragment owner, ApplicantRecord talent, int replyType) {
        this.owner = owner;
        this.talent = talent;
        this.replyType = replyType;
    }

    @Override
    public final void run() {
        Message msg = new Message();
        try {
            AppContext appContext = (AppContext)owner.activity.getApplication();
            // The application is identified by its apply-log number, not by its talent number.
            BaseResult result=appContext.replyApply(talent.getApplylogNo(), replyType);
            // what 0 carries the BaseResult, -1 the server's text and -2 the AppException;
            // ReplyResultHandler checks exactly these codes.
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
        owner.replyHandler.sendMessage(msg);
    }
}
