/*
 * Builds the smallest request map, carrying only the AppContext session id.
 */
package com.elnomex.app.api;

import com.elnomex.app.company.AppContext;

import java.util.HashMap;

final class SessionParams extends HashMap {
	SessionParams(AppContext appContext) {
		put("sessionId", appContext.getSessionId());
	}
}
