/*
 * Forwards a click on a condition tag's close icon to that tag's remove listener, passing the tag
 * itself.
 */
package com.elnomex.app.widget;

import android.view.View;

final class ConditionTagClickListener implements View.OnClickListener {

    final ConditionTagView tagView;

    ConditionTagClickListener(ConditionTagView condition) {
        tagView = condition;
    }

    @Override
    public final void onClick(View view) {
        tagView.removeListener.onRemove(tagView);
    }
}
