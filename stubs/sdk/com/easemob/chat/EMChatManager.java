// Stand-in for the Easemob chat SDK's EMChatManager (sign-in to the chat/call server, the
// incoming-call broadcast, video calls). There is no chat server: login succeeds at once on a
// worker thread, as the SDK reports from its own thread, and logout ends the session. Calls
// only change the state kept here; an incoming call comes from receiveVideoCall (a test's call),
// which sends the incoming-call broadcast as the SDK does.
package com.easemob.chat;

import android.content.Intent;

import com.easemob.EMCallBack;

public class EMChatManager {

	private static final EMChatManager instance = new EMChatManager();

	private volatile String currentUser;
	private boolean ringing;

	public static EMChatManager getInstance() {
		return instance;
	}

	/** Action of the broadcast sent for an incoming call, with extras "from" and "type". */
	public String getIncomingCallBroadcastAction() {
		return EMChat.getInstance().appContext.getPackageName() + ".EMChatManager.incomingcall";
	}

	/**
	 * The password is ignored here; the Easemob SDK sends it to the chat server, which can refuse
	 * the sign-in.
	 */
	public void login(final String userName, String password, final EMCallBack callback) {
		new Thread() {
			public void run() {
				currentUser = userName;
				callback.onSuccess();
			}
		}.start();
	}

	public void logout() {
		currentUser = null;
	}

	public boolean isConnected() {
		return currentUser != null;
	}

	public synchronized void makeVideoCall(String userName) {
		if (!isConnected()) {
			throw new IllegalStateException("not signed in to the chat server");
		}
		ringing = false;
	}

	public synchronized void receiveVideoCall(String from) {
		ringing = true;
		EMChat.getInstance().appContext.sendBroadcast(new Intent(getIncomingCallBroadcastAction())
				.putExtra("from", from).putExtra("type", "video"));
	}

	public synchronized void answerCall() {
		if (!ringing) {
			throw new IllegalStateException("no incoming call");
		}
		ringing = false;
	}

	public synchronized void rejectCall() {
		if (!ringing) {
			throw new IllegalStateException("no incoming call");
		}
		endCall();
	}

	public synchronized void endCall() {
		ringing = false;
	}
}
