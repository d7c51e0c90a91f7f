/*
 * Saves the evaluation in the hosting activity's evaluate fragment while the network is connected;
 * offline clicks do nothing.
 */
package com.elnomex.app.ui.recruitment.talentpool;

import android.view.View;

final class PreviewClickListener
    implements View.OnClickListener
{

    public void onClick(View view)
    {
        if(activity.appContext.isNetworkConnected())
        {
            activity.evaluateFragment.saveEvaluation();
        }
    }

    PreviewClickListener(ResumePreviewFCActivity activity)
    {
        super();
        this.activity = activity;
    }

    final ResumePreviewFCActivity activity;
}
