/*
 * EditTextWithClear's touch listener calls onClear after emptying the text.
 */
package com.elnomex.app.widget;

public interface OnClearListener {

	/**
	 * 清除内容时的事件回调
	 */
	public void onClear();

}
