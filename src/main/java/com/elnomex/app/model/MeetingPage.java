/*
 * Holds one page of meetings parsed from a response's "result" object, along with an address
 * string and the page number and size. fromJson accepts several response shapes by trying array
 * keys in a fixed order. It builds a MeetingInfo per element and attaches that element's positions
 * as RecruitItem objects. The summary builders then turn the parsed meetings into lists of string
 * maps, and summaries keeps the list from the most recent builder call.
 */
package com.elnomex.app.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.elnomex.app.company.AppException;

public final class MeetingPage extends PagedResult {

    private ArrayList meetings = new ArrayList();
    /**
     * Null until one of the builders runs. Each build allocates a new list, so a list returned
     * earlier is not changed by a later call.
     */
    private ArrayList summaries;
    public String address;

    @Override
    public final int size() {
        return meetings.size();
    }

    /**
     * Builds one map per meeting, in page order, holding its meetingName and its meetingResNum as
     * the count string. Unlike MeetingInfo's builders there is no leading label entry, so an empty
     * page gives an empty list.
     */
    public final ArrayList buildCountedSummaries() {
        summaries = new ArrayList<Map<?, ?>>();
        for (int i = 0; i < meetings.size(); i++) {
            Map buff = new HashMap<Object, Object>();
            buff.put("meetingName", ((MeetingInfo) meetings.get(i)).getMeetingName());
            buff.put("count", String.valueOf(((MeetingInfo) meetings.get(i)).getMeetingResNum()));
            summaries.add(buff);
        }
        return summaries;
    }

    /**
     * Same as buildCountedSummaries, but count is always an empty string.
     */
    public final ArrayList buildPlainSummaries() {
        summaries = new ArrayList<Map<?, ?>>();
        for (int i = 0; i < meetings.size(); i++) {
            Map buff = new HashMap<Object, Object>();
            buff.put("meetingName", ((MeetingInfo) meetings.get(i)).getMeetingName());
            buff.put("count","");
            summaries.add(buff);
        }
        return summaries;
    }

    public final String getAddress() {
        return address;
    }

    public final ArrayList getMeetings() {
        return meetings;
    }

    /**
     * Negative indexes return null; indexes at or past size() throw IndexOutOfBoundsException.
     */
    public final MeetingInfo getMeeting(int i) {
        if (i < 0)
            return null;
        else
            return (MeetingInfo) meetings.get(i);
    }

    public static MeetingPage fromJson(String s) throws AppException {
        MeetingPage meeting = new MeetingPage();
        try {
            JSONObject jsonObject = (new JSONObject(s)).getJSONObject("result");

            // optString gives "" when "addr" is absent, so address is non-null after fromJson.
            meeting.address = jsonObject.optString("addr");

            // The first key that holds an array wins, tried as jointPage, then recruitMeetingPage,
            // recruitMeetings and addrs. If a response carries two of them, only the earlier one
            // in this order is read. If none is present the page stays empty, but the result code,
            // message and paging are still read.
            JSONArray jsonArray = jsonObject.optJSONArray("jointPage");
            if (jsonArray == null){
                jsonArray = jsonObject.optJSONArray("recruitMeetingPage");
            }
            if (jsonArray == null){
                jsonArray = jsonObject.optJSONArray("recruitMeetings");
            }
            if (jsonArray == null){
                jsonArray = jsonObject.optJSONArray("addrs");
            }
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    MeetingInfo specifiedMeeting = new MeetingInfo();
                    JSONObject meetingObject = jsonArray.getJSONObject(i);

                    specifiedMeeting.setMeetingNo(meetingObject.optInt("meetingNo"));
                    specifiedMeeting.setMeetingDescription(meetingObject.optString("meetingDescription"));
                    specifiedMeeting.setMeetingExpDate(meetingObject.optString("meetingExpDate"));
                    specifiedMeeting.setMeetingLoc(meetingObject.optString("meetingLoc"));
                    specifiedMeeting.setMeetingName(meetingObject.optString("meetingName"));
                    specifiedMeeting.setMeetingStartDate(meetingObject.optString("meetingStartDate"));
                    specifiedMeeting.setMeetingStartTime(meetingObject.optString("meetingStartTime"));
                    specifiedMeeting.setMeetingType(meetingObject.optString("meetingType"));
                    specifiedMeeting.setInterview(meetingObject.optInt("interview"));
                    specifiedMeeting.setMeetingResNum(meetingObject.optInt("meetingResNum"));
                    specifiedMeeting.setMeetingHide(meetingObject.optInt("meetingHide"));
                    specifiedMeeting.setNfrcMeetingType(meetingObject.optString("nfrcMeetingType"));

                    // Each meeting's positions come from its own nested recruitPage array, and a
                    // meeting without one keeps an empty position list. A non-object element
                    // throws and aborts the whole parse.
                    JSONArray recruitArray = meetingObject.optJSONArray("recruitPage");
                    if (recruitArray != null) {
                        for (int j = 0; j < recruitArray.length(); j++) {
                            RecruitItem recruit = new RecruitItem();
                            JSONObject recruitObject = recruitArray.getJSONObject(j);

                            recruit.setHireNum(recruitObject.optInt("hireNum"));
                            recruit.setJointNo(recruitObject.optInt("jointNo"));
                            recruit.setRecruitNo(recruitObject.optInt("recruitNo"));
                            recruit.setRegDate(recruitObject.optString("regDate"));
                            recruit.setSalary(recruitObject.optString("salary"));
                            recruit.setStation(recruitObject.optString("station"));
                            recruit.setUnitNo(recruitObject.optInt("unitNo"));
                            recruit.setRecvResNum(recruitObject.optInt("recvResNum"));

                            specifiedMeeting.getRecruits().add(recruit);
                        }
                    }
                    meeting.meetings.add(specifiedMeeting);
                }
            }
            meeting.setResultCode(jsonObject.optInt("resultCode"));
            meeting.setMessage(jsonObject.optString("message"));
            meeting.setPageNo(jsonObject.optInt("pageNo"));
            meeting.setPageSize(jsonObject.optInt("pageSize"));
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.fromParseException(e);
        }
        return meeting;
    }
}
