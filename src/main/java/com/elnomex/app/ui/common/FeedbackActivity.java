package com.elnomex.app.ui.common;

import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import com.elnomex.app.R;
import com.elnomex.app.model.Feedback;
import com.elnomex.app.ui.BaseActivity;
import com.elnomex.app.util.Navigator;

/**
 * Feedback form: content, email and mobile are sent to the server.
 */
public class FeedbackActivity extends BaseActivity {
	EditText contentInput;
	EditText emailInput;
	EditText mobileInput;
	Feedback feedback;
	final Handler handler = new FeedbackHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		initSlidingMenu(this);
		findViewById(R.id.back).setOnClickListener(Navigator.createFinishListener(this));
		contentInput = (EditText) findViewById(R.id.feedback_content);
		emailInput = (EditText) findViewById(R.id.feedback_email);
		mobileInput = (EditText) findViewById(R.id.feedback_mobile);
		findViewById(R.id.feedback_submit).setOnClickListener(new FeedbackClickListener(this));
	}

	final void submitFeedback(String content, String email, String mobile) {
		feedback = new Feedback();
		feedback.setEmail(email);
		feedback.setTel(mobile);
		feedback.setContent(content);
		loadingDialog.showMessage("正在提交");
		new FeedbackThread(this).start();
	}
}
