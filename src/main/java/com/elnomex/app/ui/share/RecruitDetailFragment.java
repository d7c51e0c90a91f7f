/*
 * Shows one job posting. onCreate reads recruitNo and company from the arguments, and onCreateView
 * binds the rows and text views and then calls loadRecruit. loadRecruit submits LoadRecruitTask,
 * whose result returns through handler, a RecruitHandler; that handler sets recruitInfo and calls
 * showRecruitDetail, or shows an error with a retry that loads again. showRecruitDetail fills the
 * fields and takes blank contact details from company. It then hides each empty row and swaps
 * every later row between the left and right tables.
 */
package com.elnomex.app.ui.share;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.elnomex.app.R;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.model.CompanyInfo;
import com.elnomex.app.model.RecruitDetail;
import com.elnomex.app.util.Dictionaries;
import com.elnomex.app.util.FormatUtils;
import com.elnomex.app.util.ShareDialog;
import com.elnomex.app.widget.CustomLoadingView;

import java.util.ArrayList;

public final class RecruitDetailFragment extends Fragment implements View.OnClickListener {
	private View salaryRow;
	private View workYearRow;
	private View degreeRow;
	private View contactorRow;
	private View contactorTelRow;
	private View contactorEmailRow;
	private View personNumberRow;
	private View releaseDateRow;
	private View cityRow;
	private TextView recruitNameText;
	private TextView cityText;
	private TextView regDateText;

	private TextView degreeText;
	private TextView workYearText;
	private TextView salaryText;
	private TextView hireNumText;
	private TextView requirementText;
	private TextView noteText;
	private TextView contactorText;
	private TextView contactorTelText;
	private TextView contactorEmailText;
	private TextView shareButton;

	private TableLayout leftTable, rightTable;
	/**
	 * Rows in the order rebalanceRows walks them. A row's position decides which rows swap tables
	 * when an earlier row is hidden.
	 */
	private ArrayList rowList;
	
	private Dialog dialog;
	private boolean detailLoaded = false;
	private boolean viewReady = false;
	public boolean loaded = false;
	String recruitNo;
	Activity activity;
	AppContext appContext;
	/**
	 * Null until RecruitHandler receives a successful load, and onClick shares nothing while it is
	 * null.
	 */
	RecruitDetail recruitInfo;
	/**
	 * Fallback source for blank contact fields in fillEmptyValue, so it must be non-null whenever
	 * the posting leaves one of them blank.
	 */
	CompanyInfo company;
	CustomLoadingView loadingView;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// Arguments are required here. RecruitActivity passes its intent extras, which are
		// expected to carry recruitNo and company.
		recruitNo = bundle.getString("recruitNo");
		company = (CompanyInfo) bundle.getSerializable("company");
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.recruit_recruit_info, null);

		loadingView = (CustomLoadingView) view.findViewById(R.id.loadding_view);
		// Retry on the loading view runs RecruitReloadTask, which just calls loadRecruit again.
		loadingView.setRetryAction(new RecruitReloadTask(this));

		// 收集每一行的控件
		rowList = new ArrayList();

		// 根据Id找到每一行对象 动态设置左右表格
		salaryRow = view.findViewById(R.id.tbRow_salary);
		workYearRow = view.findViewById(R.id.tbRow_workyear);
		degreeRow = view.findViewById(R.id.tbRow_degree);
		contactorRow = view.findViewById(R.id.tbRow_contactor);
		contactorTelRow = view.findViewById(R.id.tbRow_contactor_tel);
		contactorEmailRow = view.findViewById(R.id.tbRow_contactor_email);

		cityRow = view.findViewById(R.id.tbRow_city);
		releaseDateRow = view.findViewById(R.id.tbRow_release_date);
		personNumberRow = view.findViewById(R.id.tbRow_person_number);

		// 收集每一行控件
		rowList.add(cityRow);
		// The order is city, salary, release date, work year, person number, degree, contact,
		// telephone, email. Reordering these entries changes which rows rebalanceRows swaps.
		rowList.add(salaryRow);
		rowList.add(releaseDateRow);
		rowList.add(workYearRow);
		rowList.add(personNumberRow);
		rowList.add(degreeRow);
		rowList.add(contactorRow);
		rowList.add(contactorTelRow);
		rowList.add(contactorEmailRow);

		leftTable = (TableLayout) view.findViewById(R.id.tbLayout_left);
		rightTable = (TableLayout) view.findViewById(R.id.tblayout_right);

		recruitNameText = (TextView) view.findViewById(R.id.detail_recruit_name);
		cityText = (TextView) view.findViewById(R.id.detail_recruit_city);
		workYearText = (TextView) view.findViewById(R.id.detail_workyear);
		hireNumText = (TextView) view.findViewById(R.id.detail_hirenum);
		salaryText = (TextView) view.findViewById(R.id.detail_salary);
		degreeText = (TextView) view.findViewById(R.id.detail_degree);
		regDateText = (TextView) view.findViewById(R.id.detail_reg_date);
		requirementText = (TextView) view.findViewById(R.id.detail_requirement);
		noteText = (TextView) view.findViewById(R.id.detail_note);
		contactorTelText = (TextView) view.findViewById(R.id.detail_contactor_tel);
		contactorText = (TextView) view.findViewById(R.id.detail_contactor);

		contactorEmailText = (TextView) view.findViewById(R.id.detail_contactor_email);

		viewReady = true;

		shareButton = (TextView) view.findViewById(R.id.share);
		shareButton.setOnClickListener(this);

		// Loading starts only after every view above is bound, because showRecruitDetail writes
		// into them and the loading view must exist to show progress.
		loadRecruit();
		return view;
	}

	@Override
	public final void onAttach(Activity activity) {

		super.onAttach(activity);
		this.activity = activity;
		appContext = (AppContext) this.activity.getApplication();
	}

	/**
	 * 将指定行之后的各行在左右表格之间互换
	 * 重新build布局
	 */
	private void rebalanceRows( View except ){
		// 重新构建布局
		int len = rowList.size();
		// A null row leaves the layout untouched. For example, hiding salaryRow (index 1) swaps
		// indices 2 to 8; if degreeRow (index 5) is then hidden, indices 6 to 8 swap back, so only
		// release date, work year, person number and degree end up moved.
		if (except != null) {
			int startIndex = rowList.indexOf(except);
			int id;
			View row;
			for (int i = startIndex + 1; i < len; i++) {
				row = (View) rowList.get(i);
				if (row == null){
					continue;
				}
				id = row.getId();

				// 将不为空的元素移动
				if (leftTable.findViewById(id) != null) {
					leftTable.removeView(row);
					rightTable.addView(row);
				} else if (rightTable.findViewById(id) != null) {
					rightTable.removeView(row);
					leftTable.addView(row);
				}
			}
		}
		
	}

	/** 显示职位详情 */
	protected final void showRecruitDetail(RecruitDetail model) {
		
		recruitNameText.setText(model.getStation());
		cityText.setText(FormatUtils.joinLabels(model.getWorkLoc1st(), model.getWorkLoc2nd(), model.getWorkLoc3rd(), "未知"));
		int hireNumber = model.getHireNum();
		// Zero means no stated limit, so a value of 0 shows 不限 and a value of 3 shows 3人.
		String hireNumberLabel = (hireNumber == 0) ? "不限" : (hireNumber + "人");
		hireNumText.setText(hireNumberLabel);
		regDateText.setText(model.getRegDate());

		requirementText.setText(model.getRequirment());
		noteText.setText(model.getNote());

		// Uses an empty fallback label, so a missing salary can leave the text blank and the row
		// gets hidden below.
		salaryText.setText(	 FormatUtils.formatSalaryOrRange(model.getSalary1(), model.getSalary2(), model.getSalarys(), ""));
		workYearText.setText( FormatUtils.getLabelOrEmpty(model.getWorkYears()) );
		String degree = model.getDegree();
		// A degreeUp of 2 picks the minimum-education labels; any other value picks the plain
		// education levels. Both are keyed by the degree code.
		degreeText.setText(  ( (model.getDegreeUp() == 2) ? Dictionaries.lookupLabel(Dictionaries.minimumEducationLevels, degree) : Dictionaries.lookupLabel(Dictionaries.educationLevels, degree) ) );
		contactorTelText.setText( FormatUtils.cleanText(model.getSTel()) );
		// Each contact field takes the posting's value first. fillEmptyValue replaces it with the
		// company's value only if it is empty, so the row is hidden below only when both are
		// empty.
		fillEmptyValue(contactorTelText, 2);

		contactorEmailText.setText( FormatUtils.emptyIfFlagged(model.getSEmail(), false));
		fillEmptyValue(contactorEmailText, 1);

		contactorText.setText( FormatUtils.nullToEmpty( model.getSContactor()));
		fillEmptyValue(contactorText, 0);
		
		// Blank fields hide their row and rebalance in this order, so each rebalance works on the
		// tables as the earlier ones left them. The city, release date and person number rows are
		// never hidden.
		if("".equals( salaryText.getText() )){
			salaryRow.setVisibility(View.GONE);
			rebalanceRows(salaryRow);
		}
		if("".equals( workYearText.getText() )){
			workYearRow.setVisibility(View.GONE);
			rebalanceRows(workYearRow);
		}
		if("".equals( degreeText.getText() )){
			degreeRow.setVisibility(View.GONE);
			rebalanceRows(degreeRow);
		}
		if("".equals( contactorTelText.getText() )){
			contactorTelRow.setVisibility(View.GONE);
			rebalanceRows(contactorTelRow);
		}
		
		if("".equals( contactorText.getText() )){
			contactorRow.setVisibility(View.GONE);
			rebalanceRows(contactorRow);
		}
		
		if("".equals( contactorEmailText.getText() )){
			contactorEmailRow.setVisibility(View.GONE);
			rebalanceRows(contactorEmailRow);
		}
		loadingView.setVisibility(View.GONE);
	}
	
    /* 填充空值 */
    private void fillEmptyValue(View sender,int itemId)
    {
        // Only the three calls above use this, and any itemId outside 0 to 2 leaves the text
        // unchanged.
        TextView view = (TextView)sender;

        // Text that is not blank is kept, so the posting's own contact details win over the
        // company's.
        if ("".equals(view.getText())) {
            switch(itemId)
            {
                case 0: //联系人
                	if(view != null )
                	{
                		view.setText( FormatUtils.nullToEmpty(company.getContactor()));
                	}
                    break;
                case 1: //E-mail
                	if(view != null )
                	{
                		view.setText( FormatUtils.emptyIfFlagged(company.getEmail(), company.isSecurity()));
                	}
                    break;
                case 2: //联系电话
                	if(view != null )
                	{
                		view.setText( FormatUtils.cleanText(company.getTel()));
                	}
                    break;
            }
        }
    }

	/**
	 * Serves both the first load from onCreateView and each retry, and every call submits a new
	 * LoadRecruitTask.
	 */
	final void loadRecruit() {
		
		if (loadingView != null) {
			loadingView.showLoading();
		}
		
		// 线程池处理
		AppContext.executor.submit(new LoadRecruitTask(this));
	}

	@Override
	public final void onClick(View v) {

		switch (v.getId()) {
		case R.id.share:
			// share
			ArrayList shareDataList = new ArrayList();
			// data[0] holds the link built from recruitNo and data[1] the share text; the list
			// carries this one pair to ShareDialog.
			String[] data = new String[2];
			data[0] = "http://m.jobsite.example/3g/person/jobDetail.jsp?recruit_no=" + recruitNo;
			// recruitInfo is set only after the load succeeds; until then nothing is shared.
			if (recruitInfo == null) {
				break;
			}
			// The company name comes from appContext rather than from the company argument, and
			// the station comes from the loaded detail.
			data[1] = "示例求职平台推荐,公司:" + appContext.getCompanyName() + ",职位:" + recruitInfo.getStation();
			shareDataList.add(data);
			(new ShareDialog(getActivity(),shareDataList)).show();
			break;
		default:
			break;
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		if(dialog!= null && dialog.isShowing() ){
			dialog.dismiss();
		}

	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}
	
	 /**
	  * Built with the no-argument Handler constructor when the fragment is constructed, so results
	  * are delivered on the looper of the thread that creates the fragment.
	  */
	 Handler handler = new RecruitHandler(this);
}
