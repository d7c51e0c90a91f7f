/*
 * Builds a paged-request map from the AppContext session id and unit numbers plus the int page
 * number.
 */
package com.elnomex.app.api;

import com.elnomex.app.company.AppContext;

import java.util.HashMap;

final class PageParams extends HashMap {
	PageParams(AppContext appContext, int pageNo) {
		put("sessionId", appContext.getSessionId());
		put("gUnitNo", appContext.getUnitNo());
		put("nUnitNo", appContext.getNUnitNo());
		put("pageNo", pageNo);
	}
}
