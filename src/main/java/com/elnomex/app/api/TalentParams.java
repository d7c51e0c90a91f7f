/*
 * Builds the parameter map for one talent record from the AppContext unit numbers and session id
 * and a string talent number.
 */
package com.elnomex.app.api;

import com.elnomex.app.company.AppContext;

import java.util.HashMap;

final class TalentParams extends HashMap {
	TalentParams(AppContext appContext, String talentNo) {
		put("gUnitNo", appContext.getUnitNo());
		put("nUnitNo", appContext.getNUnitNo());
		put("sessionId", appContext.getSessionId());
		put("talentNo", talentNo);
	}
}
