/*
 * Clearing the search box reruns performSearch with the emptied text, so every attached page gets
 * an empty keyword.
 */
package com.elnomex.app.ui.recruitment;

import com.elnomex.app.widget.OnClearListener;

final class SearchClearListener implements OnClearListener {

    final NoticePoolFragment owner;

    SearchClearListener(NoticePoolFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClear() {
        owner.performSearch();
    }
}
