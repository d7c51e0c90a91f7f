/*
 * Builds a WheelView with the four items 8 to 11, current item index 3, and records every new
 * index its change listener reports. The tests move the wheel with scroll() and with raw touch
 * events. In cyclic mode the index wraps past either end; otherwise it stops at the first and last
 * item.
 */
package com.elnomex.app.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.elnomex.app.widget.wheelview.WheelAdapter;
import com.elnomex.app.widget.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The hour and salary wheels: cyclic values wrap round, and each change reaches the listener. */
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {
	/**
	 * Holds the new item index of each change, in order.
	 */
	private final List<Integer> changes = new ArrayList<Integer>();

	private WheelView wheel(boolean cyclic) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WheelView wheel = new WheelView(activity, null);
		activity.setContentView(wheel);
		wheel.setAdapter(new WheelAdapter(new String[] {"8", "9", "10", "11"}, (byte) 0));
		if (cyclic) {
			wheel.enableCyclic();
		}
		// The current item is set before the listener is added, so this starting change is not
		// recorded.
		wheel.setCurrentItem(3);
		wheel.addChangeListener(changes::add);
		return wheel;
	}

	private static void touch(WheelView wheel, int action, float y) {
		wheel.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
	}

	@Test
	public void cyclicWheelWrapsRoundAndReportsEachChange() {
		WheelView wheel = wheel(true);
		// Cyclic from index 3: +1 wraps to 0, then −2 wraps to 2, giving 0 and 2.
		wheel.scroll(1);
		wheel.scroll(-2);
		// A drag upwards by two items shows the items below the current one.
		touch(wheel, MotionEvent.ACTION_DOWN, 300);
		// Moving by 4×textSize counts as two items, so an item is 2×textSize tall. From 2 the
		// wheel steps to 3 and then wraps to 0, and each step is reported.
		touch(wheel, MotionEvent.ACTION_MOVE, 300 - 4 * wheel.textSize);
		touch(wheel, MotionEvent.ACTION_UP, 300 - 4 * wheel.textSize);
		assertEquals(List.of(0, 2, 3, 0), changes);
	}

	@Test
	public void plainWheelStopsAtItsEnds() {
		WheelView wheel = wheel(false);
		// Plain wheel at the last index: +1 changes nothing, and −5 stops at 0, reported once.
		wheel.scroll(1);
		wheel.scroll(-5);
		assertEquals(List.of(0), changes);
	}
}
