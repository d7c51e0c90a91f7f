package com.elnomex.app.ui.common;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.elnomex.app.R;
import com.elnomex.app.ui.BaseActivity;
import com.elnomex.app.util.Navigator;
import com.elnomex.app.util.Validator;

/**
 * Password recovery: the server sends the password of the account by email (1) or to the mobile
 * (2).
 */
public class GetPassActivity extends BaseActivity implements View.OnClickListener {
	static int recoverMethod = 1;
	private EditText accountInput;
	private RadioButton emailRadio;
	final Handler handler = new GetPassHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_pass);
		initSlidingMenu(this);
		findViewById(R.id.back).setOnClickListener(Navigator.createFinishListener(this));
		accountInput = (EditText) findViewById(R.id.getpass_account);
		emailRadio = (RadioButton) findViewById(R.id.getpass_email);
		findViewById(R.id.getpass_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		String account = accountInput.getText().toString().trim();
		if (Validator.isBlank(account)) {
			Navigator.showToast(this, "请输入账号");
			return;
		}
		recoverMethod = emailRadio.isChecked() ? 1 : 2;
		loadingDialog.showMessage("正在提交");
		new GetPassThread(this, account).start();
	}
}
