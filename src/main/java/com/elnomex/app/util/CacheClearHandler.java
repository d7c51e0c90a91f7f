/*
 * Reports a background cache clear on the thread that created this Handler: what 1 shows a success
 * toast, and any other value shows a failure toast.
 */
package com.elnomex.app.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.elnomex.app.ui.recruit.SettingsFragment;

final class CacheClearHandler extends Handler {
    private final Activity activity;

    CacheClearHandler(final Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        if (msg.what == 1) {
            Navigator.showToast(activity, "缓存清除成功");
        } else {
            Navigator.showToast(activity, "缓存清除失败");
        }
        // Refreshed after either outcome.
        SettingsFragment.updateCacheSize(activity.getCacheDir());
    }
}
