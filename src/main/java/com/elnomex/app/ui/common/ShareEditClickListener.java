/*
 * Share button handler. It shows a loading dialog and copies the edited text into textAfterLink
 * and shareText. It then shares that text through ShareSDK on the platform picked by shareType: 0
 * Sina Weibo, 1 Tencent Weibo, 3 WeChat, 4 WeChat Moments. Each branch logs a Baidu StatService
 * event, builds that platform's ShareParams and registers the activity as the
 * PlatformActionListener, so the share outcome arrives in the activity's callbacks. A shareType
 * with no matching case, such as 2, makes no share call.
 */
package com.elnomex.app.ui.common;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.baidu.mobstat.StatService;
import com.elnomex.app.util.Navigator;

final class ShareEditClickListener implements View.OnClickListener {
	final ShareEditActivity activity;
	ShareEditClickListener(ShareEditActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
			
			
			
			activity.loadingDialog.setMessage("正在处理");
			activity.loadingDialog.show();
			// Both fields hold the same text; shareText is the one read by every share branch
			// below.
			activity.textAfterLink = activity.contentInput.getText().toString();
			activity.shareText = activity.textAfterLink;
			
			switch (activity.shareType) {
				case 0://新浪微博	
					StatService.onEvent(activity.appContext,
							"ShareSina", "新浪分享");
					SinaWeibo.ShareParams shareSina= new SinaWeibo.ShareParams();
					shareSina.text=activity.shareText.toString();
					shareSina.imagePath="";
					Platform sina =ShareSDK.getPlatform(activity, SinaWeibo.NAME);
					sina.setPlatformActionListener(activity); 
					sina.share(shareSina);
					break;
				case 1:// 腾讯微博	
					StatService.onEvent(activity.appContext,
							"ShareTencent", "腾讯分享");
					TencentWeibo.ShareParams shareTencent=new TencentWeibo.ShareParams();
					shareTencent.text = activity.shareText.toString();
					shareTencent.imagePath="";
					Platform tencent =ShareSDK.getPlatform(activity, TencentWeibo.NAME);
					tencent.setPlatformActionListener(activity); 
					tencent.share(shareTencent);
					break;
	
				case 3: // 微信
					// Both WeChat targets need the app installed. If it is missing, the dialog
					// shown above is dismissed here, because no share callback will come to
					// dismiss it.
					if (activity.appContext.isWechatInstalled()) {
						StatService.onEvent(activity.appContext, "ShareWechat", "微信分享");
						Wechat.ShareParams shareWechat = new Wechat.ShareParams();
	
						shareWechat.title = "";
						shareWechat.text = activity.shareText.toString();
						// SHARE_TEXT marks a text-only share, so no image or link fields are set.
						shareWechat.shareType = Platform.SHARE_TEXT;
						Platform weChat = ShareSDK.getPlatform(activity, Wechat.NAME);
						weChat.setPlatformActionListener(activity); 
	
						weChat.share(shareWechat);
						
					} else {
						activity.loadingDialog.dismiss();
						Navigator.showToast(activity.appContext,
								"请安装微信");
					}
					break;
				case 4: // 朋友圈
					if (activity.appContext.isWechatInstalled()) {
						StatService.onEvent(activity.appContext,
								"ShareWechatMoment", "朋友圈分享");
						WechatMoments.ShareParams shareWechatMoments = new WechatMoments.ShareParams();
						shareWechatMoments.title = "";
						shareWechatMoments.text = activity.shareText.toString();
						shareWechatMoments.shareType = Platform.SHARE_TEXT;
						Platform weChatMoments = ShareSDK.getPlatform (activity, WechatMoments.NAME);
						weChatMoments.setPlatformActionListener(activity); // 设置分享事件回调
						// 执行分享
						weChatMoments.share(shareWechatMoments);
					} else {
						activity.loadingDialog.dismiss();
						Navigator.showToast(activity.appContext, "请安装微信");
					}
					break;
	
				}
			}
}
