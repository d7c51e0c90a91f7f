/*
 * Callback that receives the tag view whose close icon was clicked.
 */
package com.elnomex.app.widget;

import android.view.View;

public interface ConditionTagRemoveListener {

    /**
     * 移除时回调函数
     *
     * @param view
     */
    public abstract void onRemove(View view);
}
