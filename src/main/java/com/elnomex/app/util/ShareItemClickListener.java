/*
 * Handles a tap in the share dialog's platform list. It first dismisses the dialog. Position 5
 * then opens the QR encoder for the share URL. Every other position splits host.platformNames into
 * a title and a URL, and positions 0 to 4 post them through ShareSDK to Sina Weibo, Tencent Weibo,
 * QQ, WeChat and WeChat Moments. Each post logs a Baidu stat event first and reports its result to
 * the ShareDialog, which is set as the platform action listener.
 */
package com.elnomex.app.util;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatHelper;

import com.elnomex.app.R;

final class ShareItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Read and written directly: shareTitle and shareUrl are overwritten on every non-QR tap.
     */
    final ShareDialog host;

    ShareItemClickListener(final ShareDialog shareDialog) {
        super();
        this.host = shareDialog;
    }

    @Override
    public final void onItemClick(
            final AdapterView parent,
            final View view,
            final int position,
            final long id) {
        host.dialog.dismiss();
        if (position == 5) {
            // Uses host.shareUrl as it stands, because this branch skips the parsing below, and
            // passes entrance type 1.
            Navigator.openEncodeQr(host.shareUrl, (Activity) host.context, 1);
        } else {
            // The share content is "title:http://url" or "title:https://url"; split it into title and URL.
            int index = host.platformNames.toString().indexOf(":http");
            // The first ':http' is the split point. For 'Job A:https…' the index is 5, the title
            // is 'Job A', and the URL runs from index 6, just past the colon, to the end.
            host.shareTitle = host.platformNames.toString().substring(0, index);
            index = host.platformNames.toString().indexOf(":http");
            host.shareUrl = host.platformNames.toString().substring(
                    index + 1, host.platformNames.toString().length());
            switch (position) {
                case 0:
                    com.baidu.mobstat.StatService.onEvent(host.app, "ShareSina",
                            "新浪分享");
                    Platform.ShareParams sina = new SinaWeibo.ShareParams();
                    // Sina and Tencent Weibo get the whole combined text, title and URL together,
                    // with an empty image path.
                    sina.text = host.platformNames.toString();
                    sina.imagePath = "";

                    Platform platSina = ShareSDK.getPlatform(host.context,
                            SinaWeibo.NAME);
                    // A valid stored authorization is removed before sharing.
                    if (platSina.isAuthValid()) {
                        platSina.removeAccount(true);
                        ShareSDK.removeCookieOnAuthorize(true);
                    }
                    platSina.setPlatformActionListener(host);
                    platSina.share(sina);
                    break;
                case 1:
                    com.baidu.mobstat.StatService.onEvent(host.app, "ShareTencentWeiBo",
                            "腾讯微博分享");
                    TencentWeibo.ShareParams tencent = new TencentWeibo.ShareParams();
                    tencent.text = host.platformNames.toString();
                    tencent.imagePath = "";
                    Platform platTencentWb = ShareSDK.getPlatform(host.context,
                            TencentWeibo.NAME);
                    if (platTencentWb.isAuthValid()) {
                        platTencentWb.removeAccount(true);
                        ShareSDK.removeCookieOnAuthorize(true);
                    }
                    platTencentWb.setPlatformActionListener(host);
                    platTencentWb.share(tencent);
                    break;
                case 2:
                    com.baidu.mobstat.StatService.onEvent(host.app, "ShareTencentQQ",
                            "腾讯QQ分享");
                    Platform.ShareParams qq = new Platform.ShareParams();
                    // QQ gets the bare title as its text, the title with a fixed bracketed prefix
                    // as its heading, and the URL as the heading's link.
                    qq.setText(host.shareTitle);
                    qq.setTitle("【聚英才】" + host.shareTitle);
                    qq.setTitleUrl(host.shareUrl);
                    Platform platQQ = ShareSDK.getPlatform(QQ.NAME);
                    platQQ.setPlatformActionListener(host);
                    platQQ.share(qq);
                    break;

                case 3:
                    // Without WeChat installed, only a toast asking to install it appears, and no
                    // stat event is logged.
                    if (host.app.isWechatInstalled()) {
                        com.baidu.mobstat.StatService.onEvent(host.app, "ShareWechat",
                                "微信分享");
                        WechatHelper.ShareParams weixin = new Wechat.ShareParams();
                        weixin.title = "【聚英才】" + host.shareTitle;
                        // The cast needs share_logo to be a bitmap drawable; its bitmap becomes
                        // the shared image data.
                        BitmapDrawable drawable = (BitmapDrawable) host.context
                                .getResources().getDrawable(R.drawable.share_logo);
                        weixin.imageData = drawable.getBitmap();
                        weixin.text = host.shareTitle;
                        weixin.url = host.shareUrl;
                        // SHARE_WEBPAGE shares weixin.url as a web page carrying the title, text
                        // and image set above.
                        weixin.setShareType(Platform.SHARE_WEBPAGE);
                        Platform platWechat = ShareSDK
                                .getPlatform(Wechat.NAME);
                        platWechat.setPlatformActionListener(host); // 设置分享事件回调
                        platWechat.share(weixin);
                    } else {
                        Navigator.showToast(host.app, "请安装微信");
                    }
                    break;
                case 4:
                    if (host.app.isWechatInstalled()) {
                        com.baidu.mobstat.StatService.onEvent(host.app, "ShareWechatMoment",
                                "朋友圈分享");
                        // Same as case 3, but posted to WeChat Moments.
                        WechatHelper.ShareParams pyq = new WechatMoments.ShareParams();
                        pyq.title = "【聚英才】" + host.shareTitle;
                        BitmapDrawable drawable = (BitmapDrawable) host.context
                                .getResources().getDrawable(R.drawable.share_logo);
                        pyq.imageData = drawable.getBitmap();
                        pyq.text = host.shareTitle;
                        pyq.url = host.shareUrl;
                        pyq.setShareType(Platform.SHARE_WEBPAGE);
                        Platform platMoments = ShareSDK
                                .getPlatform(WechatMoments.NAME);
                        platMoments.setPlatformActionListener(host); // 设置分享事件回调
                        platMoments.share(pyq);
                    } else {
                        Navigator.showToast(host.app, "请安装微信");
                    }
                    break;

                // Positions past 5 parse the string but share nothing.
                default:
                    break;
            }
        }
    }
}
