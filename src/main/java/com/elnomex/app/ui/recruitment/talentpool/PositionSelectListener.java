/*
 * Keeps the recruiter row in step with the chosen position. A position without recruits hides the
 * row; one with recruits shows it and loads them into the recruiter adapter. Because
 * saveEvaluation copies recruiter numbers only while the row shows, this visibility decides what
 * gets saved.
 */
package com.elnomex.app.ui.recruitment.talentpool;

import android.view.View;
import android.widget.AdapterView;

import com.elnomex.app.model.MeetingInfo;

import java.util.ArrayList;

//职位选择监听器
final class PositionSelectListener
    implements AdapterView.OnItemSelectedListener
{

    public void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        ArrayList recruits = ((MeetingInfo)owner.positionAdapter.getItem(position)).getRecruits();
        if(recruits.size() <= 0)
        {
            owner.recruiterLayout.setVisibility(View.GONE);
        } else
        {
            owner.recruiterLayout.setVisibility(View.VISIBLE);
            // The recruiter spinner's selection is not reset here.
            owner.recruiterAdapter.setItems(recruits);
            owner.recruiterAdapter.notifyDataSetChanged();
        }
    }

    public void onNothingSelected(AdapterView parent)
    {
    }

    PositionSelectListener(EvaluateFragment fragment)
    {
        super();
        owner = fragment;
    }

    final EvaluateFragment owner;
}
