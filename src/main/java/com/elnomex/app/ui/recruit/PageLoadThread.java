/*
 * Thread that loads a page of favorites for FavoritesFragment and hands the ApplyLogPage to its
 * handler. The constructor argument is passed as the second argument of getFavoritePage, and the
 * first argument is a page index computed from the list. A pending refresh turns success into what
 * 4 and is then cleared. A plain success sends what 1, and errors send -1 or -2 and clear the
 * flag.
 */
package com.elnomex.app.ui.recruit;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.ApplyLogPage;

final class PageLoadThread extends Thread {
    final FavoritesFragment owner;
    private final int page;


    PageLoadThread(FavoritesFragment favoritesFragment, int i) {
        super();
        this.owner = favoritesFragment;
        this.page = i;
    }

    @Override
    public final void run() {
        Message message = Message.obtain(this.owner.handler);
        try {
            // The index is 1 when a refresh is pending or nothing is loaded yet. Otherwise it is
            // the held count divided by 10, plus 1: 23 items give 23/10+1 = 3, and 20 items also
            // give 3.
            int pageIndex = (this.owner.needsRefresh || this.owner.needsRefresh || this.owner.favoriteList.getItems().size() <= 0 ? 1 : (this.owner.favoriteList.size() / 10) + 1);
            ApplyLogPage result = this.owner.appContext.getFavoritePage(pageIndex,this.page);
            if (result.isSuccess()) {
                if (this.owner.needsRefresh){
                    message.what = 4;
                    this.owner.needsRefresh = false;
                }else{
                    message.what = 1;
                }
                message.obj = result;
            } else {
                this.owner.needsRefresh = false;
                message.what = -1;
                message.obj = result.getMessage();
            }

        } catch (AppException e) {
            this.owner.needsRefresh = false;
            e.printStackTrace();
            message.what = -2;
            message.obj = e;
        }
        message.sendToTarget();
    }
}
