/*
 * Fetches one page of appointments, passing list type 3, on a worker thread and posts it to the
 * fragment's loadHandler. The meeting number and query are taken in the constructor on the calling
 * thread; run works out the page index from the pages already held, picks the keyword or plain
 * call, and encodes the outcome in msg.what and msg.obj.
 */
package com.elnomex.app.ui.recruitment;

import android.os.Message;

import com.elnomex.app.company.AppContext;
import com.elnomex.app.company.AppException;
import com.elnomex.app.model.AppointmentList;
import com.elnomex.app.util.Validator;

final class PastNoticePoolLoadThread extends Thread {

	private final PastNoticePoolFragment fragment;
	// Read where loadData has just checked the meeting, so a meeting cleared while this runs
	// (the fair left, a refused login) is not read again.
	private final int meetingNo;
	private final int query;

	PastNoticePoolLoadThread(PastNoticePoolFragment fragment) {
		this.fragment = fragment;
		meetingNo = ((AppContext) fragment.activity.getApplication()).getCurrentMeeting().getMeetingNo();
		query = fragment.query;
	}

	@Override
	public final void run() {
		Message msg = new Message();
		try {
			AppContext appContext = (AppContext) fragment.activity.getApplication();
			
			AppointmentList page = null;
			// No pages yet means page 1; with page 2 held the request is for page 3, and after a
			// failure data is unchanged, so a retry asks for the same page again.
			int pageIndex = 1;
			if (fragment.data != null) {
				pageIndex = fragment.data.getPageNo() + 1;
			}
			
			if (Validator.isBlank(fragment.keyword)) {
				page = appContext.getAppointments(meetingNo, 3, pageIndex);
			} else {
				page = appContext.getAppointments(meetingNo, 3, pageIndex, fragment.keyword);
			}
			// The handler treats what >= 0 as success, so the page size goes there and the failure
			// codes are negative.
			if (page.isSuccess()) {
				msg.what = page.size();
				msg.obj = page;
			}else{
				msg.what = -1;
				msg.obj = page.getMessage();
			}
		} catch (AppException e) {
    		msg.what = -2;
        	msg.obj = e;
        }
		// Set after the try so that failures carry the query too and are dropped just as stale
		// pages are.
		msg.arg1 = query;
		fragment.loadHandler.sendMessage(msg);
	}
}
