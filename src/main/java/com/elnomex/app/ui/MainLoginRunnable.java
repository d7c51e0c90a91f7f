/*
 * Performs the main screen's login off the UI thread and reports to messageHandler with one
 * Message: what 1 with the LoginInfo, -1 with the server's message, or -2 with the AppException.
 * On success it records the auto-login choice. When the box is checked, it saves the account and
 * the HexXorUtil-encoded password under the keys that MainAutoLoginHandler reads back.
 */
package com.elnomex.app.ui;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.LoginInfo;
import com.elnomex.app.util.HexXorUtil;

final class MainLoginRunnable implements Runnable {

    private final String account;
    private final String password;
    final Main mainActivity;

    MainLoginRunnable(Main main, String account, String password) {
        this.mainActivity = main;
        this.account = account;
        this.password = password;
    }

    @Override
    public final void run() {
        // The Message is bound to messageHandler, so sendToTarget delivers it on that handler's
        // thread.
        final Message message = Message.obtain(mainActivity.messageHandler);
        try {
            final LoginInfo loginInfo = mainActivity.appContext.login(this.account, this.password);
            if (loginInfo.isSuccess()) {
                message.what = 1;
                message.obj = loginInfo;
                if (mainActivity.autoLoginCheck.isChecked()) {
                    mainActivity.appContext.setConfigBoolean("auto_login", true);
                    mainActivity.appContext.setProperty("account", this.account);
                    mainActivity.appContext.setProperty("password", HexXorUtil.encrypt(this.password));
                } else {
                    mainActivity.appContext.setConfigBoolean("auto_login", false);
                }
            } else {
                message.what = -1;
                message.obj = loginInfo.getMessage();
            }
        } catch (AppException e) {
            e.printStackTrace();
            message.what = -2;
            message.obj = e;
        }
        // The Message is sent on every path, so the handler hears back whether the login
        // succeeded, was rejected or threw.
        message.sendToTarget();
    }
}
