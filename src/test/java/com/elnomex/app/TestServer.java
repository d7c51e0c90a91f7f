package com.elnomex.app;

import com.elnomex.app.model.ServerUrls;
import com.elnomex.server.JobBoardServer;

/** Starts the job-board server stand-in once per JVM on a free loopback port and points the app at it. */
public final class TestServer {
	private static JobBoardServer server;

	/**
	 * Port 0 lets the system pick a free port. The host is reset on every call because
	 * ApiClientTest points ServerUrls at its own endpoint.
	 */
	public static synchronized JobBoardServer start() {
		if (server == null) {
			server = JobBoardServer.start(0);
		}
		ServerUrls.setHost("127.0.0.1:" + server.getPort());
		return server;
	}
}
