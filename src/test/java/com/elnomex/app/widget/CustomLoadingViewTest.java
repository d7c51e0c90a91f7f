/*
 * Checks CustomLoadingView in three steps: it is hidden first, then showMessage("未登录") makes it
 * visible again. That message is replaced by the login-expired text, and a click on the message
 * TextView runs the retry action exactly once.
 */
package com.elnomex.app.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.elnomex.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The loading overlay shows a later message again after it was hidden, and a tap on it retries. */
@RunWith(RobolectricTestRunner.class)
public class CustomLoadingViewTest {

	@Test
	public void messageAfterHideIsShownAndRetries() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CustomLoadingView view = new CustomLoadingView(activity, null);
		// A one-item array lets the lambda raise a count that the test can read afterwards.
		int[] retries = {0};
		view.setRetryAction(() -> retries[0]++);
		view.hide();
		view.showMessage("未登录");
		assertEquals(View.VISIBLE, view.getVisibility());
		TextView message = (TextView) view.findViewById(R.id.message);
		assertEquals("登录过期,点击重新登录", view.getMessageText());
		message.performClick();
		assertEquals(1, retries[0]);
	}
}
