/*
 * Handles a tap on a job row after the list has already toggled that row's checked state. A newly
 * checked row becomes a tag unless three are already selected, and an unchecked row removes the
 * matching tag.
 */
package com.elnomex.app.ui.find;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.elnomex.app.util.Navigator;
import com.elnomex.app.util.Dictionaries;
import com.elnomex.app.widget.ConditionTagView;

final class FuncItemClickListener implements AdapterView.OnItemClickListener {

    final FuncActivity activity;

    FuncItemClickListener(FuncActivity funcActivity) {
        activity = funcActivity;

    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long l) {
        String text = ((CheckedTextView) view).getText().toString();
        // The tag is built before branching; on the uncheck path it only serves to locate the
        // displayed tag by category and index.
        ConditionTagView tagView = new ConditionTagView(activity, activity.currentCategory, i, text, Dictionaries.getJobCodeByIndex(activity.currentCategory, i));

        if(activity.functionList.isItemChecked(i)){
            if (activity.selectedViews.size() >= 3) {
                Navigator.showToast(activity, "最多添加3项");
                // Reverts the check that the tap just made, so the checked rows stay in line with
                // the three tags.
                activity.functionList.setItemChecked(i, false);
            }else{
                tagView.setRemoveListener(new FuncItemRemoveListener(this, tagView));
                activity.addSelected(tagView);
            }
        }else{
            activity.removeSelected(tagView);
        }
    }
}
