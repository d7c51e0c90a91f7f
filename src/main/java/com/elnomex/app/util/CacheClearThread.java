/*
 * Clears the app cache off the UI thread and reports the outcome to the given Handler, with what 1
 * on success or -1 when clearAppCache throws an Exception.
 */
package com.elnomex.app.util;

import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.AppContext;

final class CacheClearThread extends Thread {
    private final AppContext context;
    private final Handler handler;

    CacheClearThread(final AppContext context, final Handler handler) {
        super();
        this.context = context;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Message msg = new Message();
        try {
            context.clearAppCache();
            msg.what = 1;
        } catch (Exception e) {
            e.printStackTrace();
            msg.what = -1;
        }
        // Sent after both paths.
        handler.sendMessage(msg);
    }
}
