/*
 * Reads the clicked item's id without using it and returns false for every item, so each menu
 * click is reported as not handled.
 */
package com.elnomex.app.ui.recruitment.talentpool;

import android.view.MenuItem;
import android.widget.PopupMenu;

final class PreviewMenuItemListener
    implements PopupMenu.OnMenuItemClickListener
{

    public boolean onMenuItemClick(MenuItem item)
    {
        item.getItemId();
        return false;
    }

    PreviewMenuItemListener(ResumePreviewFCActivity activity)
    {
        super();
        this.activity = activity;
    }

    final ResumePreviewFCActivity activity;
}
