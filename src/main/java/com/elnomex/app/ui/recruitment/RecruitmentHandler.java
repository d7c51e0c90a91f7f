package com.elnomex.app.ui.recruitment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.MeetingInfo;
import com.elnomex.app.model.MeetingPage;
import com.elnomex.app.util.Navigator;

/**
 * Handles ListLoadThread results: non-negative what is the page size, -1 carries a login-status
 * object, -2 an AppException.
 */
final class RecruitmentHandler extends Handler {
    final MainRecruitment recruitment;

    RecruitmentHandler(MainRecruitment recruitment) {
        this.recruitment = recruitment;
    }

    @Override
    public final void handleMessage(Message m) {
        // Cleared first so any outcome lets the next page load start.
        recruitment.meetingsLoading = false;
        // A page of zero meetings still takes this branch and is merged.
        if (m.what >= 0) {
            MeetingPage mp = (MeetingPage) m.obj;
            // Later pages are appended to the first page's list; the first page becomes the
            // account itself.
            if (recruitment.account != null) {
                recruitment.account.getMeetings().addAll(mp.getMeetings());
            } else {
                recruitment.account = mp;
            }
            recruitment.appContext.setMeetingPage(recruitment.account);
            // Selects meeting 0 and broadcasts NOTICEPOOL_ACTION only when nothing is selected
            // yet, so paging never overrides a user choice.
            if (recruitment.account != null && recruitment.account.size() > 0
                    && recruitment.appContext.getCurrentMeeting() == null) {
                MeetingInfo meetingInfo = recruitment.account.getMeeting(0);
                recruitment.appContext.setCurrentMeeting(meetingInfo);
                Intent noticePool_intent = new Intent();
                noticePool_intent.setAction("com.mrjob.broadcast.NOTICEPOOL_ACTION");
                LocalBroadcastManager.getInstance(recruitment.appContext)
                        .sendBroadcast(noticePool_intent);
            }
            recruitment.menuAdapter.setGroups(recruitment.account);
            recruitment.menuAdapter.notifyDataSetChanged();
        } else if (m.what == -1) {
            recruitment.onLoginStatus(m.obj);
        } else if (m.what == -2) {
            AppException e = (AppException) m.obj;
            Navigator.showToast(recruitment, e.getErrorMessage(recruitment));
        }
    }
}
