/*
 * Parses the talent-pool reply into a page of ApplicantRecord objects while keeping the
 * ApplyLogPage type. It holds its own persons list and overrides size, getItems and getItem to
 * read that list. Its static parse hides the parent's parse rather than overriding it, and fills
 * persons directly. Each array element is the person object itself, with no nested person or
 * applylog wrapper.
 */
package com.elnomex.app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.elnomex.app.company.AppException;

/**
 * 人才库分页----ApplyLogPage
 * 
 */
public final class PersonPage extends ApplyLogPage {

	private ArrayList persons = new ArrayList<>();

	@Override
	public final int size() {
		return this.persons.size();
	}

	@Override
	public final ArrayList getItems() {
		return persons;
	}

	@Override
	public final ApplicantRecord getItem(int i) {
		// Unlike the parent, this does not map a negative index to null, so a negative index
		// throws IndexOutOfBoundsException.
		return (ApplicantRecord) persons.get(i);
	}

	public static PersonPage parse(String jsonStr) throws AppException {
		PersonPage applyLogPage = new PersonPage();
		try {
			JSONObject json = new JSONObject(jsonStr);
			json = json.getJSONObject("result");
			JSONArray array = json.optJSONArray("personPage");
			// When "personPage" is absent, a second key is tried; if neither yields an array, the
			// page stays empty.
			if (array == null) {
				array = json.optJSONArray("");// 没有personPage时读取空键
			}
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					ApplicantRecord applicant = new ApplicantRecord();
					JSONObject obj = array.getJSONObject(i);
					JSONObject person = obj;
					String name = person.optString("name");
					int sex = person.optInt("sex");
					int age = person.optInt("age");
					String degree = person.optString("degree");
					String field1st = person.optString("field1st");
					String talentNo = person.optString("talentNo");
					applicant.setName(name);
					applicant.setTalentNo(talentNo);
					applicant.setSex(sex);
					applicant.setAge(age);
					// Degree and first field each land twice, in degreeName and field1stName here
					// and in degree and field1st below, so both pairs hold the same text; age is
					// likewise set twice with one value.
					applicant.setDegreeName(degree);
					applicant.setField1stName(field1st);
					applicant.setAge(person.optInt("age"));
					applicant.setCollege(person.optString("college"));
					applicant.setRegDate(person.optString("regDate"));
					applicant.setDegree(person.optString("degree"));
					applicant.setField1st(person.optString("field1st"));
					applicant.setApplyFunc3rd(person.optString("applyFunc3rd"));
					applicant.setApplyFunc2nd(person.optString("applyFunc2nd"));
					applicant.setApplyFunc1st(person.optString("applyFunc1st"));
					applicant.setFieldname1st(person.optString("fieldname1st"));
					applicant.setField2nd(person.optString("field2nd"));
					applicant.setFieldname2nd(person.optString("fieldname2nd"));
					applicant.setWorkLoc1st(person.optString("workLoc1st"));
					applicant.setWorkLoc2nd(person.optString("workLoc2nd"));
					applicant.setWorkLoc3rd(person.optString("workLoc3rd"));
					applicant.setWorkYears(person.optInt("workYears"));
					// Unit, security, reply, resume and apply-log fields are never set here, so
					// these records keep their defaults of 0 or null.
					applyLogPage.persons.add(applicant);
				}
			}
			// Status and paging come from the "result" object; the totalCount and totalPage values
			// that the parent's parse reads are not copied here.
			applyLogPage.setResultCode(json.optInt("resultCode"));
			applyLogPage.setMessage(json.optString("message"));
			applyLogPage.setPageNo(json.optInt("pageNo"));
			applyLogPage.setPageSize(json.optInt("pageSize"));

		} catch (JSONException e) {
			e.printStackTrace();
			throw AppException.fromParseException(e);
		}
		return applyLogPage;
	}

}
