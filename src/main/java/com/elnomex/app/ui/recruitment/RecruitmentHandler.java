/*
 * Main-thread receiver for ListLoadThread results. Each fetched page is merged into the activity's
 * meeting list, the first meeting becomes current if none is, and the menu adapter is refreshed.
 * Code -1 goes to the login-status handling and code -2 to an error toast.
 */
package com.elnomex.app.ui.recruitment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.MeetingInfo;
import com.elnomex.app.model.MeetingPage;
import com.elnomex.app.util.Navigator;

final class RecruitmentHandler extends Handler {
    final MainRecruitment recruitment;

    RecruitmentHandler(MainRecruitment recruitment) {
        this.recruitment = recruitment;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Cleared for every result, failures included, so a later reconnect or reload can start a
        // new load.
        recruitment.meetingsLoading = false;
        if (msg.what >= 0) {
            MeetingPage page = (MeetingPage) msg.obj;
            // Later pages are appended to the first page's list; the first page becomes the
            // meetingPage itself.
            if (recruitment.meetingPage != null) {
                // Appending keeps one growing list, so ListLoadThread's size / 10 arithmetic
                // counts every meeting loaded so far.
                recruitment.meetingPage.getMeetings().addAll(page.getMeetings());
            } else {
                recruitment.meetingPage = page;
            }
            // The app context holds the same object, so the filter, popup and dialog listeners see
            // the merged list.
            recruitment.appContext.setMeetingPage(recruitment.meetingPage);
            // Meeting 0 is chosen, and the notice-pool local broadcast sent, only while no meeting
            // is current. Later pages therefore leave an existing choice alone.
            if (recruitment.meetingPage != null && recruitment.meetingPage.size() > 0
                    && recruitment.appContext.getCurrentMeeting() == null) {
                MeetingInfo meetingInfo = recruitment.meetingPage.getMeeting(0);
                recruitment.appContext.setCurrentMeeting(meetingInfo);
                Intent noticePoolIntent = new Intent();
                noticePoolIntent.setAction("com.mrjob.broadcast.NOTICEPOOL_ACTION");
                LocalBroadcastManager.getInstance(recruitment.appContext)
                        .sendBroadcast(noticePoolIntent);
            }
            recruitment.menuAdapter.setGroups(recruitment.meetingPage);
            recruitment.menuAdapter.notifyDataSetChanged();
        } else if (msg.what == -1) {
            // For -1, obj is the page's message, passed on unchanged.
            recruitment.onLoginStatus(msg.obj);
        } else if (msg.what == -2) {
            AppException e = (AppException) msg.obj;
            // For -2, obj is the AppException, and its text is built with the activity as context.
            Navigator.showToast(recruitment, e.getErrorMessage(recruitment));
        }
    }
}
