/*
 * Deletes one favorite by its number through the fragment's AppContext; an AppException is only
 * printed, and no message is posted, so the screen hears nothing about the outcome.
 */
package com.elnomex.app.ui.recruit;

import com.elnomex.app.company.AppException;

final class FavoriteRemoveTask implements Runnable {

    private final String favoriteNo;
    final ReceiveFragment fragment;

    FavoriteRemoveTask(final ReceiveFragment fragment, final String favoriteNo) {
        this.fragment = fragment;
        this.favoriteNo = favoriteNo;
    }

    public void run() {
    	try {
			this.fragment.appContext.deleteFavorite(this.favoriteNo);
		} catch (AppException e) {
			e.printStackTrace();
		}
    }

}
