// Stand-in for ShareSDK's WechatTimelineNotSupportedException: the error given when the WeChat
// client cannot post to Moments. This stand-in never raises it.
package cn.sharesdk.wechat.utils;

public class WechatTimelineNotSupportedException extends Throwable {
}
