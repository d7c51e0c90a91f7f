// Stand-in for the Easemob chat SDK's EMChat (SDK start-up and sign-in state). There is no chat
// server: the state lives in this process and EMChatManager keeps it.
package com.easemob.chat;

import android.content.Context;

public class EMChat {

	private static final EMChat instance = new EMChat();

	Context appContext;

	public static EMChat getInstance() {
		return instance;
	}

	public void init(Context context) {
		appContext = context.getApplicationContext();
	}

	public void setDebugMode(boolean debug) {
	}

	public void setAppInited() {
	}

	public boolean isLoggedIn() {
		return EMChatManager.getInstance().isConnected();
	}
}
