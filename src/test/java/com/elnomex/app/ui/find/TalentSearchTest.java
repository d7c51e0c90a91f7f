/*
 * Tests Main's search tab under Robolectric against TestServer. Conditions picked in the function,
 * degree and location pickers make up a search whose result lists the matching talents. The search
 * history keeps the latest three searches, and a search while logged out stops at a toast. pick
 * drives the single-choice dialogs, searchTab opens Main and waits for its search view, and opened
 * lets the After hook destroy Main between tests.
 */
package com.elnomex.app.ui.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elnomex.app.Idle;
import com.elnomex.app.R;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.model.SearchCondition;
import com.elnomex.app.ui.Main;
import com.elnomex.app.util.Dictionaries;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Main's search tab: conditions picked in its dialogs reach the server's search; the history keeps three searches. */
@RunWith(RobolectricTestRunner.class)
public class TalentSearchTest {

	/**
	 * Clicks the condition row, then clicks the first item in the latest dialog's list whose text
	 * equals label. If no item matches, the test fails with the label as its message.
	 */
	private static void pick(View row, String label) {
		row.performClick();
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.condition_list);
		for (int i = 0; i < list.getCount(); i++) {
			if (label.equals(list.getItemAtPosition(i))) {
				shadowOf(list).performItemClick(i);
				return;
			}
		}
		fail(label);
	}

	private static ActivityController<Main> opened;

	/** Closes the screen, so workers still running cannot lay it out during the next test's start. */
	@After
	public void close() {
		if (opened != null) {
			opened.destroy();
			opened = null;
		}
	}

	/**
	 * Main's search view appears after setup, so waiting for R.id.search keeps the test off a tab
	 * that is not laid out yet.
	 */
	private static Main searchTab() throws Exception {
		opened = Robolectric.buildActivity(Main.class).setup();
		Main main = opened.get();
		Idle.until(() -> main.findViewById(R.id.search) != null);
		return main;
	}

	@Test
	public void searchWithConditionsListsMatchingTalents() throws Exception {
		Idle.login("recruiter", "secret123");
		Main main = searchTab();
		main.findViewById(R.id.func).performClick();
		Intent pickFunc = shadowOf(main).getNextStartedActivity();
		// The function picker is built from the intent Main started. Its result is handed back
		// through receiveResult, because Robolectric does not pass results between activities by
		// itself.
		FuncActivity func = Robolectric.buildActivity(FuncActivity.class, pickFunc).setup().get();
		// Clicking the first category fills the function list, and idling the main looper lets
		// that finish before the list is searched for the wanted label.
		shadowOf((ListView) func.findViewById(R.id.condition_func_list1)).performItemClick(0);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < func.functionList.getCount(); i++) {
			if ("软件工程师".equals(func.functionList.getItemAtPosition(i))) {
				shadowOf(func.functionList).performItemClick(i);
			}
		}
		func.findViewById(R.id.condition_func_ok).performClick();
		shadowOf(main).receiveResult(pickFunc, shadowOf(func).getResultCode(), shadowOf(func).getResultIntent());
		assertEquals("软件工程师", ((TextView) main.findViewById(R.id.func)).getText().toString());
		pick(main.findViewById(R.id.degree), "本科");
		// The location label is looked up from the region code table, so the test follows whatever
		// label the dictionary gives that code.
		pick(main.findViewById(R.id.workLoc), Dictionaries.lookupLabel(Dictionaries.regionCodes, "010104"));
		main.findViewById(R.id.search).performClick();

		Intent intent = shadowOf(main).getNextStartedActivity();
		TalentsListActivity list = Robolectric.buildActivity(TalentsListActivity.class, intent).setup().get();
		// page stays null until the search returns; the server is expected to match exactly one
		// talent.
		Idle.until(() -> list.page != null);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.page.size(); i++) {
			names.add(list.page.getItem(i).getName());
		}
		assertEquals(Arrays.asList("张伟"), names);
	}

	@Test
	public void pickersOpenedWithoutAnEarlierSelectionTakeAPick() throws Exception {
		// An empty extras bundle means there is no earlier selection. Both pickers must still
		// accept a pick and return it under selected_data.
		Intent plain = new Intent().putExtras(new Bundle());
		FuncActivity func = Robolectric.buildActivity(FuncActivity.class, plain).setup().get();
		shadowOf((ListView) func.findViewById(R.id.condition_func_list1)).performItemClick(0);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(func.functionList).performItemClick(0);
		func.findViewById(R.id.condition_func_ok).performClick();
		HashMap picked = (HashMap) shadowOf(func).getResultIntent().getSerializableExtra("selected_data");
		assertEquals(1, ((ArrayList) picked.get("func_code")).size());

		WorkLocActivity loc = Robolectric.buildActivity(WorkLocActivity.class, plain).setup().get();
		shadowOf(loc.list).performItemClick(0);
		loc.findViewById(R.id.condition_workLoc_ok).performClick();
		picked = (HashMap) shadowOf(loc).getResultIntent().getSerializableExtra("selected_data");
		// The first location row maps to the first entry of regionCodes, so the result holds that
		// one code.
		assertEquals(Arrays.asList(Dictionaries.regionCodes[0][0]), picked.get("workLoc_code"));
	}

	@Test
	public void historyKeepsTheLastThreeSearches() throws Exception {
		AppContext app = Idle.login("recruiter", "secret123");
		Main main = searchTab();
		// Four searches run against a three-entry history, so the first keyword drops out. Index 0
		// then holds the second keyword and index 2 the last one.
		for (String key : new String[] { "Java", "测试", "设计", "贸易" }) {
			((EditText) main.findViewById(R.id.keyWord)).setText(key);
			main.findViewById(R.id.search).performClick();
		}
		ArrayList saved = (ArrayList) app.readObject("accurate_history_key");
		assertEquals(3, saved.size());
		assertEquals("测试", ((SearchCondition) saved.get(0)).getKeyWord());

		main.findViewById(R.id.showHistory).performClick();
		ListView history = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.condition_list);
		assertEquals(3, history.getCount());
		// Drains the activities started by the four searches, so the next intent read is the one
		// the history click starts.
		while (shadowOf(main).getNextStartedActivity() != null) {
		}
		shadowOf(history).performItemClick(2);
		Intent again = shadowOf(main).getNextStartedActivity();
		assertEquals("贸易", ((SearchCondition) again.getSerializableExtra("condition")).getKeyWord());
	}

	@Test
	public void searchAsksForLoginFirst() throws Exception {
		// Logs in and then clears the login, which leaves the app logged out before the search.
		Idle.login("recruiter", "secret123").clearLoginInfo();
		Main main = searchTab();
		main.findViewById(R.id.search).performClick();
		Idle.until(() -> "请登录!".equals(Idle.toast()));
		// Being logged out must start no activity.
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
