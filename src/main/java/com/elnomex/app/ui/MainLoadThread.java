/*
 * Fetches the current login info off the UI thread and posts one Message to the main screen's sync
 * handler. The Message carries what 1 with the LoginInfo on success, -1 with the server message
 * when the result code is 1, or -2 with the AppException.
 */
package com.elnomex.app.ui;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.LoginInfo;

final class MainLoadThread extends Thread {

    final Main mainActivity;

    MainLoadThread(Main main) {
        super();
        mainActivity = main;
    }

    @Override
    public final void run() {
        Message message = Message.obtain(this.mainActivity.syncHandler);
        try {
            final LoginInfo result = this.mainActivity.appContext.fetchLoginInfo();
            if (result.isSuccess()) {
                message.what = 1;
                message.obj = result;
            } else {
                // For any other result code, what keeps its default of 0 when the Message is sent.
                if (result.getResultCode() == 1) {
                    message.what = -1;
                    message.obj = result.getMessage();
                }
            }
        } catch (AppException e) {
            e.printStackTrace();
            message.what = -2;
            message.obj = e;
        }
        message.sendToTarget();
    }
}
