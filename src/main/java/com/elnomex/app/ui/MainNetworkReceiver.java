/*
 * Broadcast receiver for the main screen. On a connectivity change it looks up the active network
 * and shows the network-state banner only when there is no network or it is unavailable. A
 * favorite or received count change broadcast runs the activity's onResume again.
 */
package com.elnomex.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.View;

final class MainNetworkReceiver extends BroadcastReceiver {

    final Main mainActivity;

    MainNetworkReceiver(Main main) {
        super();
        mainActivity = main;
    }

    // BroadCastReceiver 响应函数
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            Log.d("mark", "网络状态已经改变");
            mainActivity.connectivityManager = (ConnectivityManager) mainActivity
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            mainActivity.networkInfo = mainActivity.connectivityManager.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network, so the null check must come
            // before isAvailable.
            if ((mainActivity.networkInfo != null) && mainActivity.networkInfo.isAvailable()) {
                mainActivity.networkInfo.getTypeName();
                mainActivity.netStateView.setVisibility(View.GONE);
            } else {
                mainActivity.netStateView.setVisibility(View.VISIBLE);
            }
        } else if ("com.mrjob.app.UPDATE_AVATAR".equals(action)) {
        } else if ("com.mrjob.app.FAV_REC_NUM_CHANGE".equals(action)) {
            mainActivity.onResume();
        }
    }
}
