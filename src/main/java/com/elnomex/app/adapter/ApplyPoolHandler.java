/*
 * Handler tied to an ApplyPoolAdapter; for message code 0 it looks up the list item at msg.arg1,
 * and any other code is ignored.
 */
package com.elnomex.app.adapter;

import android.os.Handler;
import android.os.Message;

final class ApplyPoolHandler extends Handler {
    final ApplyPoolAdapter owner;

    ApplyPoolHandler(ApplyPoolAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0)
            owner.dataList.getItem(msg.arg1);
    }
}
