/*
 * Settings screen where each row sends its click to one action: clearing the cache through a
 * dialog, push settings, feedback, a manual update check, rating in the store, QR scanning, or
 * about. The cache size label is filled when the view is created by updateCacheSize, a static
 * method that writes to a static view reference, so other code can refresh the label without a
 * fragment instance. StatService gets page pause and resume calls, plus event calls for the cache,
 * update and rating actions.
 */
package com.elnomex.app.ui.recruit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.elnomex.app.R;
import com.elnomex.app.util.Dialogs;
import com.elnomex.app.util.FileSizeUtils;
import com.elnomex.app.util.Navigator;
import com.elnomex.app.util.UpdateManager;
import com.zbar.lib.CaptureActivity;

import java.io.File;
import java.text.DecimalFormat;

public final class SettingsFragment extends Fragment implements View.OnClickListener {


	private TextView aboutView;
	private TextView pushSetView;
	private TextView feedbackView;
	private TextView gradeView;
	private TextView checkUpdateView;
	private TextView clearCacheView;
	/**
	 * Static so updateCacheSize can reach it; it holds the view from the most recently created
	 * layout and is null until a layout is made.
	 */
	private static TextView cacheSizeView;
	private LinearLayout clearCacheLayout;

	private TextView shareView;
	private TextView qrCodeView;

	private Activity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout view = (LinearLayout) inflater.inflate(
				R.layout.main_setting, container, false);

		pushSetView = (TextView) view.findViewById(R.id.pushset);
		qrCodeView = (TextView) view.findViewById(R.id.app_qrcode);
		shareView = (TextView) view.findViewById(R.id.app_share);
		feedbackView = (TextView) view.findViewById(R.id.feedback);
		aboutView = (TextView) view.findViewById(R.id.about);
		clearCacheLayout = (LinearLayout) view.findViewById(R.id.clearcache_ll);
		clearCacheView = (TextView) view.findViewById(R.id.clearcache);
		cacheSizeView=(TextView) view.findViewById(R.id.clearcache_size);
		checkUpdateView = (TextView) view.findViewById(R.id.app_checkUpd);
		gradeView = (TextView) view.findViewById(R.id.app_grade);

		pushSetView.setOnClickListener(this);
		qrCodeView.setOnClickListener(this);
		shareView.setOnClickListener(this);
		feedbackView.setOnClickListener(this);
		aboutView.setOnClickListener(this);
		clearCacheLayout.setOnClickListener(this);
		checkUpdateView.setOnClickListener(this);
		gradeView.setOnClickListener(this);
		// activity comes from onAttach, which runs before onCreateView.
		updateCacheSize(this.activity.getCacheDir());
		return view;
	}
	
	
	public static void updateCacheSize(File file)
	{
      if (file != null)
      {
    	  // Total size in bytes as computed by FileSizeUtils.
    	  long cacheFileSize = FileSizeUtils.getSize(file);
	      if(cacheSizeView!=null)
	      {
	    	  // A size of 1024 bytes or less hides the label; a larger size is scaled by powers of
	    	  // 1024 into KB, MB or G.
	    	  if(cacheFileSize>1024)
	    	  {
	    		  String sizeStr;
	    		  // The pattern #.00 always prints two decimals and drops a leading zero: 1536
	    		  // bytes gives 1.50KB, and 2621440 gives 2.50MB.
	    		  DecimalFormat df = new DecimalFormat("#.00");
	    		  if(cacheFileSize < 1024)
	    		  {
	    			  sizeStr=df.format((double)cacheFileSize) + "B";
	    		  }
	    		  else if(cacheFileSize < 1048576)
	    		  {
	    			  sizeStr=df.format((double)cacheFileSize/1024) + "KB";
	    		  }
	    		  else if(cacheFileSize < 1073741824)
	    		  {
	    			  sizeStr=df.format((double)cacheFileSize/1048576) + "MB";
	    		  }
	    		  else 
	    		  {
	    			  // 1024*1048576 is computed in int and equals 1073741824, which is 2^30 and
	    			  // fits.
	    			  sizeStr=df.format((double)cacheFileSize/(1024*1048576)) + "G";
	    		  }
	    		  cacheSizeView.setText(sizeStr);
	    	  }
	    	  else 
	    	  {
	    		  cacheSizeView.setVisibility(View.GONE);
	    	  }
	      }
      }
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.clearcache_ll:
			// The event is logged before the confirm dialog opens, so a cancel still counts.
			StatService.onEvent(this.activity, "clearCache", "清除缓存");
			Dialogs.createClearCacheDialog(this.activity).show();
			break;
		case R.id.pushset:
			Navigator.openPushSettings(getActivity());
			break;
		case R.id.feedback:
			Navigator.openFeedback(getActivity());
			break;
		case R.id.app_checkUpd:
			StatService.onEvent(this.activity, "updateByUser", "用户手动更新");
			UpdateManager.getInstance().checkUpdate(this.activity, true);
			break;
		case R.id.app_grade:
			StatService.onEvent(this.activity, "grade", "评分");
			 // Opens this app's store page through the market scheme; if no installed app handles
			 // it, the ActivityNotFoundException is caught and a toast says rating is unavailable.
			 String str = "market://details?id=" + this.activity.getApplication().getPackageName();
			 Uri  uri = Uri.parse(str);
			 Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
			 try {
			 startActivity(intent);
			 }catch(ActivityNotFoundException noMarket){
				 Toast.makeText(this.activity,"没有电子市场，暂时无法评分", Toast.LENGTH_SHORT).show();
			  } 
			 break;	
		case R.id.app_qrcode:
			Activity scanActivity = getActivity();
			Intent scanIntent = new Intent();
			// FLAG_ACTIVITY_CLEAR_TOP: if CaptureActivity is already in the task, the activities
			// above it are closed and it comes to the front.
			scanIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			scanIntent.setClass(scanActivity, CaptureActivity.class);
			scanActivity.startActivity(scanIntent);
			break;
		case R.id.about:
			Navigator.openAbout(this.activity);
			break;
		}
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	    StatService.onPause(this);
	}
	
	public void onResume()
	{
		super.onResume();
	    StatService.onResume(this);
	}

}
