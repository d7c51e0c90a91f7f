// Stand-in for the WeChat SDK's WXAppExtendObject: the app-defined media of a WeChat message.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
	public String extInfo;
}
