/*
 * Parses a JSON reply into one page of ChatSession objects. parse opens the "result" object and
 * turns each element of its "chatSessionPage" array into a session. It then copies status and
 * paging fields from that same object. size, getSession and getSessions all read the single
 * sessions list.
 */
package com.elnomex.app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.elnomex.app.company.AppException;

/**
 * 对话分页
 * 
 */
public final class ChatSessionPage extends PagedResult {
	private ArrayList sessions = new ArrayList<>();

	@Override
	public final int size() {
		return this.sessions.size();
	}

	/**
	 * A negative index gives null; an index at or past size throws from ArrayList.get.
	 */
	public final ChatSession getSession(int index) {
		return index < 0 ? null : (ChatSession) sessions.get(index);
	}

	public final ArrayList getSessions() {
		return sessions;
	}

	public static ChatSessionPage parse(String jsonStr) throws AppException {
		ChatSessionPage chatSessionPage = new ChatSessionPage();
		try {
			JSONObject json = new JSONObject(jsonStr);
			json=json.getJSONObject("result");
			JSONArray array = json.optJSONArray("chatSessionPage");
			// A missing array is not an error: the page comes back empty, with only the status and
			// paging fields set.
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					String sessionNo = object.optString("sessionNo");
					String companyName = object.optString("companyName");
					// The count is read from "newCountC" and stored as newCount; when that key is
					// absent, optInt gives 0.
					int newCount = object.optInt("newCountC");
					String lastContent = object.optString("lastContent");
					String allowSend = object.optString("allowSend");
					String unitNo = object.optString("unitNo");
					String unitType = object.optString("unitType");
					String personName = object.optString("personName");
					String talentNo = object.optString("talentNo");
					ChatSession session = new ChatSession();
					session.setSessionNo(sessionNo);
					session.setTalentNo(talentNo);
					session.setPersonName(personName);
					session.setCompanyName(companyName);
					session.setAllowSend(allowSend);
					session.setNewCount(newCount);
					session.setUnitNo(unitNo);
					session.setUnitType(unitType);
					session.setLastContent(lastContent);
					chatSessionPage.sessions.add(session);
				}
			}
			chatSessionPage.setResultCode(json.optInt("resultCode"));
			chatSessionPage.setMessage(json.optString("message"));
			chatSessionPage.setPageNo(json.optInt("pageNo"));
			chatSessionPage.setPageSize(json.optInt("pageSize"));
		} catch (Exception e) {
			throw AppException.fromParseException(e);
		}
		return chatSessionPage;
	}

}
