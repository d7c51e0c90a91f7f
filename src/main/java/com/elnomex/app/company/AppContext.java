/*
 * Application subclass that holds process-wide state for the company app: the logged-in session
 * fields, the selected meeting and recruit, and a static instance that getInstance returns once
 * onCreate has run. On start it installs the crash handler, writes first-run push defaults,
 * initialises the chat SDK and registers IncomingCallReceiver for incoming calls. Settings and
 * login data persist through ConfigStore, and saveLoginInfo and clearLoginInfo have to write and
 * remove the same keys. Most other methods forward to ApiClient and pass this, so those server
 * calls can reach the session held here. A few helpers cache serialized objects in private files,
 * clear caches, build notifications and parse scanned codes.
 */
package com.elnomex.app.company;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.example.facedemo.ChatPage;
import com.iflytek.cloud.SpeechUtility;
import com.elnomex.app.R;
import com.elnomex.app.api.ApiClient;
import com.elnomex.app.model.AppointmentList;
import com.elnomex.app.model.ApplyLogPage;
import com.elnomex.app.model.BaseResult;
import com.elnomex.app.model.ChatSessionPage;
import com.elnomex.app.model.CompanyInfo;
import com.elnomex.app.model.Feedback;
import com.elnomex.app.model.InterviewDetail;
import com.elnomex.app.model.InterviewList;
import com.elnomex.app.model.LoginInfo;
import com.elnomex.app.model.MeetingInfo;
import com.elnomex.app.model.MeetingPage;
import com.elnomex.app.model.PersonPage;
import com.elnomex.app.model.RecruitDetail;
import com.elnomex.app.model.RecruitItem;
import com.elnomex.app.model.RecruitPage;
import com.elnomex.app.model.SearchCondition;
import com.elnomex.app.model.SendStatus;
import com.elnomex.app.model.ServerUrls;
import com.elnomex.app.model.resume.Resume;
import com.elnomex.app.ui.Main;
import com.elnomex.app.ui.common.WebViewActivity;
import com.elnomex.app.util.CacheCleaner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppContext extends Application {
	/**
	 * Assigned in onCreate, so it is null before the Application has been created.
	 */
	public static AppContext instance;
	/**
	 * Filled by saveLoginInfo and blanked by clearLoginInfo. unitDes and nUnitDes stay private:
	 * nUnitDes is exposed only through getCompanyName, and unitDes is used only in getQrContent.
	 */
	public String globalId;
	public String unitNo;
	public String nUnitNo;
	private String unitDes;
	private String nUnitDes;
	public String subUnitNo;

	public MeetingPage meetingPage;

	/**
	 * Selections shared between screens. clearLoginInfo resets them and meetingPage to null, and
	 * currentMeeting feeds getMeetingType and getQrContent.
	 */
	public MeetingInfo currentMeeting;
	public RecruitItem currentRecruit;

	private Main mainActivity;

	public final String getSubUnitNo() {
		return subUnitNo;
	}

	public String sortOrder = "0";
	public String sortMode = "0";

	public int statusCode;

	private Hashtable<String, Object> cache = new Hashtable<String, Object>();

	public String lastKeyword = "";
	public String lastTitle = "";

	public static Boolean sharedFlag;

	/**
	 * One static pool of 30 threads, created when the class loads and shared by every caller in
	 * the process.
	 */
	public static ExecutorService executor = Executors.newFixedThreadPool(30);

	public final Main getMainActivity() {
		return mainActivity;
	}

	public final void setMainActivity(Main mainActivity) {
		this.mainActivity = mainActivity;
	}

	/**
	 * Kept in a field so the registered receiver instance stays reachable.
	 */
	public IncomingCallReceiver callReceiver;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so that getInstance already works for anything the following steps call back
		// into.
		instance = this;
		Thread.setDefaultUncaughtExceptionHandler(AppException.getAppExceptionHandler());
		SpeechUtility.createUtility(this, "appid" + "=YOUR_APP_ID");
		// The guard flag is written last, so the four defaults are written only once. After that,
		// the user's own push settings are never overwritten on later starts.
		if (!getConfigBoolean("first_init_setting_21")) {
			setConfigBoolean("push_notice_set", true);
			setConfigBoolean("push_notice_voice", true);
			setProperty("push_notice_start_hour", "9");
			setProperty("push_notice_end_hour", "20");
			setConfigBoolean("first_init_setting_21", true);
		}

		// The chat SDK is initialised before EMChatManager is asked for the incoming-call
		// broadcast action used in the filter below.
		EMChat.getInstance().init(this);
		EMChat.getInstance().setDebugMode(false);

		callReceiver = new IncomingCallReceiver(this);
		IntentFilter callFilter = new IntentFilter(EMChatManager.getInstance().getIncomingCallBroadcastAction());
		registerReceiver(callReceiver, callFilter);

		// Called only after init and after the call receiver is registered.
		EMChat.getInstance().setAppInited();
	}

	public static AppContext getInstance() {
		return instance;
	}

	public final boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// Returns false when there is no active network at all. A network that is still connecting
		// counts as connected.
		return ni != null && ni.isConnectedOrConnecting();
	}

	public final PackageInfo getPackageInfo() {
		PackageInfo info = null;
		try {
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
		// Never returns null. If the package lookup fails, an empty PackageInfo comes back, so
		// getVersionCode then reads 0.
		if (info == null)
			info = new PackageInfo();
		return info;
	}

	/**
	 * Removes files in the cache directory, the WebView databases, the CacheCleaner image, file
	 * and database caches, and finally anything under the cache directory modified before this
	 * moment.
	 */
	public final void clearAppCache() {
		File f = getCacheDir();
		if (f != null && f.exists() && f.isDirectory()) {
			// Deletes only direct children. A subdirectory that still holds files stays, and so
			// does the cache directory itself; the recursive pass at the end deals with nested
			// entries.
			for (File item : f.listFiles()) {
				item.delete();
			}
			f.delete();
		}
		// Each WebView database is removed together with its -shm and -wal companions, the SQLite
		// shared-memory and write-ahead log files.
		this.deleteDatabase("webview.db");
		this.deleteDatabase("webview.db-shm");
		this.deleteDatabase("webview.db-wal");
		this.deleteDatabase("webviewCache.db");
		this.deleteDatabase("webviewCache.db-shm");
		this.deleteDatabase("webviewCache.db-wal");
		this.deleteDatabase("webviewCookiesChromium.db");
		this.deleteDatabase("webviewCookiesChromium.db-shm");
		this.deleteDatabase("webviewCookiesChromium.db-wal");
		this.deleteDatabase("webviewCookiesChromiumPrivate.db");
		this.deleteDatabase("webviewCookiesChromiumPrivate.db-shm");
		this.deleteDatabase("webviewCookiesChromiumPrivate.db-wal");
		WebViewActivity.clearCache();

		CacheCleaner.clearImageCache(instance);
		CacheCleaner.clearFileCache(instance);
		CacheCleaner.clearDatabase(instance);
		// Uses the current time as the cutoff, so every remaining entry last modified before now
		// is deleted.
		deleteExpiredFiles(this.getCacheDir(), System.currentTimeMillis());
	}

	/**
	 * Works depth first, returns how many entries were deleted, and returns 0 for null or a
	 * non-directory. Example: a directory holding one old subdirectory with two old files gives 2
	 * from the recursion, plus 1 for the emptied subdirectory, so 3.
	 */
	private int deleteExpiredFiles(File dir, long expiredTime) {
		int deletedFiles = 0;
		if (dir == null || !dir.isDirectory())
			return deletedFiles;
		try {
			for (File child : dir.listFiles()) {
				if (child.isDirectory()) {
					// The recursion runs before this child's own age check, so a directory is
					// emptied before the attempt to delete it.
					deletedFiles += deleteExpiredFiles(child, expiredTime);
				}

				if (child.lastModified() < expiredTime) {
					if (child.delete()) {
						deletedFiles++;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deletedFiles;
	}

	/**
	 * Writes one object to an app-private file of that name and replaces any earlier content.
	 * Returns true only when the write and flush succeed; errors while closing are ignored.
	 */
	public final boolean saveObject(Serializable ser, String file) {
		boolean result = false;
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			fos = openFileOutput(file, MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(ser);
			oos.flush();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// When opening failed, these streams are still null, and the exception from
				// closing them is swallowed.
				oos.close();
			} catch (Exception e) {
			}
			try {
				fos.close();
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * Returns the object stored by saveObject. Returns null when the file is absent or cannot be
	 * read.
	 */
	public final Serializable readObject(String file) {
		boolean flag = false;
		Serializable ser = null;
		File data = getFileStreamPath(file);
		if (data.exists())
			flag = true;
		if (flag) {
			FileInputStream fis = null;
			ObjectInputStream ois = null;
			try {
				fis = openFileInput(file);
				ois = new ObjectInputStream(fis);
				ser = (Serializable) ois.readObject();
			} catch (FileNotFoundException e) {
			} catch (Exception e) {
				e.printStackTrace();
				// a stale serialized class can never be read again, so drop the file
				if (e instanceof InvalidClassException) {
					data.delete();
				}
			} finally {
				try {
					ois.close();
				} catch (Exception e) {
				}
				try {
					fis.close();
				} catch (Exception e) {
				}
			}
		}
		return ser;
	}

	/**
	 * These four helpers are the only config access used here. A missing key reads as "" or false,
	 * so unset flags behave as off.
	 */
	public final void setProperty(String key, String value) {
		ConfigStore.getInstance(this).putString(key, value);
	}

	public final void setConfigBoolean(String key, boolean value) {
		ConfigStore.getInstance(this).putBoolean(key, value);
	}

	public final String getProperty(String key) {
		return ConfigStore.getInstance(this).getString(key);
	}

	public final boolean getConfigBoolean(String key) {
		return ConfigStore.getInstance(this).getBoolean(key);
	}

	/**
	 * Ends the session on the server only. Local login state and stored keys are left as they are,
	 * unlike logout.
	 */
	public final void endServerSession() throws AppException {
		ApiClient.logout(this);
	}

	public final int getVersionCode() {
		return getPackageInfo().versionCode;
	}


	/**
	 * Updates the in-memory fields and then persists each one. The isLogin flag is set first, so
	 * it is already true while the fields are being filled.
	 */
	public final void saveLoginInfo(LoginInfo loginInfo) {
		setConfigBoolean("isLogin", true);

		globalId = loginInfo.getGlobalId();
		sessionId = loginInfo.getSessionId();
		unitNo = loginInfo.getGUnitNo();

		nUnitNo = loginInfo.getNUnitNo();
		username = loginInfo.getUserName();
		unitDes = loginInfo.getGUnitNoDes();
		nUnitDes = loginInfo.getNUnitNoDes();
		subUnitNo = loginInfo.getSubUnitNo();
		// These key names have to match the list removed in clearLoginInfo; a key that is renamed
		// in only one place would survive logout.
		setProperty("globalIdFC", globalId);
		setProperty("sessionIdFC", sessionId);
		setProperty("gUnitNoFC", unitNo);
		setProperty("nUnitNoFC", nUnitNo);
		setProperty("usernameFC", username);
		setProperty("gUnitDes", unitDes);
		setProperty("nUnitDes", nUnitDes);
		setProperty("subUnitNo", subUnitNo);

	}

	/**
	 * Fields are reset to empty strings rather than null, so the getters return "" after logout.
	 */
	public final void clearLoginInfo() {
		setConfigBoolean("isLogin", false);
		globalId = "";
		sessionId = "";
		unitNo = "";
		nUnitNo = "";
		subUnitNo = "";
		unitDes = "";
		nUnitDes = "";
		username = "";
		meetingPage = null;
		currentMeeting = null;
		currentRecruit = null;

		// Removes the keys written by saveLoginInfo plus cookie, useraccFC, userpdFC and
		// auto_login, in a single commit.
		ConfigStore.getInstance(this).removeKeys("globalIdFC", "sessionIdFC", "gUnitNoFC", "cookie", "usernameFC",
				"nUnitNoFC", "gUnitDes", "nUnitDes", "useraccFC", "userpdFC", "subUnitNo", "auto_login");
		ApiClient.clearCookie();
	}

	/**
	 * Reads the persisted flag, not the in-memory fields, so the answer carries over process
	 * restarts.
	 */
	public final boolean isLogin() {
		return getConfigBoolean("isLogin");
	}

	public final boolean isPushNoticeEnabled() {
		return getConfigBoolean("push_notice_set");
	}

	/**
	 * Both bounds are inclusive at hour granularity. With the defaults 9 and 20, 20:59 is inside
	 * the window and 21:00 is outside it.
	 */
	public final boolean isInPushHours() {
		Calendar c = Calendar.getInstance();
		GregorianCalendar gc = (GregorianCalendar) c;
		int chour = gc.get(GregorianCalendar.HOUR_OF_DAY);
		// The hours are stored as strings by the first-run setup in onCreate and parsed on every
		// call.
		int startHour = Integer.valueOf(getProperty("push_notice_start_hour"));
		int endHour = Integer.valueOf(getProperty("push_notice_end_hour"));
		if (chour >= startHour && chour <= endHour) {
			return true;
		}
		return false;
	}

	public final LoginInfo fetchLoginInfo() throws AppException {
		return ApiClient.loginExpiryVerify(this);
	}

	/**
	 * The notification opens the given intent through an immutable PendingIntent with request code
	 * 0, and its timestamp is the moment of building.
	 */
	public static Notification buildNotification(Context ctx, String title, String text, String ticker, Intent intent) {
		PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		return new Notification.Builder(ctx).setSmallIcon(R.drawable.logo_50x50).setTicker(ticker)
				.setWhen(System.currentTimeMillis()).setContentTitle(title).setContentText(text).setContentIntent(contentIntent).build();
	}

	public static NotificationManager getNotificationManager(Context ctx) {
		return (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public final MeetingPage getMeetingPage() {
		return meetingPage;
	}

	public final void setMeetingPage(MeetingPage meetingPage) {
		this.meetingPage = meetingPage;
	}

	/**
	 * Returns "" when no meeting is selected, so callers never get null from it.
	 */
	public final String getMeetingType() {
		return currentMeeting != null ? currentMeeting.getNfrcMeetingType() : "";
	}

	public final MeetingInfo getCurrentMeeting() {
		return currentMeeting;
	}

	public final void setCurrentMeeting(MeetingInfo currentMeeting) {
		this.currentMeeting = currentMeeting;
	}

	public final RecruitItem getCurrentRecruit() {
		return currentRecruit;
	}

	public final void setCurrentRecruit(RecruitItem currentRecruit) {
		this.currentRecruit = currentRecruit;
	}

	public final String getGlobalId() {
		return globalId;
	}

	public final String getSessionId() {
		return sessionId;
	}

	public final String getUnitNo() {
		return unitNo;
	}

	public final String getNUnitNo() {
		return nUnitNo;
	}

	public final String getUsername() {
		return username;
	}

	public String sessionId;
	public String username;
	// Counts shown by Main's menu (LoginInfo applyNum/favNum) and the unread chat badge.
	public String favNum = "0";
	public String applyNum = "0";
	public int unreadCount;

	/**
	 * The company name shown is the nUnitDes value saved at login.
	 */
	public final String getCompanyName() {
		return nUnitDes;
	}

	/**
	 * Returns an empty string when logged in and a fixed label otherwise.
	 */
	public final String getLoginStatus() {
		return isLogin() ? "" : "未登录";
	}

	public final LoginInfo login(String username, String password) throws AppException {
		return ApiClient.login(this, username, password);
	}

	public final BaseResult verifyChatLogin() throws AppException {
		return ApiClient.getLoginVerify(this);
	}

	/**
	 * Logs out on the server first. If that call throws, clearLoginInfo is skipped and the local
	 * session stays intact.
	 */
	public final void logout() throws AppException {
		ApiClient.logout(this);
		clearLoginInfo();
	}

	public final BaseResult sendFeedback(Feedback feedback) throws AppException {
		return ApiClient.addFeedback(this, feedback);
	}

	public final Resume getResume(String talentNo, String talentDes, String resumeNo) throws AppException {
		return ApiClient.getResumeDetail(this, talentNo, talentDes, resumeNo);
	}

	public final SendStatus checkResume(String talentId) throws AppException {
		return ApiClient.getAllowLook(this, talentId);
	}

	public final SendStatus getSessionSendStatus(String talentNo) throws AppException {
		return ApiClient.getAllowChat(this, talentNo);
	}

	public final SendStatus updateApplyLog(String talentNo, int reply, String applylogNo) throws AppException {
		return ApiClient.reply(this, talentNo, reply, applylogNo);
	}

	public final InterviewList getTalentPool(int pageNo, int meetingNo, int recruitNo) throws AppException {
		return ApiClient.getEvaluateList(this, pageNo, meetingNo, recruitNo);
	}

	public final BaseResult removeTalent(String talentNo) throws AppException {
		return ApiClient.deleteEvaluate(this, talentNo);
	}

	public final InterviewDetail getEvaluation(String talentNo) throws AppException {
		return ApiClient.getEvaluate(this, talentNo);
	}

	public final BaseResult submitEvaluation(InterviewDetail interviewDetail) throws AppException {
		return ApiClient.updateEvaluate(this, interviewDetail);
	}

	public final ApplyLogPage getApplyLogs(int pageNo, int meetingNo, int recruitNo) throws AppException {
		return ApiClient.getApplylogList(this, pageNo, meetingNo, recruitNo);
	}

	public final BaseResult removeApply(String applylogNo) throws AppException {
		return ApiClient.deleteApplyTalent(this, applylogNo);
	}

	public final BaseResult retrievePassword(String account, int passGetMethod) throws AppException {
		return ApiClient.getPassword(this, account, passGetMethod);
	}

	public final AppointmentList getAppointments(int meetingNo, int state, int pageNo) throws AppException {
		// Same query as the overload below with an empty name filter.
		return ApiClient.getCompanyAppointList(this, meetingNo, state, pageNo, "");
	}

	public final AppointmentList getAppointments(int meetingNo, int state, int pageNo, String name) throws AppException {
		return ApiClient.getCompanyAppointList(this, meetingNo, state, pageNo, name);
	}

	public final RecruitPage getRecruitList() throws AppException {
		return ApiClient.getRecruitList(this);
	}

	public final RecruitPage getPublishedRecruitList() throws AppException {
		return ApiClient.getPublishedRecruitList(this);
	}

	public final BaseResult invitePerson(String inviteMsg, String recruitNo, String talentNo) throws AppException {
		return ApiClient.invitePerson(this, inviteMsg, recruitNo, talentNo);
	}

	public final MeetingPage getFairResult() throws AppException {
		return ApiClient.getAppointmentList(this);
	}

	public final ApplyLogPage getApplyLogPage(String recruitNo, int pageNo, int pageSize, int queryState) throws AppException {
		return ApiClient.getRecruitTalentList(this, recruitNo, pageNo, pageSize, queryState);
	}

	public final ApplyLogPage getFavoritePage(int pageindex, int pagesize) throws AppException {
		return ApiClient.getFavoritesTalentList(this, pageindex, pagesize);
	}

	public final SendStatus addFavorite(String id) throws AppException {
		return ApiClient.addFavorite(this, id);
	}

	public final SendStatus lookContact(String talentId, String password2) throws AppException {
		return ApiClient.lookContact(this, talentId, password2);
	}

	public final BaseResult deleteFavorite(String id) throws AppException {
		return ApiClient.delFavorite(this, id);
	}

	public final BaseResult updateAppointmentState(int meetingNo, int appointmentNo, String talentNo, int state) throws AppException {
		return ApiClient.updateAppointment(this, meetingNo, appointmentNo, talentNo, state);
	}

	public final BaseResult deleteAppointment(int appointmentNo) throws AppException {
		return ApiClient.deleteAppointment(this, appointmentNo);
	}

	public final BaseResult appointInterview(String talentNo) throws AppException {
		return ApiClient.addAppointment(this, talentNo);
	}

	public final BaseResult changeMeetingState(int state) throws AppException {
		return ApiClient.updateMeetingState(this, state);
	}

	public final MeetingPage getMeetingPage(int pageNo) throws AppException {
		return ApiClient.getMeetingList(this, pageNo);
	}

	public final Bitmap getCompanyQrCode(String talentNo) throws AppException {
		return ApiClient.getCompanyQrCode(this, talentNo);
	}

	/**
	 * Reads the session fields at call time. Example: sessionId s1, talent t9, nUnitNo n2 and
	 * globalId g3 append "?sessionId=s1&talentNo=t9&nUnitNo=n2&globalId=g3" to the download URL.
	 */
	public final String getAvatarUrl(String talentNo) {
		return ServerUrls.companyPhotoDownloadUrl + "?sessionId=" + this.sessionId + "&talentNo=" + talentNo + "&nUnitNo=" + nUnitNo + "&globalId=" + globalId;

	}

	public final String getQrContent() {
		// Needs currentMeeting to be set, otherwise it throws NullPointerException. Example: meeting
		// 12, unit "U1" and description "Hall" give "GZZP-12-U1-Hall".
		return "GZZP-" + currentMeeting.getMeetingNo() + "-" + unitNo + "-" + unitDes;
	}

	/**
	 * Returns null unless the text contains the fixed site prefix and one of the "/c/" or "/p/"
	 * markers. The returned array does not say which marker matched.
	 */
	public static String[] parseScanResult(String websiteUrl) {
		String id = null;
		if (websiteUrl != null && websiteUrl.contains("http://3g.recruit.example/")) {
			// "/c/" is checked before "/p/", so a URL containing both is parsed with "/c/".
			if (websiteUrl.contains("/c/")) {
				// Takes the text between the first marker and any later marker, then splits it on
				// "_". Example: ".../c/12_34" gives {"12", "34"}.
				id = websiteUrl.split("/c/")[1];
				String ids[] = id.split("_");
				return ids;
			} else if (websiteUrl.contains("/p/")) {
				id = websiteUrl.split("/p/")[1];
				String ids[] = id.split("_");
				return ids;
			}
		}
		return null;
	}

	public final BaseResult replyApply(String applylogNo, int reply) throws AppException {
		return ApiClient.replyApplyTalent(this, applylogNo, reply);
	}

	public final BaseResult changePassword(String oldPwd, String newPwd) throws AppException {
		return ApiClient.changePassword(this, oldPwd, newPwd);
	}

	public final PersonPage searchTalents(SearchCondition condition, int order, int pageSize)
			throws AppException {
		return ApiClient.getAccurate(this, condition, order, pageSize);
	}

	/**
	 * Every element must be a SearchCondition, because of the cast below. Null or an empty list
	 * gives an empty array, never null.
	 */
	public static String[] buildHistoryItems(ArrayList conditions) {
		String[] querys;

		if (conditions != null && conditions.size() > 0) {
			querys = new String[conditions.size()];

			for (int i = 0; i < conditions.size(); i++) {
				querys[i] = ((SearchCondition) conditions.get(i)).buildQuery();
			}

			return querys;
		}
		querys = new String[0];
		return querys;
	}
	
	/**
	 * The login runs asynchronously and returns at once. Its result goes to LoginCallback, which
	 * only logs it.
	 */
	public final void loginChat(String userName) {
		Log.i("chatdev", "登陆账号" + userName);
		EMChatManager.getInstance().login(userName, "YOUR_CHAT_PASSWORD", new LoginCallback(this));
	}

	public final ChatPage getChatHistory(int pageNo, String sessionNo) throws AppException {
		return ApiClient.getChatMessages(this, pageNo, sessionNo);
	}

	public final BaseResult sendChatMessage(String talentNo, String msg, String sessionNo) throws AppException {
		return ApiClient.sendChatMessage(this, talentNo, msg, sessionNo);
	}

	public final SendStatus checkNewMessages(String sessionNo) throws AppException {
		return ApiClient.getChatNewCount(this, sessionNo);
	}

	public final ChatSessionPage getSessionList(int pageIndex, int pageSize) throws AppException {
		return ApiClient.getSessionList(this, pageIndex, pageSize);
	}

	public final BaseResult updateLists() throws AppException {
		return ApiClient.updateLists(this);
	}

	public final BaseResult getNewNotice() throws AppException {
		return ApiClient.getNewNotice(this);
	}

	public final BaseResult deleteSession(String sessionNo) throws AppException {
		return ApiClient.deleteSessionList(this, sessionNo);
	}

	public final BaseResult markResumeRead(String applylogNo) throws AppException {
		return ApiClient.sendRead(this, applylogNo);
	}

	public final BaseResult deleteReceivedResume(String applylogNo) throws AppException {
		return ApiClient.delReceive(this, applylogNo);
	}

	public final CompanyInfo fetchCompanyInfo() throws AppException {
		return ApiClient.getCompanyDetail(this);
	}

	public final RecruitDetail getRecruitDetail(String recruitNo) throws AppException {
		return ApiClient.getRecruitDetail(this, recruitNo);
	}

	/**
	 * Walks every installed package and returns true at the first exact match on the fixed package
	 * name.
	 */
	public final boolean isWechatInstalled() {
		boolean wxAppInstall = false;
		final PackageManager packageManager = getPackageManager();
		final List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				final String pn = pinfo.get(i).packageName;
				if (pn.equals("com.tencent.mm")) {
					return true;
				}
			}
		}
		// The flag is never changed, so reaching this line means no match was found and false is
		// returned.
		return wxAppInstall;
	}
}
