/*
 * Holds one job row's four text views for RecruitListAdapter, which sets them when the row is
 * inflated and reads them back from the row's tag.
 */
package com.elnomex.app.ui.share;

import android.widget.TextView;

/**
 * 缓存岗位列表项中包含的视图
 * 
 * 这样就不用每次getView的时候findViewById
 * 提升性能
 */
public final class ViewHolder {
	
	public ViewHolder(RecruitListAdapter adapter) {
		this.adapter = adapter;
	}
	
	final RecruitListAdapter adapter;
	
	TextView jobNameView;
	TextView salaryView;
	TextView locationView;
	TextView dateView;
}
