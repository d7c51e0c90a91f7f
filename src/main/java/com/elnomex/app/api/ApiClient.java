/*
 * Sends the company app's server requests and turns each reply into a model object. Most public
 * methods record a StatService analytics event and build a parameter map from AppContext session
 * values and their arguments. They then send the map either as a multipart POST through
 * postMultipart, or as a GET query through buildUrl and httpGet, and parse the reply text with the
 * matching model parser. The static cookie string is shared by all calls: getCookie loads it
 * lazily from the persisted "cookie" property, and a POST that returns 200 and sets cookies
 * replaces it. Failures surface as AppException: non-200 codes through fromStatusCode,
 * HttpException through fromException, and other I/O or runtime errors through classify.
 */
package com.elnomex.app.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.mobstat.StatService;
import com.example.facedemo.ChatPage;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.company.AppException;
import com.elnomex.app.model.AppointmentList;
import com.elnomex.app.model.ApplyLogPage;
import com.elnomex.app.model.BaseResult;
import com.elnomex.app.model.ChatSessionPage;
import com.elnomex.app.model.CompanyInfo;
import com.elnomex.app.model.Feedback;
import com.elnomex.app.model.InterviewDetail;
import com.elnomex.app.model.InterviewList;
import com.elnomex.app.model.LoginInfo;
import com.elnomex.app.model.MeetingPage;
import com.elnomex.app.model.PersonPage;
import com.elnomex.app.model.RecruitDetail;
import com.elnomex.app.model.RecruitPage;
import com.elnomex.app.model.SearchCondition;
import com.elnomex.app.model.SendStatus;
import com.elnomex.app.model.ServerUrls;
import com.elnomex.app.model.VersionInfo;
import com.elnomex.app.model.resume.Resume;
import com.elnomex.app.util.JsonFormatter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.httpclient.params.HttpMethodParams;

/**
 * 应用程序Http请求的通讯接口层
 * 
 */
public final class ApiClient {
	private static String TAG = "ApiClient";
	/**
	 * In-memory copy of the session cookie header value, shared by every request method here. Null
	 * or the empty string means getCookie must read the persisted "cookie" property again before
	 * the next request.
	 */
	private static String cookie;

	public static void clearCookie() {
		// Resets only the in-memory copy. The persisted "cookie" property is left as it is, so the
		// next getCookie call reads that stored value back from AppContext.
		cookie = "";
	}

	/**
	 * 从SharedPreference中获取cookie值
	 * 
	 * @param appContext
	 * @return
	 */
	private static String getCookie(AppContext appContext) {
		// Reloads when the field is null or holds the empty literal that clearCookie assigns. Any
		// other value is reused as is, without touching AppContext.
		if (cookie == null || cookie == "") {
			// Can still leave the field null when no cookie has been saved yet. Callers then pass
			// null on as the Cookie header value.
			cookie = appContext.getProperty("cookie");
		}
		// Both httpGet and postMultipart call this once per request, before building the method,
		// so a cookie saved by one POST is sent by the next request.
		return cookie;
	}

	/**
	 * 获取HttpClient对象
	 * 
	 * @return HttpClient对象
	 */
	private static HttpClient createHttpClient() {
		// 创建HttpClient对象
		HttpClient httpClient = new HttpClient();
		// Installs the library's default retry handler on the client. A method whose execution
		// fails may be retried inside executeMethod before an IOException reaches the catch blocks
		// here.
		httpClient.getParams().setParameter(
				HttpMethodParams.RETRY_HANDLER,
				new DefaultHttpMethodRetryHandler());
		// 设置连接超时和 Socket 超时
		httpClient.getHttpConnectionManager().getParams()
				.setConnectionTimeout(1000 * 60);
		// Connection timeout and socket timeout are both 1000 * 60 = 60 000 ms. createGetMethod
		// and postMultipart set the same 60 s socket timeout again on each method's own params.
		httpClient.getHttpConnectionManager().getParams()
				.setSoTimeout(1000 * 60);
		// UTF-8 becomes the client-wide default content charset, used for bodies that declare no
		// charset of their own.
		httpClient.getParams().setContentCharset("UTF-8");
		// A new client is built for every request, so no cookie state carries over inside the
		// library between calls. The static cookie field is the only carrier.
		return httpClient;
	}

	private static GetMethod createGetMethod(String url, String cookie) {
		// The Host header comes from ServerUrls.host, not from the URL, and Connection is
		// Keep-Alive. The given cookie string is sent as the Cookie header; downloadBitmap passes
		// null here.
		GetMethod getMethod = new GetMethod(url);
		getMethod.getParams().setSoTimeout(1000 * 60);
		getMethod.setRequestHeader("Host", ServerUrls.host);
		getMethod.setRequestHeader("Connection", "Keep-Alive");
		getMethod.setRequestHeader("Cookie", cookie);

		return getMethod;
	}

	// 构建url
	private static String buildUrl(String url, final Map params) {
		StringBuilder strBuilder = new StringBuilder(url);
		if (strBuilder.indexOf("?") < 0)// 地址中没有"?"时添加"?"
			strBuilder.append('?');

		for (Object s : params.keySet()) {
			strBuilder.append('&');
			strBuilder.append(s);
			strBuilder.append('=');
			// Each value goes through String.valueOf, so numbers become their decimal text and a
			// null value becomes the text "null".
			strBuilder.append(String.valueOf(params.get(s)));
		}

		// Removes the "&" that the first loop step puts straight after "?". This covers both a "?"
		// added above and a URL that already ended in "?".
		url = strBuilder.toString().replace("?&", "?");
		return url;
	}

	/**
	 * get请求URL
	 * 
	 * @param url
	 * @throws AppException
	 */
	private static String httpGet(AppContext appContext, String url)
			throws AppException {
		// Set only after a 200 reply has been read. Every other path leaves the method through an
		// exception.
		String responseOfString = null;

		// 从SharedPreference中获取cookie值
		String cookie = getCookie(appContext);
		HttpClient httpClient = null;
		GetMethod getMethod = null;
		// The client, the method and executeMethod all sit inside the try, so the I/O failures
		// from executeMethod reach the mapping catches below.
		try {
			// 创建httpClient对象
			httpClient = createHttpClient();
			// 创建get请求对象
			getMethod = createGetMethod(url, cookie);
			// 请求http get..
			int statusCode = httpClient.executeMethod(getMethod);
			
			// Any status other than 200 that reaches this point is turned into an AppException
			// built from the code. No redirect handling is done here, unlike postMultipart.
			if (statusCode != HttpStatus.SC_OK) {
				throw AppException.fromStatusCode(statusCode);
			}
			// The body is read fully into a String, which callers hand to a model parser such as
			// BaseResult.fromJson.
			responseOfString = getMethod.getResponseBodyAsString();
			// 仅构建调试文本，不输出
			String responseDump = "\n"
					+ "****************json start**********************" + "\n"
					+ JsonFormatter.formatJson(responseOfString, "\n") + "\n"
					+ "****************json end**********************" + "\n";

		} catch (HttpException e) {
			// HttpException is a subclass of IOException, so it must be caught first to be mapped
			// by fromException rather than by classify.
			e.printStackTrace();
			throw AppException.fromException(e);
		} catch (IOException e) {
			e.printStackTrace();
			// Any other I/O failure during connect, send or read, such as a timeout, is mapped by
			// AppException.classify.
			throw AppException.classify(e);
		} finally {
			// 释放连接
			getMethod.releaseConnection();
		}
		// The connection has already been released in finally, which is fine because the body was
		// copied into this string first.
		return responseOfString;
	}

	/**
	 * 公用post方法，参数和文件以multipart表单提交，遇到重定向时向新地址重新提交
	 * 
	 * @param url
	 * @param params
	 * @param files
	 * @return
	 * @throws AppException
	 */
	private static String postMultipart(AppContext appContext, String url,
			Map<String, Object> params, Map<String, File> files)
			throws AppException {
		// Starts as the empty string and stays that way when the server answers 301 or 302 without
		// a Location header. In that case callers get "" to parse.
		String responseOfString = "";
		// 仅构建调试文本，不输出
		String requestDump = "\n" + "****************_post start**********************"
				+ "\n" + url + "\n" + JsonFormatter.formatMap(params) + "\n"
				+ "****************post end**********************" + "\n";
		// 从SharedPreference中获取cookie值
		String cookie = getCookie(appContext);

		// 创建httpClient对象
		HttpClient httpClient = null;
		// Built inside the try below. Form parts are prepared first so a file that cannot be
		// opened is handled before any network work starts.
		PostMethod postMethod = null;
		// post表单参数处理
		int length = (params == null ? 0 : params.size())
				+ (files == null ? 0 : files.size());
		// One slot per parameter plus one per file, filled parameters first. For example, 3 params
		// and 1 file give a 4-slot array with the file part last.
		Part[] parts = new Part[length];
		int i = 0;
		if (params != null)
			for (String name : params.keySet()) {
				// Each value becomes a UTF-8 text part through String.valueOf, so an int such as
				// pageNo 2 is sent as "2" and a null value as "null". updateEvaluate removes a
				// null jointNo for this reason.
				parts[i++] = new StringPart(name,
						String.valueOf(params.get(name)), "UTF-8");
			}
		if (files != null)
			for (String file : files.keySet()) {
				try {
					// The files map is keyed by form field name, and each File is sent as a
					// FilePart under that name.
					parts[i++] = new FilePart(file, files.get(file));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		try {
			httpClient = createHttpClient();
			// Request headers and socket timeout match createGetMethod, so GET and POST calls
			// present the same Host, Keep-Alive and Cookie values.
			postMethod = new PostMethod(url);
			postMethod.getParams().setSoTimeout(1000 * 60);
			postMethod.setRequestHeader("Host", ServerUrls.host);
			postMethod.setRequestHeader("Connection", "Keep-Alive");
			postMethod.setRequestHeader("Cookie", cookie);
			// All text and file parts go into one multipart/form-data body. It is built with this
			// method's params, so it uses the same settings as the method.
			postMethod.setRequestEntity(new MultipartRequestEntity(parts,
					postMethod.getParams()));
			int statusCode = httpClient.executeMethod(postMethod);
			// Only 302 and 301 are followed, and they are tested before the non-200 branch so they
			// are not reported as errors.
			if (statusCode == HttpStatus.SC_MOVED_TEMPORARILY
					|| statusCode == HttpStatus.SC_MOVED_PERMANENTLY) {
				// 从头中取出转向的地址
				Header locationHeader = postMethod.getResponseHeader("location");
				String location = null;
				if (locationHeader != null) {
					// The Location value, relative or absolute, is resolved against the original
					// request URL and accepted only if resolveRedirect returns a non-null address.
					location = resolveRedirect(url, locationHeader.getValue());
					if (location == null) {
						// A refused redirect target is reported as an AppException for the
						// original 301 or 302 code.
						throw AppException.fromStatusCode(statusCode);
					}
					// Re-posts the same params and files to the new address by recursion. The
					// nested call uses its own client, saves its own cookies and returns the body
					// that becomes this call's result.
					responseOfString = postMultipart(appContext, location,
							params, files);
				}
			} else if (statusCode != HttpStatus.SC_OK){
				// Every other non-200 status, including other 3xx codes, becomes an AppException
				// built from that code.
				throw AppException.fromStatusCode(statusCode);
			}else if (statusCode == HttpStatus.SC_OK) {
				// The client was created for this request only, so its state holds just the
				// cookies the server set during this exchange.
				Cookie[] cookies = httpClient.getState().getCookies();
				// Stays the initial empty literal when the response set no cookies. The check
				// below then skips saving, and the previous cookie stays in force.
				String tmpcookies = "";
				for (Cookie ck : cookies) {
					// Each cookie's text form is followed by ";", so two cookies a=1 and b=2 give
					// "a=1;b=2;". That whole string is later sent back as the Cookie header.
					tmpcookies += ck.toString() + ";";
				}
				// 保存cookie
				if (appContext != null && tmpcookies != "") {
					// Persisting the value lets getCookie recover it after clearCookie. Setting
					// the static field as well lets the very next request use it without a reload.
					appContext.setProperty("cookie", tmpcookies);
					ApiClient.cookie = tmpcookies;
				}
				// Only the 200 branch reads the body. The redirect branch already holds the nested
				// call's result.
				responseOfString = postMethod.getResponseBodyAsString();
			}
			// 仅构建调试文本，不输出
			String responseDump = "\n"
					+ "****************json start**********************" + "\n"
					+ JsonFormatter.formatJson(responseOfString, "\n") + "\n"
					+ "****************json end**********************" + "\n";
		} catch (HttpException e) {
			e.printStackTrace();
			// HttpException is caught before IOException here too, for the same subclass reason as
			// in httpGet.
			throw AppException.fromException(e);
		} catch (IOException e) {
			e.printStackTrace();
			throw AppException.classify(e);
		} finally {
			// 释放连接
			postMethod.releaseConnection();
		}
		// This is the redirect target's body, the 200 body, or "" when a 301 or 302 came without a
		// Location header.
		return responseOfString;
	}

	/**
	 * 解析重定向地址，仅接受与原请求同一主机的http/https地址
	 * 
	 * @param url
	 * @param location
	 * @return 解析后的地址，不符合时返回null
	 */
	private static String resolveRedirect(String url, String location) {
		try {
			// Parses the request URL first. A malformed base or a malformed location makes the
			// method return null through the catch below.
			URL base = new URL(url);
			URL target = new URL(base, location);
			String protocol = target.getProtocol();
			if (!"http".equalsIgnoreCase(protocol)
					&& !"https".equalsIgnoreCase(protocol)) {
				return null;
			}
			if ("https".equalsIgnoreCase(base.getProtocol())
					&& !"https".equalsIgnoreCase(protocol)) {
				return null;
			}
			if (base.getHost() == null
					|| !base.getHost().equalsIgnoreCase(target.getHost())) {
				return null;
			}
			// Returns the absolute resolved form, so postMultipart always recurses with a full
			// URL.
			return target.toString();
		} catch (MalformedURLException e) {
			// Malformed input is reported as null rather than thrown, which postMultipart turns
			// into an AppException for the redirect status.
			return null;
		}
	}

	/**
	 * 公用post方法
	 * 
	 * @param url
	 * @param params
	 * @return
	 * @throws AppException
	 */
	private static BaseResult postForResult(AppContext appContext, String url,
			Map<String, Object> params) throws AppException {
		String responseOfString;

		// Posts the params without files through postMultipart, so cookie saving and redirect
		// rules apply. Exceptions pass to the caller unchanged.
		responseOfString = postMultipart(appContext, url, params, null);

		// Parses the reply as a BaseResult. Callers that need a different model type call
		// postMultipart directly.
		return BaseResult.fromJson(responseOfString);
	}

	/**
	 * 下载图片
	 * 
	 * @param url
	 * @return
	 * @throws AppException
	 */
	private static Bitmap downloadBitmap(String url) throws AppException {
		Bitmap bitmap = null;
		HttpClient httpClient = null;
		GetMethod getMethod = null;
		try {
			// 创建httpClient对象
			httpClient = createHttpClient();
			// 创建get请求对象
			getMethod = createGetMethod(url, null);
			// No cookie is sent for image downloads, because createGetMethod received null above.
			int statusCode = httpClient.executeMethod(getMethod);
			if (statusCode == HttpStatus.SC_OK) {
				final InputStream inputStream = getMethod
						.getResponseBodyAsStream();
				// BitmapFactory.decodeStream returns null for data it cannot decode, so a 200
				// reply can still yield a null Bitmap.
				bitmap = BitmapFactory.decodeStream(inputStream);
				// The stream is closed after decoding. releaseConnection in finally then returns
				// the connection.
				inputStream.close();
			} else {
				// A non-200 status fails before any decoding is tried.
				throw AppException.fromStatusCode(statusCode);
			}

		} catch (HttpException e) {
			e.printStackTrace();
			throw AppException.fromException(e);
		} catch (IOException e) {
			e.printStackTrace();
			throw AppException.classify(e);
		} finally {
			getMethod.releaseConnection();
		}
		return bitmap;
	}

	/**
	 * 招聘宝:登录(userType传2)
	 * 
	 * @param account
	 *            ：操作员账号
	 * @param pwd
	 *            ：密码
	 * @return LoginInfo
	 * @throws AppException
	 */
	public static LoginInfo login(AppContext appContext, String account,
			String pwd) throws AppException {
		// The analytics event is logged before the request, so failed logins are counted as well.
		StatService.onEvent(appContext, "loginCompany", "招聘宝登录");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("account", account);
		params.put("password", pwd);
		params.put("userType", 2);

		String responseOfString = null;
		try {
			// Login goes through postMultipart. A 200 reply that sets cookies replaces the stored
			// cookie, and every later request sends it through getCookie.
			responseOfString = postMultipart(appContext, ServerUrls.loginUrl,
					params, null);
			return LoginInfo.parse(responseOfString);
		} catch (Exception e) {
			// AppExceptions from the transport are rethrown unchanged. Any other Exception, such
			// as a runtime failure inside LoginInfo.parse, is wrapped by classify.
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 得到公司详细信息
	 * 
	 * @return CompanyInfo
	 * @throws AppException
	 */
	public static CompanyInfo getCompanyDetail(AppContext appContext)
			throws AppException {
		StatService.onEvent(appContext, "getCompanyDetail", "获取公司介绍");
		Map<String, Object> params = new HashMap<String, Object>();
		// Only the unit number from the context is posted. Session identity is carried by the
		// Cookie header.
		params.put("subCompany.unitNo", appContext.getUnitNo());

		String invokeUrl = ServerUrls.companyDetailUrl;

		String responseOfString = null;
		try {
			responseOfString = postMultipart(appContext, invokeUrl, params,
					null);
			return CompanyInfo.parse(responseOfString);
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 得到职位详细信息
	 * 
	 * @return RecruitDetail
	 * @throws AppException
	 */
	public static RecruitDetail getRecruitDetail(AppContext appContext,
			String recruitNo) throws AppException {
		StatService.onEvent(appContext, "getRecruitDetail", "获取职位介绍");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("recruit.recruitNo", recruitNo);

		String invokeUrl = ServerUrls.jobDetailUrl;

		String responseOfString = null;
		try {
			responseOfString = postMultipart(appContext, invokeUrl, params,
					null);
			// RecruitDetail.fromJson builds the result from the raw reply string. A failure there
			// reaches classify through the generic catch.
			return RecruitDetail.fromJson(responseOfString);
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 环信登录验证(userType传2)
	 * 
	 * @return BaseResult
	 * @throws AppException
	 */
	public static BaseResult getLoginVerify(AppContext appContext)
			throws AppException {
		StatService.onEvent(appContext, "EMlogin", "环信验证");

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userType", 2);
		// Sends the session identifiers held in AppContext together with the account name read
		// from the persisted "account" property.
		params.put("globalId", appContext.getGlobalId());
		params.put("nUnitNo", appContext.getUnitNo());
		params.put("sessionId", appContext.getSessionId());
		params.put("account", appContext.getProperty("account"));

		String invokeUrl = ServerUrls.hxLoginUrl;

		String responseOfString = null;
		try {
			responseOfString = postMultipart(appContext, invokeUrl, params,
					null);
			return BaseResult.fromJson(responseOfString);
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 退出接口
	 * 
	 * @throws AppException
	 */
	public static void logout(AppContext appContext) throws AppException {
		// No analytics event is recorded for logout. The URL is the exit address plus the query
		// that buildUrl makes from a SessionParams map built from the context.
		final String invokeUrl = buildUrl(ServerUrls.exitUrl, new SessionParams(appContext));

		try {
			// Sent as a GET and the reply body is discarded. Only a non-200 status or an I/O
			// failure reaches the caller.
			httpGet(appContext, invokeUrl);
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 检查系统新版本
	 * 
	 * @return VersionInfo
	 * @throws AppException
	 */
	public static VersionInfo checkVersion(AppContext appContext)
			throws AppException {
		StatService.onEvent(appContext, "checkVersion", "更新软件");

		try {
			// The URL is built inside the try, so a runtime failure while building the
			// SeriesParams query is also wrapped by classify.
			final String invokeUrl = buildUrl(ServerUrls.chkVersionUrl,
					new SeriesParams());
			String responseOfString = httpGet(appContext, invokeUrl);
			return VersionInfo.fromJson(responseOfString);
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 意见反馈添加接口
	 * 
	 * @return BaseResult
	 * @throws AppException
	 */
	public static BaseResult addFeedback(AppContext appContext, Feedback feedback)
			throws AppException {
		StatService.onEvent(appContext, "addFeedback", "意见反馈");
		Map<String, Object> params = new HashMap<String, Object>();

		// Feedback fields are sent as text parts. A null email, tel or content from the Feedback
		// object would be posted as "null".
		params.put("globalId", appContext.getGlobalId());
		params.put("sessionId", appContext.getSessionId());
		params.put("appFeedback.email", feedback.getEmail());
		params.put("appFeedback.tel", feedback.getTel());
		params.put("appFeedback.content", feedback.getContent());

		String invokeUrl = ServerUrls.feedbackUrl;

		try {
			// Goes through postForResult, which parses the reply as BaseResult.
			return postForResult(appContext, invokeUrl, params);
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}

	}

	/**
	 * 查看简历
	 * 
	 * @return Resume
	 * @throws AppException
	 */
	public static Resume getResumeDetail(AppContext appContext, String talentNo,
			String talentDes, String resumeNo) throws AppException {
		StatService.onEvent(appContext, "getResumeDetailFC", "简历预览_公司");

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("talentNo", talentNo);
		params.put("talentDes", talentDes);
		params.put("resumeNo", resumeNo);
		// gUnitNo and nUnitNo both carry the same unit number from the context, as in several
		// other calls here.
		params.put("gUnitNo", appContext.getUnitNo());
		params.put("nUnitNo", appContext.getUnitNo());
		params.put("sessionId", appContext.getSessionId());
		String invokeUrl = ServerUrls.personDetailUrl;

		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);
			return Resume.fromJson(responseOfString);
		} catch (Exception e) {
			// The stack trace is printed for every failure, including AppExceptions that are
			// rethrown unchanged.
			e.printStackTrace();
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 获取在线聊天消息列表(每页10条)
	 * 
	 * @return ChatPage
	 * @throws AppException
	 */
	public static ChatPage getChatMessages(AppContext appContext, int pageNo,
			String sessionNo) throws AppException {
		StatService.onEvent(appContext, "getChatMsg", "在线聊 消息列表");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("nUnitNo", appContext.getUnitNo());
		params.put("sessionId", appContext.getSessionId());
		params.put("sessionNo", sessionNo);
		params.put("pageNo", pageNo);
		// pageSize is fixed at the text "10", while pageNo is an int that postMultipart sends as
		// its decimal text.
		params.put("pageSize", "10");
		params.put("globalId", appContext.getGlobalId());
		String invokeUrl = ServerUrls.messageListUrl;

		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);
			return ChatPage.parse(responseOfString);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}

	}

	/**
	 * 发送消息
	 * 
	 * @return BaseResult
	 * @throws AppException
	 */
	public static BaseResult sendChatMessage(AppContext appContext,
			String talentNo, String msg, String sessionNo) throws AppException {
		StatService.onEvent(appContext, "getChatMsg", "在线聊 发送消息");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("nUnitNo", appContext.getUnitNo());
		params.put("sessionId", appContext.getSessionId());
		params.put("sessionNo", sessionNo);
		params.put("talentNo", talentNo);
		// The chat text goes as a UTF-8 text part, so non-ASCII content keeps its encoding on the
		// way to the server.
		params.put("content", msg);
		params.put("globalId", appContext.getGlobalId());
		String invokeUrl = ServerUrls.addMessageUrl;

		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);
			return BaseResult.fromJson(responseOfString);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}

	}

	/**
	 * 判断指定的会话是否有新的消息
	 * 
	 * @return SendStatus
	 * @throws AppException
	 */
	public static SendStatus getChatNewCount(AppContext appContext,
			String sessionNo) throws AppException {
		StatService.onEvent(appContext, "getChatNewCount", "在线聊  指定sessionNo是否有新消息");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("nUnitNo", appContext.getUnitNo());
		params.put("sessionId", appContext.getSessionId());
		params.put("sessionNo", sessionNo);
		params.put("globalId", appContext.getGlobalId());
		String invokeUrl = ServerUrls.sessionHasNewUrl;

		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);
			// SendStatus.parse reads the reply, which reports whether the given session has new
			// messages.
			return SendStatus.parse(responseOfString);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}

	}

	/**
	 * 获取聊天会话列表
	 * 
	 * @return ChatSessionPage
	 * @throws AppException
	 */
	public static ChatSessionPage getSessionList(AppContext appContext,
			int pageNo, int pageSize) throws AppException {
		StatService.onEvent(appContext, "getSessionList", "在线聊 会话列表");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("nUnitNo", appContext.getUnitNo());
		params.put("sessionId", appContext.getSessionId());
		// Both paging values are ints supplied by the caller. For example, pageNo 2 and pageSize
		// 20 are posted as "2" and "20".
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		params.put("globalId", appContext.getGlobalId());
		String invokeUrl = ServerUrls.sessionListUrl;

		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);
			return ChatSessionPage.parse(responseOfString);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 新消息
	 * 
	 * @return BaseResult
	 * @throws AppException
	 */
	public static BaseResult getNewNotice(AppContext appContext)
			throws AppException {
		StatService.onEvent(appContext, "getNewNotice", "新消息");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("nUnitNo", appContext.getUnitNo());
		params.put("sessionId", appContext.getSessionId());
		params.put("globalId", appContext.getGlobalId());
		// Asks for a count of all new notices and returns the reply as a generic BaseResult for
		// the caller to read.
		String invokeUrl = ServerUrls.countAllNewUrl;
		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);
			return BaseResult.fromJson(responseOfString);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 删除聊天会话
	 * 
	 * @return BaseResult
	 * @throws AppException
	 */
	public static BaseResult deleteSessionList(AppContext appContext,
			String sessionNo) throws AppException {
		StatService.onEvent(appContext, "deleteSessionList", "会话删除");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("nUnitNo", appContext.getUnitNo());
		params.put("sessionId", appContext.getSessionId());
		params.put("globalId", appContext.getGlobalId());
		params.put("sessionNo", sessionNo);
		// sessionNo selects the chat session to delete. The other three values identify the
		// current user and unit.
		String invokeUrl = ServerUrls.sessionDelUrl;
		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);
			return BaseResult.fromJson(responseOfString);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 一键刷新
	 * 
	 * @return BaseResult
	 * @throws AppException
	 */
	public static BaseResult updateLists(AppContext appContext)
			throws AppException {
		StatService.onEvent(appContext, "updateLists", "一键刷新");
		Map<String, Object> params = new HashMap<String, Object>();
		// Only nUnitNo is posted. No sessionId or globalId is added, so the request identifies the
		// session only through the Cookie header.
		params.put("nUnitNo", appContext.getUnitNo());
		String invokeUrl = ServerUrls.refreshRecruitsUrl;
		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);
			return BaseResult.fromJson(responseOfString);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 删除收到的简历
	 * 
	 * @return BaseResult
	 * @throws AppException
	 */
	public static BaseResult delReceive(AppContext appContext,
			String applylogNo) throws AppException {
		StatService.onEvent(appContext, "delReceive", "收到简历删除");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("nUnitNo", appContext.getUnitNo());
		params.put("sessionId", appContext.getSessionId());
		params.put("globalId", appContext.getGlobalId());
		params.put("applylogNo", applylogNo);
		// applylogNo selects the received-resume record to delete.
		String invokeUrl = ServerUrls.applyLogDelUrl;

		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);
			return BaseResult.fromJson(responseOfString);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 标记简历已读
	 * 
	 * @return BaseResult
	 * @throws AppException
	 */
	public static BaseResult sendRead(AppContext appContext, String applylogNo)
			throws AppException {
		StatService.onEvent(appContext, "sendRead", "已阅");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("nUnitNo", appContext.getUnitNo());
		params.put("sessionId", appContext.getSessionId());
		params.put("globalId", appContext.getGlobalId());
		params.put("applylogNo", applylogNo);
		// Uses the same parameter set as delReceive, but posts to the mark-as-read address.
		String invokeUrl = ServerUrls.applyLogReadUrl;

		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);
			return BaseResult.fromJson(responseOfString);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 能否查看人才联系方式
	 * 
	 * @return SendStatus
	 * @throws AppException
	 */
	public static SendStatus getAllowLook(AppContext appContext,
			String talentNo) throws AppException {
		StatService.onEvent(appContext, "getAllowLook", "能否查看联系方式");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("talentNo", talentNo);
		params.put("nUnitNo", appContext.getUnitNo());
		params.put("globalId", appContext.getGlobalId());
		params.put("sessionId", appContext.getSessionId());
		// talentNo selects the candidate whose contact details are being checked.
		String invokeUrl = ServerUrls.allowPreviewTelUrl;

		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);
			return SendStatus.parse(responseOfString);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 能否在线聊
	 * 
	 * @return SendStatus
	 * @throws AppException
	 */
	public static SendStatus getAllowChat(AppContext appContext, String talentNo)
			throws AppException {
		// This analytics event uses the same "getAllowLook" id as getAllowLook, although it posts
		// to the chat-permission address.
		StatService.onEvent(appContext, "getAllowLook", "能否在线聊");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("talentNo", talentNo);
		params.put("nUnitNo", appContext.getUnitNo());
		params.put("sessionId", appContext.getSessionId());
		params.put("globalId", appContext.getGlobalId());

		String invokeUrl = ServerUrls.sessionAllowSendUrl;

		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);
			return SendStatus.parse(responseOfString);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 回复
	 * 
	 * @return SendStatus
	 * @throws AppException
	 */
	public static SendStatus reply(AppContext appContext, String talentNo,
			int reply, String applylogNo) throws AppException {
		StatService.onEvent(appContext, "reply", "回复");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("talentNo",talentNo);
		params.put("nUnitNo", appContext.getUnitNo());
		params.put("sessionId", appContext.getSessionId());
		params.put("globalId", appContext.getGlobalId());
		// The application record goes under the key "applylog.applylogNo", and reply is the
		// caller's int sent as decimal text.
		params.put("applylog.applylogNo", applylogNo);
		params.put("reply", reply);
		String invokeUrl = ServerUrls.applyLogReplyUrl;

		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);
			return SendStatus.parse(responseOfString);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 获取人才库列表(recruitNo或meetingNo为-1时不传)
	 * 
	 * @return InterviewList
	 * @throws AppException
	 */
	public static InterviewList getEvaluateList(AppContext appContext,
			int pageNo, int meetingNo, int recruitNo) throws AppException {
		StatService.onEvent(appContext, "getEvaluateList", "获取人才库");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("gUnitNo", appContext.getUnitNo());
		params.put("nUnitNo", appContext.getUnitNo());
		params.put("sessionId", appContext.getSessionId());
		// The meeting type is read from the context without a null check, unlike getApplylogList.
		params.put("nfrcMeetingType", appContext.getMeetingType());
		params.put("pageNo", pageNo);
		// -1 means "not set", and that filter key is then left out. For example, recruitNo -1 with
		// meetingNo 5 posts only meetingNo=5.
		if (-1 != recruitNo)
			params.put("recruitNo", recruitNo);
		if (-1 != meetingNo)
			params.put("meetingNo", meetingNo);
		String invokeUrl = ServerUrls.interviewListUrl;

		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);

			// InterviewList.fromJson builds the page of candidates from the reply.
			return InterviewList.fromJson(responseOfString);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 获取人才评价
	 * 
	 * @return InterviewDetail
	 * @throws AppException
	 */
	public static InterviewDetail getEvaluate(AppContext appContext,
			String talentNo) throws AppException {
		StatService.onEvent(appContext, "getEvaluate", "获取人才评价");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("gUnitNo", appContext.getUnitNo());
		params.put("nUnitNo", appContext.getUnitNo());
		params.put("sessionId", appContext.getSessionId());
		params.put("nfrcMeetingType", appContext.getMeetingType());
		params.put("talentNo", talentNo);

		String invokeUrl = ServerUrls.interviewDetailUrl;

		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);

			return InterviewDetail.fromJson(responseOfString);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 人才库 更新评价(jointNo为空时不传)
	 * 
	 * @return BaseResult
	 * @throws AppException
	 */
	public static BaseResult updateEvaluate(AppContext appContext,
			InterviewDetail detail) throws AppException {
		StatService.onEvent(appContext, "updateEvaluate", "更新人才评价");
		// Narrowing casts keep only the low 16 bits, so a value of 40000 would be posted as
		// -25536.
		short levels = (short) detail.getLevels();
		short deleted = (short) detail.getDeleted();
		short ifhire = (short) detail.getIfhire();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("gUnitNo", appContext.getUnitNo());
		params.put("nUnitNo", appContext.getUnitNo());
		params.put("sessionId", appContext.getSessionId());
		params.put("nfrcMeetingType", appContext.getMeetingType());
		params.put("interview.interviewNo", detail.getInterviewNo());
		params.put("interview.talentNo", detail.getTalentNo());
		params.put("interview.unitNo", detail.getUnitNo());
		params.put("interview.jointNo", detail.getJointNo());
		params.put("interview.recruitNo", detail.getRecruitNo());
		params.put("interview.meetingNo", detail.getMeetingNo());
		params.put("interview.levels", levels);
		params.put("interview.procedures", detail.getProcedures());
		params.put("interview.descript", detail.getDescript());
		params.put("interview.deleted", deleted);
		params.put("interview.ifhire", ifhire);

		// A null jointNo is removed, because postMultipart would otherwise post the text "null"
		// for it.
		if (detail.getJointNo() == null)
			params.remove("interview.jointNo");

		String invokeUrl = ServerUrls.interviewUpdateUrl;

		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);

			return BaseResult.fromJson(responseOfString);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 获得应聘人才信息列表(recruitNo或meetingNo为-1时不传)
	 * 
	 * @return ApplyLogPage
	 * @throws AppException
	 */
	public static ApplyLogPage getApplylogList(AppContext appContext,
			int pageNo, int meetingNo, int recruitNo) throws AppException {
		StatService.onEvent(appContext, "getApplylogList", "获取应聘库");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("gUnitNo", appContext.getUnitNo());
		params.put("nUnitNo", appContext.getUnitNo());
		params.put("sessionId", appContext.getSessionId());
		// The meeting type is sent only when a current meeting is set. Otherwise the key is left
		// out entirely.
		if (appContext.getCurrentMeeting() != null) {
			params.put("nfrcMeetingType", appContext.getMeetingType());
		}
		params.put("pageNo", pageNo);
		// Same -1 convention as getEvaluateList: either filter is left out when it is -1.
		if (-1 != recruitNo)
			params.put("recruitNo", recruitNo);
		if (-1 != meetingNo)
			params.put("meetingNo", meetingNo);
		String invokeUrl = ServerUrls.gzzpApplyLogListUrl;

		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);
			return ApplyLogPage.parse(responseOfString);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 获得招聘会列表
	 * 
	 * @return MeetingPage
	 * @throws AppException
	 */
	public static MeetingPage getMeetingList(AppContext appContext, int pageNo)
			throws AppException {
		StatService.onEvent(appContext, "getMeetingListFC", "人才库招聘会职位列表");
		// Sent as a GET. buildUrl appends the PageParams entries built from the context and pageNo
		// to the joint-meeting address.
		final String invokeUrl = buildUrl(ServerUrls.jointAllUrl,
				new PageParams(appContext, pageNo));

		try {
			String responseOfString = httpGet(appContext, invokeUrl);
			return MeetingPage.fromJson(responseOfString);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 删除人才库人才
	 * 
	 * @return BaseResult
	 * @throws AppException
	 */
	public static BaseResult deleteEvaluate(AppContext appContext,
			String talentNo) throws AppException {
		StatService.onEvent(appContext, "deleteEvaluate", "删除人才库人才");
		// Sent as a GET with a TalentParams query built from the context and talentNo. The reply
		// is parsed as BaseResult.
		final String invokeUrl = buildUrl(ServerUrls.interviewDeleteUrl,
				new TalentParams(appContext, talentNo));

		try {
			String responseOfString = httpGet(appContext, invokeUrl);
			return BaseResult.fromJson(responseOfString);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 删除收到简历人才
	 * 
	 * @return BaseResult
	 * @throws AppException
	 */
	public static BaseResult deleteApplyTalent(AppContext appContext,
			String applylogNo) throws AppException {
		StatService.onEvent(appContext, "deleteApplyTalent", "删除收到简历人才");
		// Sent as a GET with an ApplylogParams query. Unlike delReceive, it targets the gzzp
		// apply-log delete address.
		final String invokeUrl = buildUrl(ServerUrls.gzzpApplyLogDelUrl,
				new ApplylogParams(appContext, applylogNo));

		try {
			String responseOfString = httpGet(appContext, invokeUrl);
			return BaseResult.fromJson(responseOfString);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 发送婉拒或同意标志
	 * 
	 * @return BaseResult
	 * @throws AppException
	 */
	public static BaseResult replyApplyTalent(AppContext appContext,
			String applylogNo, int reply) throws AppException {
		StatService.onEvent(appContext, "replyApplyTalent", "发送婉拒或同意标志");
		String invokeUrl = ServerUrls.gzzpApplyLogReplyUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("gUnitNo", appContext.getUnitNo());
		params.put("nUnitNo", appContext.getUnitNo());
		params.put("sessionId", appContext.getSessionId());
		// The record key here is "gzzpApplylog.applylogNo", not the "applylog.applylogNo" used by
		// reply().
		params.put("gzzpApplylog.applylogNo", applylogNo);
		params.put("nfrcMeetingType", appContext.getMeetingType());
		params.put("reply", reply);

		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);
			return BaseResult.fromJson(responseOfString);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 获取企业预约列表
	 * 
	 * @return AppointmentList
	 * @throws AppException
	 */
	public static AppointmentList getCompanyAppointList(AppContext appContext,
			int meetingNo, int state, int pageNo, String name)
			throws AppException {
		StatService.onEvent(appContext, "getCompanyAppointList", "获取企业预约列表");
		String invokeUrl = ServerUrls.appointmentsListUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("gUnitNo", appContext.getUnitNo());
		params.put("nUnitNo", appContext.getUnitNo());
		params.put("sessionId", appContext.getSessionId());
		params.put("nfrcMeetingType", appContext.getMeetingType());

		params.put("meetingNo", meetingNo);
		params.put("state", state);
		params.put("pageNo", pageNo);
		// name is posted as given, so a null name becomes the text "null".
		params.put("name", name);

		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);
			return AppointmentList.parse(responseOfString);
		} catch (AppException e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * 收简历-》获取职位列表
	 * 
	 * @return RecruitPage
	 * @throws AppException
	 */
	public static RecruitPage getRecruitList(AppContext appContext)
			throws AppException {
		StatService.onEvent(appContext, "getRecruitList", "收到简历-职位列表");
		String invokeUrl = ServerUrls.applyLogRecruitListUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("nUnitNo", appContext.getUnitNo());
		params.put("sessionId", appContext.getSessionId());
		// Always asks for the first page of 30 entries. Both values are sent as fixed text.
		params.put("pageNo", "1");
		params.put("pageSize", "30");
		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);

			return RecruitPage.fromJson(responseOfString);
		} catch (AppException e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * 职位列表(正在发布)
	 * 
	 * @return RecruitPage
	 * @throws AppException
	 */
	public static RecruitPage getPublishedRecruitList(AppContext appContext)
			throws AppException {
		StatService.onEvent(appContext, "getRecruitList2", "职位列表(正在发布)");
		String invokeUrl = ServerUrls.jobListUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		// The unit number goes under "condition.unitNo", and no sessionId is sent with this call.
		params.put("condition.unitNo", appContext.getUnitNo());

		params.put("pageNo", "1");
		params.put("pageSize", "30");
		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);

			return RecruitPage.fromJson(responseOfString);
		} catch (AppException e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * 邀请人才
	 * 
	 * @return BaseResult
	 * @throws AppException
	 */
	public static BaseResult invitePerson(AppContext appContext,
			String inviteMsg, String recruitNo, String talentNo)
			throws AppException {
		StatService.onEvent(appContext, "invite_person", "发送请求");
		String invokeUrl = ServerUrls.invitePersonUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		// The inviting sub-unit comes from getSubUnitNo, alongside the main unit number and the
		// session.
		params.put("subUnitNo", appContext.getSubUnitNo());
		params.put("nUnitNo", appContext.getUnitNo());
		params.put("sessionId", appContext.getSessionId());
		params.put("inviteMsg", inviteMsg);
		params.put("recruitNo", recruitNo);
		params.put("talentNo", talentNo);
		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);

			return BaseResult.fromJson(responseOfString);
		} catch (AppException e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * 招聘会参会列表
	 * 
	 * @return MeetingPage
	 * @throws AppException
	 */
	public static MeetingPage getAppointmentList(AppContext appContext)
			throws AppException {
		StatService.onEvent(appContext, "getAppointmentList", "招聘会参会列表");
		String invokeUrl = ServerUrls.applyLogInviteAddrUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("nUnitNo", appContext.getUnitNo());
		params.put("sessionId", appContext.getSessionId());
		params.put("pageNo", "1");
		params.put("pageSize", "30");
		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);

			return MeetingPage.fromJson(responseOfString);
		} catch (AppException e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * 收简历-》获取职位人才列表
	 * 
	 * @return ApplyLogPage
	 * @throws AppException
	 */
	public static ApplyLogPage getRecruitTalentList(AppContext appContext,
			String recruitNo, int pageNo, int pageSize, int queryState)
			throws AppException {
		StatService.onEvent(appContext, "getRecruitList", "收到简历-职位-人才列表");
		String invokeUrl = ServerUrls.applyLogPersonListUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("nUnitNo", appContext.getUnitNo());
		params.put("sessionId", appContext.getSessionId());
		params.put("pageNo", pageNo);
		params.put("sessionId", appContext.getSessionId());
		// A null recruitNo is sent as an empty string instead of the text "null".
		params.put("recruitNo", (recruitNo == null ? "" : recruitNo));
		params.put("pageSize", pageSize);
		// queryState is the caller's int filter, posted as decimal text.
		params.put("queryState", queryState);
		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);

			return ApplyLogPage.parse(responseOfString);
		} catch (AppException e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * 收藏删除
	 * 
	 * @return BaseResult
	 * @throws AppException
	 */
	public static BaseResult delFavorite(AppContext appContext, String favoriteNo)
			throws AppException {
		StatService.onEvent(appContext, "delFavorite", "收藏删除");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("nUnitNo", appContext.getUnitNo());
		params.put("sessionId", appContext.getSessionId());
		params.put("globalId", appContext.getGlobalId());
		// favoriteNo identifies the saved entry to remove, not the talent itself.
		params.put("favoriteNo", favoriteNo);
		String invokeUrl = ServerUrls.delFavoritesPersonUrl;

		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);
			return BaseResult.fromJson(responseOfString);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 查看联系方式
	 * 
	 * @return SendStatus
	 * @throws AppException
	 */
	public static SendStatus lookContact(AppContext appContext, String talentNo,
			String password2) throws AppException {
		StatService.onEvent(appContext, "look_contact", "查看联系方式");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("nUnitNo", appContext.getUnitNo());
		params.put("sessionId", appContext.getSessionId());
		params.put("globalId", appContext.getGlobalId());
		params.put("talentNo", talentNo);
		params.put("subUnitNo", appContext.getSubUnitNo());
		// The second password from the caller is posted as a plain form field named password2,
		// together with the sub-unit number.
		params.put("password2", password2);

		String invokeUrl = ServerUrls.showContactUrl;
		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);
			return SendStatus.parse(responseOfString);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 收藏添加
	 * 
	 * @return SendStatus
	 * @throws AppException
	 */
	public static SendStatus addFavorite(AppContext appContext, String talentNo)
			throws AppException {
		StatService.onEvent(appContext, "addFavorite", "收藏人才");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("nUnitNo", appContext.getUnitNo());
		params.put("sessionId", appContext.getSessionId());
		params.put("globalId", appContext.getGlobalId());
		params.put("talentNo", talentNo);
		// Posts to the add-favorite address and parses the reply as SendStatus rather than
		// BaseResult.
		String invokeUrl = ServerUrls.favoritesPersonUrl;

		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);
			return SendStatus.parse(responseOfString);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 获取收藏人才列表
	 * 
	 * @return ApplyLogPage
	 * @throws AppException
	 */
	public static ApplyLogPage getFavoritesTalentList(AppContext appContext,
			int pageNo, int pageSize) throws AppException {
		StatService.onEvent(appContext, "getFavoritesTalentList", "收藏-人才列表");
		String invokeUrl = ServerUrls.favoritePersonListUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("nUnitNo", appContext.getUnitNo());
		params.put("sessionId", appContext.getSessionId());
		params.put("pageNo", pageNo);
		params.put("globalId", appContext.getGlobalId());
		params.put("pageSize", pageSize);
		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);
			return ApplyLogPage.parse(responseOfString);
		} catch (AppException e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * 企业更改个人状态
	 * 
	 * @param appContext
	 * @return BaseResult
	 * @throws AppException
	 */
	public static BaseResult updateAppointment(AppContext appContext,
			int meetingNo, int appointmentNo, String talentNo, int state)
			throws AppException {
		StatService.onEvent(appContext, "updateAppointmentFC", "企业更改个人状态");
		// Sent as a GET. All four arguments go into a MeetingStateParams map that buildUrl turns
		// into the query string.
		final String invokeUrl = buildUrl(ServerUrls.appointmentsUpdateUrl,
				new MeetingStateParams(appContext, meetingNo, appointmentNo, talentNo,
						state));

		try {
			String responseOfString = httpGet(appContext, invokeUrl);
			return BaseResult.fromJson(responseOfString);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 企业删除个人预约
	 * 
	 * @param appContext
	 * @return BaseResult
	 * @throws AppException
	 */
	public static BaseResult deleteAppointment(AppContext appContext,
			int appointmentNo) throws AppException {
		StatService.onEvent(appContext, "deleteAppointmentFC", "企业删除个人预约");
		// Sent as a GET with an AppointmentParams query built from the context and appointmentNo.
		final String invokeUrl = buildUrl(ServerUrls.appointmentsDelUrl,
				new AppointmentParams(appContext, appointmentNo));

		try {
			String responseOfString = httpGet(appContext, invokeUrl);
			return BaseResult.fromJson(responseOfString);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 企业筛选增加个人预约(招聘会取当前招聘会)
	 * 
	 * @param appContext
	 * @return BaseResult
	 * @throws AppException
	 */
	public static BaseResult addAppointment(AppContext appContext,
			String talentNo) throws AppException {
		StatService.onEvent(appContext, "addAppointmentFC", "企业筛选增加个人预约");
		// Posted through postMultipart. The meeting number in the form comes from the context
		// rather than from an argument.
		final String invokeUrl = ServerUrls.appointmentsAddUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("gUnitNo", appContext.getUnitNo());
		params.put("nUnitNo", appContext.getUnitNo());
		// Requires a current meeting; getCurrentMeeting() is dereferenced without a check.
		params.put("meetingNo", appContext.getCurrentMeeting().getMeetingNo());
		params.put("nfrcMeetingType", appContext.getMeetingType());
		params.put("talentNo", talentNo);
		params.put("sessionId", appContext.getSessionId());

		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);
			return BaseResult.fromJson(responseOfString);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 企业端更新招聘会状态
	 * 
	 * @return BaseResult
	 * @throws AppException
	 */
	public static BaseResult updateMeetingState(AppContext appContext,
			int state) throws AppException {
		StatService.onEvent(appContext, "updateMeetingStateFC", "企业更新招聘会状态");
		// Sent as a GET with an InterviewParams query built from the context and the new state.
		final String invokeUrl = buildUrl(ServerUrls.jointUpdateUrl,
				new InterviewParams(appContext, state));

		try {
			String responseOfString = httpGet(appContext, invokeUrl);
			return BaseResult.fromJson(responseOfString);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 获取公司二维码图片
	 * 
	 * @return Bitmap
	 * @throws AppException
	 */
	public static Bitmap getCompanyQrCode(AppContext appContext,
			String talentNo) throws AppException {
		// The query is built by string concatenation rather than buildUrl. Each value, a null one
		// included, is inserted as its plain text.
		String invokeUrl = ServerUrls.companyPhotoDownloadUrl + "?sessionId="
				+ appContext.getSessionId() + "&talentNo=" + talentNo + "&nUnitNo="
				+ appContext.getUnitNo() + "&globalId=" + appContext.getGlobalId();
		// No cookie is sent by downloadBitmap, so the session goes only through the sessionId and
		// globalId in this query.
		return downloadBitmap(invokeUrl);
	}

	/**
	 * 找回密码
	 * 
	 * @return BaseResult
	 * @throws AppException
	 */
	public static BaseResult getPassword(AppContext appContext, String account,
			int passGetMethod) throws AppException {
		String invokeUrl = ServerUrls.getPassUrl;

		// Uses only the account and the chosen recovery method, with no session values, so it can
		// run before login.
		StatService.onEvent(appContext, "getPassword", "找回密码");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("account", account);
		params.put("passGetMethod", passGetMethod);

		try {
			// The reply is parsed as BaseResult through postForResult.
			return postForResult(appContext, invokeUrl, params);
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 公司修改密码
	 * 
	 * @return BaseResult
	 * @throws AppException
	 */
	public static BaseResult changePassword(AppContext appContext,
			String oldPwd, String newPwd) throws AppException {
		StatService.onEvent(appContext, "changePassword", "修改密码");
		Map<String, Object> params = new HashMap<String, Object>();
		// The old and new passwords are posted as text parts together with the session and unit
		// identifiers.
		params.put("globalId", appContext.getGlobalId());
		params.put("sessionId", appContext.getSessionId());
		params.put("oldPassword", oldPwd);
		params.put("newPassword", newPwd);
		params.put("nUnitNo", appContext.getUnitNo());

		try {
			return postForResult(appContext, ServerUrls.changeComPasswordUrl,
					params);
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 精确搜索人才(页码固定传1，第三个参数作为condition.order)
	 * 
	 * @return PersonPage
	 * @throws AppException
	 */
	public static PersonPage getAccurate(AppContext appContext,
			SearchCondition con, int order, int pageSize) throws AppException {
		StatService.onEvent(appContext, "getAccurate", "精确搜索人才");

		Map<String, Object> params = new HashMap<String, Object>();

		// The page number is always sent as 1, and the order argument is sent as condition.order.
		params.put("pageNo", 1);
		// pageSize comes from the caller, while the page number is fixed above.
		params.put("pageSize", pageSize);
		// Search fields from SearchCondition go under "condition." keys. Any null field is posted
		// as the text "null".
		params.put("condition.func1", con.getFunction1());
		params.put("condition.func2", con.getFunction2());
		params.put("condition.func3", con.getFunction3());

		params.put("condition.workLoc1st", con.getWorkLoc1st());
		params.put("condition.workLoc2nd", con.getWorkLoc2nd());
		params.put("condition.workLoc3rd", con.getWorkLoc3rd());

		params.put("condition.industry", con.getIndustry());
		params.put("condition.degree", con.getDegree());

		params.put("condition.order", order);
		params.put("condition.keyWord", con.getKeyWord());

		params.put("gUnitNo", appContext.getUnitNo());
		params.put("nUnitNo", appContext.getUnitNo());
		params.put("sessionId", appContext.getSessionId());

		String invokeUrl = ServerUrls.searchPersonsUrl;

		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);

			// PersonPage.parse builds the result. A parsing runtime error is wrapped by classify
			// through the generic catch.
			return PersonPage.parse(responseOfString);
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);
		}
	}

	/**
	 * 校验登录是否过期
	 * 
	 * @return LoginInfo
	 * @throws AppException
	 */
	public static LoginInfo loginExpiryVerify(AppContext appContext)
			throws AppException {
		StatService.onEvent(appContext, "loginExpriVerify", "登录是否过期验证");
		Map<String, Object> params = new HashMap<String, Object>();
		// Sends only the stored session identifiers. The server's reply tells whether they are
		// still valid.
		params.put("sessionId", appContext.getSessionId());
		params.put("globalId", appContext.getGlobalId());
		params.put("nUnitNo", appContext.getUnitNo());

		String invokeUrl = ServerUrls.validateLoginUrl;
		try {
			String responseOfString = postMultipart(appContext, invokeUrl,
					params, null);
			// The reply is parsed with the same LoginInfo parser as login. A 200 reply that sets
			// cookies also refreshes the stored cookie in postMultipart.
			return LoginInfo.parse(responseOfString);
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.classify(e);

		}
	}
}
