/*
 * Callbacks for loading more rows, item clicks and float button clicks.
 */
package com.elnomex.app.widget;

public interface FloatButtonListener {

    public abstract void onLoadStart();

    public abstract void onItemClick(int position);

    public abstract void onFloatButtonClick();

}
