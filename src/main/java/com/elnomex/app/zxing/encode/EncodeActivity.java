/*
 * Shows a QR code for the intent it was started with and lets the user save it as a PNG. onCreate
 * picks a title from the TYPE extra and wires the back and save buttons. onResume sizes and
 * encodes the code, shows it, and starts LogoBitmapThread. That thread overlays a logo on qrBitmap
 * and posts message 1 to handler, so updateImage shows the new bitmap. qrBitmap is shared by this
 * activity, the thread and saveBitmap. A null bitmap or a WriterException ends in a dialog that
 * finishes the activity.
 */
package com.elnomex.app.zxing.encode;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.zxing.WriterException;
import com.elnomex.app.R;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.util.Navigator;
import com.elnomex.app.ui.BaseActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

/**
 * The barcode encoder
 */
public class EncodeActivity extends BaseActivity {

	private static final String TAG = EncodeActivity.class.getSimpleName();

	/**
	 * Static so LogoBitmapThread can read it: types 1 and 3 get a logo, type 2 does not, and -1
	 * means the TYPE extra was missing.
	 */
	public static int encodeType = -1;
	BarcodeEncoder encoder;

	/**
	 * Created in a field initializer on the main thread, so messages posted from LogoBitmapThread
	 * are handled on the thread that may touch views.
	 */
	Handler handler = new EncodeHandler(this);

	/**
	 * 保存二维码bitmap
	 */
	Bitmap qrBitmap;
	private ImageView imageView;
	private AppContext appContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent == null) {
			finish();
			return;
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_encode);

		encodeType = intent.getIntExtra("TYPE", -1);
		initSlidingMenu(this);

		TextView title = (TextView) findViewById(R.id.encode_title);
		if (encodeType == 1) {
			title.setText("职点求职");
		} else if (encodeType == 2) {// 个人二维码
			title.setText("我的二维码");
		} else if (encodeType == 3) {// 招聘会二维码
			title.setText("企业二维码");
		}

		backView = (ImageView) findViewById(R.id.recruit_detail_back);
		saveView = (TextView) findViewById(R.id.encode_tv_save);
		backView.setOnClickListener(Navigator.createFinishListener(this));
		saveView.setOnClickListener(new SaveClickListener(this));
		appContext = (AppContext)getApplication();
	}

	private ImageView backView;
	private TextView saveView;

	/**
	 * Saves the current QR bitmap under external storage as <talentNo><timestamp>.png. A missing
	 * talentNo gives a file name that is only the timestamp.
	 */
	protected final void saveBitmap() {
		if (qrBitmap == null) {
			Toast.makeText(this, "保存图片出错！", Toast.LENGTH_SHORT).show();
		} else {
			String saveDir = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/mrjob/QRcodePic/"; // 保存位置

			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss_SS");
			Timestamp now = new Timestamp(System.currentTimeMillis());
			String talentNo = getIntent().getStringExtra("TalentNo");
			if (talentNo == null) {
				talentNo = "";
			}
			String filePath = saveDir + talentNo + dateFormat.format(now) + ".png";

			try {
				Bitmap bitmap = qrBitmap;
				boolean saved = false;
				// Without mounted external storage nothing is written and saved stays false, which
				// gives the SD card message rather than the IOException one.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					if (bitmap!=null) {
						// This is the directory part of filePath, up to the last separator, and it is
						// created before the stream is opened.
						File file = new File(filePath.substring(0,
								filePath.lastIndexOf(File.separator)));
						if (!file.exists()) {
							file.mkdirs();
						}
		
						OutputStream os = new BufferedOutputStream(
								new FileOutputStream(filePath));
						// The finally closes the stream even when compress or flush throws, and
						// saved is set only after the write completed without an exception.
						try {
							bitmap.compress(CompressFormat.PNG, 100, os);
							os.flush();
						} finally {
							os.close();
						}
						saved = true;
					}
				}
				
				if (saved) {
					Toast.makeText(this, "保存到" + filePath, Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(this, "保存出错,请检查SD卡是否正确装载",
							Toast.LENGTH_SHORT).show();
				}
			
				
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(this, "保存图片出错！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		int width, height;
		// Newer releases report the screen size through Display.getSize, and older ones fall back
		// to the getWidth and getHeight getters.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			Point point = new Point();
			display.getSize(point);
			width = point.x;
			height = point.y;
		} else {
			width = display.getWidth();
			height = display.getHeight();
		}
		// The code is 7/8 of the shorter side; for example, 1080 x 1920 gives 1080 * 7 / 8 = 945
		// pixels square, which leaves a margin.
		int smallerDimension = width < height ? width : height;
		smallerDimension = smallerDimension * 7 / 8;

		Intent intent = getIntent();
		if (intent == null) {
			return;
		}
		try {
			boolean useVCard = intent.getBooleanExtra("USE_VCARD",
					false);
			// Encoding runs on every resume, so each return to the activity rebuilds qrBitmap from
			// the intent and starts a new logo thread.
			encoder = new BarcodeEncoder(this, intent, smallerDimension,
					useVCard);
			qrBitmap = encoder.encodeAsBitmap();
			Log.i("EncodeDebug", "bitmap" + (qrBitmap == null));

			imageView = (ImageView) findViewById(R.id.image_view);

			// updateImage shows whichever qrBitmap is set at that moment, and the logo version
			// arrives later through handler message 1.
			new LogoBitmapThread(this).start(); // 开始创建Logo二维码

			updateImage(); // 展示二维码

			TextView contentsTextView = (TextView) findViewById(R.id.contents_text_view);
			if (intent.getBooleanExtra("ENCODE_SHOW_CONTENTS", true)) {
				if (encodeType == 1){
					contentsTextView.setText("职点求职");
				}else if (encodeType == 3){
					// The meeting start date is split on '-', and its first three parts are shown
					// as year, month and day between the company name and the meeting name.
					String[] dateParts = appContext.getCurrentMeeting().getMeetingStartDate().split("-");

					contentsTextView.setText(appContext.getCompanyName()+"\n"+
							dateParts[0]+"年"
							+dateParts[1]+"月"
							+dateParts[2]+"日"+"\n"
							+appContext.getCurrentMeeting().getMeetingName()+
							"专场招聘会参会签到二维码");
				}
			} else {
				contentsTextView.setText("");
			}
		} catch (WriterException e) {
			showEncodeError();
			encoder = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	/**
	 * Called from onResume and from EncodeHandler. A null qrBitmap shows the error dialog, whose
	 * buttons finish the activity.
	 */
	final void updateImage() {
		if (qrBitmap == null) {
			showEncodeError();
			encoder = null;
		} else {
			imageView.setImageBitmap(qrBitmap);
		}
	}

	/**
	 * Confirming and cancelling the dialog both go through FinishDialogListener, so either way the
	 * activity closes.
	 */
	private void showEncodeError() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.msg_encode_contents_failed);
		builder.setPositiveButton(R.string.button_ok,
				new FinishDialogListener(this));
		builder.setOnCancelListener(new FinishDialogListener(this));
		builder.show();
	}

}
