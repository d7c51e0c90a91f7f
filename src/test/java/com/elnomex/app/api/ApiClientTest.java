/*
 * Exercises the app's API calls against a local HTTPS server that answers every request with the
 * status and body the test last set. It then checks how a request's query is built and how each
 * kind of failure reaches the caller. answer starts the server on a free port, points ServerUrls
 * at it and returns the application. The handler reads status and body when each request arrives,
 * so a test can change the answer between calls. The After hook stops any server still running.
 */
package com.elnomex.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elnomex.app.R;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.company.AppException;
import com.elnomex.app.model.BaseResult;
import com.elnomex.app.model.ServerUrls;
import com.elnomex.server.JobBoardServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;

/** ApiClient against a bare local HTTPS endpoint (the stand-in's certificate) that answers with a fixed status and body. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
	private HttpsServer server;
	private int status;
	private String body;
	private String lastUri;

	/**
	 * Port 0 lets the system pick a free port, and the real port is read back after start for
	 * setHost. The server uses JobBoardServer's SSL context, so calls only succeed if the client
	 * accepts that certificate.
	 */
	private AppContext answer(int st, String b) throws Exception {
		status = st;
		body = b;
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(JobBoardServer.sslContext()));
		server.createContext("/", ex -> {
			// workers left from earlier tests may call in too; only the call under test is kept
			if (ex.getRequestURI().getPath().endsWith("/appointments-del")) {
				lastUri = ex.getRequestURI().toString();
			}
			// Reads the fields when the request arrives instead of capturing st and b. That is
			// what lets failuresReachTheCallerAsTheirMessages switch to status 500 without
			// restarting the server.
			byte[] out = body.getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(status, out.length);
			ex.getResponseBody().write(out);
			ex.close();
		});
		server.start();
		ServerUrls.setHost("127.0.0.1:" + server.getAddress().getPort());
		return (AppContext) RuntimeEnvironment.getApplication();
	}

	@After
	public void stop() {
		// The field is null when a test has already stopped the server itself, as the
		// connection-failure case does.
		if (server != null) {
			server.stop(0);
		}
	}

	@Test
	public void getSendsParamsAsQueryAndHandsOnAFailedResult() throws Exception {
		AppContext app = answer(200, "{\"result\":{\"resultCode\":2,\"message\":\"预约不存在\"}}");
		app.unitNo = "2000";
		app.nUnitNo = "2001";
		app.sessionId = "s1";
		BaseResult r = app.deleteAppointment(7);
		assertFalse(r.isSuccess());
		assertEquals("预约不存在", r.getMessage());
		assertTrue(lastUri.startsWith("/android/company/appointments-del?"));
		// The pairs are compared as a set, so the test does not depend on parameter order. For
		// example, gUnitNo=2000&nUnitNo=2001&appointmentNo=7&sessionId=s1 splits into exactly
		// those four pairs. Note that gUnitNo carries the app's unitNo field.
		assertEquals(new HashSet<>(Arrays.asList("gUnitNo=2000", "nUnitNo=2001", "appointmentNo=7", "sessionId=s1")),
				new HashSet<>(Arrays.asList(lastUri.substring(lastUri.indexOf('?') + 1).split("&"))));
	}

	@Test
	public void failuresReachTheCallerAsTheirMessages() throws Exception {
		// Three failures map to three string resources: a body without the expected result wrapper
		// is a parse failure, status 500 is an HTTP error that carries the code, and a stopped
		// server is a connection failure.
		AppContext app = answer(200, "{\"resultCode\":0}");
		assertEquals(app.getString(R.string.xml_parser_failed), failure(app).getErrorMessage(app));
		status = 500;
		assertEquals(app.getString(R.string.http_status_code_error, 500), failure(app).getErrorMessage(app));
		// Nulling the field keeps stop() from stopping the same server a second time.
		server.stop(0);
		server = null;
		assertEquals(app.getString(R.string.network_not_connected), failure(app).getErrorMessage(app));
	}

	/**
	 * Returns the AppException that updateLists throws, and fails the test with an AssertionError
	 * if the call succeeds.
	 */
	private static AppException failure(AppContext app) {
		try {
			app.updateLists();
		} catch (AppException e) {
			return e;
		}
		throw new AssertionError("no failure");
	}
}
