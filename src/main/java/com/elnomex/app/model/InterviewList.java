/*
 * Holds one page of interview records parsed from a response's "result" object, plus page number,
 * page size, total count and total page values. fromJson builds an InterviewDetail for each
 * element of the gzzpInterviewPage array and appends it to items, which size, getItems and getItem
 * then read.
 */
package com.elnomex.app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.elnomex.app.company.AppException;

public final class InterviewList extends PagedResult {

    /**
     * Within this class, fromJson adds only InterviewDetail objects here, and getItem's cast
     * relies on that. getItems hands out this same list, so changes made through it also change
     * size().
     */
    private ArrayList items = new ArrayList();

    /**
     * Read from the same "result" object as pageNo and pageSize; optInt leaves 0 when a key is
     * absent.
     */
    private int totalCount;

    private int totalPage;

    @Override
    public final int size() {
        return items.size();
    }

    public final ArrayList getItems() {
        return items;
    }

    /**
     * A negative index returns null instead of throwing. An index at or beyond size() still throws
     * IndexOutOfBoundsException from ArrayList.
     */
    public final InterviewDetail getItem(int i) {
        if (i < 0) {
            return null;
        }
        return (InterviewDetail) items.get(i);
    }

    public static InterviewList fromJson(String s) throws AppException {
        InterviewList interviews = new InterviewList();
        try {
            JSONObject jsonObject = (new JSONObject(s)).getJSONObject("result");
            // A missing or non-array gzzpInterviewPage gives null and an empty list, but the page
            // metadata below is still read.
            JSONArray jsonArray = jsonObject.optJSONArray("gzzpInterviewPage");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    InterviewDetail interview = new InterviewDetail();
                    // getJSONObject throws JSONException if an element is not an object, which
                    // abandons the whole page rather than skipping that entry.
                    JSONObject itemObject = jsonArray.getJSONObject(i);

                    // jointNo is not read here, so list items keep it null unlike records from
                    // InterviewDetail.fromJson.
                    interview.setInterviewNo(itemObject.optString("interviewNo"));
                    interview.setUnitNo(itemObject.optString("unitNo"));
                    interview.setTalentNo(itemObject.optString("talentNo"));
                    interview.setRecruitNo(itemObject.optString("recruitNo"));
                    interview.setMeetingNo(itemObject.optString("meetingNo"));
                    interview.setLevels(itemObject.optInt("levels"));
                    interview.setProcedures(itemObject.optString("procedures"));
                    interview.setDescript(itemObject.optString("descript"));
                    interview.setDeleted(itemObject.optInt("deleted"));
                    interview.setIfhire(itemObject.optInt("ifhire"));
                    interview.setCreateDate(itemObject.optString("createDate"));
                    interview.setRegDate(itemObject.optString("regDate"));
                    interview.setPersonName(itemObject.optString("personName"));

                    interview.setSex(itemObject.optInt("sex"));
                    interview.setCollege(itemObject.optString("college"));
                    interview.setDegree(itemObject.optString("degree"));
                    interview.setField1st(itemObject.optString("field1st"));
                    interview.setFieldname1st(itemObject.optString("fieldname1st"));
                    interview.setField2nd(itemObject.optString("field2nd"));
                    interview.setFieldname2nd(itemObject.optString("fieldname2nd"));

                    interviews.items.add(interview);
                }
            }
            interviews.setResultCode(jsonObject.optInt("resultCode"));
            interviews.setMessage(jsonObject.optString("message"));
            interviews.setPageNo(jsonObject.optInt("pageNo"));
            interviews.setPageSize(jsonObject.optInt("pageSize"));
            interviews.totalCount = jsonObject.optInt("totalCount");
            interviews.totalPage = jsonObject.optInt("totalPage");
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.fromParseException(e);
        }
        return interviews;
    }
}
