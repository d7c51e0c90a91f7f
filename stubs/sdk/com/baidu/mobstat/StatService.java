// Stand-in for the Baidu Mobile Statistics SDK's StatService (app analytics): it records each
// call in memory and sends nothing anywhere.
package com.baidu.mobstat;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class StatService {

	/** Every recorded call, oldest first, as "kind|page-or-id|label". */
	public static final List<String> events = new ArrayList<String>();

	private static synchronized void record(String kind, String name, String label) {
		events.add(kind + "|" + name + "|" + label);
	}

	public static void onResume(Context context) {
		record("resume", context.getClass().getSimpleName(), null);
	}

	public static void onPause(Context context) {
		record("pause", context.getClass().getSimpleName(), null);
	}

	public static void onResume(Fragment fragment) {
		record("resume", fragment.getClass().getSimpleName(), null);
	}

	public static void onPause(Fragment fragment) {
		record("pause", fragment.getClass().getSimpleName(), null);
	}

	public static void onPageStart(Context context, String page) {
		record("pageStart", page, null);
	}

	public static void onPageEnd(Context context, String page) {
		record("pageEnd", page, null);
	}

	public static void onEvent(Context context, String eventId, String label) {
		record("event", eventId, label);
	}
}
