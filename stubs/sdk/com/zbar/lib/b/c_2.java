// Stand-in for the zbar scanner library's camera manager (c_2). The camera is a device: here a
// "frame" is the image file named by framePath (set by a test, or the system property
// com.zbar.lib.frame), read afresh for every frame. Opening fails with an IOException, as with no
// camera, when no readable image is named.
package com.zbar.lib.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class c_2 {

	/** The image file the "camera" sees. */
	public static volatile String framePath = System.getProperty("com.zbar.lib.frame");

	private static c_2 instance;

	private Point resolution;

	public static synchronized void a(Context context) {
		if (instance == null) {
			instance = new c_2();
		}
	}

	public static c_2 a() {
		return instance;
	}

	/** Opens the camera onto the preview surface. */
	public synchronized void a(SurfaceHolder holder) throws IOException {
		Bitmap frame = frame();
		if (frame == null) {
			throw new IOException("no camera image at " + framePath);
		}
		// The camera's resolution is landscape: its x is the portrait frame's height.
		resolution = new Point(frame.getHeight(), frame.getWidth());
	}

	public synchronized Point b() {
		return resolution;
	}

	/** Closes the camera. */
	public synchronized void c() {
		resolution = null;
	}

	/** The current preview frame, or null when the camera is closed or sees nothing. */
	public Bitmap frame() {
		String path = framePath;
		return path == null ? null : BitmapFactory.decodeFile(path);
	}
}
