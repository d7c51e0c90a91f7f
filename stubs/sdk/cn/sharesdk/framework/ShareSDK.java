// Stand-in for ShareSDK's ShareSDK entry class (social sharing). No social network is reached:
// each platform records what it shares and reports success to its listener.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareSDK {

	/** Every share made, oldest first, as "platform|title|text|url". */
	public static final List<String> shared = new ArrayList<String>();

	private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

	/**
	 * initSDK does nothing here, unlike ShareSDK's, which initializes it.
	 */
	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(Context context, String name) {
		return getPlatform(name);
	}

	public static synchronized Platform getPlatform(String name) {
		Platform platform = platforms.get(name);
		if (platform == null) {
			platform = new Platform(name);
			platforms.put(name, platform);
		}
		return platform;
	}

	public static void removeCookieOnAuthorize(boolean remove) {
	}
}
