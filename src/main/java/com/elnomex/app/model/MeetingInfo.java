/*
 * Represents one meeting with its descriptive fields and the positions listed under it, and turns
 * those positions into lists of string maps keyed meetingName, count and recruitNo.
 * MeetingPage.fromJson fills the scalar fields through the setters and appends RecruitItem objects
 * to the list returned by getRecruits, so the builders reflect only positions added before they
 * are called. Both builders put a fixed label entry first, then one map per position in list
 * order.
 */
package com.elnomex.app.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class MeetingInfo extends BaseResult {
	/**
	 * String fields start as "" and ints as 0, so a meeting built without a parser still returns
	 * non-null strings.
	 */
	private int meetingNo;
	private String meetingName = "";
	private String meetingType = "";
	private String meetingStartDate = "";
	private String meetingStartTime = "";
	private String meetingLoc = "";
	private String meetingExpDate = "";
	private String meetingDescription = "";
	private int interview;
	private int meetingResNum;
	private int meetingHide;
	private String nfrcMeetingType = "";

	/**
	 * Each position contributes its station as meetingName, and its recvResNum as count and its
	 * recruitNo, both converted to strings. With two positions the result has three maps: the
	 * label entry, which has only a meetingName key, then the two positions.
	 */
	public final ArrayList buildCountedList() {
		ArrayList<Map<?,?>> allCounts = new ArrayList<Map<?,?>>();

		Map buff = new HashMap<Object, Object>();
		buff.put("meetingName", "全部职位");
		allCounts.add(buff);
		for (int i = 0; i < recruits.size(); i++) {
			buff = new HashMap<Object, Object>();
			buff.put("meetingName", ((RecruitItem) recruits.get(i)).getStation());
			buff.put("count",
					String.valueOf(((RecruitItem) recruits.get(i)).getRecvResNum()));
			buff.put("recruitNo",
					String.valueOf(((RecruitItem) recruits.get(i)).getRecruitNo()));
			allCounts.add(buff);
		}

		return allCounts;
	}

    /**
     * Same shape as buildCountedList, but every count is an empty string, so callers get the
     * labels and recruitNo values without numbers.
     */
    public final ArrayList buildPlainList() {
        ArrayList<Map<?,?>> allCounts = new ArrayList<Map<?,?>>();

        Map buff = new HashMap<Object, Object>();
        buff.put("meetingName", "全部职位");
        allCounts.add(buff);
        for (int i = 0; i < recruits.size(); i++) {
            buff = new HashMap<Object, Object>();
            buff.put("meetingName", ((RecruitItem) recruits.get(i)).getStation());
            buff.put("count","");
            buff.put("recruitNo",
                    String.valueOf(((RecruitItem) recruits.get(i)).getRecruitNo()));
            allCounts.add(buff);
        }

        return allCounts;
    }

	/**
	 * Has no setter, so it is filled from outside through getRecruits. The builders cast each
	 * element to RecruitItem.
	 */
	private ArrayList recruits = new ArrayList();

	public final ArrayList getRecruits() {
		return recruits;
	}

	public final String getNfrcMeetingType() {
		return nfrcMeetingType;
	}

	public final void setNfrcMeetingType(String nfrcMeetingType) {
		this.nfrcMeetingType = nfrcMeetingType;
	}

	public final int getMeetingHide() {
		return meetingHide;
	}

	public final void setMeetingHide(int meetingHide) {
		this.meetingHide = meetingHide;
	}

	public final int getMeetingResNum() {
		return meetingResNum;
	}

	public final void setMeetingResNum(int meetingResNum) {
		this.meetingResNum = meetingResNum;
	}

	private ArrayList recruitBacklog = new ArrayList();

	public final int getInterview() {
		return interview;
	}
	
	public final void setInterview(int interview) {
		this.interview = interview;
	}
	
	public final int getMeetingNo() {
		return meetingNo;
	}
	
	public final void setMeetingNo(int meetingNo) {
		this.meetingNo = meetingNo;
	}
	public final String getMeetingName() {
		return meetingName;
	}
	
	public final void setMeetingName(String meetingName) {
		this.meetingName = meetingName;
	}
	public final String getMeetingType() {
		return meetingType;
	}
	public final void setMeetingType(String meetingType) {
		this.meetingType = meetingType;
	}
	public final String getMeetingStartDate() {
		return meetingStartDate;
	}
	public final void setMeetingStartDate(String meetingStartDate) {
		this.meetingStartDate = meetingStartDate;
	}
	public final String getMeetingStartTime() {
		return meetingStartTime;
	}
	public final void setMeetingStartTime(String meetingStartTime) {
		this.meetingStartTime = meetingStartTime;
	}
	public final String getMeetingLoc() {
		return meetingLoc;
	}
	
	public final void setMeetingLoc(String meetingLoc) {
		this.meetingLoc = meetingLoc;
	}
	public final String getMeetingExpDate() {
		return meetingExpDate;
	}
	
	public final void setMeetingExpDate(String meetingExpDate) {
		this.meetingExpDate = meetingExpDate;
	}
	public final void setMeetingDescription(String meetingDescription) {
		this.meetingDescription = meetingDescription;
	}	
}
