// Stand-in for ShareSDK's WechatHelper: only its ShareParams, the common WeChat share content.
package cn.sharesdk.wechat.utils;

import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;

public class WechatHelper {

	public static class ShareParams extends Platform.ShareParams {
		public Bitmap imageData;
		public String url;
		public int shareType;

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}
	}
}
