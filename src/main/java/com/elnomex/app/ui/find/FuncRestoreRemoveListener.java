package com.elnomex.app.ui.find;

import android.view.View;

import com.elnomex.app.widget.ConditionTagRemoveListener;
import com.elnomex.app.widget.ConditionTagView;

/**
 * Tag removal for a restored job; the row is unchecked only if functionList exists and shows its category.
 */
final class FuncRestoreRemoveListener implements ConditionTagRemoveListener {

    final FuncActivity activity;
    private final String categoryName;
    private final String valueInfo[];
    private final ConditionTagView itemView;

    FuncRestoreRemoveListener(FuncActivity funcActivity, String categoryName, String valueInfo[], ConditionTagView itemView) {
        activity = funcActivity;
        this.categoryName = categoryName;
        this.valueInfo = valueInfo;
        this.itemView = itemView;
    }

    @Override
    public final void onRemove(View view) {
        // The row is unchecked only while functionList shows the tag's own category.
        if (activity.functionList != null && categoryName.equals(activity.currentCategory))
            activity.functionList.setItemChecked(Integer.valueOf(valueInfo[1]).intValue(), false);
        activity.removeSelected(itemView);
    }
}
