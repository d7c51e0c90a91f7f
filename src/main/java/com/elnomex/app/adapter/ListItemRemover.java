package com.elnomex.app.adapter;

import java.util.List;

/**
 * Takes one row out of a list an adapter shows. The worker threads post it to their handler just
 * before their result message, so the row goes on the main thread right before the list is told
 * (a list changed on a worker thread makes ListView throw on its next layout).
 */
final class ListItemRemover implements Runnable {
    private final List list;
    private final int position;

    ListItemRemover(List list, int position) {
        this.list = list;
        this.position = position;
    }

    @Override
    public final void run() {
        list.remove(position);
    }
}
