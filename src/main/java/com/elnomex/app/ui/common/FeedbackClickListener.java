/*
 * Submit handler for the feedback form: it refuses blank content with a prompt and otherwise
 * forwards the content, email and mobile text to submitFeedback.
 */
package com.elnomex.app.ui.common;

import android.view.View;

import com.elnomex.app.util.Navigator;
import com.elnomex.app.util.Validator;

final class FeedbackClickListener implements View.OnClickListener {
	final FeedbackActivity activity;
	FeedbackClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// Only the content is checked here; email and mobile are passed on as typed, even when
		// empty.
		if (Validator.isBlank(activity.contentInput
				.getText().toString())) {
			Navigator.showToast(activity, "请输入要反馈的内容");
		}

		else
			activity.submitFeedback(activity.contentInput
					.getText().toString(),
					activity.emailInput.getText()
							.toString(),
					activity.mobileInput.getText()
							.toString());

	}
}
