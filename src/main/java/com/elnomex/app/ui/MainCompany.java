/*
 * Company login screen. onCreate binds to ActivityStack, loads the layout and finds the custom
 * account and password views, the auto-login box and the login button. A login tap trims both
 * fields and rejects blanks with a toast. Otherwise it hides the keyboard, shows progress text on
 * the button and starts MainCompanyLoginThread with the credentials. resetLoginForm opens
 * MainRecruitment for the stored user and resets the button and the password field.
 */
package com.elnomex.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;

import com.baidu.mobstat.StatService;
import com.elnomex.app.R;
import com.elnomex.app.company.ActivityStack;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.ui.recruitment.MainRecruitment;
import com.elnomex.app.util.Navigator;
import com.elnomex.app.util.UpdateManager;
import com.elnomex.app.util.Validator;
import com.elnomex.app.widget.CustomPasswordLY;
import com.elnomex.app.widget.CustomUserNameLY;
import com.elnomex.app.widget.LoadingDialog;

public class MainCompany extends FragmentActivity implements View.OnClickListener {
	private CustomPasswordLY passwordView;
	private CustomUserNameLY usernameView;
	Button loginButton;
	private InputMethodManager inputMethodManager;
	LoadingDialog loadingDialog;
	CheckBox autoLoginCheck;
	AppContext appContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance();
		ActivityStack.bind(this);
		setContentView(R.layout.activity_main_company);
		appContext = (AppContext) this.getApplication();
		UpdateManager.getInstance().init(this, false);
		this.inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		this.loginButton = (Button) findViewById(R.id.main_company_login);
		this.passwordView = (CustomPasswordLY) findViewById(R.id.main_company_password);
		this.usernameView = (CustomUserNameLY) findViewById(R.id.main_company_account);
		this.autoLoginCheck = (CheckBox) findViewById(R.id.main_company_auto);
		loginButton.setOnClickListener(this);
		loadingDialog = new LoadingDialog(this);
	}

	/**
	 * Created during construction with this activity, so it exists before any login thread that
	 * may post to it.
	 */
	Handler handler = new MainCompanyHandler(this);

	/**
	 * Launches MainRecruitment with AppContext's username before restoring the login title and
	 * emptying the password field.
	 */
	protected final void resetLoginForm() {
		MainRecruitment.launch(this, appContext.getUsername());
		loginButton.setText(R.string.login_login_btn_title);
		passwordView.getInputView().setText("");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.main_company_login:

			String companyAccount = this.usernameView.getUserName().trim();
			String companyPassword = this.passwordView.getPassword().trim();
			// Both values are trimmed first, so input of only spaces reaches Validator as empty
			// strings.
			if (!Validator.anyBlank(new String[] { companyAccount, companyPassword })) {
				if (this.inputMethodManager != null) {
					View currentView = this.getCurrentFocus();
					if (currentView != null) {
						this.inputMethodManager.hideSoftInputFromWindow(currentView.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
				loginButton.setText("登录中....");
				// A new thread is started for each valid tap; the button keeps its progress text
				// until resetLoginForm or other code changes it.
				new MainCompanyLoginThread(this,companyAccount,companyPassword).start();
			} else {
				Navigator.showToast(this, "账号和密码不能为空");
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with StatService.onPause in onPause.
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
