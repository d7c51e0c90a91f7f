/*
 * Shows a dialog anchored to the bottom of the screen, without dimming, that holds a
 * CustomClipLoading view. Callers drive that view through setProgress. The dialog can be cancelled
 * with back or by touching outside it.
 */
package com.elnomex.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.elnomex.app.R;

public final class SpeechDialog extends Dialog {

	private static int default_width = 160;
	private static int default_height = 120;

	private CustomClipLoading loadingView;

	public static int getDuration() {
		return 10000;
	}

	public SpeechDialog(Context context) {
		this(context, default_width, default_height);
	}

	private SpeechDialog(Context context, int width, int height) {
		super(context, R.style.Theme_dialog);
		setContentView(R.layout.custom_speech_dialog);
		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window
				.getAttributes();
		layoutParams.gravity = Gravity.BOTTOM;// 窗口的居中方式
		layoutParams.x = 0;// 左右位置X坐标
		// Converts 150 dp to pixels with rounding; for example, density 2.0 gives 300.5, which
		// truncates to 300.
		layoutParams.y = (int) (150 * context.getResources()
				.getDisplayMetrics().density + 0.5f);// 底部位置Y坐标
		// Zero dim leaves the content behind the dialog undimmed.
		layoutParams.dimAmount = 0;
		window.setAttributes(layoutParams);
		// Looked up after setContentView has inflated the layout; setProgress depends on this
		// reference.
		loadingView = (CustomClipLoading) findViewById(R.id.cliploading);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	@Override
	public final void setCanceledOnTouchOutside(boolean cancel) {
		super.setCanceledOnTouchOutside(cancel);
	}

	public final void setProgress(int progress) {
		loadingView.setProgress(progress);
	}
}
