// Stand-in for the zbar scanner library's CaptureActivityHandler. On a decode
// thread it takes camera frames (CameraManager) and reads them with zxing, inside the activity's
// crop rectangle (getCropLeft/Top/Width/Height, in frame pixels) when one is set; a frame with no
// code is followed by the next one 200 ms later. A result goes to the activity's
// handleDecode(String) on the main thread, and scanning then waits for R.id.restart_preview.
// quitSynchronously() stops it.
package com.zbar.lib.decode;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.elnomex.app.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zbar.lib.CaptureActivity;
import com.zbar.lib.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;

public final class CaptureActivityHandler extends Handler {

	private static final int DECODE_SUCCEEDED = 1;
	private static final long FRAME_INTERVAL_MS = 200;

	private final CaptureActivity activity;
	private final HandlerThread decodeThread = new HandlerThread("zbar-decode");
	private final Handler decodeHandler;
	private volatile boolean running = true;

	private final Runnable decodeFrame = new Runnable() {
		public void run() {
			String text = running ? decode(CameraManager.get().frame()) : null;
			if (text != null) {
				obtainMessage(DECODE_SUCCEEDED, text).sendToTarget();
			} else if (running) {
				decodeHandler.postDelayed(this, FRAME_INTERVAL_MS);
			}
		}
	};

	public CaptureActivityHandler(CaptureActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper());
		decodeHandler.post(decodeFrame);
	}

	@Override
	public void handleMessage(Message msg) {
		if (!running) {
			return;
		}
		if (msg.what == R.id.restart_preview) {
			decodeHandler.removeCallbacks(decodeFrame);
			decodeHandler.post(decodeFrame);
		} else if (msg.what == DECODE_SUCCEEDED) {
			activity.handleDecode((String) msg.obj);
		}
	}

	/** Stops scanning and the decode thread. */
	public void quitSynchronously() {
		running = false;
		decodeThread.quit();
		removeMessages(DECODE_SUCCEEDED);
	}

	private String decode(Bitmap frame) {
		if (frame == null) {
			return null;
		}
		int width = frame.getWidth();
		int height = frame.getHeight();
		int[] pixels = new int[width * height];
		frame.getPixels(pixels, 0, width, 0, 0, width, height);
		LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
		int left = activity.getCropLeft(), top = activity.getCropTop(), cropWidth = activity.getCropWidth(), cropHeight = activity.getCropHeight();
		if (cropWidth > 0 && cropHeight > 0 && left >= 0 && top >= 0
				&& left + cropWidth <= width && top + cropHeight <= height) {
			source = source.crop(left, top, cropWidth, cropHeight);
		}
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		try {
			Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
			return result.getText();
		} catch (Exception e) {
			return null;
		}
	}
}
