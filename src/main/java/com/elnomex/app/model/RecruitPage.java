/*
 * Holds one page of job postings parsed from a response's "result" object. fromJson looks for the
 * item array under one of several keys and builds a RecruitDetail per element through its setters,
 * collecting them in items. It then copies the result code, message, page number and page size
 * from the same object, and size, getItems and getItem read the collected list.
 */
package com.elnomex.app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.elnomex.app.company.AppException;

public final class RecruitPage extends PagedResult {

	/**
	 * fromJson adds only RecruitDetail objects here, and getItem's cast relies on that. getItems
	 * returns this same list.
	 */
	private ArrayList items = new ArrayList();

	@Override
	public final int size() {
		return items.size();
	}

	public final ArrayList getItems() {
		return items;
	}

	/**
	 * Unlike the other page classes, there is no negative-index check, so any index outside
	 * 0..size()-1 throws IndexOutOfBoundsException.
	 */
	public final RecruitDetail getItem(int i) {
		return (RecruitDetail) items.get(i);
	}

    public static RecruitPage fromJson(String s) throws AppException
    {
        RecruitPage recruitPage = new RecruitPage();
        try
        {
            JSONObject jsonObject = (new JSONObject(s)).getJSONObject("result");

            // Keys are tried in order recruitPage, applylogPage, companyPage, and the first
            // holding an array is used. With none present the page is empty, but the metadata is
            // still read.
            JSONArray jsonArray = jsonObject.optJSONArray("recruitPage");
            if (jsonArray == null)
                jsonArray = jsonObject.optJSONArray("applylogPage");
            if (jsonArray == null)
                jsonArray = jsonObject.optJSONArray("companyPage");
            if (jsonArray != null)

            {
                for (int i = 0; i < jsonArray.length(); i++) {
                    RecruitDetail recruit = new RecruitDetail();
                    // A non-object element makes getJSONObject throw, which abandons the whole
                    // page.
                    JSONObject itemObject = jsonArray.getJSONObject(i);

                    // Only a subset of RecruitDetail fields is read for list entries. Fields such
                    // as degree, hireNum, salarys and the contact details keep their defaults;
                    // those are filled only by RecruitDetail.fromJson.
                    String recruitNo = itemObject.optString("recruitNo");
                    String station = itemObject.optString("station");
                    String unitNo = itemObject.optString("unitNo");
                    // allApply and newApply are set only by this parser; RecruitDetail.fromJson leaves them "".
                    String allApply = itemObject.optString("allApply");
                    String newApply = itemObject.optString("newApply");
                    String subUnitNo = itemObject.optString("subUnitNo");
                    String workLoc1st = itemObject.optString("workLoc1st");
                    String workLoc2nd = itemObject.optString("workLoc2nd");
                    String workLoc3rd = itemObject.optString("workLoc3rd");
                    String salary1 = itemObject.optString("salary1");
                    String salary2 = itemObject.optString("salary2");
                    String regDate = itemObject.optString("regDate");
                    int state = itemObject.optInt("state");
                    int workMode = itemObject.optInt("workMode");

                    recruit.setRecruitNo(recruitNo);
                    recruit.setStation(station);
                    recruit.setAllApply(allApply);
                    recruit.setUnitNo(unitNo);
                    recruit.setNewApply(newApply);
                    recruit.setSubUnitNo(subUnitNo);
                    recruit.setWorkLoc1st(workLoc1st);
                    recruit.setWorkLoc2nd(workLoc2nd);
                    recruit.setWorkLoc3rd(workLoc3rd);
                    recruit.setSalary1(salary1);
                    recruit.setSalary2(salary2);
                    recruit.setRegDate(regDate);
                    recruit.setState(state);
                    recruit.setWorkMode(workMode);



                    recruitPage.items.add(recruit);
                }
            }

            recruitPage.setResultCode(jsonObject.optInt("resultCode"));
            recruitPage.setMessage(jsonObject.optString("message"));
            recruitPage.setPageNo(jsonObject.optInt("pageNo"));
            recruitPage.setPageSize(jsonObject.optInt("pageSize"));

        } catch (JSONException e)
        {
            e.printStackTrace();
            throw AppException.fromParseException(e);
        }
        return recruitPage;
    }
}
