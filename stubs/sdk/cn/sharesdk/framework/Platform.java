// Stand-in for ShareSDK's Platform (one social network) and its ShareParams. share() records
// the content in ShareSDK.shared and calls the listener's onComplete on the calling thread.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

	public static final int SHARE_TEXT = 1;
	public static final int SHARE_WEBPAGE = 4;
	public static final int ACTION_SHARE = 9;

	private final String name;
	private boolean authorized;
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isAuthValid() {
		return authorized;
	}

	/**
	 * This stub ignores removeCookie; ShareSDK's removeAccount also clears the stored cookies when
	 * it is true.
	 */
	public void removeAccount(boolean removeCookie) {
		authorized = false;
	}

	public void setPlatformActionListener(PlatformActionListener l) {
		listener = l;
	}

	public void share(ShareParams params) {
		authorized = true;
		String url = params.titleUrl;
		if (params instanceof cn.sharesdk.wechat.utils.WechatHelper.ShareParams) {
			url = ((cn.sharesdk.wechat.utils.WechatHelper.ShareParams) params).url;
		}
		synchronized (ShareSDK.class) {
			ShareSDK.shared.add(name + "|" + params.title + "|" + params.text + "|" + url);
		}
		if (listener != null) {
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		}
	}

	public static class ShareParams {
		public String text;
		public String imagePath;
		public String title;
		public String titleUrl;

		public void setText(String text) {
			this.text = text;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}
	}
}
