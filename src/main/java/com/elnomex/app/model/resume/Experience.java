/*
 * Holds one work-history entry of a resume: start and end dates, company and its kind, industry,
 * position, job description and reason for leaving, all kept as strings that start at "".
 * Resume.fromJson creates one instance per object in the "pExps" array, and the getters then
 * return whatever text that entry carried.
 */
package com.elnomex.app.model.resume;

import com.elnomex.app.model.BaseResult;

/**
 * 工作经历信息
 *
 */
public final class Experience extends BaseResult {

	// 起始时间、终止时间
	private String beginDate = "";
	private String endDate = "";

	// 公司名称、公司性质
	private String company = "";
	private String property = "";

	// 所在行业
	private String industry = "";

	// 所在职位
	private String pos = "";

	// 工作描述、离职原因
	private String descr = "";
	private String cause = "";

	/**
	 * Resume.fromJson sets every field through these setters, passing "" for any key missing in a
	 * "pExps" entry.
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

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getPos() {
		return pos;
	}

	public void setPos(String pos) {
		this.pos = pos;
	}

	public String getDescr() {
		return descr;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}

	public String getCause() {
		return cause;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}

	/**
	 * Lists all eight fields in declaration order under the label "Exp". Resume.toString embeds
	 * this text because printing its exps list calls each element's toString.
	 */
	@Override
	public String toString() {
		return "Exp [beginDate=" + beginDate + ", endDate=" + endDate + ", company=" + company + ", property="
				+ property + ", industry=" + industry + ", pos=" + pos + ", descr=" + descr + ", cause=" + cause + "]";
	}

}
