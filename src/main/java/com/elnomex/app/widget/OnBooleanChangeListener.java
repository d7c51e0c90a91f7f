package com.elnomex.app.widget;

/**
 * Called with the new value when a boolean setting changes.
 */
public interface OnBooleanChangeListener {

	/**
	 * 值更改时的回调函数
	 * 
	 * @param b
	 */
	public void onChanged(boolean b);

}
