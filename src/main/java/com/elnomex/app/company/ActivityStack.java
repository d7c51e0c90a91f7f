package com.elnomex.app.company;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * The stack of the app's screens (Main, MainCompany and every BaseActivity bind themselves in
 * onCreate and unbind in onDestroy); used to find and close the current one and to quit the app.
 */
public final class ActivityStack {
	private static final ActivityStack INSTANCE = new ActivityStack();
	private static final Stack<Activity> activities = new Stack<Activity>();

	public static ActivityStack getInstance() {
		return INSTANCE;
	}

	public static void bind(Activity activity) {
		activities.add(activity);
	}

	public static void unbind(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * The activity bound last, or null when none is bound.
	 */
	public static Activity currentActivity() {
		return activities.isEmpty() ? null : activities.lastElement();
	}

	public static void finishActivity() {
		Activity activity = currentActivity();
		if (activity != null) {
			activities.remove(activity);
			activity.finish();
		}
	}

	public static void exitApp(Context context) {
		while (!activities.isEmpty()) {
			activities.pop().finish();
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
