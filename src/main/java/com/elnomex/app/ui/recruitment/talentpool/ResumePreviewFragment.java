/*
 * Shows one talent's resume as a read-only preview. onAttach keeps the activity and AppContext,
 * onCreate reads the talent number, description and related records from the arguments, and
 * onCreateView inflates the layout, sets the avatar, and either fills the views from a resume in
 * the activity's intent or starts a background load. Worker threads read this fragment's
 * package-private fields and post results to messageHandler; on a successful load PreviewHandler
 * stores the resume, calls fillDetails, then checkContactVisible. fillDetails reads every value
 * from resume, so resume must be set before it runs. The contact block's visibility is first set
 * from the current meeting and may later be opened by the contact check.
 */
package com.elnomex.app.ui.recruitment.talentpool;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.loopj.android.image.AvatarCache;
import com.elnomex.app.R;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.company.AppException;
import com.elnomex.app.model.AppointmentItem;
import com.elnomex.app.model.ApplicantRecord;
import com.elnomex.app.model.MeetingInfo;
import com.elnomex.app.model.RecruitItem;
import com.elnomex.app.model.resume.Education;
import com.elnomex.app.model.resume.Experience;
import com.elnomex.app.model.resume.Resume;
import com.elnomex.app.util.Dictionaries;
import com.elnomex.app.util.FormatUtils;
import com.elnomex.app.util.Validator;
import com.elnomex.app.widget.CustomLoadingView;
import com.elnomex.app.widget.LabelAndText;

import java.util.ArrayList;

/**
 * 人才详情-预览简历
 */
public final class ResumePreviewFragment extends Fragment {
	
	/**
	 * Talent number from the arguments; it keys the avatar cache, the resume fetch and the contact
	 * check, and worker threads read it directly.
	 */
	protected String talentNo;
	private RecruitItem currentRecruit;
	private MeetingInfo currentMeeting;
	
	/**
	 * Package-private, like several fields below, so the worker threads and PreviewHandler in this
	 * package can read and write them without accessors.
	 */
	Activity activity;
	/**
	 * Application object cast to AppContext in onAttach; LoadResumeThread calls its getResume and
	 * CheckContactThread its checkResume.
	 */
	AppContext appContext;
	
	private DisplayMetrics displayMetrics;
	/**
	 * Passed with talentNo to getResume by LoadResumeThread.
	 */
	String talentDes;
	View rootView;
	private AppointmentItem appointment;
	private ApplicantRecord applyTalent;
	private TextView nameView;

	
	private LabelAndText sexField;

	private LabelAndText ageField;

	private LabelAndText nationalityField;

	private LabelAndText heightField;

	private LabelAndText weightField;

	private LabelAndText marriageField;

	private LabelAndText locRegField;

	private LabelAndText locNowField;

	private LabelAndText applyStation1stField;

	private LabelAndText workLocField;

	private LabelAndText salaryField;

	private LabelAndText applyTypeField;

	private LabelAndText talentTypeField;

	private LabelAndText titleField;

	private LabelAndText workDateField;

	private LabelAndText workYearsField;

	private LabelAndText degreeField;

	private LabelAndText degree2Field;

	private LabelAndText collegeField;

	private LabelAndText gradDateField;

	private LabelAndText field1stField;
	private LabelAndText fieldName1stField;
	private LabelAndText field2ndField;
	private LabelAndText fieldName2ndField;

	private LabelAndText foreignField;

	private LabelAndText foreignLevelField;

	private LabelAndText foreignAbilityField;

	private LabelAndText chineseLevelField;

	private LabelAndText cantonLevelField;

	private TextView workAbilityView;

	private TextView resumeChView;

	private LabelAndText addrField;

	private LabelAndText zipField;

	private LabelAndText telField;

	private LabelAndText homeTelField;

	private LabelAndText mobileField;

	private LabelAndText oicqField;

	private LabelAndText emailField;

	private LabelAndText homepageField;
	
	ImageView avatarView;

	/**
	 * Set from the intent in onCreateView or by PreviewHandler on a successful load; fillDetails
	 * dereferences it on every line, so it must be non-null first.
	 */
	Resume resume;
	CustomLoadingView loadingView;
	private LinearLayout educsLayout;
	private LinearLayout expsLayout;
	/**
	 * Assigned only in fillDetails, so PreviewHandler's what 3 branch depends on fillDetails
	 * having run; the what 1 branch ensures this by filling the views before starting the contact
	 * check.
	 */
	LinearLayout contactLayout;
	LinearLayout lookContactLayout;

	/**
	 * Runs before onCreate, so activity and appContext are ready when onCreate reads the current
	 * meeting and recruit.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		this.appContext = (AppContext) activity.getApplication();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		
		// Bundle getters return null for missing keys, so a caller that omits talentNo leaves it
		// null for every later lookup and fetch.
		Bundle args = getArguments();
		this.talentNo = args.getString("talentNo");
		this.talentDes = args.getString("talentDes");
		// onCreateView never reads this value; it is replaced by the intent's resume, or by a
		// successful load.
		this.resume = (Resume) args.getSerializable("resume");
		this.appointment = (AppointmentItem)args.getSerializable("appointment");
		this.applyTalent = (ApplicantRecord)args.getSerializable("applyTalent");
		
		// Snapshots taken once; fillDetails asks appContext for the meeting again instead of using
		// this field.
		this.currentMeeting = this.appContext.getCurrentMeeting();
		this.currentRecruit = this.appContext.getCurrentRecruit();
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false: the fragment manager adds the view, and container only supplies
		// layout params.
		rootView = inflater.inflate(R.layout.recruitment_fragment_resumepreview, container, false);
		//头像
		avatarView = (ImageView) rootView.findViewById(R.id.avatar);
		Bitmap thumb = null;
		try {
			// A cache hit shows the bitmap at once; a miss starts AvatarLoadThread, which later
			// posts what -3. If the lookup throws, no download starts and the default avatar
			// stays.
			thumb = AvatarCache.cached(talentNo, this.activity);
			if(thumb == null){
				new AvatarLoadThread(this).start();
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
		if(thumb != null){
			avatarView.setImageBitmap(thumb);
		}else{
			avatarView.setImageResource(R.drawable.default_avatar);
		}
		
		educsLayout = (LinearLayout) rootView.findViewById(R.id.preview_educs);
		expsLayout = (LinearLayout) rootView.findViewById(R.id.preview_exps);
		
		this.loadingView = (CustomLoadingView) rootView.findViewById(R.id.loadding_view);
		// Retry reloads the resume; fillDetails later replaces this action with a
		// RetryLoadRunnable that also calls loadResume.
		loadingView.setRetryAction(new LoadResumeRunnable(this));

		
		// A non-null resume in the activity's intent is shown directly, with no network call and
		// no contact check, because checkContactVisible is called only from PreviewHandler after a
		// load.
		if (this.activity.getIntent().getExtras().containsKey("resume")&&this.activity.getIntent().getExtras().getSerializable("resume") != null) {
			this.resume = (Resume) this.activity.getIntent().getExtras().getSerializable("resume");
			this.loadingView.hide();
			fillDetails(rootView);
		} else {
			loadResume();
		}
		return rootView;
	}
	
	/**
	 * Binds every view to resume on the UI thread, called from onCreateView or PreviewHandler.
	 * Views are looked up again on each call, and both list sections are cleared before refilling,
	 * so repeat calls overwrite rather than duplicate.
	 */
	final void fillDetails(View rootView) {
		loadingView = (CustomLoadingView) rootView.findViewById(R.id.loadding_view);
		loadingView.setRetryAction(new RetryLoadRunnable(this));
		
		nameView = (TextView) rootView.findViewById(R.id.preview_name);
		
		sexField = (LabelAndText) rootView.findViewById(R.id.preview_sex);
		ageField = (LabelAndText) rootView.findViewById(R.id.preview_age);
		nationalityField = (LabelAndText) rootView.findViewById(R.id.preview_nationality);
		heightField = (LabelAndText) rootView.findViewById(R.id.preview_high);
		weightField = (LabelAndText) rootView.findViewById(R.id.preview_weight);
		marriageField = (LabelAndText) rootView.findViewById(R.id.preview_marriage);
		locRegField = (LabelAndText) rootView.findViewById(R.id.preview_locReg);
		locNowField = (LabelAndText) rootView.findViewById(R.id.preview_locNow);
		nameView.setText(this.resume.getName());
		sexField.setValue(FormatUtils.getGenderName(this.resume.getSex()));
		ageField.setValue(this.resume.getAge() + "");
		nationalityField.setValue(this.resume.getNationality());
		heightField.setValue(this.resume.getHigh() + "");
		// Weight 0 shows as empty: 0 gives "" and 65 gives "65". Height has no such check, so a
		// height of 0 prints "0".
		if (this.resume.getWeight() != 0)
			weightField.setValue(this.resume.getWeight() + "");
		else
			weightField.setValue("");
		marriageField.setValue(FormatUtils.getMaritalStatusName(this.resume.getMarriage()));
		// Only the first slot carries a value; the two empty strings fill the other slots, and the
		// last argument is the same fixed text passed for work locations below.
		locRegField.setValue(FormatUtils.joinLabels(this.resume.getLocReg(), "", "", "\u672a\u77e5"));
		locNowField.setValue(FormatUtils.joinLabels(this.resume.getLocNow(), "", "", "\u672a\u77e5"));
		
		contactLayout = (LinearLayout) rootView.findViewById(R.id.preview_contact_ll);
		lookContactLayout = (LinearLayout) rootView.findViewById(R.id.look_contact);
		addrField = (LabelAndText) rootView.findViewById(R.id.preview_addr);
		zipField = (LabelAndText) rootView.findViewById(R.id.preview_zip);
		telField = (LabelAndText) rootView.findViewById(R.id.preview_tel);
		homeTelField = (LabelAndText) rootView.findViewById(R.id.preview_homeTel);
		mobileField = (LabelAndText) rootView.findViewById(R.id.preview_mobile);
		oicqField = (LabelAndText) rootView.findViewById(R.id.preview_oicq);
		emailField = (LabelAndText) rootView.findViewById(R.id.preview_email);
		homepageField = (LabelAndText) rootView.findViewById(R.id.preview_homepage);
		addrField.setValue(this.resume.getAddr());
		zipField.setValue(this.resume.getZip());
		telField.setValue(this.resume.getTel());
		homeTelField.setValue(this.resume.getHomeTel());
		mobileField.setValue(this.resume.getMobile());
		oicqField.setValue(this.resume.getOicq());
		emailField.setValue(this.resume.getEmail());
		homepageField.setValue(this.resume.getHomepage());
		
		// Contact block shows only when the company's contactAccess is exactly 1. With no company
		// info, or any other value, it is hidden until CheckContactThread reports them allowed.
		if(appContext.getCurrentMeeting() != null && appContext.getCurrentMeeting().getInterview() == 1){
			contactLayout.setVisibility(View.VISIBLE);
			lookContactLayout.setVisibility(View.GONE);
		}else{
			// In this branch lookContactLayout keeps its inflated visibility, so the prompt stays
			// until PreviewHandler gets what 3 and swaps the two layouts.
			contactLayout.setVisibility(View.GONE);
		}
		
		applyStation1stField = (LabelAndText) rootView.findViewById(R.id.preview_applyStation1st);
		workLocField = (LabelAndText) rootView.findViewById(R.id.preview_workLoc);
		salaryField = (LabelAndText) rootView.findViewById(R.id.preview_salary);
		applyTypeField = (LabelAndText) rootView.findViewById(R.id.preview_applyType);
		talentTypeField = (LabelAndText) rootView.findViewById(R.id.preview_talentType);
		titleField = (LabelAndText) rootView.findViewById(R.id.preview_title);
		workDateField = (LabelAndText) rootView.findViewById(R.id.preview_workDate);
		workYearsField = (LabelAndText) rootView.findViewById(R.id.preview_workYears);
		// The three preferred functions are joined into one value; work locations use the same
		// three-slot pattern with a fixed text as the fourth argument.
		applyStation1stField.setValue(FormatUtils.joinCodeNames(this.resume.getApplyFunc1st(), this.resume.getApplyFunc2nd(), this.resume.getApplyFunc3rd()));
		workLocField.setValue(FormatUtils.joinLabels(this.resume.getWorkLoc1st(), this.resume.getWorkLoc2nd(), this.resume.getWorkLoc3rd(), "\u672a\u77e5"));
		salaryField.setValue(FormatUtils.formatSalaryOrRange(this.resume.getSalary1(), this.resume.getSalary2(), this.resume.getSalarys(), ""));
		// Coded fields are turned into labels through the Dictionaries tables; fields without a
		// table, such as workDate, are shown as stored.
		applyTypeField.setValue(Dictionaries.lookupLabel(Dictionaries.employmentTypes, this.resume.getApplyType()));
		talentTypeField.setValue(Dictionaries.lookupLabel(Dictionaries.graduateStatuses, this.resume.getTalentType()));
		titleField.setValue(Dictionaries.lookupLabel(Dictionaries.professionalTitleLevels, this.resume.getTitle()));
		workDateField.setValue(this.resume.getWorkDate());
		workYearsField.setValue(FormatUtils.getLabelOrEmpty(this.resume.getWorkYears()));

		degreeField = (LabelAndText) rootView.findViewById(R.id.preview_degree);
		degree2Field = (LabelAndText) rootView.findViewById(R.id.preview_degree2);
		collegeField = (LabelAndText) rootView.findViewById(R.id.preview_college);
		gradDateField = (LabelAndText) rootView.findViewById(R.id.preview_gradDate);
		field1stField = (LabelAndText) rootView.findViewById(R.id.preview_field1st);
		fieldName1stField = (LabelAndText) rootView.findViewById(R.id.preview_fieldname1st);
		field2ndField = (LabelAndText) rootView.findViewById(R.id.preview_field2nd);
		fieldName2ndField = (LabelAndText) rootView.findViewById(R.id.preview_fieldname2nd);
		
		degreeField.setValue(Dictionaries.lookupLabel(Dictionaries.educationLevels, this.resume.getDegree()));
		degree2Field.setValue(this.resume.getDegree2());
		collegeField.setValue(this.resume.getCollege());
		gradDateField.setValue(this.resume.getGradDate());
		field1stField.setValue(Dictionaries.lookupLabel(Dictionaries.academicMajors, this.resume.getField1st()));
		field2ndField.setValue(Dictionaries.lookupLabel(Dictionaries.academicMajors, this.resume.getField2nd()));
		fieldName1stField.setValue(this.resume.getFieldname1st());
		fieldName2ndField.setValue(this.resume.getFieldname2nd());

		// Cleared first so that a second fillDetails call, such as after a reload, does not append
		// duplicate education rows.
		this.educsLayout.removeAllViews();
		ArrayList<Education> educs = this.resume.getEducs();
		for (int i = 0; i < educs.size(); ++i) {
			
			// Each entry gets its own inflated row with no parent; the row is added to educsLayout
			// at the end of the iteration, in list order.
			View educItemRootView = View.inflate(this.activity, R.layout.preview_edu_part, null);
			LabelAndText beginDateView = (LabelAndText) educItemRootView.findViewById(R.id.preview_beginDate);
			LabelAndText endDateView = (LabelAndText) educItemRootView.findViewById(R.id.preview_endDate);
			LabelAndText organView = (LabelAndText) educItemRootView.findViewById(R.id.preview_organ);
			LabelAndText fieldView = (LabelAndText) educItemRootView.findViewById(R.id.preview_field);
			LabelAndText certNameView = (LabelAndText) educItemRootView.findViewById(R.id.preview_certName);
			LabelAndText certIdView = (LabelAndText) educItemRootView.findViewById(R.id.preview_certId);

			Education educ = educs.get(i);
			beginDateView.setValue(educ.getBeginDate());
			// A blank end date shows a fixed text instead of an empty value; the experience loop
			// below does the same.
			if (Validator.isBlank(educ.getEndDate())) {
				endDateView.setValue("\u76ee\u524d");
			} else {
				endDateView.setValue(educ.getEndDate());
			}
			organView.setValue(educ.getOrgan());
			fieldView.setValue(educ.getField());
			certNameView.setValue(educ.getCertName());
			certIdView.setValue(educ.getCertId());
			
			educsLayout.addView(educItemRootView);
		}

		// Same clear-then-append as the education list: one preview_exp_part row per experience,
		// in list order.
		this.expsLayout.removeAllViews();
		ArrayList<Experience> exps = this.resume.getExps();
		for (int i = 0; i < exps.size(); ++i) {
			View expItemRootView = View.inflate(this.activity, R.layout.preview_exp_part, null);
			LabelAndText beginDateView = (LabelAndText) expItemRootView.findViewById(R.id.preview_beginDate);
			LabelAndText endDateView = (LabelAndText) expItemRootView.findViewById(R.id.preview_endDate);
			LabelAndText companyView = (LabelAndText) expItemRootView.findViewById(R.id.preview_company);
			LabelAndText propertyView = (LabelAndText) expItemRootView.findViewById(R.id.preview_property);
			LabelAndText industryView = (LabelAndText) expItemRootView.findViewById(R.id.preview_industry);
			LabelAndText posView = (LabelAndText) expItemRootView.findViewById(R.id.preview_pos);
			LabelAndText descrView = (LabelAndText) expItemRootView.findViewById(R.id.preview_descr);
			LabelAndText causeView = (LabelAndText) expItemRootView.findViewById(R.id.preview_cause);
			
			Experience exp = exps.get(i);
			beginDateView.setValue(exp.getBeginDate());
			if (Validator.isBlank(exp.getEndDate())) {
				endDateView.setValue("\u76ee\u524d");
			} else {
				endDateView.setValue(exp.getEndDate());
			}
			companyView.setValue(exp.getCompany());
			// Company property and industry are codes mapped through Dictionaries; company,
			// position, description and cause are shown as stored.
			propertyView.setValue(Dictionaries.lookupLabel(Dictionaries.companyNatures, exp.getProperty()));
			industryView.setValue(Dictionaries.lookupLabel(Dictionaries.majorCategories, exp.getIndustry()));
			posView.setValue(exp.getPos());
			descrView.setValue(exp.getDescr());
			causeView.setValue(exp.getCause());
			
			expsLayout.addView(expItemRootView);
		}
		
		foreignField = (LabelAndText) rootView.findViewById(R.id.preview_foreign);
		foreignLevelField = (LabelAndText) rootView.findViewById(R.id.preview_foreignLevel);
		foreignAbilityField = (LabelAndText) rootView.findViewById(R.id.preview_foreignAbility);
		chineseLevelField = (LabelAndText) rootView.findViewById(R.id.preview_chineseLevel);
		cantonLevelField = (LabelAndText) rootView.findViewById(R.id.preview_cantonLevel);

		// All three level fields share the languageLevels table; foreignAbility is shown as
		// stored.
		foreignField.setValue(Dictionaries.lookupLabel(Dictionaries.foreignLanguages, this.resume.getForeign()));
		foreignLevelField.setValue(Dictionaries.lookupLabel(Dictionaries.languageLevels, this.resume.getForeignLevel()));
		foreignAbilityField.setValue(this.resume.getForeignAbility());
		chineseLevelField.setValue(Dictionaries.lookupLabel(Dictionaries.languageLevels, this.resume.getChineseLevel()));
		cantonLevelField.setValue(Dictionaries.lookupLabel(Dictionaries.languageLevels, this.resume.getCantonLevel()));
		
		// The long text sections go into plain TextViews rather than LabelAndText rows.
		workAbilityView = (TextView) rootView.findViewById(R.id.preview_workAbility);
		workAbilityView.setText(this.resume.getWorkAbility());
		
		resumeChView = (TextView) rootView.findViewById(R.id.preview_resume_ch);
		resumeChView.setText(this.resume.getResume());
	}

	/**
	 * Shows the loading state and starts a new LoadResumeThread, whose result comes back through
	 * messageHandler. Called from onCreateView and from both retry runnables; each call starts a
	 * fresh thread.
	 */
	protected final void loadResume() {
		this.loadingView.showLoading();
		new LoadResumeThread(this).start();
	}
	
	/**
	 * Only a successful check with getAllowed true posts what 3, which reveals contactLayout. A
	 * refusal posts what 0, which PreviewHandler ignores, and an AppException posts -2, shown on
	 * the loading view.
	 */
	protected final void checkContactVisible() {
		new CheckContactThread(this).start();
	}

	/**
	 * Built during construction with Handler's no-argument constructor, so it binds to that
	 * thread's Looper and handleMessage's view updates run on that thread.
	 */
	Handler messageHandler = new PreviewHandler(this);

	/**
	 * Page timing for StatService: onPageStart here pairs with onPageEnd in onPause under the same
	 * logTag.
	 */
	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this.activity, this.logTag);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this.activity, this.logTag);
	}

	/**
	 * Set at construction, before onResume can read it; the class is final, so it is always
	 * "ResumePreviewFragment".
	 */
	private String logTag = getClass().getSimpleName();
}
