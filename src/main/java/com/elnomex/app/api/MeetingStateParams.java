/*
 * Builds the parameter map for a meeting-state change, pairing the AppContext unit numbers and
 * session id with caller-supplied meeting, appointment, talent and int state values, none of them
 * checked here.
 */
package com.elnomex.app.api;

import com.elnomex.app.company.AppContext;

import java.util.HashMap;

final class MeetingStateParams extends HashMap {
	MeetingStateParams(AppContext appContext, int meetingNo, int appointmentNo, String talentNo, int state) {
		put("gUnitNo", appContext.getUnitNo());
		put("nUnitNo", appContext.getNUnitNo());
		put("sessionId", appContext.getSessionId());
		put("meetingNo", meetingNo);
		put("appointmentNo", appointmentNo);
		put("talentNo", talentNo);
		put("state", state);
	}
}
