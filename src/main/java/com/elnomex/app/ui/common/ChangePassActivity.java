package com.elnomex.app.ui.common;

import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import com.elnomex.app.R;
import com.elnomex.app.ui.BaseActivity;
import com.elnomex.app.util.Navigator;
import com.elnomex.app.util.Validator;

/**
 * Changes the account password: old, new and the new one again.
 */
public class ChangePassActivity extends BaseActivity {
	EditText oldPasswordInput;
	EditText newPasswordInput;
	EditText confirmPasswordInput;
	final Handler handler = new ChangePassHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_pass);
		initSlidingMenu(this);
		findViewById(R.id.back).setOnClickListener(Navigator.createFinishListener(this));
		oldPasswordInput = (EditText) findViewById(R.id.old_password);
		newPasswordInput = (EditText) findViewById(R.id.new_password);
		confirmPasswordInput = (EditText) findViewById(R.id.confirm_password);
		findViewById(R.id.change_pass_submit).setOnClickListener(new ChangePassClickListener(this));
	}

	final void submitChange(String oldPassword, String newPassword, String confirmPassword) {
		if (Validator.anyBlank(new String[] { oldPassword, newPassword, confirmPassword })) {
			Navigator.showToast(this, "密码不能为空");
		} else if (!newPassword.equals(confirmPassword)) {
			Navigator.showToast(this, "两次输入的新密码不一致");
		} else {
			loadingDialog.showMessage("正在提交");
			new ChangePassThread(this, oldPassword, newPassword).start();
		}
	}
}
