/*
 * Builds a horizontal tag that shows a condition's content text followed by a close icon. It keeps
 * the title, type, content and key it was created with so callers can read them back. Clicking the
 * icon runs a ConditionTagClickListener, which hands this view to the listener set through
 * setRemoveListener. That path does not check for null, so the listener has to be set before the
 * icon can be tapped.
 */
package com.elnomex.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnomex.app.R;

public final class ConditionTagView extends LinearLayout {

	private Context context;

	private String title;
	private String key;
	private int type;
	private String content;

	/**
	 * 删除事件监听
	 */
	ConditionTagRemoveListener removeListener;

	private ImageView closeButton;
	private TextView label;

	/**
	 * Created during field initialization, before the constructor body runs, so it already exists
	 * when the constructor attaches it to the close icon.
	 */
	private View.OnClickListener clickListener = new ConditionTagClickListener(this);

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param title
	 *            标题
	 * @param type
	 *            类型
	 * @param content
	 *            条目
	 * @param key
	 *            关键词
	 */
	public ConditionTagView(Context context, String title, int type,
			String content, String key) {
		super(context);
		this.title = title;
		this.type = type;
		this.content = content;
		this.key = key;
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.context = context;
		label = new TextView(this.context);
		label.setTextSize(12.0f);
		label.setTextColor(Color.BLACK);
		label.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.condition_selected_bg));
		label.setGravity(Gravity.CENTER);
		// The same wrap-content params object is reused for both the label and the close icon.
		LinearLayout.LayoutParams params = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(label, params);
		closeButton = new ImageView(this.context);
		closeButton.setImageResource(R.drawable.cancel_selected_item_btn);
		closeButton.setOnClickListener(clickListener);
		addView(closeButton, params);
		// Only content is displayed; title, type and key are held just for the getters.
		label.setText(content);
	}

	/**
	 * 设置监听器
	 * 
	 * @param removeListener
	 */
	public final void setRemoveListener(ConditionTagRemoveListener removeListener) {
		this.removeListener = removeListener;
	}

	/**
	 * 得到关键字
	 * 
	 * @return 字串
	 */
	public final String getKey() {
		return this.key;
	}

	/**
	 * 得到类别
	 * 
	 * @return 项目类别
	 */
	public final int getType() {
		return this.type;
	}

	/**
	 * 得到标题
	 * 
	 * @return 标题名称
	 */
	public final String getTitle() {
		return this.title;
	}

	/**
	 * 得到条目
	 * 
	 * @return 条目名称
	 */
	public final String getContent() {
		return this.content;
	}

}
