/*
 * STAND-IN, not the real job-board server: a small in-memory replacement that answers every URL of
 * com.elnomex.app.model.ServerUrls that com.elnomex.app.api.ApiClient calls, with the JSON its parsers
 * read (all inside "result"; resultCode 0 = success, otherwise "message").
 * Built from: the JDK's com.sun.net.httpserver (HTTPS, with the self-signed certificate in
 * stubs/server/jobboard.p12), a small multipart/form-data parser of its own,
 * org.json (plain Java, from android-all), zxing core + javax.imageio for real PNG images
 * (job-seekers' photos are plain generated pictures, QR codes are drawn with zxing).
 * Data: seeded from stubs/server/seed.json (read relative to the working directory), then kept in memory.
 * Run on its own: main(port) (default 8090) binds 127.0.0.1; tests use JobBoardServer.start(0).
 * Clients trust it through stubs/server/jobboard-trust.p12 (password "jobboard") as their
 * javax.net.ssl.trustStore.
 */
package com.elnomex.server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JobBoardServer {
	/** The in-memory store: tables (JSONArrays of JSONObjects) by name, as in seed.json. */
	public final JSONObject db;
	/** sessionId → [account JSONObject, expiry millis]. */
	private final Map<String, Object[]> sessions = new ConcurrentHashMap<>();
	public long sessionTtlMillis = 2 * 60 * 60 * 1000L;
	private final Map<String, Object[]> routes = new HashMap<>();
	private HttpsServer http;

	interface Handler {
		Object run(Req q) throws Exception;
	}

	/** One request: its fields (query or multipart form), and the account/company of its session. */
	static final class Req {
		final Map<String, String> fields = new HashMap<>();
		JSONObject account, company;
		String host;

		String get(String k) {
			String v = fields.get(k);
			return v == null || v.equals("null") ? "" : v.trim();
		}

		int num(String k, int def) {
			try {
				return Integer.parseInt(get(k));
			} catch (NumberFormatException e) {
				return def;
			}
		}
	}

	private final File seed;

	public JobBoardServer(File seed) throws IOException, JSONException {
		this.seed = seed;
		db = new JSONObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
		String a = "/android/";
		route(a + "person/login", false, this::login);
		route(a + "person/valate-login", false, this::validate);
		route(a + "person/exit", false, q -> { sessions.remove(q.get("sessionId")); return ok("已退出"); });
		route(a + "person/getpass-c", false, this::getPass);
		route(a + "person/changeComPassword", true, this::changePassword);
		route(a + "easemob/hx-login", true, q -> ok("").put("comAllNew", unreadChats(q)));
		route(a + "app/chk-version", false, this::version);
		route(a + "app/download", false, this::download);
		route(a + "app/feedback", true, this::feedback);
		route(a + "searchjob/company-detail", false, q -> companyDetail(company(q.get("subCompany.unitNo"))));
		route(a + "searchjob/job-deatil", false, this::jobDetail);
		route(a + "searchjob/job-list", false, this::jobList);
		route(a + "searchjob/refresh-recruits", false, this::refreshRecruits);
		route(a + "company/person-detail", true, this::personDetail);
		route(a + "company/allow-preview-tel", true, this::allowLook);
		route(a + "company/show-contact", true, this::showContact);
		route(a + "company/search-persons", true, this::searchPersons);
		route(a + "company/invite-person", true, this::invite);
		route(a + "company/applylog-recruit-list", true, this::recruitList);
		route(a + "company/applylog-person-list", true, this::applyPersonList);
		route(a + "company/applylog-reply", true, q -> setApply(q, "applylog.applylogNo", "reply", q.num("reply", 0)));
		route(a + "company/applylog-read", true, q -> setApply(q, "applylogNo", "newAble", false));
		route(a + "company/applylog-delbycom", true, q -> delete(q, "applylogs", "applylogNo", q.get("applylogNo")));
		route(a + "company/applylog-invite-addr", true, q -> meetings(q, "recruitMeetings").put("addr", q.company.optString("inviteAddr")));
		route(a + "company/gzzpApplylog-list", true, this::fairApplyList);
		route(a + "company/gzzpApplylog-reply", true, q -> setApply(q, "gzzpApplylog.applylogNo", "reply", q.num("reply", 0)));
		route(a + "company/gzzpApplylog-del", true, q -> delete(q, "applylogs", "applylogNo", q.get("gzzpApplylog.applylogNo")));
		route(a + "company/joint-all", true, q -> meetings(q, "jointPage"));
		route(a + "company/joint-update", true, this::meetingState);
		route(a + "company/interview-list", true, this::interviewList);
		route(a + "company/interview-detail", true, this::interviewDetail);
		route(a + "company/interview-update", true, this::interviewUpdate);
		route(a + "company/interview-delete", true, q -> delete(q, "interviews", "talentNo", q.get("talentNo")));
		route(a + "company/appointments-list", true, this::appointmentList);
		route(a + "company/appointments-add", true, this::appointmentAdd);
		route(a + "company/appointments-update", true, this::appointmentUpdate);
		route(a + "company/appointments-del", true, q -> delete(q, "appointments", "appointmentNo", q.get("appointmentNo")));
		route(a + "company/photo-download", true, this::photo);
		route(a + "resume/favorite-person-list", true, this::favoriteList);
		route(a + "resume/favorites-person", true, this::favoriteAdd);
		route(a + "resume/del-favorites-person", true, q -> delete(q, "favorites", "favoriteNo", q.get("favoriteNo")));
		route(a + "chatsession/com-list", true, this::sessionList);
		route(a + "chatsession/sessn-com-del", true, this::sessionDelete);
		route(a + "chatsession/sessn-com-allowsend", true, this::allowChat);
		route(a + "chatsession/sessn-com-hasnew", true, this::hasNew);
		route(a + "chatmessage/com-msglist", true, this::messageList);
		route(a + "chatmessage/com-addMsg", true, this::addMessage);
		route(a + "chatmessage/com-countAllNew", true, q -> ok("").put("comAllNew", unreadChats(q)));
	}

	/** Starts a server seeded from stubs/server/seed.json on 127.0.0.1:port (0 = a free port). */
	public static JobBoardServer start(int port) {
		try {
			JobBoardServer s = new JobBoardServer(new File(System.getProperty("user.dir"), "stubs/server/seed.json"));
			s.http = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			s.http.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
			s.http.createContext("/", s::serve);
			s.http.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "job-board-server");
				t.setDaemon(true);
				return t;
			}));
			s.http.start();
			return s;
		} catch (IOException | JSONException | GeneralSecurityException e) {
			throw new IllegalStateException("job-board stand-in did not start", e);
		}
	}

	/** TLS with the stand-in's key and self-signed certificate (127.0.0.1, localhost): stubs/server/jobboard.p12. */
	public static SSLContext sslContext() throws IOException, GeneralSecurityException {
		char[] password = "jobboard".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(new File(System.getProperty("user.dir"), "stubs/server/jobboard.p12"))) {
			keys.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(kmf.getKeyManagers(), null, null);
		return tls;
	}

	/** Puts every table back to the seed data (tests share one server per JVM); sessions stay. */
	public void reset() throws IOException, JSONException {
		JSONObject fresh = new JSONObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
		synchronized (db) {
			for (java.util.Iterator<String> k = fresh.keys(); k.hasNext();) {
				String name = k.next();
				db.put(name, fresh.get(name));
			}
		}
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws InterruptedException {
		System.setProperty("java.awt.headless", "true");
		JobBoardServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("Job-board server stand-in listening on https://127.0.0.1:" + s.getPort()
				+ "  (accounts: recruiter/secret123, hr2/hr2pass)");
		Thread.currentThread().join();
	}

	// ---------------------------------------------------------------- transport

	private void route(String path, boolean auth, Handler h) {
		routes.put(path, new Object[] { auth, h });
	}

	private void serve(HttpExchange ex) throws IOException {
		Object[] r = routes.get(ex.getRequestURI().getPath());
		byte[] body;
		String type = "application/json;charset=UTF-8";
		int status = 200;
		try {
			if (r == null) {
				status = 404;
				body = "not found".getBytes(StandardCharsets.UTF_8);
			} else {
				Req q = parse(ex);
				Object out;
				synchronized (db) {
					out = ((Boolean) r[0] && !authorize(q)) ? fail(1, "未登录") : ((Handler) r[1]).run(q);
				}
				if (out instanceof byte[]) {
					body = (byte[]) out;
					type = ex.getRequestURI().getPath().endsWith("app/download") ? "application/vnd.android.package-archive" : "image/png";
				} else if (out == null) {
					status = 404;
					body = new byte[0];
				} else {
					JSONObject res = (JSONObject) out;
					if (!res.has("resultCode")) {
						res.put("resultCode", 0);
					}
					if (res.has("_cookie")) {
						ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + res.remove("_cookie") + "; Path=/");
					}
					body = new JSONObject().put("result", res).toString().getBytes(StandardCharsets.UTF_8);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	/** Query fields (taken as sent: the app does not URL-encode them) or the POSTed form fields. */
	private static Req parse(HttpExchange ex) throws IOException {
		Req q = new Req();
		q.host = ex.getRequestHeaders().getFirst("Host");
		String query = ex.getRequestURI().getRawQuery();
		if (query != null) {
			for (String pair : query.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0) {
					q.fields.put(pair.substring(0, i), pair.substring(i + 1));
				}
			}
		}
		byte[] body = ex.getRequestBody().readAllBytes();
		String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		if (ct.startsWith("multipart/form-data")) {
			multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), q.fields);
		} else if (body.length > 0) {
			for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
				String[] kv = pair.split("=", 2);
				q.fields.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
		}
		return q;
	}

	/** A small multipart/form-data parser: the text value of every part, by its name. */
	static void multipart(byte[] body, String boundary, Map<String, String> out) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int sep = part.indexOf("\r\n\r\n");
			int n = part.indexOf("name=\"");
			if (sep < 0 || n < 0 || n > sep) {
				continue;
			}
			String name = part.substring(n + 6, part.indexOf('"', n + 6));
			String value = part.substring(sep + 4);
			if (value.endsWith("\r\n")) {
				value = value.substring(0, value.length() - 2);
			}
			out.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
		}
	}

	// ---------------------------------------------------------------- store helpers

	public JSONArray table(String name) {
		JSONArray t = db.optJSONArray(name);
		if (t == null) {
			t = new JSONArray();
			try {
				db.put(name, t);
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
		return t;
	}

	public List<JSONObject> rows(String table, Predicate<JSONObject> keep) {
		List<JSONObject> out = new ArrayList<>();
		JSONArray t = table(table);
		for (int i = 0; i < t.length(); i++) {
			if (keep.test(t.optJSONObject(i))) {
				out.add(t.optJSONObject(i));
			}
		}
		return out;
	}

	public JSONObject find(String table, String key, String value) {
		List<JSONObject> l = rows(table, o -> o.optString(key).equals(value));
		return l.isEmpty() ? null : l.get(0);
	}

	private String nextNo(String table, String key, int first) {
		int max = first - 1;
		for (JSONObject o : rows(table, o -> true)) {
			max = Math.max(max, o.optInt(key));
		}
		return String.valueOf(max + 1);
	}

	private static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	private static JSONObject ok(String message) throws JSONException {
		return new JSONObject().put("resultCode", 0).put("message", message);
	}

	private static JSONObject fail(int code, String message) throws JSONException {
		return new JSONObject().put("resultCode", code).put("message", message);
	}

	private static JSONObject copy(JSONObject from, String... keys) throws JSONException {
		JSONObject o = new JSONObject();
		for (String k : keys) {
			o.put(k, from.opt(k) == null ? "" : from.opt(k));
		}
		return o;
	}

	/** Rows of one page: pageNo from 1, pageSize as sent (else def), under key, with the counts. */
	private static JSONObject page(List<JSONObject> all, Req q, int def, String key) throws JSONException {
		int no = Math.max(1, q.num("pageNo", 1));
		int size = q.num("pageSize", def) > 0 ? q.num("pageSize", def) : def;
		JSONArray arr = new JSONArray();
		for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) {
			arr.put(all.get(i));
		}
		return ok("").put(key, arr).put("pageNo", no).put("pageSize", size).put("totalCount", all.size())
				.put("totalPage", (all.size() + size - 1) / size);
	}

	/** The company a unit number names; it may be its unitNo, gUnitNo or subUnitNo. */
	private JSONObject company(String unit) {
		for (JSONObject c : rows("companies", c -> true)) {
			if (!unit.isEmpty() && (unit.equals(c.optString("unitNo")) || unit.equals(c.optString("gUnitNo"))
					|| unit.equals(c.optString("subUnitNo")))) {
				return c;
			}
		}
		return null;
	}

	private String unit(Req q) {
		return q.company.optString("unitNo");
	}

	private boolean mine(Req q, JSONObject row) {
		return row.optString("unitNo").equals(unit(q));
	}

	private boolean authorize(Req q) {
		Object[] s = sessions.get(q.get("sessionId"));
		if (s == null || (Long) s[1] < System.currentTimeMillis()) {
			return false;
		}
		q.account = (JSONObject) s[0];
		q.company = company(q.account.optString("unitNo"));
		return true;
	}

	/** Ends a session as if it had expired (for tests of the re-login paths). */
	public void expire(String sessionId) {
		sessions.remove(sessionId);
	}

	private JSONObject person(String talentNo) {
		return find("persons", "talentNo", talentNo);
	}

	private static final String[] PERSON = { "talentNo", "name", "sex", "age", "college", "degree", "field1st", "fieldname1st",
			"field2nd", "fieldname2nd", "workLoc1st", "workLoc2nd", "workLoc3rd", "workYears", "applyFunc1st", "applyFunc2nd",
			"applyFunc3rd", "regDate", "security" };

	private JSONObject personSummary(Req q, String talentNo) throws JSONException {
		JSONObject p = person(talentNo);
		return (p == null ? new JSONObject().put("talentNo", talentNo) : copy(p, PERSON)).put("unitNo", unit(q));
	}

	private JSONObject recruit(String recruitNo) {
		return find("recruits", "recruitNo", recruitNo);
	}

	private JSONObject meeting(String meetingNo) {
		return find("meetings", "meetingNo", meetingNo);
	}

	/** This company's part in a meeting (its jointNo, interview state and recruits), or null. */
	private JSONObject joint(Req q, JSONObject meeting) {
		JSONArray js = meeting == null ? new JSONArray() : meeting.optJSONArray("joints");
		for (int i = 0; i < js.length(); i++) {
			if (mine(q, js.optJSONObject(i))) {
				return js.optJSONObject(i);
			}
		}
		return null;
	}

	private JSONObject delete(Req q, String table, String key, String value) throws JSONException {
		JSONArray t = table(table);
		for (int i = t.length() - 1; i >= 0; i--) {
			if (mine(q, t.optJSONObject(i)) && t.optJSONObject(i).optString(key).equals(value)) {
				t.remove(i);
				return ok("删除成功");
			}
		}
		return fail(1, "记录不存在");
	}

	// ---------------------------------------------------------------- accounts

	private JSONObject loginInfo(JSONObject acc, String sessionId) throws JSONException {
		JSONObject c = company(acc.optString("unitNo"));
		String unit = c.optString("unitNo");
		int applyNum = rows("applylogs", a -> a.optString("unitNo").equals(unit) && a.optString("meetingNo").isEmpty()
				&& a.optBoolean("newAble")).size();
		int favNum = rows("favorites", f -> f.optString("unitNo").equals(unit)).size();
		return ok("登录成功").put("globalId", acc.optString("globalId")).put("sessionId", sessionId)
				.put("userName", acc.optString("userName")).put("userType", acc.optString("userType"))
				.put("nUnitNo", unit).put("gUnitNo", c.optString("gUnitNo")).put("gUnitNoDes", c.optString("gUnitNoDes"))
				.put("nUnitNoDes", c.optString("nUnitNoDes")).put("subUnitNo", c.optString("subUnitNo"))
				.put("applyNum", String.valueOf(applyNum)).put("favNum", String.valueOf(favNum));
	}

	private Object login(Req q) throws JSONException {
		JSONObject acc = find("accounts", "account", q.get("account"));
		if (acc == null || !acc.optString("password").equals(q.get("password"))) {
			return fail(1, "账号或密码错误");
		}
		String sid = UUID.randomUUID().toString().replace("-", "");
		sessions.put(sid, new Object[] { acc, System.currentTimeMillis() + sessionTtlMillis });
		return loginInfo(acc, sid).put("_cookie", sid);
	}

	private Object validate(Req q) throws JSONException {
		if (!authorize(q)) {
			return fail(1, "登录已过期，请重新登录");
		}
		return loginInfo(q.account, q.get("sessionId")).put("message", "");
	}

	private Object changePassword(Req q) throws JSONException {
		if (!q.account.optString("password").equals(q.get("oldPassword"))) {
			return fail(1, "原密码错误");
		}
		if (q.get("newPassword").length() < 6) {
			return fail(1, "新密码至少6位");
		}
		q.account.put("password", q.get("newPassword"));
		return ok("密码修改成功");
	}

	/** Password retrieval: the password goes out to the account's e-mail (1) or mobile (2); see table outbox. */
	private Object getPass(Req q) throws JSONException {
		JSONObject acc = find("accounts", "account", q.get("account"));
		if (acc == null) {
			return fail(1, "账号不存在");
		}
		String to = acc.optString(q.num("passGetMethod", 1) == 2 ? "mobile" : "email");
		// No e-mail or text message goes out here, unlike a real password reset: the password is
		// only appended to the in-memory outbox table, where a test can read it, although the
		// reply still says it was sent.
		table("outbox").put(new JSONObject().put("account", acc.optString("account")).put("to", to)
				.put("content", "您的密码是：" + acc.optString("password")).put("date", now("yyyy-MM-dd HH:mm:ss")));
		return ok("密码已发送至 " + to);
	}

	private Object feedback(Req q) throws JSONException {
		if (q.get("appFeedback.content").isEmpty()) {
			return fail(1, "反馈内容不能为空");
		}
		table("feedbacks").put(new JSONObject().put("account", q.account.optString("account"))
				.put("email", q.get("appFeedback.email")).put("tel", q.get("appFeedback.tel"))
				.put("content", q.get("appFeedback.content")).put("date", now("yyyy-MM-dd HH:mm:ss")));
		return ok("感谢您的反馈");
	}

	private Object version(Req q) throws JSONException {
		JSONObject v = db.getJSONObject("version");
		return copy(v, "versionNo", "versionCode", "versionName", "content", "enforce")
				.put("url", "https://" + q.host + "/android/app/download?file=" + v.optString("file"));
	}

	private Object download(Req q) throws JSONException {
		JSONObject v = db.getJSONObject("version");
		if (!v.optString("file").equals(q.get("file"))) {
			return null;
		}
		// The download is a byte pattern as long as the version's size (4096 when no size is
		// given), so a client gets a body of the right length but not an installable package.
		byte[] b = new byte[v.optInt("size", 4096)];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) (i * 31 + 7);
		}
		return b;
	}

	// ---------------------------------------------------------------- company and jobs

	private Object companyDetail(JSONObject c) throws JSONException {
		if (c == null) {
			return fail(1, "公司不存在");
		}
		return copy(c, "unitNo", "subUnitNo", "name", "empnum", "industry", "property", "addr", "email", "comintr", "baiduLat",
				"baiduLng", "tel", "contactor", "mobile", "security", "unitType", "gUnitNo");
	}

	private Object jobDetail(Req q) throws JSONException {
		JSONObject r = recruit(q.get("recruit.recruitNo"));
		if (r == null) {
			return fail(1, "职位不存在");
		}
		JSONObject c = company(r.optString("unitNo"));
		return new JSONObject(r.toString()).put("unitType", c.optString("unitType")).put("gUnitNo", c.optString("gUnitNo"));
	}

	private Object jobList(Req q) throws JSONException {
		JSONObject c = company(q.get("condition.unitNo"));
		String unit = c == null ? "-" : c.optString("unitNo");
		return page(rows("recruits", r -> r.optString("unitNo").equals(unit) && r.optInt("state") == 1), q, 30, "recruitPage");
	}

	/** One-key refresh: the company's published jobs get today's date. */
	private Object refreshRecruits(Req q) throws JSONException {
		JSONObject c = company(q.get("nUnitNo"));
		if (c == null) {
			return fail(1, "公司不存在");
		}
		for (JSONObject r : rows("recruits", r -> r.optString("unitNo").equals(c.optString("unitNo")) && r.optInt("state") == 1)) {
			r.put("regDate", now("yyyy-MM-dd"));
		}
		return ok("刷新成功");
	}

	// ---------------------------------------------------------------- job-seekers

	private Object personDetail(Req q) throws JSONException {
		JSONObject p = person(q.get("talentNo"));
		if (p == null) {
			p = find("persons", "resumeNo", q.get("resumeNo"));
		}
		if (p == null) {
			return fail(1, "简历不存在");
		}
		if (!q.get("talentDes").isEmpty() && !q.get("talentDes").equals(p.optString("talentDes"))) {
			return fail(1, "无效的人才二维码");
		}
		JSONObject r = new JSONObject(p.toString());
		r.remove("photo");
		return r.put("resultCode", 0).put("message", "");
	}

	private boolean applied(Req q, String talentNo) {
		return !rows("applylogs", a -> mine(q, a) && a.optString("talentNo").equals(talentNo)).isEmpty();
	}

	private Object allowLook(Req q) throws JSONException {
		String t = q.get("talentNo");
		boolean allow = applied(q, t) || !rows("contactViews", v -> mine(q, v) && v.optString("talentNo").equals(t)).isEmpty();
		return ok("").put("allow", allow);
	}

	/** Shows a job-seeker's contacts for the company's second password ("下载成功" on success). */
	private Object showContact(Req q) throws JSONException {
		if (person(q.get("talentNo")) == null) {
			return fail(1, "简历不存在");
		}
		if (!q.company.optString("password2").equals(q.get("password2"))) {
			return fail(1, "二级密码错误");
		}
		table("contactViews").put(new JSONObject().put("unitNo", unit(q)).put("talentNo", q.get("talentNo")));
		return ok("下载成功").put("allow", true);
	}

	/** A code matches when the row's code starts with it, less its trailing "00" pairs (a region or category). */
	private static boolean codeMatch(String want, String... have) {
		String w = want;
		while (w.length() > 2 && w.endsWith("00")) {
			w = w.substring(0, w.length() - 2);
		}
		for (String h : have) {
			if (!h.isEmpty() && h.startsWith(w)) {
				return true;
			}
		}
		return false;
	}

	private Object searchPersons(Req q) throws JSONException {
		String[] funcs = { q.get("condition.func1"), q.get("condition.func2"), q.get("condition.func3") };
		String[] locs = { q.get("condition.workLoc1st"), q.get("condition.workLoc2nd"), q.get("condition.workLoc3rd") };
		String industry = q.get("condition.industry"), degree = q.get("condition.degree"), key = q.get("condition.keyWord");
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject p : rows("persons", p -> !p.optString("security").equals("3"))) {
			boolean f = funcs[0].isEmpty() && funcs[1].isEmpty() && funcs[2].isEmpty();
			boolean l = locs[0].isEmpty() && locs[1].isEmpty() && locs[2].isEmpty();
			for (int i = 0; i < 3; i++) {
				f |= !funcs[i].isEmpty() && codeMatch(funcs[i], p.optString("applyFunc1st"), p.optString("applyFunc2nd"), p.optString("applyFunc3rd"));
				l |= !locs[i].isEmpty() && codeMatch(locs[i], p.optString("workLoc1st"), p.optString("workLoc2nd"), p.optString("workLoc3rd"));
			}
			String text = p.optString("name") + p.optString("college") + p.optString("fieldname1st") + p.optString("applyStation1st")
					+ p.optString("applyStation2nd") + p.optString("applyStation3rd") + p.optString("workAbility") + p.optString("resume");
			if (f && l && (industry.isEmpty() || industry.equals(p.optString("industry")))
					&& (degree.isEmpty() || p.optString("degree").compareTo(degree) >= 0) && (key.isEmpty() || text.contains(key))) {
				found.add(copy(p, PERSON));
			}
		}
		found.sort((a, b) -> b.optString("regDate").compareTo(a.optString("regDate")));
		return page(found, q, 10, "personPage");
	}

	/** An interview invitation (for a job, or a job fair when recruitNo is empty); it opens the chat. */
	private Object invite(Req q) throws JSONException {
		String t = q.get("talentNo");
		if (person(t) == null) {
			return fail(1, "人才不存在");
		}
		if (q.get("inviteMsg").isEmpty()) {
			return fail(1, "邀请内容不能为空");
		}
		table("invitations").put(new JSONObject().put("unitNo", unit(q)).put("talentNo", t).put("recruitNo", q.get("recruitNo"))
				.put("inviteMsg", q.get("inviteMsg")).put("date", now("yyyy-MM-dd HH:mm:ss")));
		return ok("邀请已发送");
	}

	// ---------------------------------------------------------------- applications

	private JSONObject applyItem(Req q, JSONObject a) throws JSONException {
		JSONObject r = recruit(a.optString("recruitNo"));
		JSONObject log = copy(a, "reply", "applylogNo", "senddate", "recruitNo").put("resumeNo", a.optString("talentNo"))
				.put("station", r == null ? "" : r.optString("station"));
		JSONObject p = personSummary(q, a.optString("talentNo")).put("meetingNo", a.optString("meetingNo"));
		return new JSONObject().put("newAble", a.optBoolean("newAble")).put("person", p).put("applylog", log);
	}

	private Object recruitList(Req q) throws JSONException {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject r : rows("recruits", r -> mine(q, r))) {
			String no = r.optString("recruitNo");
			List<JSONObject> logs = rows("applylogs", a -> mine(q, a) && a.optString("recruitNo").equals(no) && a.optString("meetingNo").isEmpty());
			int fresh = (int) logs.stream().filter(a -> a.optBoolean("newAble")).count();
			out.add(copy(r, "recruitNo", "station", "unitNo", "workLoc1st", "workLoc2nd", "workLoc3rd", "salary1", "salary2", "regDate",
					"state", "workMode").put("subUnitNo", q.company.optString("subUnitNo"))
					.put("allApply", String.valueOf(logs.size())).put("newApply", String.valueOf(fresh)));
		}
		return page(out, q, 30, "recruitPage");
	}

	/** Received applications; queryState 1 read, 2 unread, 3 replied, 4 not replied, 5 refused, else all. */
	private Object applyPersonList(Req q) throws JSONException {
		String recruitNo = q.get("recruitNo");
		int state = q.num("queryState", 0);
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject a : rows("applylogs", a -> mine(q, a) && a.optString("meetingNo").isEmpty()
				&& (recruitNo.isEmpty() || a.optString("recruitNo").equals(recruitNo)))) {
			int reply = a.optInt("reply");
			boolean fresh = a.optBoolean("newAble");
			if (state == 1 && fresh || state == 2 && !fresh || state == 3 && reply != 2 || state == 4 && (reply == 2 || reply == 3)
					|| state == 5 && reply != 3) {
				continue;
			}
			out.add(applyItem(q, a));
		}
		return page(out, q, 10, "applylogPage");
	}

	/** Job-fair applications, by meeting and job when sent. */
	private Object fairApplyList(Req q) throws JSONException {
		String m = q.get("meetingNo"), r = q.get("recruitNo");
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject a : rows("applylogs", a -> mine(q, a) && !a.optString("meetingNo").isEmpty()
				&& (m.isEmpty() || a.optString("meetingNo").equals(m)) && (r.isEmpty() || a.optString("recruitNo").equals(r)))) {
			out.add(applyItem(q, a));
		}
		return page(out, q, 10, "applylogPage");
	}

	private Object setApply(Req q, String key, String field, Object value) throws JSONException {
		JSONObject a = find("applylogs", "applylogNo", q.get(key));
		if (a == null || !mine(q, a)) {
			return fail(1, "应聘记录不存在");
		}
		a.put(field, value);
		if (field.equals("reply")) {
			a.put("newAble", false);
		}
		return ok(field.equals("reply") ? "回复成功" : "");
	}

	// ---------------------------------------------------------------- job fairs

	private JSONObject meetings(Req q, String key) throws JSONException {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject m : rows("meetings", m -> joint(q, m) != null)) {
			JSONObject j = joint(q, m);
			JSONArray recs = new JSONArray();
			JSONArray ids = j.optJSONArray("recruits");
			for (int i = 0; ids != null && i < ids.length(); i++) {
				JSONObject r = recruit(ids.optString(i));
				String no = ids.optString(i);
				int recv = rows("applylogs", a -> mine(q, a) && a.optString("recruitNo").equals(no)
						&& a.optString("meetingNo").equals(m.optString("meetingNo"))).size();
				recs.put(copy(r, "hireNum", "recruitNo", "regDate", "station", "unitNo").put("jointNo", j.optInt("jointNo"))
						.put("salary", wageCode(r)).put("recvResNum", recv));
			}
			int resNum = rows("applylogs", a -> mine(q, a) && a.optString("meetingNo").equals(m.optString("meetingNo"))).size();
			out.add(copy(m, "meetingNo", "meetingDescription", "meetingExpDate", "meetingLoc", "meetingName", "meetingStartDate",
					"meetingStartTime", "meetingType", "meetingHide", "nfrcMeetingType")
					.put("meetingResNum", resNum).put("interview", j.optInt("interview")).put("recruitPage", recs));
		}
		return page(out, q, 10, key);
	}

	/** Lower bounds of the app's wage codes "01" to "12" (its Dictionaries.wageRanges; "13" is a custom range). */
	private static final int[] WAGE_FROM = { 1300, 2000, 2500, 3500, 4000, 4500, 5000, 6000, 7500, 9000, 10000, 12000 };

	/** A posting's wage code: the range holding the middle of its salary1..salary2; "" (negotiable) when it names no figure. */
	private static String wageCode(JSONObject r) {
		int lo = r.optInt("salary1"), hi = r.optInt("salary2");
		int mid = lo > 0 && hi > 0 ? (lo + hi) / 2 : Math.max(lo, hi);
		int i = 0;
		while (i + 1 < WAGE_FROM.length && WAGE_FROM[i + 1] <= mid) {
			i++;
		}
		return mid <= 0 ? "" : String.format("%02d", i + 1);
	}

	private Object meetingState(Req q) throws JSONException {
		JSONObject j = joint(q, meeting(q.get("meetingNo")));
		if (j == null) {
			return fail(1, "没有参加该招聘会");
		}
		j.put("interview", q.num("interview", 0));
		return ok("状态已更新");
	}

	// ---------------------------------------------------------------- evaluations (talent pool)

	private static final String[] INTERVIEW = { "interviewNo", "unitNo", "talentNo", "recruitNo", "meetingNo", "levels", "procedures",
			"descript", "deleted", "ifhire", "createDate", "regDate" };

	private JSONObject interviewItem(Req q, JSONObject i) throws JSONException {
		JSONObject p = personSummary(q, i.optString("talentNo"));
		return copy(i, INTERVIEW).put("personName", p.optString("name"))
				.put("sex", p.optInt("sex")).put("college", p.optString("college")).put("degree", p.optString("degree"))
				.put("field1st", p.optString("field1st")).put("fieldname1st", p.optString("fieldname1st"))
				.put("field2nd", p.optString("field2nd")).put("fieldname2nd", p.optString("fieldname2nd"));
	}

	private Object interviewList(Req q) throws JSONException {
		String m = q.get("meetingNo"), r = q.get("recruitNo");
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject i : rows("interviews", i -> mine(q, i) && i.optInt("deleted") == 0
				&& (m.isEmpty() || i.optString("meetingNo").equals(m)) && (r.isEmpty() || i.optString("recruitNo").equals(r)))) {
			out.add(interviewItem(q, i));
		}
		return page(out, q, 10, "gzzpInterviewPage");
	}

	/** The company's evaluation of a job-seeker; a blank one (interviewNo "") when it has none yet. */
	private Object interviewDetail(Req q) throws JSONException {
		String t = q.get("talentNo");
		if (person(t) == null) {
			return fail(1, "人才不存在");
		}
		List<JSONObject> l = rows("interviews", i -> mine(q, i) && i.optString("talentNo").equals(t));
		List<JSONObject> fair = rows("applylogs", a -> mine(q, a) && a.optString("talentNo").equals(t) && !a.optString("meetingNo").isEmpty());
		JSONObject i = !l.isEmpty() ? l.get(0) : new JSONObject().put("interviewNo", "").put("unitNo", unit(q)).put("talentNo", t)
				.put("meetingNo", fair.isEmpty() ? "" : fair.get(0).optString("meetingNo"))
				.put("recruitNo", fair.isEmpty() ? "" : fair.get(0).optString("recruitNo"));
		return interviewItem(q, i).put("jointNo", i.optString("jointNo")).put("resultCode", 0).put("message", "");
	}

	private Object interviewUpdate(Req q) throws JSONException {
		String t = q.get("interview.talentNo");
		if (person(t) == null) {
			return fail(1, "人才不存在");
		}
		JSONObject i = find("interviews", "interviewNo", q.get("interview.interviewNo"));
		if (i == null || !mine(q, i)) {
			List<JSONObject> l = rows("interviews", o -> mine(q, o) && o.optString("talentNo").equals(t));
			i = l.isEmpty() ? null : l.get(0);
		}
		if (i == null) {
			i = new JSONObject().put("interviewNo", nextNo("interviews", "interviewNo", 7001)).put("unitNo", unit(q))
					.put("createDate", now("yyyy-MM-dd HH:mm"));
			table("interviews").put(i);
		}
		for (String k : new String[] { "talentNo", "recruitNo", "meetingNo", "jointNo", "procedures", "descript" }) {
			i.put(k, q.get("interview." + k));
		}
		for (String k : new String[] { "levels", "deleted", "ifhire" }) {
			i.put(k, q.num("interview." + k, 0));
		}
		i.put("regDate", now("yyyy-MM-dd HH:mm"));
		return ok("保存成功");
	}

	// ---------------------------------------------------------------- appointments (notice pool)

	private Object appointmentList(Req q) throws JSONException {
		String m = q.get("meetingNo"), name = q.get("name");
		int state = q.num("state", 1);
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject a : rows("appointments", a -> mine(q, a) && a.optInt("state") == state
				&& (m.isEmpty() || a.optString("meetingNo").equals(m)))) {
			JSONObject p = personSummary(q, a.optString("talentNo"));
			if (!p.optString("name").contains(name)) {
				continue;
			}
			JSONObject mt = meeting(a.optString("meetingNo"));
			JSONObject j = joint(q, mt);
			JSONObject r = recruit(a.optString("recruitNo"));
			int waiting = rows("appointments", b -> mine(q, b) && b.optInt("state") == 1 && b.optString("meetingNo").equals(a.optString("meetingNo"))
					&& b.optInt("appointmentNo") < a.optInt("appointmentNo")).size();
			out.add(copy(a, "appointmentNo", "createDate", "cutDate", "waitDate", "endDate", "state", "meetingNo", "talentNo")
					.put("unitNo", unit(q)).put("cName", q.company.optString("name"))
					.put("mName", mt == null ? "" : mt.optString("meetingName")).put("pName", p.optString("name"))
					.put("sex", p.optInt("sex")).put("college", p.optString("college")).put("degree", p.optString("degree"))
					.put("field1st", p.optString("field1st")).put("fieldname1st", p.optString("fieldname1st"))
					.put("field2nd", p.optString("field2nd")).put("fieldname2nd", p.optString("fieldname2nd"))
					.put("waitCount", waiting).put("interview", j == null ? 0 : j.optInt("interview"))
					.put("recruitName", r == null ? "" : r.optString("station")));
		}
		return page(out, q, 10, "appointmentsPage");
	}

	private Object appointmentAdd(Req q) throws JSONException {
		String t = q.get("talentNo"), m = q.get("meetingNo");
		if (person(t) == null) {
			return fail(1, "人才不存在");
		}
		if (joint(q, meeting(m)) == null) {
			return fail(1, "没有参加该招聘会");
		}
		if (!rows("appointments", a -> mine(q, a) && a.optString("talentNo").equals(t) && a.optString("meetingNo").equals(m)
				&& a.optInt("state") == 1).isEmpty()) {
			return fail(1, "已预约该人才");
		}
		List<JSONObject> logs = rows("applylogs", a -> mine(q, a) && a.optString("talentNo").equals(t) && a.optString("meetingNo").equals(m));
		String time = now("yyyy-MM-dd HH:mm");
		table("appointments").put(new JSONObject().put("appointmentNo", Integer.parseInt(nextNo("appointments", "appointmentNo", 601)))
				.put("meetingNo", Integer.parseInt(m)).put("unitNo", unit(q)).put("talentNo", t)
				.put("recruitNo", logs.isEmpty() ? "" : logs.get(0).optString("recruitNo")).put("state", 1)
				.put("createDate", time).put("cutDate", "").put("waitDate", time).put("endDate", ""));
		return ok("预约成功");
	}

	/** Sets an appointment's state (1 waiting, 2 finished, 3 passed), found by appointmentNo, else by meeting and talent. */
	private Object appointmentUpdate(Req q) throws JSONException {
		List<JSONObject> l = rows("appointments", a -> mine(q, a) && a.optString("appointmentNo").equals(q.get("appointmentNo")));
		if (l.isEmpty()) {
			l = rows("appointments", a -> mine(q, a) && a.optString("meetingNo").equals(q.get("meetingNo"))
					&& a.optString("talentNo").equals(q.get("talentNo")));
		}
		if (l.isEmpty()) {
			return fail(1, "预约不存在");
		}
		int state = q.num("state", 0);
		if (state < 1 || state > 3) {
			return fail(1, "状态不正确");
		}
		JSONObject a = l.get(0);
		a.put("state", state).put(state == 1 ? "waitDate" : state == 2 ? "endDate" : "cutDate", now("yyyy-MM-dd HH:mm"));
		return ok("状态已更新");
	}

	// ---------------------------------------------------------------- photos and QR codes

	/** A job-seeker's photo (a plain generated picture), or else the company's own QR code. */
	private Object photo(Req q) throws Exception {
		JSONObject p = person(q.get("talentNo"));
		if (p == null) {
			return qrCode("http://3g.recruit.example/c/" + unit(q) + "_" + q.company.optString("gUnitNo"));
		}
		BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.decode(p.optString("photo", "#888888")));
		g.fillRect(0, 0, 96, 96);
		g.setColor(new Color(0xF2E0CF));
		g.fillOval(30, 14, 36, 40);
		g.fillArc(14, 58, 68, 70, 0, 180);
		g.dispose();
		return png(img);
	}

	/** The QR code a job-seeker shows at a job fair (what the app's scanner reads). */
	public byte[] personQrCode(String talentNo) throws Exception {
		JSONObject p = person(talentNo);
		return qrCode("http://3g.recruit.example/p/" + talentNo + "_" + (p == null ? "" : p.optString("talentDes")));
	}

	public static byte[] qrCode(String text) throws Exception {
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
		BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < m.getWidth(); x++) {
			for (int y = 0; y < m.getHeight(); y++) {
				img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
			}
		}
		return png(img);
	}

	private static byte[] png(BufferedImage img) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	// ---------------------------------------------------------------- favourites

	private Object favoriteList(Req q) throws JSONException {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject f : rows("favorites", f -> mine(q, f))) {
			List<JSONObject> logs = rows("applylogs", a -> mine(q, a) && a.optString("talentNo").equals(f.optString("talentNo")));
			JSONObject p = personSummary(q, f.optString("talentNo"));
			if (!logs.isEmpty()) {
				JSONObject r = recruit(logs.get(0).optString("recruitNo"));
				p.put("applylogNo", logs.get(0).optString("applylogNo")).put("newAble", logs.get(0).optBoolean("newAble"))
						.put("recruitNo", logs.get(0).optString("recruitNo")).put("station", r == null ? "" : r.optString("station"))
						.put("meetingNo", logs.get(0).optString("meetingNo"));
			}
			out.add(copy(f, "favoriteNo", "stowdate").put("person", p));
		}
		out.sort((a, b) -> b.optString("stowdate").compareTo(a.optString("stowdate")));
		return page(out, q, 10, "cFavoritePage");
	}

	private Object favoriteAdd(Req q) throws JSONException {
		String t = q.get("talentNo");
		if (person(t) == null) {
			return fail(1, "人才不存在");
		}
		if (!rows("favorites", f -> mine(q, f) && f.optString("talentNo").equals(t)).isEmpty()) {
			return fail(1, "已收藏过该人才");
		}
		table("favorites").put(new JSONObject().put("favoriteNo", nextNo("favorites", "favoriteNo", 8001)).put("unitNo", unit(q))
				.put("talentNo", t).put("stowdate", now("yyyy-MM-dd")));
		return ok("收藏成功");
	}

	// ---------------------------------------------------------------- chat

	private int unreadChats(Req q) {
		int n = 0;
		for (JSONObject s : rows("chatSessions", s -> mine(q, s))) {
			n += s.optInt("newCountC");
		}
		return n;
	}

	private JSONObject chatSession(Req q, String sessionNo) {
		JSONObject s = find("chatSessions", "sessionNo", sessionNo);
		return s != null && mine(q, s) ? s : null;
	}

	private List<JSONObject> messages(String sessionNo) {
		return rows("chatMessages", m -> m.optString("sessionNo").equals(sessionNo));
	}

	private Object sessionList(Req q) throws JSONException {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject s : rows("chatSessions", s -> mine(q, s))) {
			List<JSONObject> msgs = messages(s.optString("sessionNo"));
			JSONObject p = personSummary(q, s.optString("talentNo"));
			out.add(copy(s, "sessionNo", "newCountC", "allowSend", "unitNo", "talentNo").put("companyName", q.company.optString("name"))
					.put("unitType", q.company.optString("unitType")).put("personName", p.optString("name"))
					.put("lastContent", msgs.isEmpty() ? "" : msgs.get(msgs.size() - 1).optString("content"))
					.put("_last", msgs.isEmpty() ? "" : msgs.get(msgs.size() - 1).optString("sendDate")));
		}
		out.sort((a, b) -> b.optString("_last").compareTo(a.optString("_last")));
		out.forEach(o -> o.remove("_last"));
		return page(out, q, 10, "chatSessionPage");
	}

	private Object sessionDelete(Req q) throws JSONException {
		String no = q.get("sessionNo");
		if (chatSession(q, no) == null) {
			return fail(1, "会话不存在");
		}
		delete(q, "chatSessions", "sessionNo", no);
		JSONArray t = table("chatMessages");
		for (int i = t.length() - 1; i >= 0; i--) {
			if (t.optJSONObject(i).optString("sessionNo").equals(no)) {
				t.remove(i);
			}
		}
		return ok("删除成功");
	}

	/** Chat is open to job-seekers who applied, were invited or already chat; a session is made on demand. */
	private Object allowChat(Req q) throws JSONException {
		String t = q.get("talentNo");
		List<JSONObject> l = rows("chatSessions", s -> mine(q, s) && s.optString("talentNo").equals(t));
		boolean allowed = !l.isEmpty() || applied(q, t)
				|| !rows("invitations", i -> mine(q, i) && i.optString("talentNo").equals(t)).isEmpty();
		if (!allowed || person(t) == null) {
			return ok("请先邀请面试或预约后再沟通").put("allowSend", 0);
		}
		JSONObject s = l.isEmpty() ? null : l.get(0);
		if (s == null) {
			s = new JSONObject().put("sessionNo", nextNo("chatSessions", "sessionNo", 9101)).put("unitNo", unit(q)).put("talentNo", t)
					.put("newCountC", 0).put("allowSend", "1");
			table("chatSessions").put(s);
		}
		return ok("").put("allowSend", 1).put("sessionNo", s.optString("sessionNo")).put("companyName", q.company.optString("name"));
	}

	private Object hasNew(Req q) throws JSONException {
		JSONObject s = chatSession(q, q.get("sessionNo"));
		if (s == null) {
			return fail(1, "会话不存在");
		}
		return ok("").put("hasNew", s.optInt("newCountC")).put("allowSend", s.optInt("allowSend")).put("sessionNo", s.optString("sessionNo"))
				.put("companyName", q.company.optString("name"));
	}

	/** Newest first, pageSize a page; reading clears the company's unread count of the session. */
	private Object messageList(Req q) throws JSONException {
		JSONObject s = chatSession(q, q.get("sessionNo"));
		if (s == null) {
			return fail(1, "会话不存在");
		}
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject m : messages(s.optString("sessionNo"))) {
			out.add(0, copy(m, "sendDate", "content", "sender"));
		}
		s.put("newCountC", 0);
		return page(out, q, 10, "chatMessagePage");
	}

	private Object addMessage(Req q) throws JSONException {
		JSONObject s = chatSession(q, q.get("sessionNo"));
		if (s == null) {
			return fail(1, "会话不存在");
		}
		if (q.get("content").isEmpty()) {
			return fail(1, "消息不能为空");
		}
		table("chatMessages").put(new JSONObject().put("sessionNo", s.optString("sessionNo")).put("sender", 1)
				.put("sendDate", now("yyyy-MM-dd HH:mm:ss")).put("content", q.get("content")));
		return ok("发送成功");
	}

	/** A job-seeker's reply in a chat session (what the job-seeker's own app would send). */
	public void personSays(String sessionNo, String content) throws JSONException {
		synchronized (db) {
			JSONObject s = find("chatSessions", "sessionNo", sessionNo);
			table("chatMessages").put(new JSONObject().put("sessionNo", sessionNo).put("sender", 2)
					.put("sendDate", now("yyyy-MM-dd HH:mm:ss")).put("content", content));
			s.put("newCountC", s.optInt("newCountC") + 1);
		}
	}
}
