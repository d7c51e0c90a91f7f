/*
 * List adapter over a raw ArrayList of RecruitItem entries, one row per item showing station, hire
 * count, salary and registration date. Each row is inflated once and its views are cached in a
 * RecruitViewHolder tag; every getView call rebinds the texts. The salary code becomes a label
 * through the wage-range dictionary and is then formatted, and a row whose formatted text equals
 * the negotiable text hides its salary field.
 */
package com.elnomex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnomex.app.R;
import com.elnomex.app.model.RecruitItem;
import com.elnomex.app.util.Dictionaries;
import com.elnomex.app.util.FormatUtils;
import com.elnomex.app.util.StringUtils;
import com.elnomex.app.util.Validator;

import java.util.ArrayList;

public final class EvaluateRecruitAdapter
        extends BaseAdapter {
    private Context context;
    private ArrayList items;

    /**
     * Starts with an empty list, so getCount is zero until setItems supplies data.
     */
    public EvaluateRecruitAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList();
    }

    public final void setItems(ArrayList items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RecruitViewHolder recruitViewHolder;
        if (convertView == null) {
            recruitViewHolder = new RecruitViewHolder(this);
            convertView = View.inflate(this.context, R.layout.recruitment_evluate_spinner_recruit_item, null);
            recruitViewHolder.stationView = (TextView) convertView.findViewById(R.id.child_station);
            recruitViewHolder.hireNumView = (TextView) convertView.findViewById(R.id.child_hirenum);
            recruitViewHolder.salaryView = (TextView) convertView.findViewById(R.id.child_salary);
            recruitViewHolder.regDateView = (TextView) convertView.findViewById(R.id.child_regdate);
            convertView.setTag(recruitViewHolder);
        } else {
            recruitViewHolder = (RecruitViewHolder) convertView.getTag();
        }

        RecruitItem recruitItem = (RecruitItem) getItem(position);
        recruitViewHolder.stationView.setText(recruitItem.getStation());
        // Converting to a String first makes setText use its text overload.
        recruitViewHolder.hireNumView.setText(String.valueOf(recruitItem.getHireNum()));


        //[薪资]
        String salary = recruitItem.getSalary();
        // A non-empty code other than "13" is looked up as a wage-range label; an empty code or
        // "13" falls through to formatPriceRange with the "面议" text.
        if(StringUtils.isNotEmpty(salary) && !"13".equals(salary)) {
            salary = Dictionaries.lookupLabel(Dictionaries.wageRanges, salary);
        }
        else {
            salary = FormatUtils.formatPriceRange("","","面议");
        }
        recruitViewHolder.salaryView.setText(Validator.formatSalary(context,salary));

        // Compares the displayed text, not the code, so the field hides only when
        // Validator.formatSalary yields exactly "月薪: 面议"; the else branch makes the field visible
        // again on recycled rows that were hidden before.
        if("月薪: 面议".equals(recruitViewHolder.salaryView.getText())){
            recruitViewHolder.salaryView.setVisibility(View.GONE);
        }else{
            recruitViewHolder.salaryView.setVisibility(View.VISIBLE);
        }

        recruitViewHolder.regDateView.setText(recruitItem.getRegDate());
        return convertView;
    }
}
