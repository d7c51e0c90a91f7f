/*
 * Opens a category. It slides the flipper to the job list, rebinds functionList to that category's
 * job titles, re-checks the saved rows of that category and sets detailLevel to 1, so Back first
 * returns to the category list.
 */
package com.elnomex.app.ui.find;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elnomex.app.R;
import com.elnomex.app.util.Dictionaries;

import java.util.Iterator;
import java.util.Map;

final class FuncCategoryClickListener implements AdapterView.OnItemClickListener {

    final FuncActivity activity;

    FuncCategoryClickListener(FuncActivity funcActivity) {
        activity = funcActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long l) {
        activity.flipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.right_in));
        activity.flipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.left_out));
        activity.flipper.setDisplayedChild(1);
        // Column 0 of row i becomes currentCategory. This is the value tags store as valueInfo[0],
        // so the two must match for rows to be re-checked.
        activity.currentCategory = Dictionaries.industryCategories[i][0];
        ArrayAdapter arrayAdapter = new ArrayAdapter(activity, R.layout.condtion_item_checked, Dictionaries.getJobTitlesByCategory(activity.currentCategory));
        // functionList is rebound every time a category is opened. Until then it is null, which the
        // restore listener checks.
        activity.functionList = (ListView) activity.findViewById(R.id.condition_func_list2);
        activity.functionList.setAdapter(arrayAdapter);
        activity.functionList.setOnItemClickListener(activity.itemListener);
        // A fresh selection listener is attached with each rebind, so the limit is also enforced
        // on selection changes.
        activity.functionList.setOnItemSelectedListener(new FuncSelectionListener(activity));

        // 只勾选属于当前类别的已选项
        for (Iterator iterator = activity.textInfo.entrySet().iterator(); iterator.hasNext();) {
            String valueInfo[] = (String[]) ((Map.Entry) iterator.next()).getValue();
            if (activity.currentCategory.equals(valueInfo[0]))
                activity.functionList.setItemChecked(Integer.valueOf(valueInfo[1]).intValue(), true);
        }

        activity.detailLevel = 1;
        activity.titleView.setText(Dictionaries.lookupLabel(Dictionaries.industryCategories, activity.currentCategory));

    }
}
