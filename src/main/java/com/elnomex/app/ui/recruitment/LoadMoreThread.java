/*
 * Fetches the next page of appointments for WaitListFragment in the background, with or without
 * the fragment's keyword. It posts the page or the error to loadHandler, tagged with the query
 * value it started under.
 */
package com.elnomex.app.ui.recruitment;

import android.os.Message;

import com.elnomex.app.company.AppContext;
import com.elnomex.app.company.AppException;
import com.elnomex.app.model.AppointmentList;
import com.elnomex.app.util.Validator;

final class LoadMoreThread extends Thread {
    final WaitListFragment owner;
    // Read where loadData has just checked the meeting, so a meeting cleared while this runs
    // (the fair left, a refused login) is not read again.
    private final int meetingNo;
    private final int query;

    LoadMoreThread(WaitListFragment owner) {
        this.owner = owner;
        this.meetingNo = ((AppContext)owner.activity.getApplication()).getCurrentMeeting().getMeetingNo();
        // query is copied at construction so that RecruitmentListHandler can discard this page if
        // owner.query changes, through a reset or a search, before the page arrives.
        this.query = owner.query;
    }

    @Override
    public final void run() {
        Message msg = new Message();
        try {
            AppContext appContext = (AppContext)owner.activity.getApplication();
            int pageNo = (owner.dataList != null)?owner.dataList.getPageNo()+1:1;
            AppointmentList page=null;
            // A blank keyword uses the overload without a keyword. Both calls pass 1 as the second
            // argument and the computed page number as the third.
            if(Validator.isBlank(owner.keyword)){
            	page = appContext.getAppointments(meetingNo, 1, pageNo);
            }else{
            	page = appContext.getAppointments(meetingNo, 1, pageNo,owner.keyword);
            }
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
        // arg1 is set after the try block, so results and errors alike carry the query tag.
        msg.arg1 = query;
        owner.loadHandler.sendMessage(msg);
    }
}
