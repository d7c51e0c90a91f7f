/*
 * Holds one education or training entry of a resume as six text fields, each starting as "" so a
 * getter returns null only if null was passed to its setter. Resume.fromJson creates one instance
 * per object in the "pEducs" array and fills it through the setters.
 */
package com.elnomex.app.model.resume;

import com.elnomex.app.model.BaseResult;

/**
 * 教育经历信息
 * 
 */
public final class Education extends BaseResult {

	/**
	 * id has no getter or setter, so it shows up only through toString.
	 */
	private int id;

	// 开始、结束时间
	private String beginDate = "";
	private String endDate = "";

	// 培训机构、专业领域、认证名称、认证编号
	private String organ = "";
	private String field = "";
	private String certName = "";
	private String certId = "";

	/**
	 * fromJson in Resume fills each field from optString, so a key missing in a "pEducs" entry
	 * leaves "".
	 */
	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getOrgan() {
		return organ;
	}

	public void setOrgan(String organ) {
		this.organ = organ;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getCertName() {
		return certName;
	}

	public void setCertName(String certName) {
		this.certName = certName;
	}

	public String getCertId() {
		return certId;
	}

	public void setCertId(String certId) {
		this.certId = certId;
	}

	/**
	 * Resume.toString prints these entries by way of the educs list, so this text appears inside
	 * the resume's own string.
	 */
	@Override
	public String toString() {
		return "Educ [id=" + id + ", beginDate=" + beginDate + ", endDate=" + endDate + ", organ=" + organ + ", field="
				+ field + ", certName=" + certName + ", certId=" + certId + "]";
	}

}
