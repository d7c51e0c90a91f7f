/*
 * Holds one appointment row from a paged appointment response; AppointmentList.parse creates each
 * instance and fills each field through its setter, and the rest of the program reads it through
 * the getters. Because parse uses optInt and optString, a key absent from the JSON leaves an int
 * field at 0 and a string field as the empty string rather than null. Dates stay as the raw
 * strings from the response and are never parsed or checked here.
 */
package com.elnomex.app.model;

public final class AppointmentItem extends BaseResult {
	private int appointmentNo;
	private String createDate;
	private String cutDate;
	private String waitDate;
	private String endDate;
	/**
	 * An int code copied unchanged from the response; nothing here limits its range, so callers
	 * comparing it must handle unknown values.
	 */
	private int state;
	private int unitNo;
	private String cName;
	/**
	 * Kept as an int, matching the int meetingNo that InterviewParams and MeetingStateParams put
	 * into their request maps.
	 */
	private int meetingNo;
	private String mName;
	/**
	 * Kept as a string, the same type TalentParams and MeetingStateParams send, so it can be
	 * passed back without conversion.
	 */
	private String talentNo;
	private String pName;
	private int sex;
	private String college;
	private String degree;

	/** 等待人数 */
	private int waitCount;

	/** 是否可面师 */
	private int interview;

	/** 一级领域(大) */
	private String field1st;

	/** 一级领域名(大) */
	private String fieldname1st;

	/** 二级领域(组) */
	private String field2nd;

	/** 二级领域名(组) */
	private String fieldname2nd;

	public final String getRecruitName() {
		return recruitName;
	}

	public final void setRecruitName(String recruitName) {
		this.recruitName = recruitName;
	}

	/**
	 * Filled from the recruitName key; declaring it after its accessors changes nothing, since
	 * Java sets fields before any method runs.
	 */
	private String recruitName;

	public final void setField1st(String field1st) {
		this.field1st = field1st;
	}

	public final String getFieldname1st() {
		return fieldname1st;
	}

	public final void setFieldname1st(String fieldname1st) {
		this.fieldname1st = fieldname1st;
	}

	public final void setField2nd(String field2nd) {
		this.field2nd = field2nd;
	}

	public final String getFieldname2nd() {
		return fieldname2nd;
	}

	public final void setFieldname2nd(String fieldname2nd) {
		this.fieldname2nd = fieldname2nd;
	}

	public final void setWaitCount(int waitCount) {
		this.waitCount = waitCount;
	}

	public final void setInterview(int interview) {
		this.interview = interview;
	}

	public final int getAppointmentNo() {
		return appointmentNo;
	}

	public final void setAppointmentNo(int appointmentNo) {
		this.appointmentNo = appointmentNo;
	}

	public final String getCreateDate() {
		return createDate;
	}

	public final void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public final void setCutDate(String cutDate) {
		this.cutDate = cutDate;
	}

	public final void setWaitDate(String waitDate) {
		this.waitDate = waitDate;
	}

	public final void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public final int getState() {
		return state;
	}

	public final void setState(int state) {
		this.state = state;
	}

	public final void setUnitNo(int unitNo) {
		this.unitNo = unitNo;
	}

	public final void setCName(String cName) {
		this.cName = cName;
	}

	public final int getMeetingNo() {
		return meetingNo;
	}

	public final void setMeetingNo(int meetingNo) {
		this.meetingNo = meetingNo;
	}

	public final void setMName(String mName) {
		this.mName = mName;
	}

	public final String getTalentNo() {
		return talentNo;
	}

	public final void setTalentNo(String talentNo) {
		this.talentNo = talentNo;
	}

	public final String getPName() {
		return pName;
	}

	public final void setPName(String pName) {
		this.pName = pName;
	}

	public final int getSex() {
		return sex;
	}

	public final void setSex(int sex) {
		this.sex = sex;
	}

	public final String getCollege() {
		return college;
	}

	public final void setCollege(String college) {
		this.college = college;
	}

	public final String getDegree() {
		return degree;
	}

	public final void setDegree(String degree) {
		this.degree = degree;
	}
}
