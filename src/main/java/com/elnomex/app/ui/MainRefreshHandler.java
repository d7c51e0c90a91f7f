/*
 * Handles a refresh result on the UI thread. It always dismisses the loading dialog first, then
 * shows a short toast reporting success for what 1 and failure for any other value.
 */
package com.elnomex.app.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class MainRefreshHandler extends Handler {

    final Main mainActivity;

    MainRefreshHandler(Main mainActivity) {
        super();
        this.mainActivity = mainActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        mainActivity.loadingDialog.dismiss();
        if (message.what == 1) {
            Toast.makeText(mainActivity, "刷新成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mainActivity, "刷新失败", Toast.LENGTH_SHORT).show();
        }
    }
}
