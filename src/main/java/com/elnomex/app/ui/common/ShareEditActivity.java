/*
 * The share text from the intent fills the input, and the send button and the loading dialog's
 * cancel are handled by separate listeners. The share SDK reports back through the three
 * PlatformActionListener callbacks, which all go through showResult. Only a successful share
 * closes the screen; an error or a cancel leaves the text there to try again.
 */
package com.elnomex.app.ui.common;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.elnomex.app.R;
import com.elnomex.app.ui.BaseActivity;

import java.util.HashMap;

/**
 * Edits a share text (extras "shareType" and "shareText") and shares it to one platform; the
 * platform's answer is shown as a toast.
 */
public class ShareEditActivity extends BaseActivity implements PlatformActionListener {
	EditText contentInput;
	TextView countText;
	int maxLength = 140;
	int shareType;
	String shareText;
	String textAfterLink;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_edit);
		shareType = getIntent().getIntExtra("shareType", 0);
		contentInput = (EditText) findViewById(R.id.share_content);
		countText = (TextView) findViewById(R.id.share_count);
		// The watcher is added before setText on the next line, so it also sees the text passed in
		// with the intent.
		contentInput.addTextChangedListener(new ShareEditTextWatcher(this));
		contentInput.setText(getIntent().getStringExtra("shareText"));
		loadingDialog.setOnCancelListener(new ShareEditCancelListener(this));
		findViewById(R.id.share_send).setOnClickListener(new ShareEditClickListener(this));
	}

	private void showResult(final String text, final boolean done) {
		// The dialog and toast must be touched on the UI thread, so the work is posted with
		// runOnUiThread and showResult can be called from any thread.
		runOnUiThread(new Runnable() {
			public void run() {
				loadingDialog.dismiss();
				Toast.makeText(ShareEditActivity.this, text, Toast.LENGTH_SHORT).show();
				if (done) {
					finish();
				}
			}
		});
	}

	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		showResult("分享成功", true);
	}

	public void onError(Platform platform, int action, Throwable t) {
		showResult("分享失败", false);
	}

	public void onCancel(Platform platform, int action) {
		showResult("分享已取消", false);
	}
}
