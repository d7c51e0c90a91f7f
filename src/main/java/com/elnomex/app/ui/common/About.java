package com.elnomex.app.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elnomex.app.R;
import com.elnomex.app.model.ServerUrls;
import com.elnomex.app.ui.BaseActivity;
import com.elnomex.app.util.Navigator;

/**
 * About screen: the app version, a manual update check and the website.
 */
public class About extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		initSlidingMenu(this);
		findViewById(R.id.back).setOnClickListener(Navigator.createFinishListener(this));
		((TextView) findViewById(R.id.about_version)).setText(getString(R.string.version, appContext.getPackageInfo().versionName));
		findViewById(R.id.about_update).setOnClickListener(new UpdateClickListener(this));
		findViewById(R.id.about_website).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("title", "官方网站");
		intent.putExtra("url", ServerUrls.websiteUrl);
		startActivity(intent);
	}
}
