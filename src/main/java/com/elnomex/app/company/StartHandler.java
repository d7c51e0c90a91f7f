/*
 * Handler used by the AppStart activity to decide which screen opens next and then to finish the
 * start screen.
 */
package com.elnomex.app.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elnomex.app.ui.GuideActivity;
import com.elnomex.app.util.Navigator;

final class StartHandler extends Handler {
    final AppStart activity;

    StartHandler(AppStart appStart) {
        super();
        this.activity = appStart;
    }

    @Override
    public final void handleMessage(final Message message) {
    	// Message code 1000 opens the company screen and 1002 opens the main screen. Codes 1001
    	// and 1003 open GuideActivity with isFirst set to true and false respectively. Each
    	// recognized code finishes AppStart so that Back does not return to it, and any other code
    	// does nothing.
    	switch (message.what) {
    	case 1000:
            Navigator.openCompany(this.activity);
            this.activity.finish();
            break;
        case 1001:
            this.activity.startActivity(new Intent(this.activity, GuideActivity.class).putExtra("isFirst",true));
            this.activity.finish();
            break;
        case 1002:
        	Navigator.openMain(this.activity);
            this.activity.finish();
            break;
        case 1003:
        this.activity.startActivity(new Intent(this.activity, GuideActivity.class).putExtra("isFirst",false));
            this.activity.finish();
        	break;
        }
        super.handleMessage(message);
    }
}
