/*
 * Cache of one talent-pool row's views, created once per inflated row by TalentPoolAdapter and
 * kept as the view's tag so recycled rows skip findViewById. The adapter assigns the fields after
 * construction.
 */
package com.elnomex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

final class TalentPoolViewHolder {
    final TalentPoolAdapter adapter;
    TextView collegeView;
    TextView createDateView;
    TextView degreeView;
    TextView descriptView;
    LinearLayout descriptLayout;
    TextView fieldView;
    TextView regDateView;
    TextView sexView;
    TextView stateView;
    TextView nameView;
    //[编辑]
    View editView;
    //[删除]
    View removeView;
    //简历头像
    ImageView avatarView;
    RatingBar ratingBar;
    TalentPoolViewHolder(TalentPoolAdapter adapter) {
        this.adapter = adapter;
    }
}
