/*
 * Invites the activity's talent to the given recruitNo with inviteMessage. It posts 9 with the
 * result, -1 with the server message, or -2 with the AppException to uiHandler.
 */
package com.elnomex.app.ui.resume;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.BaseResult;

final class ResumeSubmitTask implements Runnable {
	final ResumeActivity activity;
	
	private final String inviteMessage;
	private final String recruitNo;
	
	ResumeSubmitTask(ResumeActivity activity, String inviteMessage, String recruitNo) {
		this.activity = activity;
		this.inviteMessage = inviteMessage;
		this.recruitNo = recruitNo;
	}

	public final void run() {
		Message msg = Message.obtain(activity.uiHandler);
		try {
			BaseResult sendStatus = activity.appContext.invitePerson(inviteMessage, recruitNo, activity.talentNo);
			// 有投递记录编号时同时更新该记录
			if (activity.resumeType==1 && activity.applylogNo!=null && !activity.applylogNo.equals("") )
			{
				// This runs before the invite result is checked, so status 2 is written whenever
				// resumeType is 1 and a log number exists, whatever invitePerson returned.
				activity.appContext.updateApplyLog(activity.talentNo, 2, activity.applylogNo);
			}
			if (sendStatus.isSuccess()) {
				msg.what = 9;
				msg.obj = sendStatus;
			} else {
				msg.what = -1;
				msg.obj = sendStatus.getMessage();
			}
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -2;
			msg.obj = e;
		}
		msg.sendToTarget();
	}
}
