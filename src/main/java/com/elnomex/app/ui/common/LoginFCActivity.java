package com.elnomex.app.ui.common;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elnomex.app.R;
import com.elnomex.app.ui.BaseActivity;
import com.elnomex.app.util.Navigator;
import com.elnomex.app.util.Validator;

/**
 * Log in again after the server answered "未登录"; returns 101 on success and 100 on cancel.
 */
public class LoginFCActivity extends BaseActivity implements View.OnClickListener {
	private EditText accountInput;
	private EditText passwordInput;
	Button loginButton;
	final Handler handler = new LoginFCHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_fc);
		accountInput = (EditText) findViewById(R.id.login_fc_account);
		passwordInput = (EditText) findViewById(R.id.login_fc_password);
		loginButton = (Button) findViewById(R.id.login_fc_login);
		loginButton.setOnClickListener(this);
		findViewById(R.id.login_fc_cancel).setOnClickListener(new LoginFCCancelListener(this));
	}

	@Override
	public void onClick(View view) {
		String account = accountInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		if (Validator.anyBlank(new String[] { account, password })) {
			Navigator.showToast(this, "账号和密码不能为空");
			return;
		}
		loginButton.setText("登录中....");
		loadingDialog.showMessage("正在登录");
		new LoginFCThread(this, account, password).start();
	}
}
