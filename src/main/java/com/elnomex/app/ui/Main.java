/*
 * Main screen for the recruiter side: a content area shows one of five tab fragments, framed by
 * left and right sliding menus that hold a login form, account counts and account actions.
 * onCreate builds the views, fragments, menus and broadcast receiver before anything else runs.
 * refreshLoginState then keeps the menu views in line with AppContext's login state after login,
 * logout, resume, a new intent or an activity result. currentIndex is the shared state that links
 * the tab radio buttons, the title array and the fragments list, which all use the same five
 * positions. Slow work such as login, refresh, token checks and session clearing runs off the main
 * thread in runnables and threads built with this activity, alongside the three Handlers it
 * creates at construction.
 */
package com.elnomex.app.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import quickaction.grid.ActionGrid;
import quickaction.grid.ActionGridHelper;
import quickaction.grid.ActionMenuItemListener;
import quickaction.grid.ActionMenuListener;
import quickaction.grid.GridMenuItem;
import quickaction.grid.GridMenuItemDetail;

import com.baidu.mobstat.StatService;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.loopj.android.image.SmartImageView;
import com.elnomex.app.R;
import com.elnomex.app.company.ActivityStack;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.model.ServerUrls;
import com.elnomex.app.ui.recruit.CompanyInfoFragment;
import com.elnomex.app.ui.recruit.FavoritesFragment;
import com.elnomex.app.ui.recruit.ReceiveFragment;
import com.elnomex.app.ui.recruit.SettingsFragment;
import com.elnomex.app.ui.recruit.TalentSearchFragment;
import com.elnomex.app.util.ActionCallback;
import com.elnomex.app.util.Dialogs;
import com.elnomex.app.util.Navigator;
import com.elnomex.app.util.ServiceUtil;
import com.elnomex.app.util.UpdateManager;
import com.elnomex.app.util.Validator;
import com.elnomex.app.service.UpdateAppService;
import com.elnomex.app.ui.common.ChangePassActivity;
import com.elnomex.app.ui.common.GetPassActivity;
import com.elnomex.app.ui.receive.SessionListActivity;
import com.elnomex.app.widget.LoadingDialog;
import com.elnomex.app.widget.slidingmenu.SlidingMenu;

import java.io.Serializable;
import java.util.ArrayList;

public class Main extends FragmentActivity implements View.OnClickListener, ActionCallback, Serializable {
	/**
	 * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
	 * the first press always exceed the 2000 ms window in onKeyDown.
	 */
	private long lastBackPressTime = 0;
	/**
	 * Must stay between 0 and 4, since it indexes both fragments and radioButtons, which are
	 * filled in the same order.
	 */
	int currentIndex = 0; // 当前的eaTab索引号
	private RadioButton applyPoolRadio;
	private RadioButton talentPoolRadio;
	private RadioButton shareRadio;
	RadioButton settingRadio;
	RadioButton searchRadio;
	SmartImageView avatarView;
	EditText accountInput;
	EditText passwordInput;
	CheckBox autoLoginCheck;
	Button loginButton;
	private TextView showLoginView;
	private TextView registerView;
	private TextView forgetPwdView;
	ViewSwitcher loginSwitcher;
	private TextView usernameView, receiveCountView, talentCountView;
	private Button pushSetButton, clearCacheButton, changePwdButton,feedbackButton, logoutButton, updateButton;
	private View receiveView, talentView, quickImportView, recordView;
	private ImageView naviIcon;
	private ImageView manIcon;
	private TextView titleView;
	private TextView chatBadge;
	/**
	 * Set on the first back press from whether UpdateAppService is running, then read on the
	 * second press to decide whether to cancel the update, so it reflects the first press rather
	 * than the moment of exit.
	 */
	private boolean updating = false;

	public SlidingMenu slidingMenu;
	View mainRightView, netStateView;
	AnimationSet slideAnimation;
	RelativeLayout rightLayout;
	private Button choseUrlButton;
	private Dialog urlDialog;
	private EditText urlEditText;
	LoadingDialog loadingDialog;
	UpdateManager appUpdateManager;

	TalentSearchFragment searchFragment;
	private ReceiveFragment receiveFragment;
	private FavoritesFragment favoritesFragment;
	private CompanyInfoFragment companyFragment;
	private Fragment settingsFragment;
	public FragmentManager fragmentManager;
	/**
	 * Tab fragments in the order search, receive, favorites, company, settings, matching the tags
	 * given to radioButtons.
	 */
	private ArrayList fragments;
	/**
	 * Tab radio buttons whose tags are their own positions; selectTab reads those tags as indexes
	 * into titles and fragments.
	 */
	public RadioButton[] radioButtons;
	private DisplayMetrics displayMetrics;
	private InputMethodManager inputMethodManager;
	AppContext appContext;

	/**
	 * These Handlers are created during construction with this activity, so they exist before
	 * onCreate starts any background work that may post to them.
	 */
	Handler syncHandler = new MainAutoLoginHandler(this);
	Handler messageHandler = new MainResultHandler(this);
	Handler refreshHandler = new MainRefreshHandler(this);
	private ActionMenuListener actionMenu;
	private ActionMenuItemListener actionMenuListener = new MainMenuItemListener(this);

	private ImageView menuAnchor;
	ConnectivityManager connectivityManager;
	NetworkInfo networkInfo;

	public final ReceiveFragment getReceiveFragment() {
		return this.receiveFragment;
	}

	public final FavoritesFragment getFavoritesFragment() {
		return this.favoritesFragment;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with ActivityStack.unbind in onDestroy.
		ActivityStack.getInstance();
		ActivityStack.bind(this);
		setContentView(R.layout.main);
		UpdateManager.getInstance().init(this, false);
		appContext = (AppContext) this.getApplication();
		// Gives AppContext a reference to this activity.
		appContext.setMainActivity(this);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		fragmentManager = this.getSupportFragmentManager();

		displayMetrics = new DisplayMetrics();
		// Screen metrics are read here because the sliding menu widths below are computed from
		// widthPixels.
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		titles = getResources().getStringArray(R.array.main_titles);
		naviIcon = (ImageView) findViewById(R.id.main_navi);
		showLoginView = (TextView) findViewById(R.id.main_show_login);
		manIcon = (ImageView) findViewById(R.id.main_show_man);
		chatBadge = (TextView) findViewById(R.id.chat_point);
		titleView = (TextView) findViewById(R.id.main_title);
		titleView.setText("人才搜索");
		naviIcon.setOnClickListener(this);
		showLoginView.setOnClickListener(this);
		manIcon.setOnClickListener(this);
		netStateView = findViewById(R.id.net_state);
		netStateView.setOnClickListener(new MainNetworkSettingsClickListener(this));
		// The network banner starts hidden when AppContext reports a connection and visible
		// otherwise.
		if (appContext.isNetworkConnected()) netStateView.setVisibility(View.GONE);
		else netStateView.setVisibility(View.VISIBLE);

		loadingDialog = new LoadingDialog(this);
		searchFragment = new TalentSearchFragment();
		receiveFragment = new ReceiveFragment();
		favoritesFragment = new FavoritesFragment();
		companyFragment = new CompanyInfoFragment();
		settingsFragment = new SettingsFragment();
		// The add order below fixes each fragment's tab position and must match the radio button
		// order in initRadioButtons.
		fragments = new ArrayList();
		fragments.add(searchFragment);
		fragments.add(receiveFragment);
		fragments.add(favoritesFragment);
		fragments.add(companyFragment);
		fragments.add(settingsFragment);

		// With currentIndex still 0, this puts the search fragment in the content area.
		showCurrentFragment();
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		slidingMenu.enableFade();
		slidingMenu.setFadeDegree(0.3f);
		slidingMenu.attachToActivity(this);
		slidingMenu.setMenu(R.layout.main_left);

		slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
		slidingMenu.setSecondaryMenu(R.layout.main_right_new);

		// 配置滑动菜单
		slidingMenu.setShadowDrawable(R.drawable.left_sliding_menu_shadow);
		slidingMenu.enableSecondaryShadow();
		slidingMenu.setShadowWidth(20);
		// Menu widths scale with screen width, and multiplying before the integer division keeps
		// precision. For example, a 1080 px screen gives 1080*330/480 = 742 px for the left menu
		// and 1080*385/480 = 866 px for the right one, while a 480 px screen gives exactly 330 and
		// 385.
		slidingMenu.setBehindWidth(displayMetrics.widthPixels * 330 / 480);
		slidingMenu.setRightBehindWidth(displayMetrics.widthPixels * 385 / 480);
		slidingMenu.setOnOpenListener(new MainLeftMenuOpenListener(this));
		slidingMenu.setSecondaryOnOpenListener(new MainRightMenuOpenListener(this));
		slidingMenu.setNaviListener(new MainNaviMenuCloseListener(this));
		// Runs after the sliding menu layouts are set; it checks the button at currentIndex, so
		// currentIndex must already be a valid tab.
		initRadioButtons();

		avatarView = (SmartImageView) findViewById(R.id.main_avatar);
		accountInput = (EditText) findViewById(R.id.main_account);
		accountInput.addTextChangedListener(new MainAccountTextWatcher(this));
		// Prefills the account field from the stored "account" property.
		accountInput.setText(appContext.getProperty("account"));
		passwordInput = (EditText) findViewById(R.id.main_password);
		passwordInput.addTextChangedListener(new MainPasswordTextWatcher(this));
		autoLoginCheck = (CheckBox) findViewById(R.id.auto_login);
		loginButton = (Button) findViewById(R.id.main_login);
		registerView = (TextView) findViewById(R.id.main_register);
		forgetPwdView = (TextView) findViewById(R.id.main_forget_pwd);
		loginSwitcher = (ViewSwitcher) findViewById(R.id.login_out_vs);

		avatarView.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerView.setOnClickListener(this);
		forgetPwdView.setOnClickListener(this);
		usernameView = (TextView) findViewById(R.id.main_username);
		receiveCountView = (TextView) findViewById(R.id.main_receivecount);
		talentCountView = (TextView) findViewById(R.id.main_talentcount);
		receiveView = findViewById(R.id.main_show_receive);
		talentView = findViewById(R.id.main_show_talent);
		pushSetButton = (Button) findViewById(R.id.main_push_set);
		clearCacheButton = (Button) findViewById(R.id.main_clear_cache);
		changePwdButton = (Button) findViewById(R.id.main_change_pwd);
		feedbackButton = (Button) findViewById(R.id.main_feedback);
		quickImportView = findViewById(R.id.main_quickimport_ll);
		recordView = findViewById(R.id.record);
		logoutButton = (Button) findViewById(R.id.main_logout);
		updateButton = (Button) findViewById(R.id.main_update);
		usernameView.setOnClickListener(this);
		receiveView.setOnClickListener(this);
		talentView.setOnClickListener(this);
		pushSetButton.setOnClickListener(this);
		clearCacheButton.setOnClickListener(this);
		changePwdButton.setOnClickListener(this);
		feedbackButton.setOnClickListener(this);
		quickImportView.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);
		// Must follow the lookups above and the fragment creation, because refreshLoginState
		// writes to these views and, when logged out, calls into three of the fragments.
		refreshLoginState();

		mainRightView = findViewById(R.id.main_right);
		ViewTreeObserver vto = mainRightView.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new MainLayoutListener(this));
		choseUrlButton = (Button) findViewById(R.id.right_bt_chose);
		choseUrlButton.setOnClickListener(this);

		Navigator.startCoreService(this);
		refreshLoginState();

		// Listens for app-defined actions plus the system connectivity change action; the receiver
		// is registered here and released only in onDestroy.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.mrjob.app.UPDATE_AVATAR");
		filter.addAction("com.mrjob.app.NET_CONNECTTED");
		filter.addAction("com.mrjob.app.NET_NOT_CONNECTTED");
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction("com.mrjob.app.FAV_REC_NUM_CHANGE");
		netReceiver = new MainNetworkReceiver(this);
		registerReceiver(netReceiver, filter);

		menuAnchor = (ImageView) findViewById(R.id.gd_anchor);
		// The grid holds six items; before each show, onKeyDown rewrites the title of its detail
		// to either the login or the logout string.
		actionMenu = new ActionGrid(this);
		actionMenu.addItem(new GridMenuItem(this, R.drawable.m_menu_user, R.string.greengroid_action_login));
		actionMenu.addItem(new GridMenuItem(this, R.drawable.m_menu_feedback, R.string.greengroid_action_feedback));
		actionMenu.addItem(new GridMenuItem(this, R.drawable.m_menu_update, R.string.greengroid_action_checkupd));
		actionMenu.addItem(new GridMenuItem(this, R.drawable.m_menu_search, R.string.greengroid_action_search));
		actionMenu.addItem(new GridMenuItem(this, R.drawable.m_menu_setting, R.string.greengroid_action_setting));
		actionMenu.addItem(new GridMenuItem(this, R.drawable.m_menu_quit, R.string.greengroid_action_quit));
		actionMenu.setItemListener(actionMenuListener);
		// Toggles the sliding menu once, after all its layouts and listeners are in place.
		slidingMenu.toggle();
	}

	/**
	 * Login starts only when Validator reports neither field blank; otherwise a toast asks for
	 * both. The keyboard is hidden only when the input manager and a focused view both exist. The
	 * button text then changes to a progress label, and MainLoginRunnable does the work on
	 * AppContext.executor; refreshLoginState's logged-out branch puts the login title back.
	 */
	final void login(String account, String password) {
		if (!Validator.anyBlank(new String[] { account, password })) {
			if (this.inputMethodManager != null) {
				View currentView = this.getCurrentFocus();
				if (currentView != null) {
					this.inputMethodManager.hideSoftInputFromWindow(currentView.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}

			this.loginButton.setText("登录中....");
			AppContext.executor.submit(new MainLoginRunnable(this, account, password));
		} else {
			Navigator.showToast(this, "账号和密码不能为空");
		}
	}

	// Checks the stored account in the background and reports to messageHandler.
	static void startTokenCheck(Main main) {
		AppContext.executor.submit(new TokenCheckTask(main));
	}

	// After a login the content is shown and the current fragment rebuilt with the new session.
	static void refreshMenu(Main main) {
		main.slidingMenu.showContent();
		main.showCurrentFragment();
	}

	/**
	 * Signs out of chat first if that session is live, then clears the session on a background
	 * thread and wipes the stored login info; refreshLoginState runs last so it reads the state
	 * after clearLoginInfo.
	 */
	public final void logout() {
		if (EMChat.getInstance().isLoggedIn()) {
			// logout huanxin
			EMChatManager.getInstance().logout();
		}
		clearSession();
		this.appContext.clearLoginInfo();
		refreshLoginState();
	}

	/**
	 * The badge shows only for a positive unreadCount; zero or a negative count hides it.
	 */
	public final void updateChatBadge() {
		if (this.appContext.unreadCount > 0) {
			chatBadge.setVisibility(View.VISIBLE);
		} else {
			chatBadge.setVisibility(View.GONE);
		}
	}

	final void clearSession() {
		// Starts a new MainBackgroundThread on every call, so repeated logouts each start their
		// own thread.
		new MainBackgroundThread(this).start();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The register flag is checked first, so an intent carrying both flags only refreshes the
		// login state; the login flag does the same as refreshMenu.
		if (intent.getBooleanExtra("register_success", false)) {
			this.refreshLoginState();
		} else if (intent.getBooleanExtra("login_success", false)) {
			slidingMenu.showContent();
			showCurrentFragment();
		}
	}

	private void initRadioButtons() {
		searchRadio = (RadioButton) findViewById(R.id.main_search);
		applyPoolRadio = (RadioButton) findViewById(R.id.main_applyPool);
		talentPoolRadio = (RadioButton) findViewById(R.id.main_talentPool);
		shareRadio = (RadioButton) findViewById(R.id.main_share);
		settingRadio = (RadioButton) findViewById(R.id.main_setting);
		radioButtons = new RadioButton[] { searchRadio, applyPoolRadio, talentPoolRadio, shareRadio, settingRadio, };
		// Each button gets its position as its tag and its own MainMenuClickListener; all are
		// unchecked before the one at currentIndex is checked.
		for (int i = 0; i < radioButtons.length; i++) {
			radioButtons[i].setChecked(false);
			radioButtons[i].setTag(i);
			radioButtons[i].setOnClickListener(new MainMenuClickListener(this));
		}
		radioButtons[currentIndex].setChecked(true);
	}

	/**
	 * Filled in onCreate from a string array and indexed by tab tag in selectTab, so it needs at
	 * least five entries.
	 */
	private String[] titles;

	final void selectTab(View view) {
		// The tag is unboxed as an Integer, so the view must carry an Integer tag between 0 and 4,
		// which initRadioButtons gives every tab button. For example, onClick passes
		// applyPoolRadio with tag 1: the title becomes titles[1], radio 1 alone is checked, and
		// receiveFragment replaces the content unless tab 1 was already current.
		int tag = (Integer) view.getTag();
		this.titleView.setText(titles[tag]);
		// The flag is true when the tapped tab is the one already shown; then only the title and
		// radio state are updated, and a different tab also gets its fragment shown.
		boolean sameTab = (this.currentIndex == tag);
		this.currentIndex = tag;

		// Unchecks every button before checking the tapped one, so exactly one tab stays checked.
		for (int i = 0; i < radioButtons.length; i++) {
			radioButtons[i].setChecked(false);
		}
		radioButtons[tag].setChecked(true);

		slidingMenu.showContent();
		if (!sameTab) {
			this.showCurrentFragment();
		}
		// Touch mode is reset to full screen after every tab choice.
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.right_bt_chose:
			// A new dialog is built on each press; its input starts with the current host from
			// ServerUrls, and its four buttons route back into this method.
			urlDialog = new Dialog(this);
			LayoutInflater inflater = LayoutInflater.from(this);
			View urlView = inflater.inflate(R.layout.chose_url, null);
			urlEditText = (EditText) urlView.findViewById(R.id.set);
			urlEditText.setText(ServerUrls.getHost());
			Button release = (Button) urlView.findViewById(R.id.bt0);
			Button test = (Button) urlView.findViewById(R.id.bt1);
			Button develop = (Button) urlView.findViewById(R.id.bt2);
			View my = urlView.findViewById(R.id.bt3);
			my.setOnClickListener(this);
			release.setOnClickListener(this);
			test.setOnClickListener(this);
			develop.setOnClickListener(this);
			urlDialog.setContentView(urlView);
			urlDialog.setCanceledOnTouchOutside(true);
			urlDialog.show();

			break;
		// These cases use urlDialog and urlEditText as set by the last right_bt_chose press. bt0
		// takes the typed host, the other three set fixed hosts, and each one closes the dialog.
		case R.id.bt0:
			ServerUrls.setHost(urlEditText.getText().toString());
			urlDialog.dismiss();
			break;
		case R.id.bt1:
			ServerUrls.setHost("app.recruiter.example:8080");
			urlDialog.dismiss();
			break;
		case R.id.bt2:
			ServerUrls.setHost("10.88.1.190:8090");
			urlDialog.dismiss();
			break;
		case R.id.bt3:
			ServerUrls.setHost("10.88.1.49:8088");
			urlDialog.dismiss();
			break;
		case R.id.main_navi:
			slidingMenu.toggle();
			break;
		case R.id.main_show_login:
			slidingMenu.showMenu();
			break;
		case R.id.main_show_man:
			this.startActivity(new Intent(this, SessionListActivity.class));
			break;
		case R.id.main_forget_pwd:
			startActivity(new Intent(this, GetPassActivity.class));
			break;
		case R.id.main_login:
			// Both fields are trimmed before login checks them for blanks.
			login(accountInput.getText().toString().trim(), passwordInput.getText().toString().trim());
			break;
		case R.id.main_show_receive:
			this.selectTab(applyPoolRadio);
			break;
		case R.id.main_show_talent:
			this.selectTab(talentPoolRadio);
			break;
		case R.id.main_push_set:
			Navigator.openPushSettings(this);
			break;
		case R.id.main_clear_cache:
			Dialogs.createClearCacheDialog(this).show();
			break;
		case R.id.main_change_pwd:
			Intent intent = new Intent(this, ChangePassActivity.class);
			// Request code 0; onActivityResult dispatches on the result code and never checks the
			// request code.
			startActivityForResult(intent, 0);
			break;
		case R.id.main_feedback:
			Navigator.openFeedback(this);
			break;
		case R.id.main_update:
			// The loading message is shown before MainRefreshTask is submitted to the shared
			// executor.
			loadingDialog.showMessage("正在刷新");
			AppContext.executor.submit(new MainRefreshTask(this));
			break;
		case R.id.main_logout:
			logout();
			break;
		}
	}

	final void refreshLoginState() {
		// When logged in, this shows switcher child 1 with the user name, the apply and favorite
		// counts from AppContext, the chat icon and the badge. When logged out, it shows child 0,
		// zeroes the counts, restores the login button title and tells the receive, favorites and
		// company fragments to show their login prompts.
		if (this.appContext.isLogin()) {
			this.loginSwitcher.setDisplayedChild(1);
			this.logoutButton.setVisibility(View.VISIBLE);
			this.usernameView.setText(this.appContext.getUsername());
			this.receiveCountView.setText(this.appContext.applyNum);
			this.talentCountView.setText(this.appContext.favNum);
			showLoginView.setVisibility(View.GONE);
			manIcon.setVisibility(View.VISIBLE);
			this.updateChatBadge();
		} else {
			this.loginSwitcher.setDisplayedChild(0);
			showLoginView.setVisibility(View.VISIBLE);
			manIcon.setVisibility(View.GONE);
			chatBadge.setVisibility(View.GONE);
			this.receiveCountView.setText("0");
			this.talentCountView.setText("0");
			this.usernameView.setText("");
			this.logoutButton.setVisibility(View.GONE);
			this.loginButton.setText(R.string.login_login_btn_title);
			this.receiveFragment.showLoginRequired();
			this.favoritesFragment.showLoginPrompt();
			this.companyFragment.showLoginPrompt();
		}
	}

	private void showCurrentFragment() {
		// 隐藏虚拟键盘
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the soft keyboard through the decor view's window token before the fragment is
		// switched.
		imm.hideSoftInputFromWindow(this.getWindow().peekDecorView().getWindowToken(), 0);

		// replace removes whatever fragment is in main_content and adds the one at currentIndex;
		// commit schedules the transaction rather than running it at once.
		fragmentManager.beginTransaction().replace(R.id.main_content, (Fragment) fragments.get(currentIndex)).commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		// Data is loaded on a new MainLoadThread only while logged in; the login state and the tab
		// check are refreshed on every resume.
		if (this.appContext.isLogin()) {
			new MainLoadThread(this).start();
		}
		this.refreshLoginState();

		for (int i = 0; i < radioButtons.length; i++) {
			radioButtons[i].setChecked(false);
		}
		radioButtons[this.currentIndex].setChecked(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		// On back key-down, an open menu on either side is closed first. Otherwise, a press more
		// than 2000 ms after the recorded time shows a toast and records the time, while a press
		// within 2000 ms exits. For example, with a toast at 10000 ms, a press at 11500 ms gives
		// 1500, which is not over 2000, so the app exits; a press at 12500 ms gives 2500 and shows
		// the toast again.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if (slidingMenu.isMenuShowing() || slidingMenu.isSecondaryMenuShowing()) {
				StatService.onEvent(this.appContext, "kBhideMenu", "返回键隐藏侧边栏");
				slidingMenu.showContent();
			} else if (System.currentTimeMillis() - this.lastBackPressTime > 2000L) {
				updating = ServiceUtil.isServiceRunning(appContext, UpdateAppService.class.getName());
				if (updating) {
					Toast.makeText(appContext, "正在后台更新，请勿退出", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
				}
				this.lastBackPressTime = System.currentTimeMillis();
			} else {
				if(updating) {
					UpdateManager.getInstance().cancel();
				}
				// Stored login info survives the exit only when the auto_login config flag is
				// true.
				if (!this.appContext.getConfigBoolean("auto_login")) {
					this.appContext.clearLoginInfo();
				}
				this.finish();

				ActivityStack.getInstance();
				// This activity is finished first, then ActivityStack is asked to exit the app.
				ActivityStack.exitApp((Context) this);
			}
			// Every back key-down is consumed, so the superclass never handles it.
			consumed = true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			StatService.onEvent(this.appContext, "kMshowQAGrid", "菜单键显示底栏");
			// The menu key retitles the grid detail to logout or login from the current state,
			// shows the grid at the anchor, then still passes the key to the superclass.
			GridMenuItemDetail detail = this.actionMenu.getDetail();
			if (((AppContext) this.getApplication()).isLogin()) {
				detail.title = getString(R.string.greengroid_action_logout);
			} else {
				detail.title = getString(R.string.greengroid_action_login);
			}
			actionMenu.show(this.menuAnchor);
			consumed = super.onKeyDown(keyCode, event);
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActionGridHelper.release(this.getApplicationContext());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the receiver registration and the ActivityStack binding done in onCreate.
		this.unregisterReceiver(netReceiver);
		ActivityStack.getInstance();
		ActivityStack.unbind(this);
		ActionGridHelper.release(this.getApplicationContext());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Result code 12 refreshes the login state and clears the password field. Codes 11 and 33
		// pass the returned intent to the search fragment's function or work-location handler.
		// Other codes are ignored.
		if (resultCode == 12) {
			this.refreshLoginState();
			passwordInput.setText("");
		} else {
			switch (resultCode) {
			case 11:
				TalentSearchFragment searchFragment = this.searchFragment;
				if (searchFragment != null) {
					searchFragment.applyFuncResult(intent);
				} else {
					searchFragment = new TalentSearchFragment();
					searchFragment.applyFuncResult(intent);
				}
				break;
			case 33:
				searchFragment = this.searchFragment;
				if (searchFragment != null) {
					searchFragment.applyWorkLocResult(intent);
				} else {
					searchFragment = new TalentSearchFragment();
					searchFragment.applyWorkLocResult(intent);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public final void execute() {
	}

	private BroadcastReceiver netReceiver;

	// The soft keyboard counts as shown when the visible frame ends more than 100dp above the view's bottom.
	static boolean isKeyboardShown(View view) {
		Rect rect = new Rect();
		view.getWindowVisibleDisplayFrame(rect);
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		// At density 2.0 the threshold is 200 px, so a view bottom of 1800 with a visible frame
		// ending at 1000 gives 800 and counts as shown.
		return view.getBottom() - rect.bottom > metrics.density * 100.0F;
	}

	public static int getTenDpInPx(Context context) {

		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds by adding 0.5 before truncating: density 1.5 gives 15.5, cast to 15; density 2.75
		// gives 28.0, cast to 28.
		return (int) (10 * scale + 0.5f);
	}
}
