/*
 * Groups degree, college, graduation date and two fields of study with a raw list of study
 * entries. These fields have no initial values and no accessors, so toString prints null for any
 * that were never assigned.
 */
package com.elnomex.app.model.resume;

import com.elnomex.app.model.BaseResult;

import java.util.ArrayList;

/**
 * 教育经历信息
 * 
 */
public final class EducationInfo extends BaseResult {
	// 学历信息
	private String degree;
	private String degree2;

	private String college;
	private String gradDate;

	private String field1st;
	private String fieldname1st;
	private String field2nd;
	private String fieldname2nd;

    //学习经历
    private ArrayList educs;

	@Override
	public String toString() {
		return "InfoEduc [degree=" + degree + ", degree2=" + degree2 + ", college=" + college + ", gradDate="
                + gradDate + ", field1st=" + field1st + ", fieldname1st=" + fieldname1st + ", field2nd=" + field2nd
                + ", fieldname2nd=" + fieldname2nd + ", educs=" + educs + "]";
	}

}
