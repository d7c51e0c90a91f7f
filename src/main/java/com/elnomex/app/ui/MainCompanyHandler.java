/*
 * Handles the company login result on the UI thread. what 1 dismisses the progress dialog if it is
 * showing, saves the LoginInfo, resets the form and finishes the screen. -1 shows the server's
 * message as a toast and -2 shows the AppException; both restore the login button's label.
 */
package com.elnomex.app.ui;

import android.os.Handler;
import android.os.Message;

import com.elnomex.app.R;
import com.elnomex.app.company.AppException;
import com.elnomex.app.model.LoginInfo;
import com.elnomex.app.util.Navigator;

final class MainCompanyHandler extends Handler {

    final MainCompany companyActivity;

    MainCompanyHandler(MainCompany companyActivity) {
        super();
        this.companyActivity = companyActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            // The isShowing check keeps dismiss from running on a dialog that is already closed.
            if (this.companyActivity.loadingDialog.isShowing()) {
                this.companyActivity.loadingDialog.dismiss();
            }
            final LoginInfo loginInfo = (LoginInfo) msg.obj;
            this.companyActivity.appContext.saveLoginInfo(loginInfo);
            this.companyActivity.resetLoginForm();
            this.companyActivity.finish();
        } else if (msg.what == -1) {
            Navigator.showToast(this.companyActivity, (String) msg.obj);
            this.companyActivity.loginButton.setText(R.string.login_login_btn_title);
        } else if (msg.what == -2) {
            ((AppException) msg.obj).showError(this.companyActivity);
            this.companyActivity.loginButton.setText(R.string.login_login_btn_title);
        }
    }

}
