package com.elnomex.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;

import com.elnomex.app.company.ActivityStack;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.widget.LoadingDialog;
import com.elnomex.app.widget.slidingmenu.SlidingMenu;

/**
 * Base of the app's screens: the application context, a loading dialog, and a side slide that
 * closes the screen.
 */
public class BaseActivity extends FragmentActivity {
	public AppContext appContext;
	public LoadingDialog loadingDialog;
	protected DisplayMetrics metrics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		loadingDialog = new LoadingDialog(this);
		ActivityStack.bind(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unbind(this);
	}

	/**
	 * Dragging the screen aside from its left edge and letting it close again finishes the screen.
	 */
	public void initSlidingMenu(Activity activity) {
		SlidingMenu slidingMenu = new SlidingMenu(activity);
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		slidingMenu.attachToActivity(activity);
		slidingMenu.setOnCloseListener(new BaseActivityCloseListener(this));
	}

	/** Reloads what the screen shows once a login has succeeded. */
	protected void onLoginSucceeded() {
	}
}
