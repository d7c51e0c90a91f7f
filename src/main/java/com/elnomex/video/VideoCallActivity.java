/*
 * Drives one call screen from two extras. For an incoming call it shows the answer button and
 * waits; for an outgoing call it hides that button and places the call at once. The answered flag
 * decides whether hang-up rejects or ends the call. Every hang-up finishes the screen, even when
 * the call manager throws.
 */
package com.elnomex.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.elnomex.app.R;

/**
 * Video call screen. Extras: "username" (the other side) and "isComingCall" (true when
 * IncomingCallReceiver opens it for a call to answer, false when ChatActivity places a call).
 */
public class VideoCallActivity extends Activity implements View.OnClickListener {

	String username;
	boolean isComingCall;
	boolean answered;
	private TextView stateView;
	private View answerButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_call);
		username = getIntent().getStringExtra("username");
		isComingCall = getIntent().getBooleanExtra("isComingCall", false);
		((TextView) findViewById(R.id.call_name)).setText(username);
		stateView = (TextView) findViewById(R.id.call_state);
		answerButton = findViewById(R.id.call_answer);
		answerButton.setOnClickListener(this);
		findViewById(R.id.call_hangup).setOnClickListener(this);
		if (isComingCall) {
			stateView.setText("视频来电");
		} else {
			answerButton.setVisibility(View.GONE);
			stateView.setText("正在呼叫...");
			try {
				EMChatManager.getInstance().makeVideoCall(username);
			} catch (Exception e) {
				e.printStackTrace();
				// A failure only changes the state text, and the screen stays open until hang-up.
				stateView.setText("呼叫失败");
			}
		}
	}

	@Override
	public void onClick(View view) {
		try {
			if (view.getId() == R.id.call_answer) {
				EMChatManager.getInstance().answerCall();
				answered = true;
				answerButton.setVisibility(View.GONE);
				stateView.setText("通话中");
				return;
			}
			// Hanging up before answering an incoming call rejects it, while an outgoing call or
			// an answered one is ended.
			if (isComingCall && !answered) {
				EMChatManager.getInstance().rejectCall();
			} else {
				EMChatManager.getInstance().endCall();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
	}
}
