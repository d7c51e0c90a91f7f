/*
 * Text watcher that caps the share text at activity.maxLength characters and keeps the "typed/max"
 * counter up to date.
 */
package com.elnomex.app.ui.common;

import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import com.elnomex.app.adapter.SimpleTextWatcher;

public final class ShareEditTextWatcher extends SimpleTextWatcher {
    final ShareEditActivity activity;
    public ShareEditTextWatcher(ShareEditActivity activity) {
        this.activity = activity;
    }

	public final void afterTextChanged(Editable editable) {
		String content = activity.contentInput.getText().toString();
		// The input is made visible on every change, whether or not the text was cut.
		activity.contentInput.setVisibility(View.VISIBLE);

		// With maxLength 10 and 7 characters typed, the counter reads "7/10".
		if (content.length() <= activity.maxLength)
			activity.countText.setText(new StringBuilder(String
					.valueOf(content.length())).append("/")
					.append(activity.maxLength).toString());
		else {
			// With maxLength 10 and 12 characters, the text is cut to its first 10 and the cursor
			// is placed at 10. The setText call fires this watcher again, and that second pass
			// sets the counter to "10/10".
			activity.contentInput.setText(content.substring(0, activity.maxLength));
			activity.contentInput.setSelection(content.substring(0, activity.maxLength).length());
			Toast.makeText(
					activity,
					"超过字数限制 ,限制长度为"
							+ content.substring(0, activity.maxLength).length(),
					1000).show();
		}
	}
}
