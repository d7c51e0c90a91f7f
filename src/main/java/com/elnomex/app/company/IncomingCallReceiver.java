/*
 * Handles the chat SDK's incoming-call broadcast registered by AppContext. It logs the caller and
 * type, and it opens VideoCallActivity only for the "video" type.
 */
package com.elnomex.app.company;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.elnomex.video.VideoCallActivity;

final class IncomingCallReceiver extends BroadcastReceiver {
	final AppContext context;

	IncomingCallReceiver(AppContext ctx) {
		context = ctx;
	}

	@Override
	public final void onReceive(Context c, Intent i) {
		String from = i.getStringExtra("from");
		String type = i.getStringExtra("type");
		Log.i("chatdev", "来电" + from + type);
		if ("video"
				.equals(type)) {
			// NEW_TASK is required because this start comes from a receiver context, not from an
			// activity.
			c.startActivity(new Intent(c,VideoCallActivity.class)
			.putExtra("username", from)
			.putExtra("isComingCall", true)
			.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}
