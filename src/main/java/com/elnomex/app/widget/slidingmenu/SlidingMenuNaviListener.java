package com.elnomex.app.widget.slidingmenu;

/**
 * Called when the navigation menus are closed and the content shows again.
 */
public interface SlidingMenuNaviListener {

	/**
	 * Called when the slide back to the content starts, before onMenuClosed.
	 */
	public void onNaviMenuClosed();

}
