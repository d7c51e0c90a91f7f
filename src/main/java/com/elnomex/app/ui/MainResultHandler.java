/*
 * Handles the main screen's login result on the UI thread. what 1 tells the visible tab to reload,
 * shows the avatar, saves the LoginInfo and its counts, redraws the login state and menu, then
 * starts the core service and the token check. -1 and -2 log out, report the server message or the
 * AppException, and restore the button label. 3 logs into chat.
 */
package com.elnomex.app.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elnomex.app.R;
import com.elnomex.app.company.AppException;
import com.elnomex.app.model.LoginInfo;
import com.elnomex.app.util.Navigator;

final class MainResultHandler extends Handler {

    final Main mainActivity;

    MainResultHandler(Main main) {
        super();
        mainActivity = main;
    }

    @Override
    public final void handleMessage(Message message) {
        // The null check lets results arrive before any loading dialog exists, and the isShowing
        // check skips a dialog that is already closed.
        if ((mainActivity.loadingDialog != null) && mainActivity.loadingDialog.isShowing()) {
            mainActivity.loadingDialog.dismiss();
        }
        if (message.what == 1) {
            // 刷新当前界面数据.
            switch(mainActivity.currentIndex) {
            // Only tabs 1 to 3 get a reload broadcast, each with its own action; index 0 or any
            // other index sends none.
            case 1:
                Intent broadcastIntent = new Intent("android.intent.action.UPDATE_RECEIVE");
                mainActivity.sendBroadcast(broadcastIntent);
                break;
            case 2:
                broadcastIntent = new Intent("android.intent.action.UPDATE_FAVORITE");
                mainActivity.sendBroadcast(broadcastIntent);
                break;
            case 3:
                broadcastIntent = new Intent("android.intent.action.UPDATE_SHARE");
                mainActivity.sendBroadcast(broadcastIntent);
                break;
            }
            mainActivity.avatarView.setVisibility(View.VISIBLE);
            // The LoginInfo is saved and its counts are copied before refreshLoginState and
            // refreshMenu run.
            LoginInfo loginInfo = (LoginInfo) message.obj;
            mainActivity.appContext.saveLoginInfo(loginInfo);
            mainActivity.appContext.favNum = loginInfo.getFavNum();
            mainActivity.appContext.applyNum = loginInfo.getApplyNum();
            mainActivity.refreshLoginState();
            Main.refreshMenu(mainActivity);
            Navigator.startCoreService(mainActivity);
            Main.startTokenCheck(mainActivity);
        } else if (message.what == -1) {
            mainActivity.logout();
            Navigator.showToast(mainActivity, (String) message.obj);
            mainActivity.loginButton.setText(R.string.login_login_btn_title);
        } else if (message.what == -2) {
            mainActivity.logout();
            ((AppException) message.obj).showError(mainActivity);
            mainActivity.loginButton.setText(R.string.login_login_btn_title);
        } else if (message.what == 3) {
            // The chat id is the global id prefixed with the letter C; for example, 42 gives C42.
            mainActivity.appContext.loginChat("C" + mainActivity.appContext.getGlobalId());
        }
    }
}
