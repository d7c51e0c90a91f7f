package com.elnomex.app.ui.find;

import android.view.View;

import com.elnomex.app.widget.ConditionTagRemoveListener;
import com.elnomex.app.widget.ConditionTagView;

/**
 * Tag removal for a job picked in this session: it unchecks the row if its category is shown,
 * then clears the state.
 */
final class FuncItemRemoveListener implements ConditionTagRemoveListener {

    final FuncItemClickListener parent;
    private final ConditionTagView itemView;

    FuncItemRemoveListener(FuncItemClickListener clickListener, ConditionTagView conditionTagView) {
        parent = clickListener;
        itemView = conditionTagView;
    }

    @Override
    public final void onRemove(View view) {
        int i = ((ConditionTagView) view).getType();
        // The row is unchecked by index in functionList only while the tag's category is the one shown.
        if (((ConditionTagView) view).getTitle().equals(parent.activity.currentCategory))
            parent.activity.functionList.setItemChecked(i, false);
        parent.activity.removeSelected(itemView);
    }
}
