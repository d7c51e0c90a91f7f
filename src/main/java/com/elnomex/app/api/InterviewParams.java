/*
 * Builds an interview request map from AppContext; the meeting number comes from the context's
 * current meeting, so one must be set before construction.
 */
package com.elnomex.app.api;

import com.elnomex.app.company.AppContext;

import java.util.HashMap;

final class InterviewParams extends HashMap {
	InterviewParams(AppContext appContext, int interview) {
		put("gUnitNo", appContext.getUnitNo());
		put("nUnitNo", appContext.getNUnitNo());
		put("sessionId", appContext.getSessionId());
		put("meetingNo", appContext.getCurrentMeeting().getMeetingNo());
		put("interview", interview);
	}
}
