/*
 * Loads TalentPoolFragment's pool in the background through appContext.getTalentPool. It posts to
 * listHandler the page size with the page, -1 with the server message, or -2 with the
 * AppException.
 */
package com.elnomex.app.ui.recruitment;

import android.os.Message;

import com.elnomex.app.company.AppContext;
import com.elnomex.app.company.AppException;
import com.elnomex.app.model.InterviewList;

final class RefreshThread extends Thread {
    final TalentPoolFragment owner;

    RefreshThread(TalentPoolFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Message msg = new Message();
        try {
            AppContext appContext = (AppContext)owner.activity.getApplication();
            // After reset sets talentList to null, page 1 is requested; otherwise the next page
            // is, for example page 5 once page 4 is loaded.
            int pageNo = (owner.talentList != null)?owner.talentList.getPageNo()+1:1;
            // With no current meeting, the last meetingNo is kept, which starts at -1.
            if(null!=appContext.getCurrentMeeting())
            	owner.meetingNo = appContext.getCurrentMeeting().getMeetingNo();
            // recruitNo stays -1 unless setRecruitNo was called.
            InterviewList page = appContext.getTalentPool(pageNo, owner.meetingNo,owner.recruitNo);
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
        owner.listHandler.sendMessage(msg);
    }
}
