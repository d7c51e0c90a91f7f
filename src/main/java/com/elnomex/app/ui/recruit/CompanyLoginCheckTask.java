package com.elnomex.app.ui.recruit;

import com.elnomex.app.ui.Main;

/**
 * Retry action: logs out through the Main activity's menu if the session is gone, otherwise
 * reloads the detail.
 */
final class CompanyLoginCheckTask implements Runnable {

	final CompanyInfoFragment cif;
	
	CompanyLoginCheckTask(CompanyInfoFragment cif) {
		this.cif = cif;
	}

	public void run() {
		if (!this.cif.appContext.isLogin()) {
			((Main) this.cif.activity).logout2();
			return;
		}
		cif.loadCompanyDetail();
	}
}
