/*
 * Shows the logged-in company's profile and its published recruit list, with two tabs that show or
 * hide the profile panel. loadCompanyInfo starts two worker threads, ShareListLoadTask and
 * CompanyDetailLoadTask, and each posts a Message to the shared handler, where CompanyInfoHandler
 * stores the result in package-visible fields and either calls showCompany or binds the list. A
 * receiver registered in onResume and removed in onPause reruns loadCompanyInfo on an UPDATE_SHARE
 * broadcast. The helper classes read and write the fragment's package-private fields directly.
 */
package com.elnomex.app.ui.recruit;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.elnomex.app.R;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.model.CompanyInfo;
import com.elnomex.app.model.RecruitPage;
import com.elnomex.app.ui.share.RecruitListAdapter;
import com.elnomex.app.util.Dictionaries;
import com.elnomex.app.util.FormatUtils;
import com.elnomex.app.util.ShareDialog;
import com.elnomex.app.widget.CustomLoadingView;
import com.elnomex.app.widget.LoadingDialog;

import java.util.ArrayList;

public final class CompanyInfoFragment extends Fragment implements View.OnClickListener
{
	private TextView companyTab;
	private TextView recruitTab;
	private RelativeLayout companyInfoLayout;
	private Button shareButton;
	private TextView companyNameView;
	private TextView employeeNumView;
	private TextView industryView;
	private TextView addressView;
	private TextView propertyView;
	private TextView contactorView;
	private TextView contactorTelView;
	private TextView contactorEmailView;
	private TextView introView;

	private LinearLayout contactorLayout;
	private LinearLayout contactorTelLayout;
    private  LinearLayout contactorEmailLayout;
    private LoadingDialog progressDialog;

	/**
	 * Last profile delivered with what 1; CompanyItemClickListener passes it on to
	 * RecruitActivity, so it is null until the detail load succeeds.
	 */
	CompanyInfo company;
	/**
	 * Page of published recruits set by the handler on what 2; item clicks index into its items by
	 * list position.
	 */
	RecruitPage shareList;
	RecruitListAdapter shareAdapter;
	/**
	 * Set in onAttach, which the lifecycle runs before onCreate, so onCreate can reach the
	 * Application through it.
	 */
	Activity activity;
	ListView listView;
	CustomLoadingView loadingView;
	private BroadcastReceiver receiver;
	AppContext appContext;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
    	// Every loader and the share action read appContext, so it must be set before onCreateView
    	// starts loading.
    	appContext = (AppContext)activity.getApplication();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.company_info, null, false);
		this.listView = (ListView)view.findViewById(R.id.listView);
		listView.setDivider(getResources().getDrawable(R.drawable.common_divider_line));
		listView.setOnItemClickListener(itemClickListener);
		this.companyTab = ((TextView)view.findViewById(R.id.company));
		this.companyTab.setOnClickListener(this);
		this.recruitTab = ((TextView)view.findViewById(R.id.recruit));
		this.recruitTab.setOnClickListener(this);
		this.shareButton = ((Button)view.findViewById(R.id.share));
		this.shareButton.setOnClickListener(this);

	    this.loadingView = (CustomLoadingView)view.findViewById(R.id.loadding_view);
	    // The retry action re-checks login and then reloads only the company detail, not the
	    // recruit list.
	    this.loadingView.setRetryAction(new CompanyLoginCheckTask(this));
	    this.companyInfoLayout = ((RelativeLayout)view.findViewById(R.id.company_info));
	    this.companyNameView = ((TextView)view.findViewById(R.id.detail_company_name));
	    this.employeeNumView = ((TextView)view.findViewById(R.id.detail_employee_num));
	    this.industryView = ((TextView)view.findViewById(R.id.detail_industry));
	    this.addressView = ((TextView)view.findViewById(R.id.detail_address));
	    this.propertyView = ((TextView)view.findViewById(R.id.detail_property));
	    this.introView = ((TextView)view.findViewById(R.id.detail_comintr));
	    this.contactorView = ((TextView)view.findViewById(R.id.detail_contactor));
	    this.contactorTelView = ((TextView)view.findViewById(R.id.detail_contactor_tel));
	    this.contactorEmailView = ((TextView)view.findViewById(R.id.detail_contactor_email));
	    this.contactorLayout = ((LinearLayout)view.findViewById(R.id.ll_contactor));
	    this.contactorTelLayout = ((LinearLayout)view.findViewById(R.id.ll_contactor_tel));
	    this.contactorEmailLayout = ((LinearLayout)view.findViewById(R.id.ll_contactor_email));
        this.progressDialog = new LoadingDialog(this.activity);
		// Loading starts as soon as the view exists; without a login the loading view shows the
		// prompt instead.
		this.loadCompanyInfo();
		return view;
	}


	public void loadCompanyInfo()
	{
		// With no login, the prompt is shown and no thread is started.
		if(!this.appContext.isLogin()){
			this.loadingView.showMessage("你还没登录，请先登录！");
			return;
		}
	    // The two loads run in parallel on separate threads, so their messages can reach the
	    // handler in either order.
	    new Thread(new ShareListLoadTask(this)).start();
		this.loadCompanyDetail();
	}

	/**
	 * Field initializer, so the listener already exists when onCreateView hands it to the list.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new CompanyItemClickListener(this);

	public void onPause()
	{
		super.onPause();
	    StatService.onPause(this);
		// Removes the receiver created by the matching onResume; each resume builds a fresh one,
		// so the two calls must stay paired.
		getActivity().unregisterReceiver(this.receiver);
	}

	public void onResume()
	{
		super.onResume();
	    StatService.onResume(this);
		// While resumed, each UPDATE_SHARE broadcast reloads both the profile and the recruit
		// list.
		IntentFilter filter = new IntentFilter("android.intent.action.UPDATE_SHARE");
		this.receiver = new CompanyInfoReceiver(this);
		getActivity().registerReceiver(this.receiver, filter);
	}

	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		this.activity = activity;
	}
	
	public void loadCompanyDetail() {
    	new Thread(new CompanyDetailLoadTask(this)).start();
	}
	
	/**
	 * Handler bound to the looper of the thread that constructs the fragment; the worker tasks
	 * address their Messages to it, so UI updates run there.
	 */
	Handler handler = new CompanyInfoHandler(this);

	public void onClick(View v)
	{
		switch (v.getId())
		{
			// Company tab: highlight it, dim the recruit tab and show the profile panel; the
			// recruit case does the reverse and hides the panel.
			case R.id.company:
			      this.companyTab.setTextColor(getResources().getColor(R.color.red_light));
			      this.recruitTab.setTextColor(getResources().getColor(R.color.about_text_colors));
			      this.companyInfoLayout.setVisibility(View.VISIBLE);
			      break;
			case R.id.recruit:
			  	 this.recruitTab.setTextColor(getResources().getColor(R.color.red_light));
			  	 this.companyTab.setTextColor(getResources().getColor(R.color.about_text_colors));
			  	 this.companyInfoLayout.setVisibility(View.GONE);
			  	 break;
			case R.id.share:
				// The share dialog gets one string pair: a detail-page address built from the unit
				// number, and a caption with the company name.
				ArrayList shareItems = new ArrayList();
				String[] shareItem = {"http://m.recruitsite.example/3g/person/companyDetail.jsp?unit_no=" + this.appContext.getUnitNo(), 
			   	   "星辰招聘推荐,公司:" + this.appContext.getCompanyName()};
				shareItems.add(shareItem);
				new ShareDialog(getActivity(), shareItems).show();
				break;
			default:
				break;
		}
	}
	
    protected void showCompany(CompanyInfo company)
    {
      this.companyNameView.setText(company.getName());
      // Staff size, industry and company nature arrive as codes and are turned into labels through
      // the Dictionaries tables.
      this.employeeNumView.setText(Dictionaries.lookupLabel(Dictionaries.staffSizeRanges, company.getEmpnum()));
      this.industryView.setText(Dictionaries.lookupLabel(Dictionaries.majorCategories, company.getIndustry()));
      this.addressView.setText(company.getAddr());
      this.contactorTelView.setText(FormatUtils.cleanText(company.getTel()));
      this.contactorView.setText(FormatUtils.nullToEmpty(company.getContactor()));
      this.contactorEmailView.setText(FormatUtils.emptyIfFlagged(company.getEmail(), company.isSecurity()));
      // Each contact row whose text is empty is hidden; this method only ever sets these rows to
      // GONE.
      if ("".equals(this.contactorView.getText()))
        this.contactorLayout.setVisibility(View.GONE);
      if ("".equals(this.contactorTelView.getText()))
            this.contactorTelLayout.setVisibility(View.GONE);
      if ("".equals(this.contactorEmailView.getText()))
        this.contactorEmailLayout.setVisibility(View.GONE);
      this.propertyView.setText(Dictionaries.lookupLabel(Dictionaries.companyNatures, company.getProperty()));
      this.introView.setText(company.getComintr());
      // The loading overlay is hidden only after every field is filled.
      this.loadingView.hide();
    }

	/**
	 * The null check covers calls made before onCreateView has created the loading view.
	 */
	public void showLoginPrompt(){
		if (this.loadingView != null) {
		  this.loadingView.showMessage("你还没登录，请先登录！");
		  this.loadingView.show();
		}
	}
}
