/*
 * Screen that hosts an EvaluateFragment for one talent. launch packs the talent number into the
 * intent, and onCreate gives the same extras to the fragment as its arguments. The header submit
 * button asks the fragment to save its evaluation. The back button finishes the screen, and the
 * StatService analytics calls follow resume and pause.
 */
package com.elnomex.app.ui.recruitment.talentpool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.elnomex.app.R;
import com.elnomex.app.ui.BaseActivity;
import com.elnomex.app.util.Navigator;

public class EvaluateActivity extends BaseActivity implements
        View.OnClickListener {
    private ImageView backButton;
    private TextView submitButton;
    private EvaluateFragment evaluateFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    private String talentNo;

/**
 * Only talentNo goes into the bundle, so the fragment's arguments hold just that key when started
 * this way.
 */
public static void launch(Context ctx, String talentNo) {
        Intent intent = new Intent(ctx, EvaluateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("talentNo", talentNo);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the platform refuses window features once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.recruitment_talentpool_evaluate);
        // initSlidingMenu is inherited from BaseActivity.
        initSlidingMenu(this);
        this.backButton = (ImageView) this.findViewById(R.id.back);
        this.backButton.setOnClickListener(Navigator.createFinishListener(this));
        this.submitButton = (TextView) this.findViewById(R.id.header_submit);
        this.submitButton.setOnClickListener(this);

        this.talentNo = this.getIntent().getStringExtra("talentNo");
        this.evaluateFragment = new EvaluateFragment();
        // Arguments are set before the transaction commits, so the fragment can read talentNo when
        // it is created.
        this.evaluateFragment.setArguments(this.getIntent().getExtras());
        this.fragmentManager = this.getSupportFragmentManager();
        this.fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment goes into the evaluate_content container, and the commit below applies the
        // add.
        this.fragmentTransaction.add(R.id.evaluate_content,
                evaluateFragment);
        this.fragmentTransaction.commit();

    }

    @Override
    public void onClick(View v) {
        // Only the submit header is handled here; the back button has its own finish listener.
        switch (v.getId()) {
            case R.id.header_submit:
                // The null check covers a click that arrives before the fragment field is set.
                if (evaluateFragment != null)
                    evaluateFragment.saveEvaluation();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The StatService resume and pause calls are paired so each visible period is recorded.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
