/*
 * Deletes the favorite at the selected position of the listener's fragment on a worker thread,
 * then reports back through that fragment's handler. The outcome is sent as a Message: what 3
 * carries the BaseResult on success, -1 carries the server's message on failure, and -2 carries
 * the AppException when the call throws.
 */
package com.elnomex.app.ui.recruit;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.BaseResult;

final class FavoriteDeleteTask implements Runnable{
    final FavoriteDeleteListener listener;


    FavoriteDeleteTask(FavoriteDeleteListener deleteListener){
        super();
        this.listener = deleteListener;
    }

    @Override
    public final void run() {
        // Obtaining the message from the handler binds it to that handler, so sendToTarget at the
        // end delivers it on the handler's thread.
        Message message = Message.obtain(listener.fragment.handler);
        try {
            String favoriteNo = listener.fragment.favoriteList.getItem(listener.fragment.selectedPosition).getFavoriteNo();
            BaseResult result = listener.fragment.appContext.deleteFavorite(favoriteNo);
            if(result.isSuccess()){
                message.what = 3;
                message.obj = result;
            }else{
                message.what = -1;
                message.obj = result.getMessage();
            }
        } catch (AppException e) {
            e.printStackTrace();
            message.what = -2;
            message.obj = e;
        }
        message.sendToTarget();
    }
}
