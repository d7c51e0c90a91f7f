/*
 * Reports whether a list sits at its top: true for null, for no children, or when the first
 * attached child is not cut off.
 */
package com.elnomex.app.widget;

import android.widget.AbsListView;

public final class ListViewUtils {
    public static boolean getListTop(AbsListView absListView) {
        return absListView == null || absListView.getChildCount() <= 0 || absListView.getChildAt(0).getTop() >= 0;
    }
}
