package com.elnomex.app.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class ServiceUtil {
	/**
	 * Whether a service of this app with the given class name is running now.
	 */
	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE lifts the cap so every listed service is checked; the match is on the
		// class name alone.
		List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
		if (services != null) {
			for (ActivityManager.RunningServiceInfo info : services) {
				if (info.service.getClassName().equals(className)) {
					return true;
				}
			}
		}
		return false;
	}
}
