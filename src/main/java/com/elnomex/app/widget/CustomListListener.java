package com.elnomex.app.widget;

/**
 * 普通列表监听器
 * 
 */
public interface CustomListListener {

    /**
     * Called when the footer comes into view and loading starts.
     */
    public abstract void onLoadStart();

    public abstract void onScrollPosition(int position);

    public abstract void onItemDeleted(int position);

}
