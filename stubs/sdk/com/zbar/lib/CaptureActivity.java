// Stand-in for the zbar scanner library's CaptureActivity: the QR scanning screen. Started by
// itself it shows the camera preview (layout sdk_capture), scans with the capture handler
// (decode.CaptureActivityHandler) and shows the decoded text in a toast. A subclass with its own
// layout runs its own camera and overrides the callbacks: handleDecode(String) gets each decoded
// text; getCropLeft/Top/Width/Height are the crop rectangle (in frame pixels) with their setters;
// isResultPending() tells whether a result is pending and clearResultPending() clears it;
// getHandler() is the capture handler.
package com.zbar.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.elnomex.app.R;
import com.zbar.lib.camera.CameraManager;
import com.zbar.lib.decode.CaptureActivityHandler;

import java.io.IOException;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

	private boolean resultPending;
	private int cropLeft;
	private int cropTop;
	private int cropWidth;
	private int cropHeight;
	private boolean hasSurface;
	private CaptureActivityHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sdk_capture);
		CameraManager.init(getApplication());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A subclass that set its own layout has no sdk_capture_preview and runs its own camera.
		SurfaceView preview = (SurfaceView) findViewById(R.id.sdk_capture_preview);
		if (preview == null) {
			return;
		}
		if (hasSurface) {
			openCamera(preview.getHolder());
		} else {
			preview.getHolder().addCallback(this);
		}
	}

	@Override
	protected void onPause() {
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
			CameraManager.get().closeDriver();
		}
		super.onPause();
	}

	private void openCamera(SurfaceHolder holder) {
		try {
			CameraManager.get().openDriver(holder);
			handler = new CaptureActivityHandler(this);
		} catch (IOException e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			openCamera(holder);
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/** Called on the main thread with each decoded text. */
	public void handleDecode(String result) {
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}

	public boolean isResultPending() {
		return resultPending;
	}

	public void clearResultPending() {
		resultPending = false;
	}

	public int getCropLeft() {
		return cropLeft;
	}

	public void setCropLeft(int left) {
		cropLeft = left;
	}

	public int getCropTop() {
		return cropTop;
	}

	public void setCropTop(int top) {
		cropTop = top;
	}

	public int getCropWidth() {
		return cropWidth;
	}

	public void setCropWidth(int width) {
		cropWidth = width;
	}

	public int getCropHeight() {
		return cropHeight;
	}

	public void setCropHeight(int height) {
		cropHeight = height;
	}

	public Handler getHandler() {
		return handler;
	}
}
