/*
 * Retry action for the company screen's loading view: with no login it logs out through the host
 * cast to Main, otherwise it reloads only the company detail.
 */
package com.elnomex.app.ui.recruit;

import com.elnomex.app.ui.Main;

final class CompanyLoginCheckTask implements Runnable {

	final CompanyInfoFragment fragment;
	
	CompanyLoginCheckTask(CompanyInfoFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		if (!this.fragment.appContext.isLogin()) {
			((Main) this.fragment.activity).logout();
			return;
		}
		fragment.loadCompanyDetail();
	}
}
