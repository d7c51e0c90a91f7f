/*
 * Reacts to connectivity broadcasts for the recruitment screen. When a network is available and no
 * meetings are held, it starts a reload unless one is already running. When no network is
 * available, it shows a toast and sends a local network-failure broadcast.
 */
package com.elnomex.app.ui.recruitment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.elnomex.app.R;
import com.elnomex.app.util.Navigator;

final class NetworkChangeReceiver extends BroadcastReceiver {
    final MainRecruitment recruitment;
    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;

    NetworkChangeReceiver(MainRecruitment recruitment) {
        this.recruitment = recruitment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Broadcasts with any other action are ignored.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            Log.d("mark", "网络状态已经改变");
            // The connectivity service is looked up from the activity on every broadcast and kept
            // in the field.
            connectivityManager = (ConnectivityManager) recruitment
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connectivityManager.getActiveNetworkInfo();
            // A null active network counts the same as an unavailable one, so it goes to the
            // failure branch.
            if (networkInfo != null && networkInfo.isAvailable()) {
                networkInfo.getTypeName();
                // A reload happens only when the meeting list is missing or empty, so a list that
                // is already held is not fetched again on every reconnect.
                if (recruitment.meetingPage == null || recruitment.meetingPage.size() <= 0) {
                    // meetingsLoading is true while ListLoadThread runs, so this check stops a
                    // duplicate load.
                    if (!recruitment.meetingsLoading) {
                        recruitment.reloadMeetings();
                    }
                }
            } else {
                Navigator.showToast(recruitment, recruitment.getResources().getString(R.string.network_not_connected));
                Intent intentFail = new Intent();
                intentFail.setAction("com.mrjob.broadcast.NETWORK_FAIL");
                // The broadcast goes through LocalBroadcastManager, so only receivers registered
                // inside this app process get it.
                LocalBroadcastManager.getInstance(recruitment.appContext).sendBroadcast(intentFail);
            }
        }

    }

}
