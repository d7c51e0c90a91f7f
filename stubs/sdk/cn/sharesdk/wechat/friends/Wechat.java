// Stand-in for ShareSDK's Wechat platform: its NAME and ShareParams; ShareSDK.getPlatform(NAME) gives the platform.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.wechat.utils.WechatHelper;

public class Wechat {

	public static final String NAME = "Wechat";

	public static class ShareParams extends WechatHelper.ShareParams {
	}
}
