/*
 * Reads a login response into session and unit data for later requests. parse requires a result
 * object and copies each value with optString, so absent keys become empty strings; the two
 * counters applyNum and favNum are further defaulted to "0" when blank, so callers can show or
 * parse them as numbers. JSON failures are wrapped as AppException, so no partly filled LoginInfo
 * is returned.
 */
package com.elnomex.app.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.elnomex.app.company.AppException;
import com.elnomex.app.util.Validator;

/**
 * This model stands for Login Information.
 */
public final class LoginInfo extends BaseResult {
	/**
	 * Each field defaults to an empty string, and parse replaces it with the optString result.
	 */
	private String globalId = "";
	private String sessionId = "";
	private String userName = "";
	private String userType = "";
	private String nUnitNo = "";
	private String nUnitNoDes = "";
	private String gUnitNo = "";
	private String gUnitNoDes = "";
	private String subUnitNo = "";
	private String applyNum = "";
	private String favNum = "";

	public final String getSubUnitNo() {
		return subUnitNo;
	}

	public final String getApplyNum() {
		return applyNum;
	}

	public final String getFavNum() {
		return favNum;
	}

	public final String getNUnitNoDes() {
		return nUnitNoDes;
	}

	public final String getGUnitNoDes() {
		return gUnitNoDes;
	}

	public final String getGlobalId() {
		return globalId;
	}

	public final String getSessionId() {
		return sessionId;
	}

	public final String getUserName() {
		return userName;
	}

	public final String getNUnitNo() {
		return nUnitNo;
	}

	public final String getGUnitNo() {
		return gUnitNo;
	}

	/**
	 * Some constant names do not mirror their keys, for example knno holds nUnitNo and kNno holds
	 * gUnitNo; go by the string values when editing.
	 */
	public static LoginInfo parse(String json) throws AppException {
		final String kGid = "globalId";
		final String kSid = "sessionId";
		final String kName = "userName";
		final String kType = "userType";
		final String knno = "nUnitNo";
		final String kNno = "gUnitNo";
		final String kNnno = "gUnitNoDes";
		final String kNd = "nUnitNoDes";
		final String kSub = "subUnitNo";
		final String kappl = "applyNum";
		final String kfav = "favNum";
		final String kMessage = "message";
		final String kResult = "result";
		final String kResultCode = "resultCode";

		LoginInfo result = new LoginInfo();
		try {
			JSONObject dataObject = new JSONObject(json);
			// A missing result object throws here and ends parsing before any field is set.
			JSONObject resultObject = dataObject.getJSONObject(kResult);

			result.globalId = resultObject.optString(kGid);
			result.sessionId = resultObject.optString(kSid);
			result.nUnitNo = resultObject.optString(knno);
			result.gUnitNo = resultObject.optString(kNno);
			result.userName = resultObject.optString(kName);
			result.userType = resultObject.optString(kType);

			result.gUnitNoDes = resultObject.optString(kNnno);
			result.nUnitNoDes = resultObject.optString(kNd);
			result.subUnitNo = resultObject.optString(kSub);
			String applyNum = resultObject.optString(kappl);
			String favNum = resultObject.optString(kfav);

			// A blank count becomes "0": an absent applyNum gives "" from optString, which this
			// replaces, while a present value like 3 is kept as "3".
			if (Validator.isBlank(applyNum))
				result.applyNum = "0";
			else
				result.applyNum = applyNum;

			if (Validator.isBlank(favNum))
				result.favNum = "0";
			else
				result.favNum = favNum;

			// Message and result code come from within result; an absent resultCode reads as 0.
			result.setMessage(resultObject.optString(kMessage));
			result.setResultCode(resultObject.optInt(kResultCode));
		} catch (JSONException e) {
			throw AppException.fromParseException(e);
		}
		return result;
	}
}
