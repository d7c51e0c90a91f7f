/*
 * Builds a fixed one-entry map whose series key always holds RECRUITER.
 */
package com.elnomex.app.api;

import java.util.HashMap;

final class SeriesParams extends HashMap {
	SeriesParams() {
		put("series", "RECRUITER");
	}
}
