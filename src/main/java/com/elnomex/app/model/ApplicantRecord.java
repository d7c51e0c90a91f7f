/*
 * Mutable bean for one job applicant as a page parser builds it: ApplyLogPage.parse and
 * PersonPage.parse create one record per JSON array element, push values in through the setters
 * and append it to their page list, and readers take the values out through the getters. The one
 * class serves three reply shapes: an application-log entry, a saved favorite and a talent-pool
 * person. Which fields hold data therefore depends on the parser that filled the record. Int
 * fields start at 0, and the parsers use optInt, which also yields 0 for a missing key. String
 * fields start null, but the parsers write optString results, which are empty strings for missing
 * keys.
 */
package com.elnomex.app.model;

public final class ApplicantRecord extends BaseResult {

	/**
	 * Set to 0 explicitly, the same value optInt gives for an absent key, so a record built
	 * without this key and one that was never filled look the same.
	 */
	private int unitNo = 0;
	private String regDate;
	private String talentNo;
	private String name;
	/**
	 * Holds the raw integer from the JSON; nothing in this class maps it to a label.
	 */
	private int sex;
	private String college;
	private String applyFunc1st;
	private String applyFunc2nd;
	private String applyFunc3rd;
	private String degree;
	private String field1st;

	private String fieldname1st;
	private String field2nd;
	private String fieldname2nd;

	private String workLoc1st;
	private String workLoc2nd;
	private String workLoc3rd;
	private int workYears = 0;
	/**
	 * Filled from the person object by both ApplyLogPage branches; PersonPage.parse never sets it,
	 * so talent-pool records keep 0.
	 */
	private int security = 0;
	private int reply = 0;

	private int age = 0;
	/**
	 * Boxed, so it is null until a parser sets it; both parsers call setNewAble with optBoolean,
	 * which gives false rather than null for a missing key.
	 */
	private Boolean newAble;
	private String resumeNo;
	private String favoriteNo;

	public final int getSecurity() {
		return security;
	}

	public final void setSecurity(int security) {
		this.security = security;
	}

	public final String getRegDate() {
		return regDate;
	}

	public final void setRegDate(String regDate) {
		this.regDate = regDate;
	}

	public final String getApplyFunc1st() {
		return applyFunc1st;
	}

	public final void setApplyFunc1st(String applyFunc1st) {
		this.applyFunc1st = applyFunc1st;
	}

	public final String getApplyFunc2nd() {
		return applyFunc2nd;
	}

	public final void setApplyFunc2nd(String applyFunc2nd) {
		this.applyFunc2nd = applyFunc2nd;
	}

	public final String getApplyFunc3rd() {
		return applyFunc3rd;
	}

	public final void setApplyFunc3rd(String applyFunc3rd) {
		this.applyFunc3rd = applyFunc3rd;
	}

	public final int getReply() {
		return reply;
	}

	public final void setReply(int reply) {
		this.reply = reply;
	}

	public final String getFavoriteNo() {
		return favoriteNo;
	}

	public final void setFavoriteNo(String favoriteNo) {
		this.favoriteNo = favoriteNo;
	}

	/**
	 * The apply-log parser takes this from the nested applylog object, while the favorites parser
	 * reads it from the person object.
	 */
	private String applylogNo;//申请表id

	public final String getApplylogNo() {
		return applylogNo;
	}

	public final void setApplylogNo(String applylogNo) {
		this.applylogNo = applylogNo;
	}

	/**
	 * Only PersonPage.parse fills this, with the same "degree" text it also stores through
	 * setDegree.
	 */
	private String degreeName;// 学位名称

	/**
	 * Only PersonPage.parse fills this, with the same "field1st" text it also stores through
	 * setField1st.
	 */
	private String field1stName;// 一级专业名称

	public final void setDegreeName(String degreeName) {
		this.degreeName = degreeName;
	}

	public final void setField1stName(String field1stName) {
		this.field1stName = field1stName;
	}

	public final void setAge(int age) {
		this.age = age;
	}

	public final Boolean getNewAble() {
		return newAble;
	}

	public final void setNewAble(Boolean newAble) {
		this.newAble = newAble;
	}

	public final String getWorkLoc2nd() {
		return workLoc2nd;
	}

	public final void setWorkLoc2nd(String workLoc2nd) {
		this.workLoc2nd = workLoc2nd;
	}

	public final String getWorkLoc3rd() {
		return workLoc3rd;
	}

	public final void setWorkLoc3rd(String workLoc3rd) {
		this.workLoc3rd = workLoc3rd;
	}

	public final int getWorkYears() {
		return workYears;
	}

	public final void setWorkYears(int workYears) {
		this.workYears = workYears;
	}

	private String meetingNo;

	public final String getWorkLoc1st() {
		return workLoc1st;
	}

	public final void setWorkLoc1st(String workLoc1st) {
		this.workLoc1st = workLoc1st;
	}

	public final void setMeetingNo(String meetingNo) {
		this.meetingNo = meetingNo;
	}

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

	public final void setUnitNo(int unitNo) {
		this.unitNo = unitNo;
	}

	public final String getTalentNo() {
		return talentNo;
	}

	public final void setTalentNo(String talentNo) {
		this.talentNo = talentNo;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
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

	/**
	 * Carries a different date depending on the source: the apply-log parser stores the applylog's
	 * "senddate" here, and the favorites parser stores the favorite's "stowdate".
	 */
	public final void setStowdate(String stowdate) {
		this.stowdate = stowdate;
	}

	public final String getStowdate() {
		return stowdate;
	}

	public final void setRecruitNo(String recruitNo) {
		this.recruitNo = recruitNo;
	}

	public final String getStation() {
		return station;
	}

	public final void setStation(String station) {
		this.station = station;
	}

	public final String getResumeNo() {
		return resumeNo;
	}

	public final void setResumeNo(String resumeNo) {
		this.resumeNo = resumeNo;
	}

	/**
	 * These fields are declared after the accessors that use them, which Java allows because field
	 * order within a class does not limit access from its methods.
	 */
	private String stowdate;
	private String recruitNo;
	private String station;

}
