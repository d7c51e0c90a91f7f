/*
 * Opens a popup menu of query states, anchored to ReceiveFragment's state selector row. The menu
 * resource is inflated into the popup's own Menu. That same Menu is handed to
 * QueryStateMenuListener, which reads item titles back from it by index.
 */
package com.elnomex.app.ui.recruit;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.elnomex.app.R;

final class QueryStateClickListener implements View.OnClickListener {

    final ReceiveFragment fragment;
    private final LinearLayout anchor;

    QueryStateClickListener(ReceiveFragment fragment, LinearLayout anchor) {
        this.fragment = fragment;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(View view) {
        PopupMenu menu = new PopupMenu(this.fragment.activity, this.anchor);
        Menu tempMenu = menu.getMenu();
        MenuInflater inflater = this.fragment.activity.getMenuInflater();
        inflater.inflate(R.menu.querystate_mune, tempMenu);

        menu.setOnMenuItemClickListener(new QueryStateMenuListener(this,tempMenu));
        menu.show();
    }
}
