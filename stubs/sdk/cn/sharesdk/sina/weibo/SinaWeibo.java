// Stand-in for ShareSDK's SinaWeibo platform: its NAME and ShareParams; ShareSDK.getPlatform(NAME) gives the platform.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo {

	public static final String NAME = "SinaWeibo";

	public static class ShareParams extends Platform.ShareParams {
	}
}
