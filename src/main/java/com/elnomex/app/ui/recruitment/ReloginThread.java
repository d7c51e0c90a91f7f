/*
 * Runs the login call on its own thread and decodes the stored password with HexXorUtil only at
 * the call. It posts the outcome to recruitment.reloginHandler: 1 with the LoginInfo, -1 with the
 * server message, or -2 with the AppException.
 */
package com.elnomex.app.ui.recruitment;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.LoginInfo;
import com.elnomex.app.util.HexXorUtil;

/**
 * Logs in again with the stored account and decrypted password and posts the outcome to
 * reloginHandler.
 */
final class ReloginThread extends Thread {

    final MainRecruitment recruitment;
    private final String account, password;

    ReloginThread(MainRecruitment recruitment, String account, String password) {
        this.recruitment = recruitment;
        this.account = account;
        this.password = password;
    }

    @Override
    public final void run() {
        Message msg = Message.obtain(recruitment.reloginHandler);

        // ReloginResultHandler resets this flag for what 1, -1 and -2.
        recruitment.loggingIn = true;
        try {
            LoginInfo loginInfo = recruitment.appContext.login(account,
                    HexXorUtil.decrypt(password));
            if (loginInfo.isSuccess()) {
                msg.what = 1;
                msg.obj = loginInfo;
            } else {
                // A refused login also clears the saved login info before -1 is posted; an
                // exception leaves that info in place.
                recruitment.appContext.clearLoginInfo();
                msg.what = -1;
                msg.obj = loginInfo.getMessage();
            }
        } catch (AppException e) {
            e.printStackTrace();
            msg.what = -2;
            msg.obj = e;
        }
        msg.sendToTarget();
    }
}
