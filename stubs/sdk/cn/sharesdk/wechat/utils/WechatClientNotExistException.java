// Stand-in for ShareSDK's WechatClientNotExistException: the error given when no WeChat client is
// installed. This stand-in never raises it.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Throwable {
}
