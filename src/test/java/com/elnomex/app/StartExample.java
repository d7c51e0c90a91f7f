/*
 * Each pass of the loop builds the activity the current screen started, with its intent, idles
 * half a second and prints its visible texts. The run stops at the first screen that starts
 * nothing, and that screen is the one drawn.
 */
package com.elnomex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnomex.app.company.AppStart;
import com.elnomex.app.ui.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the program: the server stand-in, then AppStart under Robolectric; follows each started
 * activity to the first main screen, prints it and writes target/start-screen.png.
 * -Dside=company takes the guide's job-fair entry instead of the talent app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

	@Test
	public void start() throws Exception {
		TestServer.start();
		Activity screen = Robolectric.buildActivity(AppStart.class).setup().get();
		show(screen);
		// Advances the main looper 1800 ms, so tasks AppStart posts with a delay run before the
		// first check for a started activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
		Intent next;
		while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
			// The class named in the intent is loaded and checked to be an Activity. It is then
			// built with that same intent, so its extras reach it.
			Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			screen = (Activity) Robolectric.buildActivity(cls, next).setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			show(screen);
			if (screen instanceof GuideActivity) {
				// The user taps the job-fair entry, or skips the guide into the talent app.
				screen.findViewById("company".equals(System.getProperty("side")) ? R.id.guide_company : R.id.guide_skip).performClick();
			}
		}
		View decor = screen.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, so the picture matches the configured
		// screen.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File("target/start-screen.png");
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of " + screen.getClass().getSimpleName() + ": " + png.getAbsolutePath());
	}

	private static void show(Activity screen) {
		StringBuilder texts = new StringBuilder();
		collect(screen.getWindow().getDecorView(), texts);
		System.out.println("Screen " + screen.getClass().getName() + ":" + texts);
	}

	/**
	 * Walks the tree depth first, skipping hidden views together with their children. It appends
	 * each non-empty TextView text on its own bracketed line, and buttons count too, since they
	 * are TextViews.
	 */
	private static void collect(View view, StringBuilder texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("\n  [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
