/*
 * Reads a company profile response into an immutable-from-outside model. parse pulls each value
 * from the required result object with optString, optBoolean or optInt, so absent keys become
 * empty strings, false or 0 rather than errors, and only a missing or malformed result object or
 * unparsable JSON throws. Fields have no setters; parse writes them directly, which is possible
 * because it is a static method of the same class.
 */
package com.elnomex.app.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.elnomex.app.company.AppException;

/**
 * This model stands for Company Information.
 */
public final class CompanyInfo extends BaseResult {
	/**
	 * The empty-string defaults match what optString yields for absent keys, so a field is never
	 * null whether or not parse set it.
	 */
	private String unitNo = "";
	private String subUnitNo = "";
	private String name = "";
	private String industry = "";
	private String property = "";
	private String empnum = "";
	private String addr = "";
	private String email = "";
	private String comintr = "";
	/**
	 * Coordinates are stored as the text of the response, with no numeric conversion or range
	 * check.
	 */
	private String baiduLat = "";
	private String baiduLng = "";
	
	private String tel = "";
	private String contactor = "";
	
	private String mobile = "";
	
	/**
	 * Read with optBoolean, so an absent or non-boolean security value leaves it false.
	 */
	private boolean security = false;
	private String unitType = "";
	private String gUnitNo = "";

	

	public final boolean isSecurity() {
		return security;
	}

	public final String getTel() {
		return tel;
	}

	public final String getContactor() {
		return contactor;
	}

	public final String getName() {
		return name;
	}

	public final String getIndustry() {
		return industry;
	}

	public final String getProperty() {
		return property;
	}

	public final String getEmpnum() {
		return empnum;
	}

	public final String getAddr() {
		return addr;
	}

	public final String getEmail() {
		return email;
	}

	public final String getComintr() {
		return comintr;
	}

	/**
	 * Key names are gathered as local constants first; the string values, not the constant names,
	 * must match the JSON fields.
	 */
	public static CompanyInfo parse(String json) throws AppException {
		final String kResult = "result";
		final String kTNo = "unitNo";
		final String kSubNo = "subUnitNo";
		final String kName = "name";
		final String kEmpNum = "empnum";
		final String kIndustry = "industry";
		final String kProperty = "property";
		final String kAddress = "addr";
		final String kEmail = "email";
		final String kSummary = "comintr";
		final String kLat = "baiduLat";
		final String kLng = "baiduLng";
		final String kPhone = "tel";
		final String kContactor = "contactor";
		final String kMobile = "mobile";
		final String kSecurity = "security";
		final String kType = "unitType";
		final String kgNo = "gUnitNo";
		
		CompanyInfo result = new CompanyInfo();
		try {
			JSONObject dataObject = new JSONObject(json);
			// getJSONObject throws when result is absent, which the catch below turns into an
			// AppException.
			JSONObject resultObject = dataObject.getJSONObject(kResult);
			String tno = resultObject.optString(kTNo);
			String sub = resultObject.optString(kSubNo);
			String name = resultObject.optString(kName);
			String num = resultObject.optString(kEmpNum);
			String industry = resultObject.optString(kIndustry);
			String property = resultObject.optString(kProperty);
			String address = resultObject.optString(kAddress);
			String email = resultObject.optString(kEmail);
			String comintr = resultObject.optString(kSummary);
			String lat = resultObject.optString(kLat);
			String lng = resultObject.optString(kLng);
			
			String tel = resultObject.optString(kPhone);
			String contactor = resultObject.optString(kContactor);
			String mobile = resultObject.optString(kMobile);
			
			boolean security = resultObject.optBoolean(kSecurity);
			String type = resultObject.optString(kType);
			String guno = resultObject.optString(kgNo);

			result.unitNo = tno;
			result.subUnitNo = sub;
			result.name = name;
			result.empnum = num;
			result.industry = industry;
			result.property = property;
			result.addr = address;
			result.email = email;
			result.comintr = comintr;
			
			result.baiduLat = lat;
			result.baiduLng = lng;
			
			result.tel = tel;
			result.contactor = contactor;
			result.mobile = mobile;
			
			result.security = security;
			result.unitType = type;
			result.gUnitNo = guno;
			
			// Result code and message are read from inside result, like the other fields; an
			// absent code gives 0.
			result.setResultCode(resultObject.optInt("resultCode"));
			result.setMessage(resultObject.optString("message"));
		} catch (JSONException e) {
			throw AppException.fromParseException(e);
		}
		return result;
	}

}
