/*
 * Callbacks for loading more rows and for item clicks and long clicks, by position.
 */
package com.elnomex.app.widget;

/**
 * 普通列表监听器
 * 
 */
public interface CustomListListener {

    public abstract void onLoadStart();

    public abstract void onItemClick(int position);

    public abstract void onItemLongClick(int position);

}
