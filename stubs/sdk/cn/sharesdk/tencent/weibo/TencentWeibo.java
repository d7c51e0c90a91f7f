// Stand-in for ShareSDK's TencentWeibo platform: its NAME and ShareParams; ShareSDK.getPlatform(NAME) gives the platform.
package cn.sharesdk.tencent.weibo;

import cn.sharesdk.framework.Platform;

public class TencentWeibo {

	public static final String NAME = "TencentWeibo";

	public static class ShareParams extends Platform.ShareParams {
	}
}
