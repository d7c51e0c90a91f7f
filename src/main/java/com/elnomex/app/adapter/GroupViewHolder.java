/*
 * Per-row cache of the five meeting text views used by EvaluateGroupAdapter, stored as the row
 * view's tag.
 */
package com.elnomex.app.adapter;

import android.widget.TextView;

final class GroupViewHolder {
    final EvaluateGroupAdapter adapter;
    TextView endTimeView;
    TextView locView;
    TextView nameView;
    TextView startTimeView;
    TextView typeView;

    GroupViewHolder(EvaluateGroupAdapter adapter) {
        this.adapter = adapter;
    }
}
