/*
 * Applies background results to ResumeActivity on the main thread, dispatching on message.what.
 * Code 1 carries the Resume: it looks up and fills the resume views, registers the activity as
 * click listener and then calls loadExtra, so branches that touch those views or resumeData assume
 * it came first. Negative codes carry failures and an avatar bitmap; positive ones report action
 * outcomes such as unlocked contacts, chat permission, the position list, favorites and downloads.
 * The loading dialog, if present, is dismissed before any dispatch.
 */
package com.elnomex.app.ui.resume;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.facedemo.ChatActivity;
import com.elnomex.app.R;
import com.elnomex.app.company.AppException;
import com.elnomex.app.model.BaseResult;
import com.elnomex.app.model.RecruitPage;
import com.elnomex.app.model.SendStatus;
import com.elnomex.app.model.resume.Education;
import com.elnomex.app.model.resume.Experience;
import com.elnomex.app.model.resume.Resume;
import com.elnomex.app.util.Dialogs;
import com.elnomex.app.util.Dictionaries;
import com.elnomex.app.util.FormatUtils;
import com.elnomex.app.util.Navigator;
import com.elnomex.app.util.Validator;
import com.elnomex.app.widget.LabelAndText;

import java.util.ArrayList;

/**
 * 处理ResumeActivity后台线程发来的消息
 */
final class ResumeMessageHandler extends Handler {

	/**
	 * Activity whose fields this handler reads and assigns; the handler keeps a strong reference
	 * to it for as long as the handler lives.
	 */
	final ResumeActivity owner;

	ResumeMessageHandler(ResumeActivity owner) {
		this.owner = owner;
	}

	/**
	 * Codes with no branch, such as 2 or 7, only dismiss the dialog.
	 */
	@Override
	public final void handleMessage(Message message) {
		final ResumeActivity resume = owner;
		if (resume.loadingDialog != null) {
			resume.loadingDialog.dismiss();
		}
		if (message.what == 1) {
			resume.resumeData = (Resume) message.obj;
			// A security value of "3" keeps the loading view up with a hidden-resume message and
			// skips all binding, so the buttons get no listeners and loadExtra is not called;
			// getSecurity() must not be null here.
			if (resume.resumeData.getSecurity().equals("3")) {
				resume.loadingView.setVisibility(View.VISIBLE);
				resume.loadingView.showMessage("简历被求职者隐藏");
			} else {
				final ResumeActivity activity = resume;
				final Resume data = resume.resumeData;
				{
					// The back arrow finishes the activity through Navigator's listener.
					activity.backView = (ImageView) activity
							.findViewById(R.id.back);
					activity.backView.setOnClickListener(Navigator
							.createFinishListener(activity));
				}
				{
					activity.actionTitleView = (TextView) activity
							.findViewById(R.id.title);
					activity.actionTitleView.setText(data.getName());
				}
				{
					// Listeners are attached here rather than in onCreate, so the buttons do
					// nothing until a visible resume is bound.
					activity.lookContactButton = (Button) activity
							.findViewById(R.id.look_contact_bt);
					activity.lookContactButton.setOnClickListener(activity);
					activity.lookContactEdit = (EditText) activity
							.findViewById(R.id.look_contact_et);
				}
				{
					activity.applyLayout = ((LinearLayout) activity
							.findViewById(R.id.apply));
					activity.chatLayout = ((LinearLayout) activity
							.findViewById(R.id.chat));
					activity.favoriteLayout = ((LinearLayout) activity
							.findViewById(R.id.favorite));
					activity.deleteLayout = ((LinearLayout) activity
							.findViewById(R.id.del));
					activity.refuseLayout = ((LinearLayout) activity
							.findViewById(R.id.refuse));
					activity.chatLayout.setOnClickListener(activity);
					activity.applyLayout.setOnClickListener(activity);
					activity.favoriteLayout.setOnClickListener(activity);
					activity.deleteLayout.setOnClickListener(activity);
					activity.refuseLayout.setOnClickListener(activity);
					// Hides buttons by resumeType: 3 hides apply and refuse, 0 hides delete and
					// refuse, 2 hides favorite and refuse, and 4 hides delete, chat and refuse;
					// any other value, such as 1, keeps all five.
					if (activity.resumeType == 3) {
						activity.applyLayout.setVisibility(View.GONE);
						activity.refuseLayout.setVisibility(View.GONE);
					} else if (activity.resumeType == 0) {
						activity.deleteLayout.setVisibility(View.GONE);
						activity.refuseLayout.setVisibility(View.GONE);
					} else if (activity.resumeType == 2) {
						activity.favoriteLayout.setVisibility(View.GONE);
						activity.refuseLayout.setVisibility(View.GONE);
					} else if (activity.resumeType == 4) {
						activity.deleteLayout.setVisibility(View.GONE);
						activity.chatLayout.setVisibility(View.GONE);
						activity.refuseLayout.setVisibility(View.GONE);
					}
				}

				// Containers refilled below from the education and experience lists.
				activity.previewEducsLayout = (LinearLayout) activity
						.findViewById(R.id.preview_educs);
				activity.previewExpsLayout = (LinearLayout) activity
						.findViewById(R.id.preview_exps);
				{
					activity.avatarView = (ImageView) activity
							.findViewById(R.id.avatar);
					// Uses the cached avatar for talentNo if there is one; a cache miss or an
					// AppException starts PhotoLoadThread and shows the default image meanwhile,
					// and the what == -3 branch can set a bitmap later.
					Bitmap bitmap = null;
					try {
						bitmap = com.loopj.android.image.AvatarCache.cached(
								activity.talentNo, activity.hostActivity);
						if (bitmap == null) {
							new PhotoLoadThread(activity).start();
						}
					} catch (AppException e) {
						e.printStackTrace();
						new PhotoLoadThread(activity).start();
					}

					if (bitmap != null) {
						activity.avatarView
								.setImageBitmap(bitmap);
					} else {
						activity.avatarView
								.setImageResource(R.drawable.default_avatar);
					}
				}
				{
					activity.nameView = (TextView) activity
							.findViewById(R.id.preview_name);
					activity.sexView = (LabelAndText) activity
							.findViewById(R.id.preview_sex);
					activity.ageView = (LabelAndText) activity
							.findViewById(R.id.preview_age);
					activity.nationalityView = (LabelAndText) activity
							.findViewById(R.id.preview_nationality);
					activity.heightView = (LabelAndText) activity
							.findViewById(R.id.preview_high);
					activity.weightView = (LabelAndText) activity
							.findViewById(R.id.preview_weight);
					activity.marriageView = (LabelAndText) activity
							.findViewById(R.id.preview_marriage);
					activity.regLocationView = (LabelAndText) activity
							.findViewById(R.id.preview_locReg);
					activity.currentLocationView = (LabelAndText) activity
							.findViewById(R.id.preview_locNow);
				}
				{
					// Age and height are shown as numbers even when 0, while a weight of 0 shows
					// an empty value.
					activity.nameView.setText(data.getName());
					activity.sexView
							.setValue(FormatUtils.getGenderName(data
									.getSex()));
					activity.ageView.setValue(String.valueOf(data.getAge()));
					activity.nationalityView.setValue(data.getNationality());
					activity.heightView.setValue(String.valueOf(data.getHigh()));
					if (data.getWeight() != 0) {
						activity.weightView.setValue(String.valueOf(data
								.getWeight()));
					} else {
						activity.weightView.setValue("");
					}
					activity.marriageView.setValue(FormatUtils.getMaritalStatusName(data
							.getMarriage()));
					// Each location is passed alone with two empty slots and a fallback text, the
					// same helper the three work locations use below.
					activity.regLocationView
							.setValue(FormatUtils.joinLabels(data.getLocReg(),
									"", "", "未知"));
					activity.currentLocationView
							.setValue(FormatUtils.joinLabels(data.getLocNow(),
									"", "", "未知"));
				}

				// The contact panels are found here; codes 3 and 8 later swap their visibility.
				activity.contactPreviewLayout = (LinearLayout) activity
						.findViewById(R.id.preview_contact_ll);
				activity.contactLookLayout = (LinearLayout) activity
						.findViewById(R.id.look_contact);

				{
					activity.addressView = (LabelAndText) activity
							.findViewById(R.id.preview_addr);
					activity.zipView = (LabelAndText) activity
							.findViewById(R.id.preview_zip);
					activity.telView = (LabelAndText) activity
							.findViewById(R.id.preview_tel);
					activity.homeTelView = (LabelAndText) activity
							.findViewById(R.id.preview_homeTel);
					activity.mobileView = (LabelAndText) activity
							.findViewById(R.id.preview_mobile);
					activity.oicqView = (LabelAndText) activity
							.findViewById(R.id.preview_oicq);
					activity.emailView = (LabelAndText) activity
							.findViewById(R.id.preview_email);
					activity.homepageView = (LabelAndText) activity
							.findViewById(R.id.preview_homepage);
				}
				{
					// Contact fields are filled now even if their panel starts hidden, so
					// revealing it later needs no rebinding.
					activity.addressView.setValue(data.getAddr());
					activity.zipView.setValue(data.getZip());
					activity.telView.setValue(data.getTel());
					activity.homeTelView.setValue(data.getHomeTel());
					activity.mobileView.setValue(data.getMobile());
					activity.oicqView.setValue(data.getOicq());
					activity.emailView.setValue(data.getEmail());
					activity.homepageView.setValue(data.getHomepage());
				}

				{
					activity.applyStationView = (LabelAndText) activity
							.findViewById(R.id.preview_applyStation1st);
					activity.workLocationView = (LabelAndText) activity
							.findViewById(R.id.preview_workLoc);
					activity.salaryView = (LabelAndText) activity
							.findViewById(R.id.preview_salary);
					activity.applyTypeView = (LabelAndText) activity
							.findViewById(R.id.preview_applyType);
					activity.talentTypeView = (LabelAndText) activity
							.findViewById(R.id.preview_talentType);
					activity.titleView = (LabelAndText) activity
							.findViewById(R.id.preview_title);
					activity.workDateView = (LabelAndText) activity
							.findViewById(R.id.preview_workDate);
					activity.workYearsView = (LabelAndText) activity
							.findViewById(R.id.preview_workYears);
				}
				{
					// The three applied functions are combined into one value; salary takes both
					// bounds plus getSalarys(), with an empty fallback.
					activity.applyStationView
							.setValue(FormatUtils.joinCodeNames(
									data.getApplyFunc1st(),
									data.getApplyFunc2nd(),
									data.getApplyFunc3rd()));
					activity.workLocationView
							.setValue(FormatUtils.joinLabels(
									data.getWorkLoc1st(),
									data.getWorkLoc2nd(),
									data.getWorkLoc3rd(), "未知"));
					activity.salaryView
							.setValue(FormatUtils.formatSalaryOrRange(
									data.getSalary1(),
									data.getSalary2(),
									data.getSalarys(), ""));
					// Coded fields are shown through their Dictionaries label table; raw strings
					// such as workDate are set as they are.
					activity.applyTypeView
							.setValue(Dictionaries
									.lookupLabel(
											Dictionaries.employmentTypes,
											data.getApplyType()));
					activity.talentTypeView
							.setValue(Dictionaries
									.lookupLabel(
											Dictionaries.graduateStatuses,
											data.getTalentType()));
					activity.titleView
							.setValue(Dictionaries
									.lookupLabel(
											Dictionaries.professionalTitleLevels,
											data.getTitle()));
					activity.workDateView.setValue(data.getWorkDate());
					activity.workYearsView.setValue(FormatUtils
							.getLabelOrEmpty(data.getWorkYears()));
				}

				{
					activity.degreeView = (LabelAndText) activity
							.findViewById(R.id.preview_degree);
					activity.degree2View = (LabelAndText) activity
							.findViewById(R.id.preview_degree2);
					activity.collegeView = (LabelAndText) activity
							.findViewById(R.id.preview_college);
					activity.gradDateView = (LabelAndText) activity
							.findViewById(R.id.preview_gradDate);
					activity.field1stView = (LabelAndText) activity
							.findViewById(R.id.preview_field1st);
					activity.fieldName1stView = (LabelAndText) activity
							.findViewById(R.id.preview_fieldname1st);
					activity.field2ndView = (LabelAndText) activity
							.findViewById(R.id.preview_field2nd);
					activity.fieldName2ndView = (LabelAndText) activity
							.findViewById(R.id.preview_fieldname2nd);
				}
				{
					activity.degreeView
							.setValue(Dictionaries.lookupLabel(
									Dictionaries.educationLevels,
									data.getDegree()));
					// degree2, college, graduation date and the field names are free text, unlike
					// the coded degree and fields.
					activity.degree2View.setValue(data.getDegree2());
					activity.collegeView.setValue(data.getCollege());
					activity.gradDateView.setValue(data.getGradDate());
					activity.field1stView
							.setValue(Dictionaries.lookupLabel(
									Dictionaries.academicMajors,
									data.getField1st()));
					activity.field2ndView
							.setValue(Dictionaries.lookupLabel(
									Dictionaries.academicMajors,
									data.getField2nd()));
					activity.fieldName1stView
							.setValue(data.getFieldname1st());
					activity.fieldName2ndView
							.setValue(data.getFieldname2nd());
				}

				{
					// Clearing first keeps a repeated what == 1 from stacking duplicate rows.
					activity.previewEducsLayout
							.removeAllViews();
					ArrayList educs = data.getEducs();
					for (int i = 0; i < educs.size(); i++) {
						// Each row is inflated with no parent, so the root's layout params are not
						// applied from a parent; addView attaches it afterwards.
						View view = View
								.inflate(
										activity.hostActivity,
										R.layout.preview_edu_part,
										null);
						LabelAndText beginDateView = (LabelAndText) view
								.findViewById(R.id.preview_beginDate);
						LabelAndText endDateView = (LabelAndText) view
								.findViewById(R.id.preview_endDate);
						LabelAndText organView = (LabelAndText) view
								.findViewById(R.id.preview_organ);
						LabelAndText fieldView = (LabelAndText) view
								.findViewById(R.id.preview_field);
						LabelAndText certNameView = (LabelAndText) view
								.findViewById(R.id.preview_certName);
						LabelAndText certIdView = (LabelAndText) view
								.findViewById(R.id.preview_certId);
						// The list is raw, so each element is cast to Education; another type
						// would throw ClassCastException.
						Education edu = (Education) educs
								.get(i);
						beginDateView.setValue(edu.getBeginDate());
						// A blank end date is shown as 目前 (now), so a row with a begin date and no
						// end date reads from that begin date to 目前.
						if (Validator.isBlank(edu.getEndDate()))
							endDateView.setValue("目前");
						else
							endDateView.setValue(edu.getEndDate());
						organView.setValue(edu.getOrgan());
						fieldView.setValue(edu.getField());
						certNameView.setValue(edu.getCertName());
						certIdView.setValue(edu.getCertId());
						activity.previewEducsLayout
								.addView(view);
					}
				}

				{
					// Same pattern as education: clear, inflate one preview_exp_part per
					// Experience, and show a blank end date as 目前.
					activity.previewExpsLayout
							.removeAllViews();
					ArrayList exps = data.getExps();
					for (int i = 0; i < exps.size(); i++) {
						View view = View
								.inflate(
										activity.hostActivity,
										R.layout.preview_exp_part,
										null);
						LabelAndText beginDateView = (LabelAndText) view
								.findViewById(R.id.preview_beginDate);
						LabelAndText endDateView = (LabelAndText) view
								.findViewById(R.id.preview_endDate);
						LabelAndText companyView = (LabelAndText) view
								.findViewById(R.id.preview_company);
						LabelAndText propertyView = (LabelAndText) view
								.findViewById(R.id.preview_property);
						LabelAndText industryView = (LabelAndText) view
								.findViewById(R.id.preview_industry);
						LabelAndText posView = (LabelAndText) view
								.findViewById(R.id.preview_pos);
						LabelAndText descrView = (LabelAndText) view
								.findViewById(R.id.preview_descr);
						LabelAndText causeView = (LabelAndText) view
								.findViewById(R.id.preview_cause);
						Experience exp = (Experience) exps
								.get(i);
						beginDateView.setValue(exp.getBeginDate());
						if (Validator.isBlank(exp.getEndDate()))
							endDateView.setValue("目前");
						else
							endDateView.setValue(exp.getEndDate());
						companyView.setValue(exp.getCompany());
						// Company property and industry are coded and looked up in companyNatures
						// and majorCategories; position, description and cause are free text.
						propertyView.setValue(Dictionaries
								.lookupLabel(
										Dictionaries.companyNatures,
										exp.getProperty()));
						industryView
								.setValue(Dictionaries.lookupLabel(
										Dictionaries.majorCategories,
										exp.getIndustry()));
						posView.setValue(exp.getPos());
						descrView.setValue(exp.getDescr());
						causeView.setValue(exp.getCause());
						activity.previewExpsLayout
								.addView(view);
					}
				}

				{
					activity.foreignView = (LabelAndText) activity
							.findViewById(R.id.preview_foreign);
					activity.foreignLevelView = (LabelAndText) activity
							.findViewById(R.id.preview_foreignLevel);
					activity.foreignAbilityView = (LabelAndText) activity
							.findViewById(R.id.preview_foreignAbility);
					activity.chineseLevelView = (LabelAndText) activity
							.findViewById(R.id.preview_chineseLevel);
					activity.cantonLevelView = (LabelAndText) activity
							.findViewById(R.id.preview_cantonLevel);
				}
				{
					// Foreign, Chinese and Cantonese levels share the languageLevels table; the
					// foreign language itself uses foreignLanguages.
					activity.foreignView
							.setValue(Dictionaries.lookupLabel(
									Dictionaries.foreignLanguages,
									data.getForeign()));
					activity.foreignLevelView
							.setValue(Dictionaries.lookupLabel(
									Dictionaries.languageLevels,
									data.getForeignLevel()));
					activity.foreignAbilityView
							.setValue(data.getForeignAbility());
					activity.chineseLevelView
							.setValue(Dictionaries.lookupLabel(
									Dictionaries.languageLevels,
									data.getChineseLevel()));
					activity.cantonLevelView
							.setValue(Dictionaries.lookupLabel(
									Dictionaries.languageLevels,
									data.getCantonLevel()));
				}

				{
					// Free-text sections are set directly on plain TextViews.
					activity.workAbilityView = (TextView) activity
							.findViewById(R.id.preview_workAbility);
					activity.workAbilityView.setText(data.getWorkAbility());
					activity.resumeChView = (TextView) activity
							.findViewById(R.id.preview_resume_ch);
					activity.resumeChView.setText(data.getResume());
				}
				// Called last, once every field above is assigned; the hidden-resume path skips
				// it.
				resume.loadExtra();
			}
		} else if (message.what == -1) {
			// Failure text: the "" + prefix turns any obj, null included, into a string for both
			// the loading view and the toast.
			resume.loadingView.showMessage("" + message.obj);
			Navigator.showToast(resume.hostActivity,
					"" + message.obj);
		} else if (message.what == -2) {
			// obj must be an AppException, as PositionLoadThread sends; the loading view renders
			// the account error from it.
			resume.loadingView.showAccountError(resume.hostActivity,
					(AppException) message.obj);
		} else if (message.what == -3) {
			// Bitmap for the avatar; avatarView must already have been found by the what == 1
			// branch, or this throws NullPointerException.
			resume.avatarView.setImageBitmap((Bitmap) message.obj);
		} else if (message.what == 3) {
			// Contact unlock: shows the contact details and hides both the entry panel and the
			// loading view.
			resume.contactLookLayout.setVisibility(View.GONE);
			resume.contactPreviewLayout.setVisibility(View.VISIBLE);
			resume.loadingView.hide();
		} else if (message.what == 4) {
			SendStatus status = (SendStatus) message.obj;
			// An allowSend of 1 opens ChatActivity with the resume name, session number and
			// talentNo; any other value shows a long toast instead. resumeData must already be
			// set.
			if (status.getAllowSend() == 1) {
				Intent intent = new Intent(resume.hostActivity,
						ChatActivity.class);
				intent.putExtra("resumeName", resume.resumeData.getName());
				intent.putExtra("sessionNo", status.getSessionNo());
				intent.putExtra("talentNo", resume.talentNo);
				resume.startActivity(intent);
			} else {
				Toast.makeText(resume.hostActivity, "请先预约对方才能在线聊", Toast.LENGTH_LONG).show();
			}
		} else if (message.what == 5) {
			// Stores the page so that submitApplication can turn the chosen index into a recruit
			// number.
			resume.positions = (RecruitPage) message.obj;
			int count = resume.positions.size();
			// An empty page shows a toast instead of the dialog.
			if (count == 0) {
				Navigator.showToast(resume.hostActivity,
						"你还没有发布职位");
			} else {
				ResumeActivity host = resume.hostActivity;
				resume.resumeData.getName();
				// The dialog gets the intent's station, the station names in item order and
				// interviewNo.
				Dialogs
						.createApplyCompanyDialog(
								host, resume.appContext,
								resume.station, ResumeActivity
										.positionNames(resume.positions),
								resume.interviewNo).show();
			}
		} else if (message.what == 6) {
			Navigator.showToast(resume.hostActivity, "收藏成功");
		} else if (message.what == 8) {
			BaseResult result = (BaseResult) message.obj;
			String msg = result.getMessage();

			// Only the exact message 下载成功 (download succeeded) swaps the contact panels; every
			// message is shown as a toast either way, and getMessage() must not be null here.
			if (msg.equals("下载成功")) {
				resume.contactLookLayout.setVisibility(View.GONE);
				resume.contactPreviewLayout.setVisibility(View.VISIBLE);
			}
			Navigator.showToast(resume.hostActivity, msg);
		} else if (message.what == 9) {
			BaseResult result = (BaseResult) message.obj;
			String msg = result.getMessage();
			Navigator.showToast(resume.hostActivity, msg);
			// Type 1 also reloads the main activity's receive fragment list after the toast.
			if (resume.resumeType == 1) {
				resume.appContext.getMainActivity().getReceiveFragment().reloadList();
			}
		} else if (message.what == 10) {
			// Hides the loading view and changes nothing else.
			resume.loadingView.hide();
		}
	}

}
