/*
 * Turns a paged appointment response into a list of AppointmentItem objects plus paging data.
 * parse reads the required result object, walks its appointmentsPage array building one item per
 * element, then copies result code, message and paging values from that same result object. Any
 * JSON error is wrapped as an AppException, so callers get either a complete instance or an
 * exception, never a partly filled list.
 */
package com.elnomex.app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.elnomex.app.company.AppException;

public final class AppointmentList extends PagedResult {
	private int totalCount;
	private int totalPage;

	public final ArrayList getAppointments() {
		return appointments;
	}

	/**
	 * Starts empty, so size() is 0 when the response carries no appointmentsPage array.
	 */
	private ArrayList appointments = new ArrayList();

	@Override
	public final int size() {
		return appointments.size();
	}

	/**
	 * getJSONObject throws if result is missing or not an object, so that case becomes an
	 * AppException rather than an empty list.
	 */
	public static AppointmentList parse(String json) throws AppException {
		AppointmentList instance = new AppointmentList();
		try {
			// 将JSON响应体转换成Java对象
			JSONObject jsonObject = (new JSONObject(json))
					.getJSONObject("result");
			// 将JSON对象转换成Java对象
			JSONArray jsonArray = jsonObject.optJSONArray("appointmentsPage");
			// optJSONArray returns null when the key is absent or not an array; both cases skip
			// the loop and keep the list empty.
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					AppointmentItem item = new AppointmentItem();
					// getJSONObject throws if any element is not an object, aborting the whole
					// parse instead of skipping that element.
					JSONObject itemObject = jsonArray.getJSONObject(i);
					// 调用JSON解析实体逻辑
					item.setAppointmentNo(itemObject.optInt("appointmentNo"));
					item.setCreateDate(itemObject.optString("createDate"));
					item.setCutDate(itemObject.optString("cutDate"));
					item.setWaitDate(itemObject.optString("waitDate"));
					item.setEndDate(itemObject.optString("endDate"));
					item.setState(itemObject.optInt("state"));
					item.setUnitNo(itemObject.optInt("unitNo"));
					item.setCName(itemObject.optString("cName"));
					item.setMeetingNo(itemObject.optInt("meetingNo"));
					item.setMName(itemObject.optString("mName"));
					item.setTalentNo(itemObject.optString("talentNo"));
					item.setPName(itemObject.optString("pName"));
					item.setSex(itemObject.optInt("sex"));
					item.setCollege(itemObject.optString("college"));
					item.setDegree(itemObject.optString("degree"));
					item.setWaitCount(itemObject.optInt("waitCount"));
					item.setInterview(itemObject.optInt("interview"));

					item.setField1st(itemObject.optString("field1st"));
					item.setFieldname1st(itemObject.optString("fieldname1st"));
					item.setField2nd(itemObject.optString("field2nd"));
					item.setFieldname2nd(itemObject.optString("fieldname2nd"));

					item.setRecruitName(itemObject.optString("recruitName"));

					instance.getAppointments().add(item);
				}
			}
			// 设置公共类的属性数据
			instance.setResultCode(jsonObject.optInt("resultCode"));
			instance.setMessage(jsonObject.optString("message"));

			// Paging numbers are read from inside result, not the top level; a missing key yields
			// 0, so a caller should not treat pageSize 0 as real.
			instance.setPageNo(jsonObject.optInt("pageNo"));
			instance.setPageSize(jsonObject.optInt("pageSize"));

			instance.totalCount = jsonObject.optInt("totalCount");
			instance.totalPage = jsonObject.optInt("totalPage");
		} catch (JSONException e) {
			e.printStackTrace();
			// The partly built instance is dropped here; only the wrapped exception reaches the
			// caller.
			throw AppException.fromParseException(e);
		}
		return instance;
	}
}
