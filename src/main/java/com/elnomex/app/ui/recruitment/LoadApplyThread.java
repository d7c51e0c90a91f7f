/*
 * Loads the next page of applications for ApplyPoolFragment off the main thread. It posts to
 * loadHandler the page size with the page, -1 with the server message, or -2 with the
 * AppException.
 */
package com.elnomex.app.ui.recruitment;

import android.os.Message;

import com.elnomex.app.company.AppContext;
import com.elnomex.app.company.AppException;
import com.elnomex.app.model.ApplyLogPage;

final class LoadApplyThread extends Thread {
    final ApplyPoolFragment owner;

    LoadApplyThread(ApplyPoolFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {

        Message msg = new Message();
        try {
            // locked is set before the request, and this thread never sets it back to false.
            owner.locked = true;
            AppContext appContext = (AppContext)owner.activity.getApplication();
            // With no list yet, page 1 is requested; otherwise the next page is requested, for
            // example page 3 after page 2.
            int pageNo = (owner.dataList != null)?owner.dataList.getPageNo()+1:1;
            // The current meeting number is stored in meetingNo and passed as the second
            // argument.
            if(null!=appContext.getCurrentMeeting())
                owner.meetingNo = appContext.getCurrentMeeting().getMeetingNo();


            // When no meeting is current, the meetingNo stored earlier is passed again.
            ApplyLogPage page=appContext.getApplyLogs(pageNo, owner.meetingNo,owner.recruitNo);
            if (page.isSuccess()) {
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
        owner.loadHandler.sendMessage(msg);
    }
}
