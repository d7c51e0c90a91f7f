/*
 * Feeds a RecruitPage to a job list, one row per posting, showing station, salary, location and
 * registration date. A null page is replaced by an empty RecruitPage, so getCount can return 0
 * without a null check. Rows reuse a ViewHolder kept in the view's tag, so the id lookups happen
 * only when a row is first inflated.
 */
package com.elnomex.app.ui.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elnomex.app.R;
import com.elnomex.app.model.RecruitDetail;
import com.elnomex.app.model.RecruitPage;
import com.elnomex.app.util.FormatUtils;
import com.elnomex.app.util.Validator;

public final class RecruitListAdapter extends BaseAdapter {

	private Context context;
	private ListView listView;
	private RecruitPage dataSource;
	
	public RecruitListAdapter(Context context, ListView listView, RecruitPage dataSource) {
		this.context = context;
		this.listView = listView;
		
		if (dataSource != null) {
			this.dataSource = dataSource;
		} else {
			this.dataSource = new RecruitPage();
		}
	}
	
	public final Object getItem(int position) {
		return dataSource.getItems().get(position);
	}

	public final int getCount() {
		return dataSource.size();
	}

	public final long getItemId(int position) {
		// Ids follow the list position, not the posting.
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		ViewHolder cache = null;

		if (view == null) {
			view = View.inflate(this.context, R.layout.list_item_joblist, null);
			cache = new ViewHolder(this);
			cache.jobNameView = (TextView) view.findViewById(R.id.recruit_item_recruitname);
			cache.salaryView = (TextView) view.findViewById(R.id.recruit_item_salary);
			cache.locationView = (TextView) view.findViewById(R.id.recruit_item_location);
			cache.dateView = (TextView) view.findViewById(R.id.recruit_item_regdate);
			view.setTag(cache);
		} else {
			cache = (ViewHolder) view.getTag();
		}

		RecruitDetail recruit = (RecruitDetail) dataSource.getItems().get(position);

		cache.jobNameView.setText(recruit.getStation());

		cache.salaryView.setText(Validator.formatSalary(context, FormatUtils.formatPriceRange(recruit.getSalary1(), recruit.getSalary2(), "面议")));
		cache.salaryView.setText(  Validator.formatSalary(context, FormatUtils.formatSalaryOrRange(recruit.getSalary1(), recruit.getSalary2(), recruit.getSalarys(), "面议")) );
		// Hides the salary when the formatted text is exactly the negotiable label. The VISIBLE
		// branch is needed because a recycled row may still be GONE from an earlier item.
		if( "月薪: 面议".equals( cache.salaryView.getText() )){
			cache.salaryView.setVisibility(View.GONE);
		}else{
			cache.salaryView.setVisibility(View.VISIBLE);
		}
		// The fallback here is empty, unlike the 未知 used on the detail page.
		cache.locationView.setText(FormatUtils.joinLabels(recruit.getWorkLoc1st(), recruit.getWorkLoc2nd(), recruit.getWorkLoc3rd(), ""));

		cache.dateView.setText(recruit.getRegDate());

		return view;
	}
}
