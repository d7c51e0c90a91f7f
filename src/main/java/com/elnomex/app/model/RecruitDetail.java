/*
 * Represents one job posting with its location, salary, requirement text and contact fields, plus
 * the outcome code and message from BaseResult. fromJson fills most fields from a single-record
 * response. RecruitPage.fromJson creates list entries through the setters with a smaller subset.
 * Fields a parser does not touch keep their initial values, so which fields are populated depends
 * on which parser built the object.
 */
package com.elnomex.app.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.elnomex.app.company.AppException;

/**
 * 招聘信息内容
 */
public final class RecruitDetail extends BaseResult {
    /**
     * allApply and newApply are kept as the strings sent, not converted to numbers.
     */
    public final String getAllApply() {
        return allApply;
    }

    public final void setAllApply(String allApply) {
        this.allApply = allApply;
    }

    public final String getNewApply() {
        return newApply;
    }

    public final void setNewApply(String newApply) {
        this.newApply = newApply;
    }

    /**
     * Strings start as "" and ints as 0. workYears has no initializer, so it stays null on objects
     * built by RecruitPage.fromJson, which never reads it.
     */
    private String recruitNo = "";
	private String unitNo = "";
	private String subUnitNo = "";
	private String station = "";
	private String degree = "";
	/**
	 * degreeUp is an int from optInt, 0 when absent. Like degree, it is read only by fromJson, so
	 * list entries built by RecruitPage report "" and 0 for them.
	 */
	private int degreeUp;
	private String workLoc1st = "";
	private String workLoc2nd = "";
	private String workLoc3rd = "";
	/**
	 * hireNum is not read by RecruitPage.fromJson, so list entries report 0.
	 */
	private int hireNum;
	private String workYears;
	private String reservedText = "";
	private String salary1 = "";
	private String salary2 = "";
	private String salarys = "";
	private String requirment = "";
	private String note = "";
	private String regDate = "";
	private String func = "";
	private String industry = "";
	private int workMode;
	/**
	 * The contact fields sTel, sContactor and sEmail are filled only by fromJson; list entries
	 * from RecruitPage keep "" here.
	 */
	private String sTel = "";
	private String sContactor = "";
	private String sEmail = "";
	private String unitType = "";
	private String gUnitNo = "";
	/**
	 * Written by both parsers from the "state" key, and 0 when that key is absent.
	 */
	private int state;
    private String allApply = "";
    private String newApply = "";


    public final void setState(int state){
		this.state=state;
	}
	
	public final String getSContactor() {
		return sContactor;
	}

	public final String getSEmail() {
		return sEmail;
	}

	public final String getSTel() {
		return sTel;
	}

	public final void setWorkMode(int workMode) {
		this.workMode = workMode;
	}

	public final String getRecruitNo() {
		return recruitNo;
	}
	
	public final void setRecruitNo(String recruitNo) {
		this.recruitNo = recruitNo;
	}
	
	public final void setUnitNo(String unitNo) {
		this.unitNo = unitNo;
	}
	
	public final void setSubUnitNo(String subUnitNo) {
		this.subUnitNo = subUnitNo;
	}
	
	public final String getStation() {
		return station;
	}	
	public final void setStation(String station) {
		this.station = station;
	}
	public final String getDegree() {
		return degree;
	}
	
	public final int getDegreeUp() {
		return degreeUp;
	}
	
	public final void setWorkLoc1st(String workLoc1st) {
		this.workLoc1st = workLoc1st;
	}
	
	public final String getWorkLoc1st() {
		return workLoc1st;
	}
	
	public final void setWorkLoc2nd(String workLoc2nd) {
		this.workLoc2nd = workLoc2nd;
	}
	
	public final void setWorkLoc3rd(String workLoc3rd) {
		this.workLoc3rd = workLoc3rd;
	}

	public final String getWorkLoc2nd() {
		return workLoc2nd;
	}

	public final String getWorkLoc3rd() {
		return workLoc3rd;
	}
	
	public final String getWorkYears() {
		return workYears;
	}
	
	public final void setSalary1(String salary1) {
		this.salary1 = salary1;
	}
	
	public final void setSalary2(String salary2) {
		this.salary2 = salary2;
	}
	
	public final void setRegDate(String regDate) {
		this.regDate = regDate;
	}	
	
	public final int getHireNum() {
		return hireNum;
	}
	
	public final String getSalary1() {
		return salary1;
	}

	public final String getSalary2() {
		return salary2;
	}

	public final String getSalarys() {
		return salarys;
	}

	public final String getRequirment() {
		return requirment;
	}

	public final String getNote() {
		return note;
	}

	public final String getRegDate()
	{
		return regDate;
	}

	/**
	 * Parses the JSON text and copies keys from its "result" object into a new instance, reading
	 * the outcome code and message from the same object. Keys it does not read, such as subUnitNo
	 * and reservedText, keep their "" defaults. The opt reads never throw, so a JSONException can
	 * come only from malformed text or a missing "result" object; the stack trace is then printed
	 * and an AppException thrown instead.
	 */
	public static RecruitDetail fromJson(String s) throws AppException {
        RecruitDetail recruit = new RecruitDetail();
        try {
            JSONObject jsonObject = (new JSONObject(s)).getJSONObject("result");

            String recruitNo = jsonObject.optString("recruitNo");
            String unitNo = jsonObject.optString("unitNo");
            String station = jsonObject.optString("station");
            String degree = jsonObject.optString("degree");
            int state = jsonObject.optInt("state");
            int degreeUp = jsonObject.optInt("degreeUp");
            String workLoc1st = jsonObject.optString("workLoc1st");
            String workLoc2nd = jsonObject.optString("workLoc2nd");
            String workLoc3rd = jsonObject.optString("workLoc3rd");
            int hireNum = jsonObject.optInt("hireNum");
            String workYears = jsonObject.optString("workYears");
            String salary1 = jsonObject.optString("salary1");
            String salary2 = jsonObject.optString("salary2");
            String salarys = jsonObject.optString("salarys");
            String requirment = jsonObject.optString("requirment");
            String note = jsonObject.optString("note");
            String regDate = jsonObject.optString("regDate");
            String func = jsonObject.optString("func");
            String industry = jsonObject.optString("industry");
            String sTel = jsonObject.optString("sTel");
            String sEmail = jsonObject.optString("sEmail");
            String sContactor = jsonObject.optString("sContactor");
            String unitType = jsonObject.optString("unitType");
            String gUnitNo = jsonObject.optString("gUnitNo");
            int workMode = jsonObject.optInt("workMode");

            // Values are assigned straight to the private fields because several of them, such as
            // degree, degreeUp and salarys, have no setter.
            recruit.recruitNo = recruitNo;
            recruit.unitNo = unitNo;
            recruit.station = station;
            recruit.degree = degree;
            recruit.degreeUp = degreeUp;
            recruit.workLoc1st = workLoc1st;
            recruit.workLoc2nd = workLoc2nd;
            recruit.workLoc3rd = workLoc3rd;
            recruit.hireNum = hireNum;
            recruit.workYears = workYears;
            recruit.salary1 = salary1;
            recruit.salary2 = salary2;
            recruit.salarys = salarys;
            recruit.requirment = requirment;
            recruit.note = note;
            recruit.regDate = regDate;
            recruit.func = func;
            recruit.industry = industry;
            recruit.workMode = workMode;
            recruit.sTel = sTel;
            recruit.sEmail = sEmail;
            recruit.sContactor = sContactor;
            recruit.unitType = unitType;
            recruit.gUnitNo = gUnitNo;
            recruit.state = state;

            // comAllNew from BaseResult is not read here, so it stays 0.
            recruit.setResultCode(jsonObject.optInt("resultCode"));
            recruit.setMessage(jsonObject.optString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.fromParseException(e);
        }
        return recruit;
    }
}
