/*
 * Splash screen that shows the app version and, after 1800 ms, sends one of two message codes to
 * StartHandler. The code depends on a config flag whose key includes the version code. On the
 * first run without a recorded shortcut flag, it also asks the launcher to add a home-screen
 * shortcut, and every key press is swallowed while the screen is showing.
 */
package com.elnomex.app.company;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.elnomex.app.R;
import com.elnomex.app.ui.BaseActivity;

public class AppStart extends BaseActivity {


    private Handler handler = new StartHandler(this);

    /**
     * Overwritten in onCreate from config, so the initial true is never used to choose a message.
     */
    boolean isFirstIn = true;

    private TextView versionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(this, R.layout.appstart, null);

        setContentView(view);
        ShareSDK.initSDK(this);
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionView = (TextView) this.findViewById(R.id.versionName);
            // If the package lookup fails, the version label keeps its layout text and the
            // exception is only printed.
            versionView.setText(String.format(this.getString(R.string.version), packageInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        // The key includes the version code, so version 21 reads "isFirstIn21". A key never
        // written reads false and leads to 1001.
        isFirstIn = appContext.getConfigBoolean("isFirstIn" + appContext.getVersionCode());
        // message codes handled by StartHandler
        if (isFirstIn) {
            handler.sendEmptyMessageDelayed(1003, 1800);
        } else {
            handler.sendEmptyMessageDelayed(1001, 1800);
        }

        // The flag is set only after the broadcast, so the shortcut request is sent once per
        // stored config.
        if (!appContext.getConfigBoolean("is_show_create_shortcut")) {
            Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            shortcutIntent.putExtra("duplicate", false);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_company_name));
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // The shortcut launches this same activity, so starting from the home screen passes
            // through the splash again.
            intent.setClassName(this, getClass().getName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, R.drawable.logo));
            sendBroadcast(shortcutIntent);
            appContext.setConfigBoolean("is_show_create_shortcut", true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, back included, so the screen cannot be left until the
        // handler moves on.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.baidu.mobstat.StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.baidu.mobstat.StatService.onPause(this);
    }

}
