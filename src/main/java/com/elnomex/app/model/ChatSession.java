/*
 * Holds one conversation entry of a chat list, filled by ChatSessionPage.parse through its setters
 * and read through its getters.
 */
package com.elnomex.app.model;

/**
 * 对话对象
 * 
 */
public final class ChatSession extends BaseResult {

	/**
	 * Every String field starts as an empty string, so a getter returns "" rather than null unless
	 * a setter was given null.
	 */
	private String companyName = "";
	private String lastContent = "";
	private String sessionNo = "";
	private String allowSend = "";
	private String unitNo = "";
	private String unitType = "";
	private String personName = "";
	private String talentNo = "";

	public final String getTalentNo() {
		return talentNo;
	}

	public final void setTalentNo(String talentNo) {
		this.talentNo = talentNo;
	}

	public final String getPersonName() {
		return personName;
	}

	public final void setPersonName(String personName) {
		this.personName = personName;
	}

	public final void setUnitNo(String unitNo) {
		this.unitNo = unitNo;
	}

	public final void setUnitType(String unitType) {
		this.unitType = unitType;
	}

	public final void setAllowSend(String allowSend) {
		this.allowSend = allowSend;
	}

	/**
	 * Unread-message count, which ChatSessionPage.parse reads from the JSON key "newCountC"; it is
	 * 0 when that key is absent.
	 */
	private int newCount;

	public final String getSessionNo() {
		return sessionNo;
	}

	public final void setSessionNo(String sessionNo) {
		this.sessionNo = sessionNo;
	}

	public final String getLastContent() {
		return lastContent;
	}

	public final void setLastContent(String lastContent) {
		this.lastContent = lastContent;
	}

	public final void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public final int getNewCount() {
		return newCount;
	}

	public final void setNewCount(int newCount) {
		this.newCount = newCount;
	}
}
