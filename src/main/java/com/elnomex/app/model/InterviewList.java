package com.elnomex.app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.elnomex.app.company.AppException;

/**
 * A page of interview records; size() counts only the parsed items, not totalCount.
 */
public final class InterviewList extends PagedResult {

    private ArrayList items = new ArrayList();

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
     * A negative index returns null, but an index at or past size() still throws from the list.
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
            // A missing or non-array "gzzpInterviewPage" leaves the list empty while paging fields
            // and the result code are still read.
            JSONArray jsonArray = jsonObject.optJSONArray("gzzpInterviewPage");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    InterviewDetail interview = new InterviewDetail();
                    // getJSONObject throws if any element is not an object, which aborts the whole
                    // page rather than skipping that entry.
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                    // jointNo is not read here, so list items keep it null unlike records from
                    // InterviewDetail.fromJson.
                    interview.setInterviewNo(jsonObject1.optString("interviewNo"));
                    interview.setUnitNo(jsonObject1.optString("unitNo"));
                    interview.setTalentNo(jsonObject1.optString("talentNo"));
                    interview.setRecruitNo(jsonObject1.optString("recruitNo"));
                    interview.setMeetingNo(jsonObject1.optString("meetingNo"));
                    interview.setLevels(jsonObject1.optInt("levels"));
                    interview.setProcedures(jsonObject1.optString("procedures"));
                    interview.setDescript(jsonObject1.optString("descript"));
                    interview.setDeleted(jsonObject1.optInt("deleted"));
                    interview.setIfhire(jsonObject1.optInt("ifhire"));
                    interview.setCreateDate(jsonObject1.optString("createDate"));
                    interview.setRegDate(jsonObject1.optString("regDate"));
                    interview.setPersonName(jsonObject1.optString("personName"));

                    interview.setSex(jsonObject1.optInt("sex"));
                    interview.setCollege(jsonObject1.optString("college"));
                    interview.setDegree(jsonObject1.optString("degree"));
                    interview.setField1st(jsonObject1.optString("field1st"));
                    interview.setFieldname1st(jsonObject1.optString("fieldname1st"));
                    interview.setField2nd(jsonObject1.optString("field2nd"));
                    interview.setFieldname2nd(jsonObject1.optString("fieldname2nd"));

                    interviews.items.add(interview);
                }
            }
            interviews.setResultCode(jsonObject.optInt("resultCode"));
            interviews.setMessage(jsonObject.optString("message"));
            interviews.setPageNo(jsonObject.optInt("pageNo"));
            interviews.setPageSize(jsonObject.optInt("pageSize"));
            // totalCount and totalPage come from the server and are kept as given, without
            // checking them against the number of items parsed.
            interviews.totalCount = jsonObject.optInt("totalCount");
            interviews.totalPage = jsonObject.optInt("totalPage");
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.fromParseException(e);
        }
        return interviews;
    }
}
