/*
 * Hosts the RecruitDetailFragment for one job posting and passes the launching intent's extras on
 * as its arguments. onCreate initialises the sharing SDK, sets the layout and sliding menu, and
 * wires the back image to finish the activity. onResume and onPause report to the statistics
 * service.
 */
package com.elnomex.app.ui.share;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.mobstat.StatService;
import com.elnomex.app.R;
import com.elnomex.app.ui.BaseActivity;
import com.elnomex.app.util.Navigator;

public class RecruitActivity extends BaseActivity {

	private Fragment fragment;
	private ImageView backView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		ShareSDK.initSDK(this);
		
		setContentView(R.layout.recruit2);
		initSlidingMenu(this);

		backView = (ImageView) findViewById(R.id.recruit_detail_back);
		backView.setOnClickListener(Navigator.createFinishListener(this));

		// Added on a fresh start only; after recreation the fragment manager restores the earlier
		// one.
		if (savedInstanceState == null) {
			fragment = new RecruitDetailFragment();
			// The fragment's onCreate reads recruitNo and company from these extras.
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(R.id.recruit_detail, fragment).commit();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
