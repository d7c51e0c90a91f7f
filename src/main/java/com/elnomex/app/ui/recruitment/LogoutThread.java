package com.elnomex.app.ui.recruitment;

import com.elnomex.app.company.AppException;

/**
 * Logs out in the background; an AppException is swallowed and nothing is reported.
 */
final class LogoutThread extends Thread {
    final MainRecruitment recruitment;

    LogoutThread(MainRecruitment recruitment) {
        this.recruitment = recruitment;
    }

    @Override
    public final void run() {
        try {
            // The logout call runs on this background thread, not on the UI thread.
            recruitment.appContext.logout();
        } catch (AppException e) {
        }
    }
}
