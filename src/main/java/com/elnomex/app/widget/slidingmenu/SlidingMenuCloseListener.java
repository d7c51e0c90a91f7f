package com.elnomex.app.widget.slidingmenu;

/**
 * Called when an open side menu has been closed and the content shows again.
 */
public interface SlidingMenuCloseListener {

	/**
	 * Called after onNaviMenuClosed, as the slide back starts.
	 */
	public void onMenuClosed();

}
