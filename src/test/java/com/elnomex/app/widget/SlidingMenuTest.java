/*
 * Attaches a SlidingMenu with a left and a right menu to a Robolectric activity and records each
 * listener call in events. The test opens the left menu with toggle(), closes it with two
 * showContent calls, and then drags the content leftwards with raw touch events to uncover the
 * right menu. At the end the recorded order must be left, navi, closed, right.
 */
package com.elnomex.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.elnomex.app.R;
import com.elnomex.app.widget.slidingmenu.SlidingMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Main's side menus: opening and closing them changes the state and tells the listeners. */
@RunWith(RobolectricTestRunner.class)
public class SlidingMenuTest {
	/**
	 * Each listener appends its word and a space. The final assertion compares the whole sequence.
	 */
	private final StringBuilder events = new StringBuilder();

	/**
	 * Sends a touch at height 200 with x as given. Down time 0 and meta state 0 are the same for
	 * every event.
	 */
	private static void touch(SlidingMenu menu, int action, float x) {
		menu.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 200, 0));
	}

	@Test
	public void menusOpenAndCloseWithTheirListeners() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(new TextView(activity));
		SlidingMenu menu = new SlidingMenu(activity);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.attachToActivity(activity);
		menu.setMenu(R.layout.listview_footer);
		menu.setMode(SlidingMenu.LEFT_RIGHT);
		menu.setSecondaryMenu(R.layout.material_dialog);
		menu.setOnOpenListener(() -> events.append("left "));
		menu.setSecondaryOnOpenListener(() -> events.append("right "));
		menu.setNaviListener(() -> events.append("navi "));
		menu.setOnCloseListener(() -> events.append("closed "));
		shadowOf(Looper.getMainLooper()).idle();

		// toggle() opens the left menu, which records "left".
		menu.toggle();
		assertTrue(menu.isMenuShowing());
		// The menus' views are found through the activity once attached.
		assertTrue(activity.findViewById(R.id.material_dialog_accept) != null);
		menu.showContent();
		// The second showContent finds the menu already closed, so "closed" is recorded only once.
		menu.showContent();
		assertFalse(menu.isMenuShowing());

		// Dragging the content to the left uncovers the right menu.
		int width = menu.getWidth();
		// Down near the right edge, a move of 100 px, then a move to x=50 and release there. That
		// is a leftward drag long enough to settle on the right menu, which records "right".
		touch(menu, MotionEvent.ACTION_DOWN, width - 100);
		touch(menu, MotionEvent.ACTION_MOVE, width - 200);
		touch(menu, MotionEvent.ACTION_MOVE, 50);
		touch(menu, MotionEvent.ACTION_UP, 50);
		assertTrue(menu.isSecondaryMenuShowing());
		assertEquals("left navi closed right ", events.toString());
	}
}
