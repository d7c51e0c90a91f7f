/*
 * Shows a form for evaluating one talent: a position spinner, an optional recruiter spinner, a
 * hire choice, a star rating, interview-procedure check boxes and a text field fed by voice input.
 * onAttach and onCreate read the host activity, the application context and the arguments.
 * onCreateView builds the form and calls loadData, which takes the position list from the
 * application cache or from LoadPositionListThread, and starts LoadEvaluationThread on every call.
 * Their results come back through PositionListHandler and EvaluationHandler, which fill the form
 * and call restoreSelection to pick the matching position and recruiter. saveEvaluation copies the
 * form back into the evaluation and hands it to SaveThread, whose result SaveHandler reports.
 */
package com.elnomex.app.ui.recruitment.talentpool;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.Spinner;

import com.baidu.mobstat.StatService;
import com.elnomex.app.R;
import com.elnomex.app.adapter.EvaluateGroupAdapter;
import com.elnomex.app.adapter.EvaluateRecruitAdapter;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.model.AppointmentItem;
import com.elnomex.app.model.ApplicantRecord;
import com.elnomex.app.model.InterviewDetail;
import com.elnomex.app.model.MeetingInfo;
import com.elnomex.app.model.MeetingPage;
import com.elnomex.app.model.RecruitItem;
import com.elnomex.app.util.VoiceInput;
import com.elnomex.app.widget.CustomLoadingView;
import com.elnomex.app.widget.LoadingDialog;

import java.util.ArrayList;

/**
 * Fields without the private modifier are read and written by the listener, thread and handler
 * classes in this package, so they are state shared with those classes.
 */
public final class EvaluateFragment extends Fragment
{
    private CheckBox checkBoxWrittenOne;
    private CheckBox checkBoxWrittenTwo;
    /**
     * Sits at index 2 in checkBoxes; no procedure label maps to it, so fillEvaluation never checks
     * it and saveEvaluation writes an empty label for it.
     */
    private CheckBox checkBoxUnused;
    private CheckBox checkBoxInterviewOne;
    private CheckBox checkBoxInterviewTwo;
    private CheckBox checkBoxInterviewThree;
    private CheckBox checkBoxInterviewFour;
    private CheckBox checkBoxAssessment;

    Activity activity;
    /**
     * Comes from the arguments. When true, restoreSelection saves as soon as both positions and
     * the evaluation are present, and SaveHandler keeps the activity open after a save; when
     * false, a successful save closes the activity.
     */
    boolean needToSave;
    /**
     * True until the first successful save; SaveHandler shows no success toast for that save only,
     * so an automatic save after loading stays silent.
     */
    Boolean firstSave;
    AppContext appContext;
    private LinearLayout noticePoolLayout;
    private Button jumpButton;
    private Button finishButton;
    /**
     * Identifies the talent whose evaluation LoadEvaluationThread fetches and saveEvaluation
     * writes back.
     */
    String talentNo;
    /**
     * Either this, applyTalent, both or neither may arrive in the arguments; the click listeners
     * test appointment first.
     */
    AppointmentItem appointment;
    ApplicantRecord applyTalent;
    /**
     * Holds the application's cached page when there is one; otherwise it is built from pages that
     * PositionListHandler adopts or appends. It stays null until one of these happens.
     */
    MeetingPage positions;
    CustomLoadingView loadingView;
    EvaluateGroupAdapter positionAdapter;
    private Spinner positionSpinner;
    EvaluateRecruitAdapter recruiterAdapter;
    private LinearLayout recruiterSpinnerLayout;
    private Spinner recruiterSpinner;
    /**
     * Set by EvaluationHandler, or created empty by saveEvaluation when none has arrived yet;
     * restoreSelection and fillEvaluation read it.
     */
    InterviewDetail evaluation;
    private MeetingInfo position;
    private RecruitItem recruiter;
    /**
     * Its visibility decides whether saveEvaluation copies recruiter numbers, so it has to track
     * whether the selected position has any recruits.
     */
    LinearLayout recruiterLayout;
    LoadingDialog progressDialog;
    private ImageView evaluateImage;
    private RadioGroup ifHireGroup;
    private RatingBar ratingBar;
    private EditText contentEdit;
    /**
     * Index order here defines the procedure mapping used by both fillEvaluation and
     * saveEvaluation: indexes 0, 1 and 3 to 7 each pair with one label, and index 2 pairs with
     * none.
     */
    private ArrayList checkBoxes;
    /**
     * Created in onCreateView; onPause cancels its recognizer and onDestroy destroys it, so
     * onDestroy relies on a view having been created.
     */
    private VoiceInput audioHelper;
    public EvaluateFragment()
    {
        firstSave = true;
    }

    /**
     * Binds the views, sets the button row from the arguments, wires adapters and listeners, then
     * starts loading. The position selection listener is attached only after loadData has run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.recruitment_fragment_evaluate,container, false);
        positionSpinner = (Spinner)view.findViewById(R.id.evaluate_spinner);
        recruiterSpinner = (Spinner)view.findViewById(R.id.evaluate_spinner_recruit);
        recruiterSpinnerLayout  = (LinearLayout)view.findViewById(R.id.recruitment_evaluate_ll1);
        recruiterLayout = (LinearLayout)view.findViewById(R.id.recruitment_evaluate_ll2);
        loadingView = (CustomLoadingView)view.findViewById(R.id.loadding_view);
        loadingView.setRetryAction(new RetryRunnable(this));
        ifHireGroup = (RadioGroup)view.findViewById(R.id.evaluate_ifhire_rg);
        ratingBar = (RatingBar)view.findViewById(R.id.evaluate_rating);
        contentEdit = (EditText)view.findViewById(R.id.evaluate_content);
        // Uses activity, which onAttach sets before this point in the fragment lifecycle.
        progressDialog = new LoadingDialog(activity);
        evaluateImage = (ImageView) view.findViewById(R.id.evaluate_ivIat);
        checkBoxWrittenOne = (CheckBox) view.findViewById(R.id.cb_1);
        checkBoxWrittenTwo = (CheckBox) view.findViewById(R.id.cb_2);
        checkBoxUnused = (CheckBox) view.findViewById(R.id.cb_3);
        checkBoxInterviewOne = (CheckBox) view.findViewById(R.id.cb_4);
        checkBoxInterviewTwo = (CheckBox) view.findViewById(R.id.cb_5);
        checkBoxInterviewThree = (CheckBox) view.findViewById(R.id.cb_6);
        checkBoxInterviewFour = (CheckBox) view.findViewById(R.id.cb_7);
        checkBoxAssessment = (CheckBox) view.findViewById(R.id.cb_8);
        //添加到集合中
        checkBoxes = new ArrayList();
        checkBoxes.add(checkBoxWrittenOne);
        checkBoxes.add(checkBoxWrittenTwo);
        checkBoxes.add(checkBoxUnused);
        checkBoxes.add(checkBoxInterviewOne);
        checkBoxes.add(checkBoxInterviewTwo);
        checkBoxes.add(checkBoxInterviewThree);
        checkBoxes.add(checkBoxInterviewFour);
        checkBoxes.add(checkBoxAssessment);
        noticePoolLayout = (LinearLayout) view.findViewById(R.id.evaluate_noticepool_ll);
        jumpButton = (Button) view.findViewById(R.id.evaluate_jump);
        finishButton = (Button) view.findViewById(R.id.evaluate_finish);
        // The notice-pool row shows for an appointment in any state but 2, or whenever an
        // applicant is present. For example, appointment state 3 shows the row without the jump
        // button, leaving only finish; state 2 hides the row unless an applicant is also set.
        if((appointment != null && appointment.getState() != 2)|| applyTalent!= null)
        {
            noticePoolLayout.setVisibility(View.VISIBLE);
            if (appointment!=null)
            {
                if(appointment.getState() == 3)
                {
                    jumpButton.setVisibility(View.GONE);
                }
            }
            // The applicant labels win when both are present, even though the click listeners act
            // on the appointment in that case.
            if(applyTalent!=null)
            {
                jumpButton.setText("婉拒");
                finishButton.setText("预约");
            }
            else
            {
                jumpButton.setText("过号");
                finishButton.setText("完成");
            }

        }
        else
        {
            noticePoolLayout.setVisibility(View.GONE);
        }
        final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(activity);
        //过号
        jumpButton.setOnClickListener(new JumpClickListener(this,broadcastManager));
        //完成
        finishButton.setOnClickListener(new FinishClickListener(this,broadcastManager));

        //开启语音输入
        if(audioHelper != null)
        {
            audioHelper.destroyRecognizer();
        }
        audioHelper = new VoiceInput(activity, contentEdit, evaluateImage);
        // positions may still be null here. The groups are set on this adapter later, by loadData
        // from the cache or by PositionListHandler.
        positionAdapter = new EvaluateGroupAdapter(activity, positions);
        positionSpinner.setAdapter(positionAdapter);


        recruiterAdapter = new EvaluateRecruitAdapter(activity);
        recruiterSpinner.setAdapter(recruiterAdapter);

        // Runs while the adapters are already attached, so restoreSelection can set selections on
        // them directly.
        loadData();

        positionSpinner.setOnItemSelectedListener(new PositionSelectListener(this));
        return view;
    }
    /**
     * Runs before onCreate, which reads the appContext set here.
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        this.activity = activity;
        appContext = ((AppContext)activity.getApplication());

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The arguments bundle must be present, or this line fails. Absent keys give null for
        // talentNo, appointment and applyTalent, and false for needToSave.
        Bundle bundle = getArguments();
        talentNo = bundle.getString("talentNo");
        needToSave = bundle.getBoolean("needToSave");
        appointment = (AppointmentItem)bundle.getSerializable("appointment");
        applyTalent = (ApplicantRecord)bundle.getSerializable("applyTalent");
        position = appContext.getCurrentMeeting();
        recruiter = appContext.getCurrentRecruit();
    }

    /**
     * Called from loadData, PositionListHandler and EvaluationHandler in whichever order the two
     * loads finish, so it handles either piece being missing. With both present it selects the
     * evaluation's position and recruiter; with only positions it falls back to the application's
     * current meeting and recruit, or else to the first position.
     */
    protected void restoreSelection()
    {
        if((positions != null) && (evaluation != null))
        {
            String meetingNo = evaluation.getMeetingNo();
            for(int i = 0; i < positions.size(); i++)
            {
                MeetingInfo meetingInfo = positions.getMeeting(i);
                // Meeting numbers are compared as text, so the evaluation's number must equal the
                // decimal form; for example "12" matches meeting 12.
                if(meetingNo.equals(String.valueOf(meetingInfo.getMeetingNo())))
                {
                    positionSpinner.setSelection(i);
                    // The recruiter spinner is loaded from the matched position and set to 0
                    // before a specific recruiter is searched for, so when nothing matches the
                    // first recruiter stays selected.
                    if(meetingInfo.getRecruits().size() <= 0)
                    {
                        recruiterLayout.setVisibility(View.GONE);
                    }
                    else
                    {
                        recruiterLayout.setVisibility(View.VISIBLE);
                        recruiterAdapter.setItems(meetingInfo.getRecruits());
                        recruiterAdapter.notifyDataSetChanged();
                        recruiterSpinner.setSelection(0);
                    }
                    if(evaluation.getJointNo() != null)
                    {
                        // Each recruit whose number matches sets the selection to its index, so
                        // with duplicates the last match stays selected.
                        for(int j = 0; j < positions.getMeeting(i).getRecruits().size(); j++)
                        {
                            if(evaluation.getRecruitNo().equals(String.valueOf(((RecruitItem)positions.getMeeting(i).getRecruits().get(j)).getRecruitNo())))
                            {
                                recruiterSpinner.setSelection(j);
                            }
                        }

                    }
                }
            }
            // Saves on every call that reaches this branch while needToSave holds, including later
            // calls when further position pages arrive.
            if(needToSave)
            {
                saveEvaluation();
            }
        }
        else if(positions != null)
        {
            // No evaluation has arrived yet, so the application's current meeting and recruit
            // choose the selection when they are set.
            if(appContext.getCurrentMeeting() != null)
            {
                for(int i = 0; i < positions.size(); i++)
                {
                    MeetingInfo meetingInfo = positions.getMeeting(i);
                    if(appContext.getCurrentMeeting().getMeetingNo() == meetingInfo.getMeetingNo())
                    {
                        positionSpinner.setSelection(i);
                        if(meetingInfo.getRecruits().size() <= 0)
                        {
                            recruiterLayout.setVisibility(View.GONE);
                        }
                        else
                        {
                            recruiterLayout.setVisibility(View.VISIBLE);
                            recruiterAdapter.setItems(meetingInfo.getRecruits());
                            recruiterAdapter.notifyDataSetChanged();
                            recruiterSpinner.setSelection(0);
                        }
                        if(appContext.getCurrentRecruit() != null)
                        {
                            for(int j = 0; j < positions.getMeeting(i).getRecruits().size(); j++)
                            {
                                if(appContext.getCurrentRecruit().getRecruitNo() == ((RecruitItem)positions.getMeeting(i).getRecruits().get(j)).getRecruitNo())
                                {
                                    recruiterSpinner.setSelection(j);
                                }
                            }

                        }
                    }
                }
            }
            else
            {
                // With no current meeting, the first position is used, when the list has one.
                positionSpinner.setSelection(0);
                // When the first position has no recruits, this branch leaves the recruiter row's
                // visibility unchanged.
                if(positions.size() > 0 && ((MeetingInfo)positionAdapter.getItem(0)).getRecruits().size() > 0)
                {
                    recruiterLayout.setVisibility(View.VISIBLE);
                    MeetingInfo firstMeeting = (MeetingInfo)positionAdapter.getItem(0);
                    recruiterAdapter.setItems(firstMeeting.getRecruits());
                    recruiterAdapter.notifyDataSetChanged();
                    recruiterSpinner.setSelection(0);
                }
            }
        }
    }

    /**
     * Copies the loaded evaluation into the form. Negative ifhire or levels values count as unset
     * and leave those widgets untouched.
     */
    protected void fillEvaluation()
    {
        if(evaluation != null)
        {
            if(evaluation.getIfhire() >= 0)
            {
                // Only 0, 1 and 2 have radio buttons; any other non-negative value checks nothing.
                switch(evaluation.getIfhire())
                {
                    case 0:
                        ifHireGroup.check(R.id.ifhire_rb0);
                        break;

                    case 1:
                        ifHireGroup.check(R.id.ifhire_rb1);
                        break;

                    case 2:
                        ifHireGroup.check(R.id.ifhire_rb2);
                        break;
                }
            }
            if(evaluation.getLevels() >= 0)
            {
                // The integer level becomes a float through its text form; for example 4 becomes
                // "4" and then 4.0 stars.
                ratingBar.setRating(Float.parseFloat(String.valueOf(evaluation.getLevels())));
            }
            if(evaluation.getDescript() != null)
            {
                contentEdit.setText(evaluation.getDescript());
            }
            if(evaluation.getProcedures() != null)
            {
                // Labels are split on commas without trimming, so a label with a leading space
                // matches no box. For example, "一笔,一面" checks indexes 0 and 3. Boxes are only ever
                // set here, never cleared.
                String[] labels = evaluation.getProcedures().split(",");
                for (int i=0;i<labels.length;i++){
                    if ("一笔".equals(labels[i])){//判断是否选中的是一笔面试流程，选中的话勾选
                        ((CheckBox)checkBoxes.get(0)).setChecked(true);
                    }else if ("二笔".equals(labels[i])){
                        ((CheckBox)checkBoxes.get(1)).setChecked(true);
                    }else if ("一面".equals(labels[i])){
                        ((CheckBox)checkBoxes.get(3)).setChecked(true);
                    }else if ("二面".equals(labels[i])){
                        ((CheckBox)checkBoxes.get(4)).setChecked(true);
                    }else if ("三面".equals(labels[i])){
                        ((CheckBox)checkBoxes.get(5)).setChecked(true);
                    }else if ("四面".equals(labels[i])){
                        ((CheckBox)checkBoxes.get(6)).setChecked(true);
                    }else if ("测评".equals(labels[i])){
                        ((CheckBox)checkBoxes.get(7)).setChecked(true);
                    }
                }
            }
        }
    }

    /**
     * Shows the loading view, then fills positions from the cache at once or starts a page load,
     * and in both cases starts the evaluation load. restoreSelection then runs once for each
     * successful load, in either order.
     */
    final void loadData()
    {
        if(loadingView != null)
        {
            loadingView.showLoading();
        }
        positions = appContext.getMeetingPage();
        if(positions != null)
        {
            positionAdapter.setGroups(positions);
            positionAdapter.notifyDataSetChanged();
            restoreSelection();
        }
        else
        {
            // positions is null on this path, so the thread requests page 1.
            new LoadPositionListThread(this).start();
        }
        new LoadEvaluationThread(this).start();
    }

    /**
     * Copies the form into the evaluation and submits it on SaveThread. When no evaluation is
     * loaded yet, a new one takes the form values.
     */
    public void saveEvaluation()
    {
        if(evaluation == null)
        {
            evaluation = new InterviewDetail();
        }
        if(evaluation != null)
        {
            evaluation.setTalentNo(talentNo);
            // A position must be selected; with an empty or unloaded spinner, getSelectedItem
            // gives null and this line fails.
            evaluation.setMeetingNo(String.valueOf(((MeetingInfo)positionSpinner.getSelectedItem()).getMeetingNo()));
            //获取面试流程
            ArrayList checkedIndexes = new ArrayList();
            // Checked indexes are collected in box order, so labels are written in that fixed
            // order whatever order the user checked them in.
            for (int i = 0; i < checkBoxes.size(); i ++){
                if (((CheckBox) checkBoxes.get(i)).isChecked()){
                    checkedIndexes.add(i);
                }
            }
            // 把集合转换为以逗号隔开的字符串
            StringBuffer buff = new StringBuffer();
            for (int i = 0; i < checkedIndexes.size(); i++) {
                String label = "";
                // Each index maps back to its label; for example, boxes 0 and 3 checked give
                // "一笔,一面". Index 2 maps to an empty label.
                switch ((int) checkedIndexes.get(i)) {
                    case 0:
                        label = "一笔";
                        break;
                    case 1:
                        label = "二笔";
                        break;
                    case 2:
                        label = "";
                        break;
                    case 3:
                        label = "一面";
                        break;
                    case 4:
                        label = "二面";
                        break;
                    case 5:
                        label = "三面";
                        break;
                    case 6:
                        label = "四面";
                        break;
                    case 7:
                        label = "测评";
                        break;
                    default:
                        label = "";
                }
                buff.append(label);
                if (i != checkedIndexes.size() -1){
                    buff.append(",");
                }
            }
            evaluation.setProcedures(buff.toString());//设置面试流程
            // The cast drops any fraction, so 3.5 stars saves as 3.
            evaluation.setLevels((int)ratingBar.getRating());//设置分数
            evaluation.setDescript(contentEdit.getText().toString());//设置评价描述
            // Stays -1 when no radio button is checked, the negative value that fillEvaluation
            // treats as unset.
            int ifhire = -1;
            switch(ifHireGroup.getCheckedRadioButtonId())
            {
                case R.id.ifhire_rb0:
                    ifhire = 0;
                    break;

                case R.id.ifhire_rb1:
                    ifhire = 1;
                    break;

                case R.id.ifhire_rb2:
                    ifhire = 2;
                    break;
            }
            evaluation.setIfhire(ifhire);
            // Recruiter numbers are copied only while the recruiter row shows; otherwise the
            // evaluation keeps whatever recruiter values it already held.
            if(recruiterLayout.getVisibility() == View.VISIBLE)
            {
                RecruitItem recruitItem = (RecruitItem)recruiterSpinner.getSelectedItem();
                evaluation.setJointNo(String.valueOf(recruitItem.getJointNo()));
                evaluation.setUnitNo(String.valueOf(recruitItem.getUnitNo()));
                evaluation.setRecruitNo(String.valueOf(recruitItem.getRecruitNo()));
            }
        }
        // The dialog stays up until SaveHandler dismisses it, which it does for each outcome.
        progressDialog.setMessage("正在处理中");
        progressDialog.show();
        new SaveThread(this).start();
    }

    /**
     * Paired with onPause: page statistics start and end under the class's simple name.
     */
    public void onResume(){
        super.onResume();
        StatService.onPageStart(activity, this.getClass().getSimpleName());
    }

    public void onDestroy(){
        super.onDestroy();
        audioHelper.destroyRecognizer();//关闭语音输入
    }

    public void onPause(){
        super.onPause();
        audioHelper.cancelRecognizer();
        StatService.onPageEnd(activity, this.getClass().getSimpleName());
    }
    /**
     * These are built during construction with the no-argument Handler constructor, so they
     * deliver messages on the Looper of the thread that created the fragment. The worker threads
     * post here, so their results update views on that thread.
     */
    Handler saveHandler = new SaveHandler(this);
    Handler loadHandler = new PositionListHandler(this);
    Handler detailHandler = new EvaluationHandler(this);
}
