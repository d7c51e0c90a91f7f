// Stand-in for the zbar scanner library's CaptureActivity: the QR scanning screen. Started by
// itself it shows the camera preview (layout sdk_capture), scans with the capture handler
// (c.a_2) and shows the decoded text in a toast. A subclass with its own layout runs its own
// camera and overrides the callbacks: a(String) gets each decoded text; d/e/f/g are the crop
// rectangle (left, top, width, height in frame pixels) with setters a/b/c/d(int); a() tells
// whether a result is pending and c() clears it; h() is the capture handler.
package com.zbar.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.elnomex.app.R;
import com.zbar.lib.b.c_2;
import com.zbar.lib.c.a_2;

import java.io.IOException;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

	private boolean resultPending;
	private int cropLeft;
	private int cropTop;
	private int cropWidth;
	private int cropHeight;
	private boolean hasSurface;
	private a_2 handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sdk_capture);
		c_2.a(getApplication());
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
			handler.a();
			handler = null;
			c_2.a().c();
		}
		super.onPause();
	}

	private void openCamera(SurfaceHolder holder) {
		try {
			c_2.a().a(holder);
			handler = new a_2(this);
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
	public void a(String result) {
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}

	public boolean a() {
		return resultPending;
	}

	public void c() {
		resultPending = false;
	}

	public int d() {
		return cropLeft;
	}

	public void a(int left) {
		cropLeft = left;
	}

	public int e() {
		return cropTop;
	}

	public void b(int top) {
		cropTop = top;
	}

	public int f() {
		return cropWidth;
	}

	public void c(int width) {
		cropWidth = width;
	}

	public int g() {
		return cropHeight;
	}

	public void d(int height) {
		cropHeight = height;
	}

	public Handler h() {
		return handler;
	}
}
