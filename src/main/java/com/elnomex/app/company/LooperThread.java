/*
 * A thread that creates a Looper for itself and then blocks in its message loop, holding the
 * AppException it was built with.
 */
package com.elnomex.app.company;

import android.os.Looper;

final class LooperThread extends Thread {
    final AppException exception;

    LooperThread(AppException appException) {
        super();
        this.exception = appException;
    }

    @Override
    public final void run() {
        Looper.prepare();
        Looper.loop();
    }
}
