/*
 * Holds references to one received-resume row's views for ApplyPoolAdapter; the fields are
 * package-private, start null and are assigned outside this class.
 */
package com.elnomex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ApplyPoolViewHolder {
    final ApplyPoolAdapter owner;
    LinearLayout rowLayout;
    View contentView;
    LinearLayout infoLayout;
    ImageView avatarView;
    TextView nameView;
    TextView sexView;
    TextView collegeView;
    TextView degreeView;
    TextView stateView;
    TextView descriptView;
    TextView regDateView;
    LinearLayout actionLayout;

    ApplyPoolViewHolder(ApplyPoolAdapter owner) {
        this.owner = owner;
    }
}
