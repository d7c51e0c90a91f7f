/*
 * Fetches one page of application records for ReceiveFragment's selected recruitment and query
 * state on a worker thread, then posts the result to the fragment's handler. The static
 * pendingOperation flag chooses the message code. When the flag is set, a successful reply goes
 * out as what 5 so the list is replaced, and the flag is cleared. Otherwise the reply is what 2,
 * with the page number in arg1 for paging. Failures send -1 or -2 and also clear the flag.
 */
package com.elnomex.app.ui.recruit;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.ApplyLogPage;

final class LoadRecordsTask implements Runnable{

    final ReceiveFragment fragment;
    private final int page;
    private final int pageSize;

    LoadRecordsTask(ReceiveFragment fragment, int page, int pageSize) {
        this.fragment = fragment;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public final void run() {
        Message message = Message.obtain(fragment.handler);
        try {
            ApplyLogPage result = fragment.appContext.getApplyLogPage(fragment.selectedRecruit,
                page, pageSize, fragment.queryState);
            if (result.isSuccess()) {
                if (!ReceiveFragment.pendingOperation) {
                    message.what = 2;
                    // The handler uses arg1 to choose between replacing the list (page 1) and
                    // appending to it (later pages).
                    message.arg1 = page;
                } else {
                    message.what = 5;
                    ReceiveFragment.pendingOperation = false;
                }
                message.obj = result;
            } else {
                ReceiveFragment.pendingOperation = false;
                message.what = -1;
                message.obj = result.getMessage();
            }
        }catch(AppException exception) {
            ReceiveFragment.pendingOperation = false;
            exception.printStackTrace();
            message.what = -2;
            message.obj = exception;
        }
        message.sendToTarget();
    }

}
