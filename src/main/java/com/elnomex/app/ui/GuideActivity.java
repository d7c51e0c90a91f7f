package com.elnomex.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnomex.app.R;
import com.elnomex.app.model.ServerUrls;
import com.elnomex.app.util.Navigator;

import java.util.ArrayList;

/**
 * Guide pages shown before a main screen. The first run (isFirst) shows every page; a later run
 * opens at the last page, where the user enters the talent app or the job-fair login.
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {
	int currentPage;
	ViewGroup dotsContainer;
	View guideButton;
	private boolean toCompany;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		ViewPager viewPager = (ViewPager) findViewById(R.id.guide_pager);
		dotsContainer = (ViewGroup) findViewById(R.id.guide_dots);
		guideButton = findViewById(R.id.guide_enter);
		ArrayList pages = new ArrayList();
		for (String text : getResources().getStringArray(R.array.guide_pages)) {
			TextView page = (TextView) View.inflate(this, R.layout.guide_page, null);
			page.setText(text);
			pages.add(page);
			View.inflate(this, R.layout.guide_dot, dotsContainer);
		}
		viewPager.setAdapter(new GuidePagerAdapter(this, pages));
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
		viewPager.setOnTouchListener(new GuideSwipeTouchListener(this));
		findViewById(R.id.guide_skip).setOnClickListener(new GuideSkipClickListener(this));
		findViewById(R.id.guide_company).setOnClickListener(this);
		findViewById(R.id.guide_more).setOnClickListener(this);
		dotsContainer.getChildAt(0).setSelected(true);
		if (!getIntent().getBooleanExtra("isFirst", true)) {
			viewPager.setCurrentItem(pages.size() - 1);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.guide_more) {
			startActivity(new Intent(this, GuideWebviewActivity.class).putExtra("url", ServerUrls.websiteUrl));
		} else {
			toCompany = true;
			finishGuide();
		}
	}

	/**
	 * Records that this version's guide was seen (the flag AppStart reads) and opens the chosen
	 * main screen.
	 */
	final void finishGuide() {
		appContext.setConfigBoolean("isFirstIn" + appContext.getVersionCode(), true);
		if (toCompany) {
			Navigator.openCompany(this);
		} else {
			Navigator.openMain(this);
		}
		finish();
	}
}
