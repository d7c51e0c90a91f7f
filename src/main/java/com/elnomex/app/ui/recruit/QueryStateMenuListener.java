/*
 * Applies the query state picked from the popup menu. Each known item id sets
 * ReceiveFragment.queryState to a code from 0 to 5 and copies the title of the menu item at that
 * same index into the state label. Whatever item was clicked, the shown records are then cleared,
 * loading more is re-enabled, and page 1 is requested with page size 10 under the current state.
 */
package com.elnomex.app.ui.recruit;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.elnomex.app.R;

final class QueryStateMenuListener implements PopupMenu.OnMenuItemClickListener {
    final QueryStateClickListener parent;
    private final Menu menu;

    QueryStateMenuListener(QueryStateClickListener parent, Menu menu){
        this.parent = parent;
        this.menu = menu;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The index given to getItem must match the order of the six items in the inflated menu
        // resource; reordering that resource would put the wrong title in the label.
        switch (menuItem.getItemId()) {
            case R.id.queryState_all:
                parent.fragment.queryState = 0;
                parent.fragment.queryStateText.setText(menu.getItem(0).getTitle());
                break;
            case R.id.queryState_read:
                parent.fragment.queryState = 1;
                parent.fragment.queryStateText.setText(menu.getItem(1).getTitle());
                break;
            case R.id.queryState_No_read:
                parent.fragment.queryState = 2;
                parent.fragment.queryStateText.setText(menu.getItem(2).getTitle());
                break;
            case R.id.queryState_reply:
                parent.fragment.queryState = 3;
                parent.fragment.queryStateText.setText(menu.getItem(3).getTitle());
                break;
            case R.id.queryState_No_reply:
                parent.fragment.queryState = 4;
                parent.fragment.queryStateText.setText(menu.getItem(4).getTitle());
                break;
            case R.id.queryState_refuse:
                parent.fragment.queryState = 5;
                parent.fragment.queryStateText.setText(menu.getItem(5).getTitle());
                break;
            default:
                break;
        }
        // Emptying the items and notifying the adapter before loadPage keeps stale records off
        // screen while the request runs; the page-1 reply then replaces talentPage in the handler.
        parent.fragment.talentListView.showLoadMore();
        parent.fragment.talentPage.getItems().clear();
        parent.fragment.talentAdapter.notifyDataSetChanged();
        parent.fragment.loadPage(10,1);
        // Returning false reports the click as not consumed.
        return false;
    }
}
