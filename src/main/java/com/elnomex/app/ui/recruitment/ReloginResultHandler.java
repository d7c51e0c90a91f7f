/*
 * Main-thread handler that ends a relogin attempt. For each known outcome it first closes the
 * loading dialog if it is showing and clears loggingIn. Success then stores the new login info and
 * reloads the data. A refusal or an exception reports the error and logs out.
 */
package com.elnomex.app.ui.recruitment;

import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.LoginInfo;
import com.elnomex.app.util.Navigator;

/**
 * Handles ReloginThread results: 1 success, -1 refused with a message, -2 AppException.
 */
final class ReloginResultHandler extends Handler {
    final MainRecruitment recruitment;

    ReloginResultHandler(MainRecruitment recruitment) {
        this.recruitment = recruitment;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            // The dialog may be null or already hidden, and both cases are tolerated.
            if (recruitment.loadingDialog != null && recruitment.loadingDialog.isShowing()) {
                recruitment.loadingDialog.dismiss();
            }
            LoginInfo loginInfo = (LoginInfo) msg.obj;
            // The login info is saved before any reload, so the reloads that follow run under the
            // new login.
            recruitment.appContext.saveLoginInfo(loginInfo);
            recruitment.loggingIn = false;
            // The meetings are reloaded before the three tabs reload so they see the new login.
            recruitment.reloadMeetings();
            // Tabs 0, 1 and 2 are each refreshed.
            for (int i = 0; i < 3; i++) {
                recruitment.refreshTab(i);
            }
        } else if (msg.what == -1) {
            if (recruitment.loadingDialog != null && recruitment.loadingDialog.isShowing()) {
                recruitment.loadingDialog.dismiss();
            }
            recruitment.loggingIn = false;
            // For -1, obj is cast to String, so the sender must put the refusal text there.
            Navigator.showToast(recruitment, (String) msg.obj);
            recruitment.logout();
        } else if (msg.what == -2) {
            if (recruitment.loadingDialog != null && recruitment.loadingDialog.isShowing()) {
                recruitment.loadingDialog.dismiss();
            }
            recruitment.loggingIn = false;
            AppException e = (AppException) msg.obj;
            // The error is shown before logout in this case, as it is for -1.
            e.showError(recruitment);
            recruitment.logout();
        }
    }
}
