package com.elnomex.app.widget.slidingmenu;

/**
 * Called when a side menu has been opened.
 */
public interface SlidingMenuOpenListener {

	/**
	 * Called when the opening slide starts, not when it ends.
	 */
	public void onMenuOpened();

}
