package com.elnomex.app.ui.recruitment;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.LoginInfo;
import com.elnomex.app.util.HexXorUtil;

/**
 * Logs in with the stored talent number and decrypted description and posts the outcome to
 * reloginHandler.
 */
final class TalentLoadThread extends Thread {

    final MainRecruitment recruitment;
    private final String talentNo, talentDes;

    TalentLoadThread(MainRecruitment recruitment, String talentNo, String talentDes) {
        this.recruitment = recruitment;
        this.talentNo = talentNo;
        this.talentDes = talentDes;
    }

    @Override
    public final void run() {
        // Obtained before the call so every path ends in exactly one sendToTarget.
        Message msg_login = Message.obtain(recruitment.reloginHandler);

        // TalentResultHandler resets this flag for what 1, -1 and -2.
        recruitment.loggingIn = true;
        try {
            LoginInfo li = recruitment.appContext.login(talentNo,
                    HexXorUtil.decrypt(talentDes));
            if (li.isSuccess()) {
                msg_login.what = 1;
                msg_login.obj = li;
            } else {
                // A refused login clears the session before the UI is told.
                recruitment.appContext.clearLoginInfo();
                msg_login.what = -1;
                msg_login.obj = li.getMessage();
            }
        } catch (AppException e) {
            e.printStackTrace();
            msg_login.what = -2;
            msg_login.obj = e;
        }
        msg_login.sendToTarget();
    }
}
