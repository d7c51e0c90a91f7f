/*
 * Per-row cache of the four recruit-item text views, kept as the row's tag by
 * EvaluateRecruitAdapter.
 */
package com.elnomex.app.adapter;

import android.widget.TextView;

final class RecruitViewHolder {
    final EvaluateRecruitAdapter adapter;
    TextView hireNumView;
    TextView regDateView;
    TextView salaryView;
    TextView stationView;

    RecruitViewHolder(EvaluateRecruitAdapter adapter) {
        this.adapter = adapter;
    }
}
