/*
 * Builds the request parameter map for one appointment from the AppContext unit numbers and
 * session id plus the int appointment number.
 */
package com.elnomex.app.api;

import com.elnomex.app.company.AppContext;

import java.util.HashMap;

final class AppointmentParams extends HashMap {
	AppointmentParams(AppContext appContext, int appointmentNo) {
		put("gUnitNo", appContext.getUnitNo());
		put("nUnitNo", appContext.getNUnitNo());
		put("appointmentNo", appointmentNo);
		put("sessionId", appContext.getSessionId());
	}
}
