// Stand-in for ShareSDK's WechatHandlerActivity, the screen the WeChat client opens to hand a
// request back to the app. There is no WeChat client: the two request callbacks are only ever
// called by a subclass or a test, and the screen closes itself once started.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}

	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
