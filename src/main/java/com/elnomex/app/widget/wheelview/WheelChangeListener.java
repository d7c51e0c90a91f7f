package com.elnomex.app.widget.wheelview;

/**
 * Called with the new index each time the wheel's current item changes.
 */
public interface WheelChangeListener {

	/**
	 * Called once per item step, so a long drag reports every item it passes.
	 */
	public void onValueChanged(int index);

}
