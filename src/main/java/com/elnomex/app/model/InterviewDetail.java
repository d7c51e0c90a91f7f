/*
 * Represents one interview record, with the personal fields sex, college, degree and two
 * field/fieldname pairs, plus the outcome code and message inherited from BaseResult. fromJson
 * builds a full record from a response whose "result" object holds the fields directly.
 * InterviewList.fromJson builds list entries through the public setters instead. The string fields
 * start null and become non-null only once a parser or setter assigns them, while BaseResult
 * starts resultCode at 0 and message at "".
 */
package com.elnomex.app.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.elnomex.app.company.AppException;

public final class InterviewDetail extends BaseResult {
	/**
	 * Identifiers are kept as strings here, whereas RecruitItem holds its recruitNo, jointNo and
	 * unitNo as ints.
	 */
	private String interviewNo;
	private String talentNo;
	private String unitNo;
	private String recruitNo;
	private String meetingNo;
	private String jointNo;
	/**
	 * levels, deleted and ifhire are stored as raw ints read with optInt, so an absent key leaves
	 * 0.
	 */
	private int levels;
	private String procedures;
	private String descript;
	private int deleted;
	private int ifhire;
	private String createDate;
	/**
	 * Both dates are kept as the strings the response sends; no parsing or validation is done.
	 */
	private String regDate;
	private String personName;

    private int sex;
    private String college;
    private String degree;
    private String field1st;
    private String fieldname1st;
    private String field2nd;
    private String fieldname2nd;

    /**
     * Returns the raw int read from "sex"; this class maps it to no label.
     */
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

    public final void setLevels(int levels) {
        this.levels = levels;
    }

    public final void setField1st(String field1st) {
        this.field1st = field1st;
    }

    public final void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public final String getFieldname1st() {
        return fieldname1st;
    }

    public final void setFieldname1st(String fieldname1st) {
        this.fieldname1st = fieldname1st;
    }

    public final void setIfhire(int ifhire) {
        this.ifhire = ifhire;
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

    public final String getInterviewNo() {
		return interviewNo;
	}

	public final void setInterviewNo(String interviewNo) {
		this.interviewNo = interviewNo;
	}

	public final String getTalentNo() {
		return talentNo;
	}

	public final void setTalentNo(String talentNo) {
		this.talentNo = talentNo;
	}

	public final String getUnitNo() {
		return unitNo;
	}

	public final void setUnitNo(String unitNo) {
		this.unitNo = unitNo;
	}

	public final String getRecruitNo() {
		return recruitNo;
	}

	public final void setRecruitNo(String recruitNo) {
		this.recruitNo = recruitNo;
	}

	public final String getMeetingNo() {
		return meetingNo;
	}

	public final void setMeetingNo(String meetingNo) {
		this.meetingNo = meetingNo;
	}

	public final String getJointNo() {
		return jointNo;
	}

	public final void setJointNo(String jointNo) {
		this.jointNo = jointNo;
	}

	public final int getLevels() {
		return levels;
	}

	public final String getProcedures() {
		return procedures;
	}

	public final void setProcedures(String procedures) {
		this.procedures = procedures;
	}

	public final String getDescript() {
		return descript;
	}

	public final void setDescript(String descript) {
		this.descript = descript;
	}

	public final int getDeleted() {
		return deleted;
	}

	public final int getIfhire() {
		return ifhire;
	}

	public final String getCreateDate() {
		return createDate;
	}

	public final void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public final String getRegDate() {
		return regDate;
	}

	public final void setRegDate(String regDate) {
		this.regDate = regDate;
	}

	public final String getPersonName() {
		return personName;
	}

	public final void setPersonName(String personName) {
		this.personName = personName;
	}

    /**
     * Parses the JSON text, descends into its "result" object and copies each known key into a new
     * record. The opt reads return "" or 0 for absent keys, so {"result":{}} yields empty strings,
     * zero ints and resultCode 0, which isSuccess treats as success.
     */
    public static InterviewDetail fromJson(String s) throws AppException {
        InterviewDetail interview = new InterviewDetail();
        try {
            // A malformed text or a missing or non-object "result" raises JSONException here,
            // before any field is assigned. The catch turns it into AppException.
            JSONObject jsonObject = (new JSONObject(s)).getJSONObject("result");

            String interviewNo = jsonObject.optString("interviewNo");
            String unitNo = jsonObject.optString("unitNo");
            String talentNo = jsonObject.optString("talentNo");
            String recruitNo = jsonObject.optString("recruitNo");
            String meetingNo = jsonObject.optString("meetingNo");
            int levels = jsonObject.optInt("levels");
            String procedures = jsonObject.optString("procedures");
            String descript = jsonObject.optString("descript");
            int deleted = jsonObject.optInt("deleted");
            int ifhire = jsonObject.optInt("ifhire");
            String createDate = jsonObject.optString("createDate");

            String regDate = jsonObject.optString("regDate");
            String personName = jsonObject.optString("personName");

            // comAllNew from BaseResult is not read by this parser, so getComAllNew returns 0 for
            // records built here.
            String jointNo = jsonObject.optString("jointNo");

            interview.sex = jsonObject.optInt("sex");
            interview.college = jsonObject.optString("college");
            interview.degree = jsonObject.optString("degree");
            interview.field1st = jsonObject.optString("field1st");
            interview.fieldname1st = jsonObject.optString("fieldname1st");
            interview.field2nd = jsonObject.optString("field2nd");
            interview.fieldname2nd = jsonObject.optString("fieldname2nd");

            interview.interviewNo = interviewNo;
            interview.unitNo = unitNo;
            interview.talentNo = talentNo;
            interview.recruitNo = recruitNo;
            interview.meetingNo = meetingNo;
            interview.levels = levels;
            interview.procedures = procedures;
            interview.descript = descript;
            interview.deleted = deleted;
            interview.ifhire = ifhire;
            interview.createDate = createDate;
            interview.regDate = regDate;
            interview.personName = personName;
            interview.jointNo = jointNo;

            // The outcome code and message sit inside "result", at the same level as the record
            // fields. They go through BaseResult's setters because its fields are private.
            int resultCode = jsonObject.optInt("resultCode");
            String message = jsonObject.optString("message");
            interview.setResultCode(resultCode);
            interview.setMessage(message);
        } catch (JSONException e) {
            throw AppException.fromParseException(e);
        }
        return interview;
    }
}
