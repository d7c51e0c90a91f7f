/*
 * Hosts the recruitment screen: three pool fragments stacked in one container and switched by
 * hiding all and showing one, a popup for choosing a meeting and position, a right sliding menu,
 * and a dialog listing meetings. Background threads load lists, log in again or log out, and
 * handlers bring their results back to the UI thread. pollHandler maps message codes to tab
 * refreshes, and networkHandler passes the login status to onLoginStatus when the user is not
 * logged in. onLoginStatus allows a bounded run of automatic relogins with stored credentials
 * before logging out, and the connectivity receiver registered in onCreate is unregistered in
 * onDestroy.
 */
package com.elnomex.app.ui.recruitment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.baidu.mobstat.StatService;
import com.elnomex.app.R;
import com.elnomex.app.adapter.EvaluateGroupAdapter;
import com.elnomex.app.adapter.MeetingAdapter;
import com.elnomex.app.adapter.RecruitAdapter;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.model.MeetingInfo;
import com.elnomex.app.model.MeetingPage;
import com.elnomex.app.util.ActionCallback;
import com.elnomex.app.util.Navigator;
import com.elnomex.app.util.UpdateManager;
import com.elnomex.app.widget.LoadingDialog;
import com.elnomex.app.widget.MaterialDesign.LayoutRipple;
import com.elnomex.app.widget.slidingmenu.SlidingMenu;

import java.util.ArrayList;

/**
 * Main screen of the recruitment module with the talent, apply and notice pool tabs.
 */
public class MainRecruitment extends FragmentActivity implements View.OnClickListener,ActionCallback {
	/**
	 * Time of the last back press that showed the exit toast; a second press within 2000 ms exits.
	 */
	private long lastBackPress = 0;
	private LinearLayout headerNavi;
	/**
	 * Updated only by taps on the talent and apply tabs; a notice tab tap leaves it unchanged.
	 */
	int selectedTabIndex = 1;
	ListView recruitList;
	RecruitAdapter recruitAdapter;
	private ArrayList recruitItems;
	MeetingAdapter meetingAdapter;
	ArrayList meetingItems;
	PopupWindow recruitPopup;
	private TextView meetingText;
	private LinearLayout applyPoolSelect;
	private InputMethodManager inputMethodManager;
	protected TextView tabTitleView;
	protected int meetingPosition;
	protected int recruitNo;
	private ListView meetingList;
	ApplyPoolFragment applyPoolFragment;
	TalentPoolFragment talentFragment;
	NoticePoolFragment noticeFragment;

	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;
	/**
	 * Index order 0 talent, 1 apply, 2 notice matches tabTexts and tabTitles, since selectTab
	 * indexes all three arrays with the same value.
	 */
	private Fragment[] fragments;
	private LinearLayout talentTab, applyTab, noticeTab;

	private TextView[] tabTexts;
	private TextView talentTabText, applyTabText, noticeTabText;

	/**
	 * =0 :TalentPoolFragment =1 :ApplyPoolFragment =2 :NoticePoolFragment
	 */
	private int currentTab;
	private String[] tabTitles;

	/**
	 * for slidingmenu
	 */
	SlidingMenu slidingMenu;
	private ListView menuList;
	AlertDialog menuDialog;
	private AlertDialog.Builder menuDialogBuilder;
	private TextView titleText;
	private String companyName;
	EvaluateGroupAdapter menuAdapter;
	private BroadcastReceiver networkReceiver;
	private TextView accountText;
	Button menuButton;
	LoadingDialog loadingDialog;
	/**
	 * onLoginStatus starts a relogin only while this is false.
	 */
	boolean loggingIn = false;
	/**
	 * Incremented on every logged-out status while it is at most 5, even when no relogin starts.
	 * Counts 0 through 5 each pass, reaching 6, and the next logged-out status calls logout.
	 */
	public int loginRetryCount = 0;
	AppContext appContext;
	private DisplayMetrics displayMetrics;
	MeetingPage meetingPage;

	boolean networkChanged;
	boolean meetingsLoading;
	Handler recruitmentHandler = new RecruitmentHandler(this);
	Handler reloginHandler = new ReloginResultHandler(this);

	Handler pollHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// msg.obj must be a non-null Integer: 1 refreshes apply (tab 1), 2 refreshes talent
			// (tab 0), 3 refreshes notice (tab 2), and other values are ignored.
			int type = ((Integer)msg.obj).intValue();
			if(type==1){
				refreshTab(1);
			}else if(type==2){
				refreshTab(0);
			}else if(type==3){
				refreshTab(2);
			}
		}
	};
	
	Handler networkHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case 1:
				// Login status is passed on only when appContext reports no login, so connectivity
				// changes while logged in do nothing here.
				if(!appContext.isLogin()){
					MainRecruitment.this.onLoginStatus(appContext.getLoginStatus());
				}
				break;

			default:
				break;
			}
		}
	};

	
	public final void showMeetingText(String meetingName){
		meetingText.setText(meetingName);
	}

	public final void onLoginStatus(Object loginRet) {
		// equals is called on loginRet, so it must be non-null; any other status is ignored.
		if(loginRet.equals("未登录") && !loggingIn){
			if (this.loginRetryCount <= 5) {
				if (appContext.getConfigBoolean("auto_login") && !loggingIn) {
					// A relogin needs auto_login enabled and both stored account and password
					// non-empty; otherwise only the counter advances.
					String uname =appContext.getProperty("useraccFC");
					String pwd =appContext.getProperty("userpdFC");
					if(uname!=null&&uname.length()>0&&pwd!=null&&pwd.length()>0){
						loadingDialog.showMessage("重新登录...");
						new ReloginThread(this, uname, pwd).start();
					}
				}
				this.loginRetryCount++;
			}else{
				logout();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.recruitment_main);
		this.appContext=(AppContext) this.getApplication();
		
		// The update check on start runs only with auto_login enabled; the menu entry forces one
		// with its second argument true.
		if(this.appContext.getConfigBoolean("auto_login")){
			UpdateManager.getInstance().checkUpdate(MainRecruitment.this, false);
		}
		
		// Supplied by launch and shown as the account text in the sliding menu.
		this.companyName = this.getIntent().getStringExtra("companyName");
		this.inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Create global configuration and initialize the image loader with it
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
		ImageLoader.getInstance().init(config);
		
		this.titleText = (TextView) findViewById(R.id.header_tvTitle);
		// meetingPage is still null at this point. reloadMeetings clears it again and reloads.
		this.menuAdapter = new EvaluateGroupAdapter(this, this.meetingPage);
		this.applyPoolSelect = (LinearLayout) findViewById(R.id.applypool_select_ll);
		this.applyPoolSelect.setOnClickListener(new FilterClickListener(this));
		this.headerNavi=(LinearLayout) findViewById(R.id.header_navi);
		this.headerNavi.setOnClickListener(new MenuToggleClickListener(this));
		this.loadingDialog = new LoadingDialog(this);

		LayoutInflater layoutInflater = getLayoutInflater();
		this.meetingText = (TextView) findViewById(R.id.applypool_tvMeeting);
		this.tabTitleView = (TextView) findViewById(R.id.applypool_tvRecruit);
		View popupView = layoutInflater.inflate(R.layout.recruitment_applypool_recruit_popoup, null);
		// A background drawable is set so that touches outside and the back key can dismiss the
		// focusable popup.
		this.recruitPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		this.recruitPopup.setContentView(popupView);
		this.recruitPopup.setBackgroundDrawable(new PaintDrawable());
		this.recruitPopup.setFocusable(true);
		this.meetingList = (ListView) popupView.findViewById(R.id.pop_lvMeeting);
		this.recruitList = (ListView) popupView.findViewById(R.id.pop_lvRecruit);
		this.recruitAdapter = new RecruitAdapter(this, this.recruitItems);
		this.recruitList.setAdapter(this.recruitAdapter);
		this.meetingAdapter = new MeetingAdapter(this, this.meetingItems);
		this.meetingList.setAdapter(this.meetingAdapter);

		this.meetingList.setOnItemClickListener(new MeetingItemClickListener(this));
		this.recruitList.setOnItemClickListener(new PopupItemClickListener(this));
		// The meeting and position list load starts in the background before the fragments are
		// added.
		this.loadRecruitData();

		this.tabTitles = new String[] { getString(R.string.recruitment_talentpool), getString(R.string.recruitment_applypool),
				getString(R.string.recruitment_noticepool) };

		this.talentTab = (LinearLayout) findViewById(R.id.recruitment_main_bottom_ll_talentpool);
		this.applyTab = (LinearLayout) findViewById(R.id.recruitment_main_bottom_ll_applypool);
		this.noticeTab = (LinearLayout) findViewById(R.id.recruitment_main_bottom_ll_noticepool);
		this.talentTab.setOnClickListener(this);
		this.applyTab.setOnClickListener(this);
		this.noticeTab.setOnClickListener(this);
		this.talentTabText = (TextView) findViewById(R.id.bottom_tv_talentpool);
		this.applyTabText = (TextView) findViewById(R.id.bottom_tv_applypool);
		this.noticeTabText = (TextView) findViewById(R.id.bottom_tv_noticepool);

		this.tabTexts = new TextView[] { this.talentTabText, this.applyTabText, this.noticeTabText };
		this.talentFragment = new TalentPoolFragment();
		this.applyPoolFragment = new ApplyPoolFragment();
		this.noticeFragment = new NoticePoolFragment();

		this.fragmentManager = getSupportFragmentManager();
		this.fragments = new Fragment[] { this.talentFragment, this.applyPoolFragment, this.noticeFragment };
		// All three fragments go into one container in a single transaction; selectTab then hides
		// them all and shows one.
		this.transaction = this.fragmentManager.beginTransaction();
		this.transaction.add(R.id.recruitment_main_content, this.talentFragment);
		this.transaction.add(R.id.recruitment_main_content, this.applyPoolFragment);
		this.transaction.add(R.id.recruitment_main_content, this.noticeFragment);

		this.transaction.commit();
		// slidingMenu is still null here, so selectTab skips its touch-mode step and the apply tab
		// becomes the first one shown.
		selectTab(1);

		this.displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
		this.slidingMenu = new SlidingMenu(this);
	    // In selectTab, full-screen touch goes with the talent and apply tabs and margin touch with
	    // the notice tab. This value matches the initial apply tab.
	    this.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		this.slidingMenu.enableFade();
		this.slidingMenu.setFadeDegree(0.3f);
		this.slidingMenu.attachToActivity(this);
		this.slidingMenu.setMode(SlidingMenu.RIGHT);
		this.slidingMenu.setMenu(R.layout.main_right);
		this.slidingMenu.setShadowDrawable(R.drawable.right_sliding_menu_shadow);
		this.slidingMenu.setShadowWidth(20);
		//set menu's length
		this.slidingMenu.setRightBehindWidth(displayMetrics.widthPixels * 385 / 480);

		// style the menu entries
		styleRipple((LayoutRipple) this.findViewById(R.id.menu_ripple_feedback));
		styleRipple((LayoutRipple) this.findViewById(R.id.menu_ripple_checkUpd));
		styleRipple((LayoutRipple) this.findViewById(R.id.menu_ripple_qrcode));
		styleRipple((LayoutRipple) this.findViewById(R.id.menu_ripple_logout));
		styleRipple((LayoutRipple) this.findViewById(R.id.menu_ripple_about));

		this.menuButton = (Button) this.findViewById(R.id.menu_list);
		this.accountText = (TextView) this.findViewById(R.id.menu_tvAccount);
		this.accountText.setText(this.companyName);
		this.accountText.setSelected(true);
		this.menuDialogBuilder = new AlertDialog.Builder(this);
		this.menuList = new ListView(this);
		this.menuList.setAdapter(this.menuAdapter);
		this.menuButton.setOnClickListener(new ShowDialogClickListener(this));
		this.menuList.setOnItemClickListener(new JobItemClickListener(this));
		
		this.menuDialogBuilder.setView(this.menuList);
		this.menuDialogBuilder.setInverseBackgroundForced(true);
		this.menuDialog = this.menuDialogBuilder.create();
		// The receiver registered here is unregistered in onDestroy; the two calls must stay
		// paired.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		this.networkReceiver = new NetworkChangeReceiver(this);
		registerReceiver(this.networkReceiver, intentFilter);
	}

	public final void reloadMeetings() {
		// Clearing the page first makes the list load start from nothing rather than reuse the
		// previous page.
		this.meetingPage = null;
		this.loadRecruitData();
	}

	private void styleRipple(LayoutRipple ripple) {
		ripple.enableRippleDrawing();
		ripple.setRippleColor(Color.parseColor("#E8504F"));
		// Each menu row sends its clicks to onClick, which switches on the view id.
		ripple.setOnClickListener(this);
	}

	// apply the chosen position (-1 for all positions) to the pools
	final void onRecruitSelected(int recruitNo) {
		// Nothing happens until the apply fragment exists. Apply and talent both get the position
		// number and reset, and the notice pool refreshes only once its wait fragment is
		// initialized.
		if (this.applyPoolFragment != null) {
			this.applyPoolFragment.setRecruitNo(recruitNo);
			this.applyPoolFragment.reset();
			this.talentFragment.setRecruitNo(recruitNo);
			this.talentFragment.reset();
			if (this.noticeFragment != null && this.noticeFragment.getWaitFragment().isInitialized()) {
				this.noticeFragment.refreshAll();
			}
			// Needs a current meeting; a meeting named Spring Fair with 12 gives the button text
			// Spring Fair(12). The tab title changes only for -1 and is left as it is for a single
			// position.
			this.menuButton.setText(new StringBuilder(String.valueOf(this.appContext.getCurrentMeeting().getMeetingName())).append("(")
					.append(this.appContext.getCurrentMeeting().getMeetingResNum()).append(")").toString());
			if (recruitNo == -1) {
				this.tabTitleView.setText("全部职位");
			}
		}
	}

	public final void refreshTab(int selectedTab) {
		// Codes are tab indices, so the talent and notice refreshes skip when their fragment is
		// null.
		switch (selectedTab) {
		case 0:
			if (this.talentFragment != null)
				this.talentFragment.reset();
			break;
		case 1:
			if (this.applyPoolFragment != null) {
				this.applyPoolFragment.reset();
			}
			break;
		case 2:
			if (this.noticeFragment != null)
				this.noticeFragment.refreshAll();
			break;
		default:
			break;
		}
	}

	private void loadRecruitData() {
		new ListLoadThread(this).start();
	}

	public static void launch(Context context, String companyName) {
		// companyName travels as an intent extra and is read back in onCreate.
		Intent mainIntent = new Intent(context, MainRecruitment.class);
		Bundle bundle = new Bundle();
		bundle.putString("companyName", companyName);
		mainIntent.putExtras(bundle);
		context.startActivity(mainIntent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// The condition reduces to the back key. An open menu closes first without touching the
		// timer. Pressing at 10000 ms and again at 11500 ms gives 1500, which is at most 2000, so
		// the activity exits; a press at 12500 ms instead gives 2500, which shows the toast again
		// and restarts the window.
		if (keyCode != KeyEvent.KEYCODE_MENU && keyCode == KeyEvent.KEYCODE_BACK) {
			if (slidingMenu != null && slidingMenu.isMenuShowing()) {
				slidingMenu.showContent();
			} else if ((System.currentTimeMillis() - lastBackPress) > 2000) {
				lastBackPress = System.currentTimeMillis();
				Navigator.showToast(this,"再按一次退出" + getResources().getString(R.string.app_company_name));
			} else {
				this.finish();
				// finish does not stop this method, so the shared meeting state is cleared right
				// after and the next visit starts without a meeting.
				appContext.setMeetingPage((MeetingPage)null);
				appContext.setCurrentMeeting((MeetingInfo)null);
			}
		} else{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public final void execute() {
		// Pushes the talent fragment's list into its list view once that view exists; before then
		// the call does nothing.
		if (talentFragment.getListView() != null)
			talentFragment.getListView().setPagedResult(
					talentFragment.getTalentList());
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver at the end of onCreate.
		unregisterReceiver(networkReceiver);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.menu_ripple_feedback:
			Navigator.openFeedback(MainRecruitment.this);
			break;
		case R.id.menu_ripple_checkUpd:
			StatService
					.onEvent(MainRecruitment.this, "updateByUser",
							"用户手动更新");
			UpdateManager.getInstance().checkUpdate(MainRecruitment.this,
					true);
			break;
		case R.id.menu_ripple_qrcode:
			// The QR entry needs a current meeting; without one it only shows a toast.
			if(appContext.getCurrentMeeting()==null){
				Navigator.showToast(appContext, "还没有参与招聘会");
			}else{
				Navigator.openEncodeQr(appContext.getQrContent(), MainRecruitment.this,3);	
			}
			break;
		case R.id.menu_ripple_logout:
			logout();
			break;
		case R.id.menu_ripple_about:
			Navigator.openAbout(this);
			break;
		case R.id.recruitment_main_bottom_ll_talentpool:
			selectTab(0);
			selectedTabIndex = 0;
			break;
		case R.id.recruitment_main_bottom_ll_applypool:
			selectTab(1);
			selectedTabIndex = 1;
			break;
		case R.id.recruitment_main_bottom_ll_noticepool:
			// Unlike the other two tabs, selectedTabIndex is not updated here.
			selectTab(2);
			break;
		}
	}
	
	public final void logout() {
		// The logout thread is started without waiting for it, and the activity closes and opens
		// the company screen at once.
		new LogoutThread(MainRecruitment.this).start();
		finish();
		Navigator.openCompany(MainRecruitment.this);
	}

	// choose tab
	private void selectTab(int tabIndex) {
		// A new transaction is begun on every call because a committed transaction cannot be
		// committed again. tabIndex must be 0, 1 or 2, since it indexes three arrays of that
		// length.
		this.transaction = this.fragmentManager.beginTransaction();
		for (int i = 0; i < this.tabTexts.length; ++i) {
			this.tabTexts[i].setSelected(false);
		}

		for (int i = 0; i < this.fragments.length; ++i) {
			this.transaction.hide(this.fragments[i]);
		}

		if (tabIndex == 1) {
			// Talent and apply show the filter bar and let a full-screen drag open the sliding
			// menu.
			this.applyPoolSelect.setVisibility(View.VISIBLE);
			this.currentTab = 1;
			if (this.slidingMenu != null) {
				this.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
			}
		} else if (tabIndex == 2) {
			// Notice hides the filter bar and limits menu dragging to the margin.
			this.applyPoolSelect.setVisibility(View.GONE);
			this.currentTab = 2;
			if (this.slidingMenu != null) {
				this.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
			}
		} else {
			this.applyPoolSelect.setVisibility(View.VISIBLE);
			this.currentTab = 0;
			if (this.slidingMenu != null) {
				this.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
			}
		}
		// The highlight, header title and shown fragment all come from the same index, after every
		// text was cleared and every fragment hidden above.
		this.tabTexts[tabIndex].setSelected(true);
		this.titleText.setText(this.tabTitles[tabIndex]);
		this.transaction.show(this.fragments[tabIndex]);
		this.transaction.commit();
	}
}
