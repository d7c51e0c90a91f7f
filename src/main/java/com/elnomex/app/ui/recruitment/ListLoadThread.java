/*
 * Worker thread that fetches the next page of meetings and hands the outcome to the activity's
 * handler as one Message. The what code is the page size on success, -1 when the request is
 * refused (obj holds the page's message), or -2 on an AppException (obj holds the exception).
 */
package com.elnomex.app.ui.recruitment;

import android.os.Message;

import com.elnomex.app.company.AppContext;
import com.elnomex.app.company.AppException;
import com.elnomex.app.model.MeetingPage;

/**
 * Loads the next page of meetings and posts the result to recruitmentHandler.
 */
final class ListLoadThread extends Thread {
    final MainRecruitment recruitment;

    ListLoadThread(MainRecruitment recruitment) {
        this.recruitment = recruitment;
    }

    @Override
    public final void run() {
        // Set here on the worker and cleared by RecruitmentHandler, so NetworkChangeReceiver does
        // not start a second load while this one runs.
        recruitment.meetingsLoading = true;
        Message msg = new Message();
        try {
            // Worked example for the page number: with 20 meetings held, the request is for page
            // 3. With 25 it is still page 3, because 25 / 10 truncates to 2. With no page held it
            // is page 1.
            AppContext appContext = (AppContext) recruitment.getApplication();
            // pages hold ten meetings each; request the next one
            MeetingPage page = appContext
                    .getMeetingPage(recruitment.meetingPage != null ? recruitment.meetingPage
                            .size() / 10 + 1 : 1);
            if (page.isSuccess()) {
                // A successful page with no meetings still yields what 0, which the handler treats
                // as success.
                msg.what = page.size();
                msg.obj = page;
            } else {
                msg.what = -1;
                msg.obj = page.getMessage();
            }
        } catch (AppException e) {
            msg.what = -2;
            msg.obj = e;
        }
        // Every path, including the exception, ends here, so exactly one message is sent per run.
        recruitment.recruitmentHandler.sendMessage(msg);
    }
}
