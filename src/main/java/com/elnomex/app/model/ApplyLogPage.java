/*
 * Turns a server JSON reply into one page of ApplicantRecord objects, for either a list of
 * applications or a list of saved favorites. The static parse opens the object under "result" and
 * takes the "applylogPage" array if there is one, otherwise "cFavoritePage". It maps each
 * element's fields into a new record, appends the record through getItems, and finally copies
 * status and paging fields from that same "result" object. size, getItems and getItem all read the
 * one items list, which PersonPage replaces with its own list through overrides.
 */
package com.elnomex.app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.elnomex.app.company.AppException;

/**
 * 应聘人分页 用于查询我自己的应聘者，和收藏应聘者列表
 * 
 */
public  class ApplyLogPage extends PagedResult {
	/**
	 * Filled only by parse; PersonPage.parse leaves both counts at 0.
	 */
	private int totalCount;// 总条数
	private int totalPage;
	
	/**
	 * Raw list that getItem casts back to ApplicantRecord; getItems hands out this same list, not
	 * a copy, and parse appends to it through that getter.
	 */
	private ArrayList items = new ArrayList<>();

	@Override
	public int size() {
		return this.items.size();
	}

	public ArrayList getItems() {
		return items;
	}

	/**
	 * A negative index yields null instead of throwing; an index at or past size still throws
	 * IndexOutOfBoundsException from ArrayList.get.
	 */
	public ApplicantRecord getItem(int i) {
		return i < 0 ? null : (ApplicantRecord) items.get(i);
	}

	static public ApplyLogPage parse(String jsonStr) throws AppException {
		ApplyLogPage applyLogPage = new ApplyLogPage();
		try {
			JSONObject json = new JSONObject(jsonStr);
			// getJSONObject throws JSONException when "result" is missing or is not an object, and
			// the catch below turns that into an AppException; every later lookup reads this inner
			// object, not the root.
			json = json.getJSONObject("result");
			// Only one of the two arrays is read: when "applylogPage" exists, "cFavoritePage" is
			// ignored even if it is present too.
			JSONArray array = json.optJSONArray("applylogPage");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					ApplicantRecord applicant = new ApplicantRecord();
					JSONObject obj = array.getJSONObject(i);
					// In this shape each element nests two objects: "person" supplies the
					// applicant's profile, and "applylog" supplies the reply, resume, send date,
					// recruit and station values.
					JSONObject person = obj.optJSONObject("person");
					JSONObject applyLog = obj.optJSONObject("applylog");
					applicant.setReply(applyLog.optInt("reply"));
					applicant.setResumeNo(applyLog.optString("resumeNo"));
					applicant.setApplylogNo(applyLog.optString("applylogNo"));
					applicant.setUnitNo(person.optInt("unitNo"));
					applicant.setTalentNo(person.optString("talentNo"));
					applicant.setName(person.optString("name"));
					applicant.setSex(person.optInt("sex"));
					// Here newAble comes from the outer element, whereas the favorites branch
					// reads it from inside person.
					applicant.setNewAble(obj.optBoolean("newAble"));
					applicant.setCollege(person.optString("college"));
					applicant.setDegree(person.optString("degree"));
					// The send date goes into the stowdate field, so for this shape getStowdate
					// returns the date the application was sent.
					applicant.setStowdate(applyLog.optString("senddate"));
					applicant.setRecruitNo(applyLog.optString("recruitNo"));
					applicant.setStation(applyLog.optString("station"));
					applicant.setField1st(person.optString("field1st"));
					applicant.setFieldname1st(person.optString("fieldname1st"));
					applicant.setField2nd(person.optString("field2nd"));
					applicant.setFieldname2nd(person.optString("fieldname2nd"));
					applicant.setMeetingNo(person.optString("meetingNo"));
					applicant.setWorkLoc1st(person.optString("workLoc1st"));
					applicant.setWorkLoc2nd(person.optString("workLoc2nd"));
					applicant.setWorkLoc3rd(person.optString("workLoc3rd"));
					applicant.setWorkYears(person.optInt("workYears"));
					applicant.setSecurity(person.optInt("security"));
					applyLogPage.getItems().add(applicant);
				}
			} else {
				JSONArray favorites = json.optJSONArray("cFavoritePage");
				if (favorites != null) {
					for (int i = 0; i < favorites.length(); i++) {
						ApplicantRecord applicant = new ApplicantRecord();
						JSONObject favorite = favorites.getJSONObject(i);
						// Favorites carry applylogNo inside person, with no applylog object. They
						// add the three applyFunc values, which the apply-log branch never sets,
						// and leave reply and resumeNo at their defaults.
						JSONObject person = favorite.optJSONObject("person");
						applicant.setApplylogNo(person.optString("applylogNo"));
						applicant.setUnitNo(person.optInt("unitNo"));
						applicant.setTalentNo(person.optString("talentNo"));
						applicant.setName(person.optString("name"));
						applicant.setSex(person.optInt("sex"));
						applicant.setNewAble(person.optBoolean("newAble"));
						applicant.setCollege(person.optString("college"));
						applicant.setDegree(person.optString("degree"));
						applicant.setRecruitNo(person.optString("recruitNo"));
						applicant.setStation(person.optString("station"));
						applicant.setField1st(person.optString("field1st"));
						applicant.setFieldname1st(person
								.optString("fieldname1st"));
						applicant.setField2nd(person.optString("field2nd"));
						applicant
								.setFieldname2nd(person.optString("fieldname2nd"));
						applicant.setMeetingNo(person.optString("meetingNo"));
						applicant.setWorkLoc1st(person.optString("workLoc1st"));
						applicant.setWorkLoc2nd(person.optString("workLoc2nd"));
						applicant.setWorkLoc3rd(person.optString("workLoc3rd"));
						applicant.setWorkYears(person.optInt("workYears"));
						applicant.setApplyFunc3rd(person.optString("applyFunc3rd"));
						applicant.setApplyFunc2nd(person.optString("applyFunc2nd"));
						applicant.setApplyFunc1st(person.optString("applyFunc1st"));
						applicant.setStowdate(favorite.optString("stowdate"));
						applicant.setFavoriteNo(favorite.optString("favoriteNo"));
						applicant.setSecurity(person.optInt("security"));
						applyLogPage.getItems().add(applicant);
					}
				}
			}
			// Paging values come from the "result" object. For example, {"result":{"pageNo":2}}
			// gives pageNo 2, and 0 for every other absent number.
			applyLogPage.setResultCode(json.optInt("resultCode"));
			applyLogPage.setMessage(json.optString("message"));
			applyLogPage.setPageNo(json.optInt("pageNo"));
			applyLogPage.setPageSize(json.optInt("pageSize"));
			applyLogPage.totalCount = json.optInt("totalCount");
			applyLogPage.totalPage = json.optInt("totalPage");

		} catch (JSONException e) {
			e.printStackTrace();
			throw AppException.fromParseException(e);
		}
		return applyLogPage;
	}
}
