package com.elnomex.app.widget;

/**
 * snot更改监听器
 */
public interface SnotListener {

    /**
     * snot更改时回调
     */
    public void onReset();

    /**
     * snot清除时回调
     */
    public void onDismiss();

}
