/*
 * Runs a company login off the UI thread and reports the outcome to the activity's handler as one
 * Message. The Message carries what 1 with the LoginInfo, -1 with the server's message text, or -2
 * with the AppException. On success it also records the auto-login choice; when the box is checked
 * it stores the account and the HexXorUtil-encoded password.
 */
package com.elnomex.app.ui;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.LoginInfo;
import com.elnomex.app.util.HexXorUtil;

final class MainCompanyLoginThread extends Thread {
    private final String account;

    final MainCompany companyActivity;

    private final String password;

    MainCompanyLoginThread(MainCompany mainCompany, String account, String password) {
        super();
        companyActivity = mainCompany;
        this.account = account;
        this.password = password;
    }

    @Override
    public final void run() {
        // The Message is obtained from the handler, so sendToTarget delivers it to that handler's
        // thread.
        final Message message = Message.obtain(companyActivity.handler);
        try {
            final LoginInfo loginInfo = companyActivity.appContext.login(account, password);
            if (loginInfo.isSuccess()) {
                message.what = 1;
                message.obj = loginInfo;
                if (companyActivity.autoLoginCheck.isChecked()) {
                    companyActivity.appContext.setConfigBoolean("auto_login", true);
                    companyActivity.appContext.setProperty("useraccFC", account);
                    companyActivity.appContext.setProperty("userpdFC", HexXorUtil.encrypt(password));
                } else {
                    companyActivity.appContext.setConfigBoolean("auto_login", false);
                }
            } else {
                // A rejected login also clears any saved login info before the message is
                // reported.
                companyActivity.appContext.clearLoginInfo();
                message.what = -1;
                message.obj = loginInfo.getMessage();
            }
        } catch (AppException e) {
            e.printStackTrace();
            message.what = -2;
            message.obj = e;
        }

        // The Message is sent on every path, including after an exception, so the UI always hears
        // back.
        message.sendToTarget();
    }
}
