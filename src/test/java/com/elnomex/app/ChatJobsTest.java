/*
 * Robolectric tests for the chat screens, run against the test server. Every test except the video
 * call one first logs in as the recruiter account. One test covers the session list, opening a
 * conversation and deleting a session; another covers history, sending and picking up replies. A
 * third follows an expired session through the login screen and back, and the last feeds in an
 * incoming video call and drives the call screen.
 */
package com.elnomex.app;

import static com.elnomex.app.SettingsJobsTest.toast;
import static com.elnomex.app.SettingsJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.model.ChatSession;
import com.elnomex.app.ui.common.LoginFCActivity;
import com.elnomex.app.ui.receive.SessionListActivity;
import com.elnomex.app.widget.CustomListView;
import com.elnomex.server.JobBoardServer;
import com.elnomex.video.VideoCallActivity;
import com.example.facedemo.ChatActivity;
import com.example.facedemo.ChatMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Chat: the session list, a conversation and an incoming video call. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
	/**
	 * TestServer.start gives back the one server made for this JVM and points the app's host at it
	 * again.
	 */
	private final JobBoardServer server = TestServer.start();
	private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

	/**
	 * Counts the adapter rows whose ChatMessage text equals text exactly, and every row must be a
	 * ChatMessage for the cast to work. It lets a test prove a message appears exactly once, not
	 * merely at least once.
	 */
	private static int count(ListView list, String text) {
		Adapter adapter = list.getAdapter();
		int n = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			if (text.equals(((ChatMessage) adapter.getItem(i)).getText())) {
				n++;
			}
		}
		return n;
	}

	private static boolean shows(ListView list, String text) {
		return count(list, text) > 0;
	}

	@Test
	public void sessionsAreListedAndOneIsDeleted() throws Exception {
		app.saveLoginInfo(app.login("recruiter", "secret123"));
		server.personSays("9101", "您好，还在吗？");
		SessionListActivity a = Robolectric.buildActivity(SessionListActivity.class).setup().get();
		// The CustomListView holds the real ListView as its first child. That list's adapter is a
		// HeaderViewListAdapter wrapping the session adapter.
		ListView list = (ListView) ((CustomListView) a.findViewById(R.id.session_listview)).getChildAt(0);
		Adapter sessions = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// waitFor keeps idling the main looper for up to 15 seconds, until the wrapped adapter
		// holds two sessions.
		waitFor(() -> sessions.getCount() == 2);
		// The order of sessions is not fixed, so row is the index holding session 9102 and 1 - row
		// holds the other one. Session 9102 is the one deleted later.
		int row = "9102".equals(((ChatSession) sessions.getItem(0)).getSessionNo()) ? 0 : 1;
		// opened without Main (as from CoreService's notification), a tapped session opens its conversation
		app.unreadCount = ((ChatSession) sessions.getItem(1 - row)).getNewCount(); // as CoreService counts them
		shadowOf(list).performItemClick(1 - row);
		assertEquals(ChatActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Opening the conversation must bring the unread count set above back to zero.
		assertEquals(0, app.unreadCount);
		// A long-press on row, passed as both position and id, asks to delete, and the positive
		// button confirms it.
		list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "删除成功".equals(toast()));
		// The deletion must reach the server, leaving no chatSessions row with sessionNo 9102, and
		// the list must drop to one session.
		assertNull(server.find("chatSessions", "sessionNo", "9102"));
		assertEquals(1, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
	}

	@Test
	public void conversationShowsHistorySendsAndPicksUpNewMessages() throws Exception {
		app.saveLoginInfo(app.login("recruiter", "secret123"));
		Intent intent = new Intent(app, ChatActivity.class).putExtra("resumeName", "张伟").putExtra("sessionNo", "9101")
				.putExtra("talentNo", "1001");
		// setup runs create, start and resume. The controller is kept so the activity can be
		// destroyed at the end.
		ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class, intent).setup();
		ChatActivity a = c.get();
		ListView list = (ListView) a.findViewById(R.id.listview);
		// The history loaded for session 9101 must contain this earlier message.
		waitFor(() -> shows(list, "请问面试安排在什么时候？"));
		((EditText) a.findViewById(R.id.et_sendmessage)).setText("下周一上午十点可以吗？");
		a.findViewById(R.id.btn_send).performClick();
		waitFor(() -> shows(list, "下周一上午十点可以吗？"));
		server.personSays("9101", "可以，谢谢！");
		waitFor(() -> shows(list, "可以，谢谢！"));
		// one reply is one new row: the poll waits its interval and each message shows once
		long settle = System.currentTimeMillis() + 1000;
		// waitFor serves here as a one-second wait. It keeps idling the looper meanwhile, so later
		// polls run and any duplicate rows would have time to appear.
		waitFor(() -> System.currentTimeMillis() > settle);
		assertEquals(1, count(list, "可以，谢谢！"));
		assertEquals(1, count(list, "请问面试安排在什么时候？"));
		assertEquals("张伟", ((TextView) a.findViewById(R.id.title_name)).getText().toString());
		c.destroy();
	}

	@Test
	public void expiredSessionAsksToLogInAgainThenLoadsTheHistory() throws Exception {
		app.saveLoginInfo(app.login("recruiter", "secret123"));
		// The saved session id is expired on the server before the conversation opens.
		server.expire(app.getSessionId());
		Intent intent = new Intent(app, ChatActivity.class).putExtra("sessionNo", "9101").putExtra("talentNo", "1001");
		ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class, intent).setup();
		ChatActivity a = c.get();
		// The conversation answers by starting an activity for result, and that intent is replayed
		// into a real LoginFCActivity.
		waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
		Intent relogin = shadowOf(a).getNextStartedActivityForResult().intent;
		LoginFCActivity l = Robolectric.buildActivity(LoginFCActivity.class, relogin).setup().get();
		((EditText) l.findViewById(R.id.login_fc_account)).setText("recruiter");
		((EditText) l.findViewById(R.id.login_fc_password)).setText("secret123");
		l.findViewById(R.id.login_fc_login).performClick();
		waitFor(l::isFinishing);
		// 101 is the result code the login screen leaves on success. Robolectric does not pass
		// results between separately built activities, so it is handed back to the conversation by
		// hand.
		assertEquals(101, shadowOf(l).getResultCode());
		shadowOf(a).receiveResult(relogin, 101, null);
		waitFor(() -> shows((ListView) a.findViewById(R.id.listview), "请问面试安排在什么时候？"));
		c.destroy();
	}

	@Test
	public void incomingVideoCallOpensTheCallScreen() throws Exception {
		EMChatManager.getInstance().receiveVideoCall("p1001");
		// Idling the main looper runs whatever the incoming call posted, which must start
		// VideoCallActivity with isComingCall true.
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(app).getNextStartedActivity();
		assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
		assertTrue(call.getBooleanExtra("isComingCall", false));
		// The started intent is replayed into a real call screen. Answering sets the state text,
		// and hang-up then ends the call, since answered is true, and finishes the screen.
		VideoCallActivity v = Robolectric.buildActivity(VideoCallActivity.class, call).setup().get();
		assertEquals("p1001", ((TextView) v.findViewById(R.id.call_name)).getText().toString());
		v.findViewById(R.id.call_answer).performClick();
		assertEquals("通话中", ((TextView) v.findViewById(R.id.call_state)).getText().toString());
		v.findViewById(R.id.call_hangup).performClick();
		assertTrue(v.isFinishing());
	}
}
