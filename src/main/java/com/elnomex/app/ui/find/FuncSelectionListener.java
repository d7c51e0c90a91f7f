/*
 * Once three jobs are selected, any row that becomes the selected item of functionList is
 * unchecked. This keeps checks from exceeding the limit outside the click path.
 */
package com.elnomex.app.ui.find;

import android.view.View;
import android.widget.AdapterView;

final class FuncSelectionListener implements AdapterView.OnItemSelectedListener {

    final FuncActivity activity;

    FuncSelectionListener(FuncActivity funcActivity) {
        activity = funcActivity;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long l) {
        if (activity.selectedViews.size() >= 3)
            activity.functionList.setItemChecked(i, false);
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
