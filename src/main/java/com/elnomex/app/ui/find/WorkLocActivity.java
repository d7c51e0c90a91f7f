/*
 * Lets the user pick up to three work regions from a single checked list built from
 * Dictionaries.regionCodes. Each picked region is a tag in selectedArea, tracked in selectedViews
 * keyed by region code, in textInfo keyed by tag key, and in the parallel codes and texts lists.
 * addSelected and removeSelected keep these in step. A previous selection in the selected_data
 * extra is restored as tags before setupList re-checks their rows. returnResult writes the lists
 * back under the workLoc keys and finishes with result code 33.
 */
package com.elnomex.app.ui.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elnomex.app.R;
import com.elnomex.app.util.Dictionaries;
import com.elnomex.app.util.Navigator;
import com.elnomex.app.ui.BaseActivity;
import com.elnomex.app.widget.ConditionTagView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class WorkLocActivity extends BaseActivity {
	private ImageView backButton;
	LinearLayout selectedArea;
	private TextView okButton;
	private TextView countView;
	ListView list;
	ImageView toggleButton;

	ArrayList codes;

	ArrayList texts;

	/**
	 * Keys are column 0 of regionCodes at each tag's index; its size is both the shown count and
	 * the count the limit of three checks.
	 */
	HashMap selectedViews;

	/**
	 * Holds the caller's whole selected_data map, so other keys pass back unchanged.
	 */
	private HashMap selectedData;

	private View.OnClickListener okListener;

	private AdapterView.OnItemClickListener itemListener;

	private View.OnClickListener toggleListener;

	public WorkLocActivity() {
		codes = new ArrayList();
		texts = new ArrayList();
		textInfo = new HashMap();
		selectedViews = new HashMap();
		selectedData = new HashMap();

		okListener = new WorkLocOkClickListener(this);
		itemListener = new WorkLocItemClickListener(this);
		toggleListener = new WorkLocToggleListener(this);
	}

	/**
	 * Replaced by the stored map when selected_data is present; otherwise it stays the empty map
	 * made at construction.
	 */
	private HashMap textInfo;

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.condition_workloc);
		initSlidingMenu(this);
		// 返回按钮
		backButton = (ImageView) findViewById(R.id.condition_workLoc_back);
		backButton.setOnClickListener(Navigator.createFinishListener(this));

		okButton = (TextView) findViewById(R.id.condition_workLoc_ok);
		okButton.setOnClickListener(okListener);
		// 已选区域
		selectedArea = (LinearLayout) findViewById(R.id.selected_items_area);
		// 折叠按钮
		toggleButton = (ImageView) findViewById(R.id.toggle);
		toggleButton.setOnClickListener(toggleListener);

		countView = (TextView) findViewById(R.id.workLoc_selected_count);

		Bundle extras = getIntent().getExtras();
		// Without selected_data, the empty collections from the constructor stay in use.
		if (extras.containsKey("selected_data")) {
			selectedData = (HashMap) extras.getSerializable("selected_data");
			selectedData.get("workLoc_code");

			codes = (ArrayList) selectedData.get("workLoc_code");
			texts = (ArrayList) selectedData.get("workLoc_text");
			textInfo = (HashMap) selectedData.get("myTextViewInfo");

			if (codes == null)
				codes = new ArrayList();
			if (texts == null)
				texts = new ArrayList();
			if (textInfo == null)
				textInfo = new HashMap();

			Set set = textInfo.entrySet();
			java.util.Map.Entry entry;
			for (Iterator iterator = set.iterator(); iterator.hasNext();) {
				entry = (java.util.Map.Entry) iterator.next();
				String valueInfo[] = (String[]) entry.getValue();
				String categoryName = valueInfo[0];
				String itemIndex = valueInfo[1];
				String text = valueInfo[2];
				// The row index doubles as the index into regionCodes; for example, "2" gives
				// regionCodes[2][0] as the tag's code.
				ConditionTagView tagView = new ConditionTagView(this, categoryName, Integer.valueOf(itemIndex), text, Dictionaries.regionCodes[Integer.valueOf(itemIndex).intValue()][0]);
				tagView.setRemoveListener(new WorkLocRestoreRemoveListener(this, valueInfo, tagView));
				selectedArea.addView(tagView);
				selectedViews.put(Dictionaries.regionCodes[Integer.valueOf(itemIndex).intValue()][0], tagView);
			}
		}

		countView.setText(String.format("%s/3　", new Object[] { Integer.valueOf(selectedViews.size()) }));

		// setupList runs after restoring, so it can re-check the restored rows.
		setupList();
	}

	/**
	 * List position i matches regionCodes[i], because the labels are taken from that same table.
	 */
	private void setupList() {
		ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.condtion_item_checked, Dictionaries.getLabels(Dictionaries.regionCodes));
		list = (ListView) findViewById(R.id.condition_workLoc_list);
		list.setAdapter(arrayAdapter);
		list.setOnItemClickListener(itemListener);
		list.setOnItemSelectedListener(new WorkLocItemSelectedListener(this));

		java.util.Map.Entry entry;
		// The loop's update clause checks a row only after the body has read the entry, so every
		// saved index is re-checked; there is no category filter here.
		for (Iterator iterator = textInfo.entrySet().iterator(); iterator.hasNext(); list.setItemChecked(Integer.valueOf(((String[]) entry.getValue())[1]).intValue(), true))
			entry = (java.util.Map.Entry) iterator.next();

	}

	/**
	 * Stores the lists under the keys onCreate reads, so reopening with this result restores the
	 * same tags.
	 */
	protected final void returnResult() {
		selectedData.put("workLoc_code", codes);
		selectedData.put("workLoc_text", texts);
		selectedData.put("myTextViewInfo", textInfo);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("selected_data", selectedData);
		intent.putExtras(bundle);
		setResult(33, intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always returns the selection; this screen has only one level.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			returnResult();
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Stores the index as decimal text, so row 7 becomes "7", which setupList parses to re-check
	 * row 7. Callers must check the limit of three first.
	 */
	public final void addSelected(ConditionTagView tagView) {
		String categoryName = tagView.getTitle();
		int itemIndex = tagView.getType();
		String text = tagView.getContent();

		selectedArea.addView(tagView);
		selectedViews.put(Dictionaries.regionCodes[Integer.valueOf(itemIndex).intValue()][0], tagView);
		textInfo.put(tagView.getKey(), (new String[] { categoryName, (new StringBuilder(String.valueOf(itemIndex))).toString(), text }));
		codes.add(tagView.getKey());
		texts.add(tagView.getContent());
		countView.setText(String.format("%s/3　", new Object[] { Integer.valueOf(selectedViews.size()) }));
	}

	public final void removeSelected(ConditionTagView tagView) {
		String categoryName = tagView.getTitle();
		int itemIndex = tagView.getType();
		// Finds the displayed tag by region code, so a newly built tag for the same row removes
		// the one on screen.
		selectedArea.removeView((View) selectedViews.remove(Dictionaries.regionCodes[Integer.valueOf(itemIndex).intValue()][0]));
		textInfo.remove(tagView.getKey());
		if (codes.size() > 0) {
			codes.remove(tagView.getKey());
			texts.remove(tagView.getContent());
		}
		countView.setText(String.format("%s/3　", new Object[] { Integer.valueOf(selectedViews.size()) }));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the page resume to the mobstat statistics library; onPause reports the matching
		// pause.
		com.baidu.mobstat.StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.baidu.mobstat.StatService.onPause(this);
	}

}
