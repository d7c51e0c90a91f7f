/*
 * Relays any click on the view it is attached to, to the owning list's
 * FloatButtonListener.onFloatButtonClick.
 */
package com.elnomex.app.widget;

import android.view.View;

final class FloatButtonClickListener implements View.OnClickListener {

    final CustomListViewWithFloatButton listView;

    FloatButtonClickListener(CustomListViewWithFloatButton custom) {
        super();
        listView = custom;
    }

    @Override
    public final void onClick(View view) {
        listView.listener.onFloatButtonClick();
    }
}
