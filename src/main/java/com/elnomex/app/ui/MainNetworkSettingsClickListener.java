/*
 * Click handler that opens the system wireless settings screen from the main activity through
 * Settings.ACTION_WIRELESS_SETTINGS.
 */
package com.elnomex.app.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class MainNetworkSettingsClickListener implements View.OnClickListener {

    final Main mainActivity;
    MainNetworkSettingsClickListener(Main mainActivity){
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View arg0) {
        mainActivity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
