package com.elnomex.app.ui.recruitment;

import com.elnomex.app.company.AppException;

/**
 * Refreshes the login in the background; an AppException is swallowed and nothing is reported.
 */
final class CompanyLoadThread extends Thread {
    final MainRecruitment recruitment;

    CompanyLoadThread(MainRecruitment recruitment) {
        this.recruitment = recruitment;
    }

    @Override
    public final void run() {
        try {
            recruitment.appContext.logout();
        } catch (AppException e) {
        }
    }
}
