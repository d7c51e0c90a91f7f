/*
 * Builds the request parameter map for one application record, combining the two unit numbers and
 * session id from AppContext with the applylog number.
 */
package com.elnomex.app.api;

import com.elnomex.app.company.AppContext;

import java.util.HashMap;

final class ApplylogParams extends HashMap {
	ApplylogParams(AppContext appContext, String applylogNo) {
		put("gUnitNo", appContext.getUnitNo());
		put("nUnitNo", appContext.getNUnitNo());
		put("sessionId", appContext.getSessionId());
		put("gzzpApplylog.applylogNo", applylogNo);
	}
}
