/*
 * Handles results posted to the main screen about the current session. what 1 carries a LoginInfo
 * whose favorite and apply counts are copied into the app context before the login state is
 * redrawn. -1 clears the session and, if auto login is on, logs in again with the stored account
 * and the decoded password. -2 logs out and shows the AppException.
 */
package com.elnomex.app.ui;

import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.LoginInfo;
import com.elnomex.app.util.HexXorUtil;
import com.elnomex.app.util.Validator;

final class MainAutoLoginHandler extends Handler {

    final Main mainActivity;

    MainAutoLoginHandler(Main main) {
        super();
        mainActivity = main;
    }

    @Override
    public final void handleMessage(Message msg) {

        if (msg.what == 1) {
            LoginInfo loginInfo = (LoginInfo) msg.obj;
            mainActivity.appContext.favNum = loginInfo.getFavNum();
            mainActivity.appContext.applyNum = loginInfo.getApplyNum();
            mainActivity.refreshLoginState();
        } else if (msg.what == -1) {
            if (mainActivity.appContext.getConfigBoolean("auto_login")) {
                final String account = mainActivity.appContext.getProperty("account");
                final String password = mainActivity.appContext.getProperty("password");
                mainActivity.clearSession();
                mainActivity.appContext.clearLoginInfo();
                // Both stored values must be non-blank; otherwise no new login is started after
                // the session has been cleared.
                if (Validator.noneBlank(new String[] { account, password })) {
                    mainActivity.loadingDialog.setMessage("登录中...");
                    mainActivity.login(account, HexXorUtil.decrypt(password));
                }
            }

        } else if (msg.what == -2) {
            mainActivity.logout();
            ((AppException) msg.obj).showError(mainActivity);
        }
    }
}
