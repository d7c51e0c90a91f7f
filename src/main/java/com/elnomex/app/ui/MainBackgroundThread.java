/*
 * Thread that ends the server session through the app context, off the UI thread. Any AppException
 * it throws is ignored.
 */
package com.elnomex.app.ui;

import com.elnomex.app.company.AppException;

final class MainBackgroundThread extends Thread {

    final Main mainActivity;

    MainBackgroundThread(Main mainActivity) {
        super();
        this.mainActivity = mainActivity;
    }

    @Override
    public final void run() {
        try {
            mainActivity.appContext.endServerSession();
        } catch (AppException e) {
        }
    }
}
