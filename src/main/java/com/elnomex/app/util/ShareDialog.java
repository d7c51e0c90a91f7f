/*
 * Bottom-sheet dialog that offers share targets in a grid and also listens for share results from
 * the share SDK. The constructor builds the dialog, its window layout and the grid. Item taps and
 * the cancel button go to separate listener classes that reach back into the package-visible
 * fields. Each platform callback packs its outcome into a Message for a Handler bound to the
 * constructing thread's Looper. There, handleMessage shows a toast and dismisses the dialog.
 */
package com.elnomex.app.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;
import cn.sharesdk.wechat.utils.WechatTimelineNotSupportedException;

import com.elnomex.app.R;
import com.elnomex.app.company.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 分享对话框工具类
 */
public final class ShareDialog implements Handler.Callback,
		PlatformActionListener {

	Context context;
	AppContext app;
	public GridView shareGrid;
	private Button cancelButton;
	String shareTitle = "";
	String shareUrl = "";
	private ArrayList<String[]> platforms;
	/**
	 * Comma-separated pairs made of element [1], a colon, then element [0] of each platform entry.
	 * Entries {"x","y"} and {"p","q"} give "y:x,q:p".
	 */
	StringBuilder platformNames = new StringBuilder("");
	private String[] itemTitles;
	private int[] itemLogos;
	private Handler handler;
	Dialog dialog;
	private AdapterView.OnItemClickListener itemClickListener = new ShareItemClickListener(this);
	
	/**
	 * 构造函数
	 * 
	 * @param ctx
	 *            上下文对象
	 * @param pf
	 *            平台对象
	 */
	@SuppressWarnings("unchecked")
	public ShareDialog(Context ctx, ArrayList pf) {
		context = ctx;
		// Each element must be a String array with at least two entries, since the raw list is
		// cast on access.
		platforms = pf;
		// 拼接成字符串
		for (int i = 0; i < platforms.size(); i++) {
			platformNames.append(","
					+ platforms.get(i)[1] + ":" + platforms
					.get(i)[0]);
		}
		// Drops the leading comma added before the first pair. The platform list must not be
		// empty, because deleteCharAt(0) on an empty builder throws.
		platformNames = platformNames.deleteCharAt(0);
		app = ((AppContext) context.getApplicationContext());
		// 创建Handler对象
		handler = new Handler(this);
		// 分享内容
		itemTitles = context.getResources().getStringArray(
				R.array.share_item_titles);
		// 分享logo
		itemLogos = new int[] { R.drawable.logo_sinaweibo,
				R.drawable.logo_tencentweibo, R.drawable.logo_qq,
				R.drawable.logo_wechat, R.drawable.logo_wechatmoments };
		dialog = new Dialog(context, R.style.dialogstyle);
		// 弹出要显示的界面
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.bottomdialog);
		// 设置位置
		WindowManager.LayoutParams param = window.getAttributes();
		param.gravity = Gravity.BOTTOM;
		param.height = WindowManager.LayoutParams.WRAP_CONTENT;
		param.width = WindowManager.LayoutParams.MATCH_PARENT;
		// A dim amount of 1.0 fully darkens the content behind the dialog.
		param.dimAmount = 1.0f;
		dialog.setCanceledOnTouchOutside(true);
		// The content view is set before the findViewById calls below, which search the window's
		// view tree.
		dialog.setContentView(R.layout.common_sharedialog);
		shareGrid = (GridView) window
				.findViewById(R.id.share_grid);
		shareGrid.setAdapter(this.createAdapter());
		shareGrid.setOnItemClickListener(this.itemClickListener);

		cancelButton = (Button) window.findViewById(R.id.cancel_share);
		cancelButton.setOnClickListener(new ShareCloseClickListener(this));
	}

	public final void show() {
		dialog.show();
	}

	/**
	 * 创建适配器
	 */
	private SimpleAdapter createAdapter() {
		ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		// Titles and logos are paired by index, so share_item_titles must have no more entries
		// than the five logos.
		for (int i = 0; i < itemTitles.length; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("title", itemTitles[i]);
			item.put("logo", itemLogos[i]);
			data.add(item);
		}
		// Maps each item's "title" and "logo" keys onto the share_title and share_logo views of
		// dialog_share_item. SimpleAdapter binds the Integer logo as an image resource.
		SimpleAdapter adapter = new SimpleAdapter(context, data,
				R.layout.dialog_share_item, new String[] { "title",
						"logo" }, new int[] { R.id.share_title,
						R.id.share_logo });
		return adapter;
	}

	/**
	 * 处理消息
	 */
	@Override
	public final boolean handleMessage(Message msg) {
		String action = "UNKNOWN";
		// arg2 carries the platform action code, translated to a name that only the cancel case
		// uses; unlisted codes stay UNKNOWN.
		switch (msg.arg2) {
		case 1:
			action = "ACTION_AUTHORIZING";
			break;
		case 2:
			action = "ACTION_GETTING_FRIEND_LIST";
			break;
		case 6:
			action = "ACTION_FOLLOWING_USER";
			break;
		case 5:
			action = "ACTION_SENDING_DIRECT_MESSAGE";
			break;
		case 7:
			action = "ACTION_TIMELINE";
			break;
		case 8:
			action = "ACTION_USER_INFOR";
			break;
		case 9:
			action = "ACTION_SHARE";
			break;
		}
		// arg1 is the outcome set by the callbacks below: 1 for complete, 2 for error, 3 for
		// cancel.
		switch (msg.arg1) {
		case 1: {
			// 成功
			String text = "分享成功";
			Object res = msg.obj;
			Toast.makeText(context, text, Toast.LENGTH_LONG).show();
		}
			break;
		case 2: {
			// 失败
			String text = "分享失败";
			// For errors, obj is the Throwable, so the WeChat-specific exception types select a
			// more specific message.
			if (msg.obj instanceof WechatClientNotExistException) {
				text = "您的手机没有安装微信客户端";
			} else if (msg.obj instanceof WechatTimelineNotSupportedException) {
				text = "微信分享不可用";
			}
			Toast.makeText(context, text, Toast.LENGTH_LONG).show();
		}
			break;
		case 3: {
			// 取消
			Platform plat = (Platform) msg.obj;
			String text = plat.getName() + " canceled at " + action;
		}
			break;
		}
		// Every outcome, including an unknown arg1, dismisses the dialog. Returning false lets the
		// Handler also run its own handleMessage.
		dialog.dismiss();
		return false;
	}

	public final void onCancel(Platform platform, int action) {
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		handler.sendMessage(msg);
	}

	public final void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		// The result map is not forwarded; only the platform goes into obj.
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		handler.sendMessage(msg);
	}

	public final void onError(Platform platform, int action, Throwable t) {
		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = action;
		// The Throwable, not the platform, goes into obj so that handleMessage can test its type.
		msg.obj = t;
		handler.sendMessage(msg);
	}
}
