/*
 * Holds one position listed under a meeting. MeetingPage.fromJson fills it from each element of a
 * meeting's recruitPage array, and MeetingInfo's list builders read its station, recvResNum and
 * recruitNo.
 */
package com.elnomex.app.model;

public final class RecruitItem{
	
	/**
	 * Identifiers are ints here, unlike the string identifiers in RecruitDetail, and default to 0
	 * when the source key is absent.
	 */
	private int recruitNo;
	private int jointNo;
	private int unitNo;
	private String station = "";
	private int hireNum;
	private String salary = "";
	private String regDate = "";
	/**
	 * Used as the count in MeetingInfo.buildCountedList.
	 */
	private int recvResNum;
	
	public final int getRecvResNum() {
		return recvResNum;
	}

	public final void setRecvResNum(int recvResNum) {
		this.recvResNum = recvResNum;
	}
	
	public final int getRecruitNo() {
		return recruitNo;
	}
	
	public final void setRecruitNo(int recruitNo) {
		this.recruitNo = recruitNo;
	}
	
	public final int getJointNo() {
		return jointNo;
	}
	
	public final void setJointNo(int jointNo) {
		this.jointNo = jointNo;
	}
	
	public final int getUnitNo() {
		return unitNo;
	}
	
	public final void setUnitNo(int unitNo) {
		this.unitNo = unitNo;
	}
	
	public final String getStation() {
		return station;
	}	
	public final void setStation(String station) {
		this.station = station;
	}
	public final int getHireNum() {
		return hireNum;
	}	
	public final void setHireNum(int hireNum) {
		this.hireNum = hireNum;
	}
	public final String getSalary() {
		return salary;
	}	
	public final void setSalary(String salary) {
		this.salary = salary;
	}
	
	public final String getRegDate() {
		return regDate;
	}	
	public final void setRegDate(String regDate) {
		this.regDate = regDate;
	}	
}
