// Stand-in for ShareSDK's WechatMoments platform: its NAME and ShareParams; ShareSDK.getPlatform(NAME) gives the platform.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.wechat.utils.WechatHelper;

public class WechatMoments {

	public static final String NAME = "WechatMoments";

	public static class ShareParams extends WechatHelper.ShareParams {
	}
}
