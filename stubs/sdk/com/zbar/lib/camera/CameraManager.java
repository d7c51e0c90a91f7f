// Stand-in for the zbar scanner library's CameraManager. The camera is a device: here a
// "frame" is the image file named by framePath (set by a test, or the system property
// com.zbar.lib.frame), read afresh for every frame. Opening fails with an IOException, as with no
// camera, when no readable image is named.
package com.zbar.lib.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

	/** The image file the "camera" sees. */
	public static volatile String framePath = System.getProperty("com.zbar.lib.frame");

	private static CameraManager instance;

	private Point resolution;

	public static synchronized void init(Context context) {
		if (instance == null) {
			instance = new CameraManager();
		}
	}

	public static CameraManager get() {
		return instance;
	}

	/** Opens the camera onto the preview surface. */
	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		Bitmap frame = frame();
		if (frame == null) {
			throw new IOException("no camera image at " + framePath);
		}
		// The camera's resolution is landscape: its x is the portrait frame's height.
		resolution = new Point(frame.getHeight(), frame.getWidth());
	}

	public synchronized Point getCameraResolution() {
		return resolution;
	}

	/** Closes the camera. */
	public synchronized void closeDriver() {
		resolution = null;
	}

	/** The current preview frame, or null when the camera is closed or sees nothing. */
	public Bitmap frame() {
		String path = framePath;
		return path == null ? null : BitmapFactory.decodeFile(path);
	}
}
