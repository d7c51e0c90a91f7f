/*
 * Shows a talent's resume with an evaluation panel in a sliding-up layout. Two launch methods fill
 * an intent bundle, and onCreate reads it and passes the launch extras to a ResumePreviewFragment
 * and an EvaluateFragment, added in one transaction. Back first collapses the panel if it is
 * expanded or anchored. The apply button opens a popup menu whose choices go to
 * PreviewMenuItemListener, and the evaluate button goes to PreviewClickListener.
 */
package com.elnomex.app.ui.recruitment.talentpool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.elnomex.app.R;
import com.elnomex.app.model.AppointmentItem;
import com.elnomex.app.model.ApplicantRecord;
import com.elnomex.app.model.SerializableBase;
import com.elnomex.app.model.resume.Resume;
import com.elnomex.app.ui.BaseActivity;
import com.elnomex.app.util.Navigator;
import com.elnomex.app.widget.slidinguppannel.SlidingUpPanelLayout;

public class ResumePreviewFCActivity extends BaseActivity implements
        View.OnClickListener {
    private ImageView backButton;
    private TextView applyButton;
    private TextView refuseButton;
    private TextView deleteButton;
    private TextView favouriteButton;
    private TextView evaluateButton;
    private TextView chatButton;
    private ResumePreviewFragment resumeFragment;
    EvaluateFragment evaluateFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    protected String talentNo;
    private String station;
    private Resume resume;
    private boolean needToSave;
    private SlidingUpPanelLayout slidingPanel;
    private Activity activity;

    /**
     * Used when the resume is already fetched, for example by TalentPreviewHandler after a scan,
     * which passes needToSave true. The Resume travels as a Serializable extra.
     */
    public static void launchWithResume(Context ctx, String talentNo,
                                        String talentDes, boolean needToSave, Resume resume) {
        Intent intent = new Intent(ctx, ResumePreviewFCActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("talentNo", talentNo);
        bundle.putString("talentDes", talentDes);
        bundle.putBoolean("needToSave", needToSave);
        bundle.putSerializable("resume", resume);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }


    /**
     * Used when opening from an appointment or an applicant record. needToSave is always false
     * here. The entry is stored under "appointment" or "applyTalent" according to its runtime
     * type, and an entry of any other type is stored under neither key.
     */
    public static void launchWithEntry(Context ctx, String talentNo,
                                       String talentDes, SerializableBase entry, int entryType) {
        Intent intent = new Intent(ctx, ResumePreviewFCActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("talentNo", talentNo);
        bundle.putString("talentDes", talentDes);
        bundle.putInt("entryType", entryType);
        bundle.putBoolean("needToSave", false);
        if (entry instanceof AppointmentItem)
            bundle.putSerializable("appointment", entry);
        else if (entry instanceof ApplicantRecord)
            bundle.putSerializable("applyTalent", entry);
        // The resume key is present but null, so onCreate reads a null resume on this path.
        bundle.putSerializable("resume", null);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as in EvaluateActivity.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.recruitment_talentoool_preview);
        initSlidingMenu(this);
        this.activity = this;
        // Fills the inherited metrics field with the default display's measurements.
        this.metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // getExtras is dereferenced directly; both launch methods always attach a bundle.
        this.talentNo = this.getIntent().getExtras().getString("talentNo");
        this.station = this.getIntent().getExtras().getString("station");
        this.needToSave = this.getIntent().getExtras()
                .getBoolean("needToSave");
        // Null when the screen was opened through launchWithEntry.
        this.resume = (Resume) this.getIntent().getExtras()
                .getSerializable("resume");
        backButton = (ImageView) this.findViewById(R.id.back);
        applyButton = (TextView) this.findViewById(R.id.apply);
        refuseButton = (TextView) this.findViewById(R.id.refuse);
        deleteButton = (TextView) this.findViewById(R.id.del);
        chatButton = (TextView) this.findViewById(R.id.chat);
        favouriteButton = (TextView) this.findViewById(R.id.favourite);
        applyButton.setOnClickListener(this);
        refuseButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);
        favouriteButton.setOnClickListener(this);
        backButton.setOnClickListener(Navigator.createFinishListener(this));
        evaluateButton = (TextView) findViewById(R.id.preview_evaluate);
        // The evaluate button uses its own listener rather than this activity's onClick.
        evaluateButton.setOnClickListener(new PreviewClickListener(this));
        this.fragmentManager = this.getSupportFragmentManager();
        this.fragmentTransaction = fragmentManager.beginTransaction();
        this.resumeFragment = new ResumePreviewFragment();
        // Both fragments receive the launch extras as arguments, so each sees talentNo, needToSave
        // and the resume or entry keys.
        this.resumeFragment.setArguments(this.getIntent().getExtras());
        this.fragmentTransaction.add(R.id.resume_content, this.resumeFragment);
        this.evaluateFragment = new EvaluateFragment();
        this.evaluateFragment.setArguments(this.getIntent().getExtras());
        this.fragmentTransaction.add(R.id.preview_evaluate_content, this.evaluateFragment);
        // The panel is looked up here and may be null; onBackPressed checks for that.
        this.slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);


        // One commit adds both fragments together.
        this.fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // With no panel, or with the panel collapsed, back acts normally. Otherwise the first
        // press only collapses the panel.
        if (slidingPanel != null) {
            if (slidingPanel.isPanelExpanded()
                    || slidingPanel.isPanelAnchored()) {
                slidingPanel.collapsePanel();
            } else
                super.onBackPressed();
        } else
            super.onBackPressed();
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply:
                // The popup is anchored at the apply button and filled from the resume_mune menu
                // resource.
                PopupMenu popup = new PopupMenu(this, applyButton);
                Menu menu = popup.getMenu();
                MenuInflater inflater = getMenuInflater();
                inflater.inflate(R.menu.resume_mune, menu);
                // The menu choices are handled by PreviewMenuItemListener, which is given this
                // activity.
                popup.setOnMenuItemClickListener(new PreviewMenuItemListener(
                        this));
                popup.show();
                break;
            default:
                break;
        }
    }
}
