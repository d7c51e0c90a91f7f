/*
 * Forwards every click on the view it is attached to into the drop-down list view's handleClick
 * method.
 */
package com.elnomex.app.widget;

import android.view.View;

final class DropDownClickListener implements View.OnClickListener {
    final DropDownListView dropDownListView;

    DropDownClickListener(DropDownListView dropDownListView) {
        this.dropDownListView = dropDownListView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        dropDownListView.handleClick();
    }
}
