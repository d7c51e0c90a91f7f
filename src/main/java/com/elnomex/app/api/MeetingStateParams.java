package com.elnomex.app.api;

import com.elnomex.app.company.AppContext;

import java.util.HashMap;

final class MeetingStateParams extends HashMap {
	/**
	 * Carries meeting, appointment and talent keys together with the new state; the ints are boxed
	 * as Integer values.
	 */
	MeetingStateParams(AppContext appContext, int me, int ap, String ta, int sta) {
		put("gUnitNo", appContext.getUnitNo());
		put("nUnitNo", appContext.getNUnitNo());
		put("sessionId", appContext.getSessionId());
		put("meetingNo", me);
		put("appointmentNo", ap);
		put("talentNo", ta);
		put("state", sta);
	}
}
