/*
 * Scans codes through a camera preview and turns the on-screen crop frame into camera-resolution
 * coordinates for the decoder. onResume opens the camera at once when the preview surface already
 * exists, and otherwise waits for surfaceCreated to do it. onPause stops the decode handler and
 * closes the camera driver. A decoded string reaches handleDecode, which beeps, vibrates, then
 * either hands parsed content to a background thread behind a progress dialog or shows the raw
 * text in a result panel that the back key dismisses.
 */
package com.elnomex.app.ui.recruitment;

import android.app.ProgressDialog;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.elnomex.app.R;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.util.Navigator;
import com.zbar.lib.CaptureActivity;
import com.zbar.lib.camera.CameraManager;
import com.zbar.lib.decode.CaptureActivityHandler;
import com.zbar.lib.decode.InactivityTimer;

import java.io.IOException;

/**
 * it's mainly QR activity 
 */
public class CaptureFCActivity extends CaptureActivity implements
		Callback {

	/**
	 * Set in surfaceCreated and cleared in surfaceDestroyed; onResume reads it to choose between
	 * opening the camera now and registering this activity as the surface callback.
	 */
	private boolean hasSurface;
	/**
	 * Built by initCamera only when null, and quit and set to null in onPause, so each resume gets
	 * a fresh handler; getHandler returns it and onKeyDown sends it restart_preview.
	 */
	private CaptureActivityHandler captureHandler;

	private InactivityTimer inactivityTimer;

	private MediaPlayer beepPlayer;
	private boolean playBeep;
	private boolean vibrate;
	/**
	 * Crop rectangle in camera-resolution pixels, filled by initCamera from the crop layout's
	 * position; all four stay 0 until the camera has opened once.
	 */
	private int cropLeft = 0;
	private int cropTop = 0;
	private int cropWidth = 0;
	private int cropHeight = 0;
	
	private LinearLayout captureContainer = null;
	RelativeLayout cropLayout = null;
	/**
	 * Reset to false whenever initCamera opens the camera, and by clearResultPending.
	 */
	private boolean resultPending = false;
	boolean scanEnabled = true;
	LinearLayout resultLayout;
	TextView resultText;
	AppContext appContext;

	
	/**
	 * Output of parseScanResult; more than one element sends the scan to ResumeFetchThread instead
	 * of the raw-text panel.
	 */
	String[] scanParts;
	ProgressDialog progressDialog;
	String scanResult;
	private ImageView backButton;
	Handler resultHandler = new TalentPreviewHandler(this);
	
	@Override
	public final boolean isResultPending() {
		return this.resultPending;
	}

	@Override
	public final void clearResultPending() {
		this.resultPending = false;
	}

	@Override
	public final int getCropLeft() {
		return this.cropLeft;
	}

	@Override
	public final void setCropLeft(int cropLeft) {
		this.cropLeft = cropLeft;
	}

	@Override
	public final int getCropTop() {
		return this.cropTop;
	}

	@Override
	public final void setCropTop(int cropTop) {
		this.cropTop = cropTop;
	}

	@Override
	public final int getCropWidth() {
		return this.cropWidth;
	}

	@Override
	public final void setCropWidth(int cropWidth) {
		this.cropWidth = cropWidth;
	}

	@Override
	public final int getCropHeight() {
		return this.cropHeight;
	}

	@Override
	public final void setCropHeight(int cropHeight) {
		this.cropHeight = cropHeight;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_scan);
		CameraManager.init(getApplication());
		this.hasSurface = false;
		this.inactivityTimer = new InactivityTimer(this);
		this.captureContainer=(LinearLayout) findViewById(R.id.capture_containter);
		this.cropLayout=(RelativeLayout) findViewById(R.id.capture_crop_layout);
		this.resultLayout=(LinearLayout) findViewById(R.id.result_view);
		this.resultText=(TextView) findViewById(R.id.result_tv);
		
		ImageView scanLineView = (ImageView) findViewById(R.id.capture_scan_line);
		// Scales only the y axis from 0 to 1 about the top edge, so the scan line grows downward
		// and restarts every 1200 ms without end.
		ScaleAnimation scanAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
		scanAnimation.setRepeatCount(Animation.INFINITE);
		scanAnimation.setRepeatMode(Animation.RESTART);
		scanAnimation.setInterpolator(new LinearInterpolator());
		scanAnimation.setDuration(1200);
		
		scanLineView.startAnimation(scanAnimation);
		this.backButton=(ImageView) findViewById(R.id.back);
		this.backButton.setOnClickListener(Navigator.createFinishListener(this));
		this.appContext=(AppContext) this.getApplication();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		final SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// On a resume where the surface survived the pause, the camera is reopened directly;
		// otherwise surfaceCreated calls initCamera once the surface exists.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// The beep is re-enabled on each resume but is turned off while the ringer is in silent or
		// vibrate mode.
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// The player is built once, kept across resumes and released at destroy. If preparing the
		// raw resource throws IOException, beepPlayer stays null and handleDecode skips the beep.
		if (playBeep && beepPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			beepPlayer = new MediaPlayer();
			beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			beepPlayer.setOnCompletionListener(completionListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				beepPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				beepPlayer.setVolume(0.5f, 0.5f);
				beepPlayer.prepare();
			} catch (IOException e) {
				beepPlayer = null;
			}
		}
		// Vibration is enabled on every resume regardless of ringer mode.
		vibrate = true;
	}
	
	@Override
	protected void onPause() {
		// The handler is quit and dropped before the driver closes, so the next initCamera builds
		// a new one against the reopened camera.
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		CameraManager.get().closeDriver();
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		// beepPlayer may be null when the ringer was never normal or preparing the sound failed.
		if (beepPlayer != null) {
			beepPlayer.release();
		}
		super.onDestroy();
	}

	@Override
	public final void handleDecode(String result) {
		inactivityTimer.onActivity();
		if (playBeep && beepPlayer != null) {
			beepPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(200);
		}

		// A null or empty result only shows a toast; the preview screen stays as it was.
		if (TextUtils.isEmpty(result)) {
			Toast.makeText(this, R.string.scan_error, Toast.LENGTH_SHORT).show();
		} else {
			scanResult = result;
			scanParts=appContext.parseScanResult(result);
			// Parsed content goes to the background thread behind a progress dialog. Content that
			// yields fewer than two parts is shown as raw text in place of the crop frame.
			if(scanParts!=null&&scanParts.length>1){
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage("正在处理...");
				progressDialog.show();
				new ResumeFetchThread(this).start();
			}else{
				cropLayout.setVisibility(View.GONE);
				resultLayout.setVisibility(View.VISIBLE);
				resultText.setText(result);
			}	
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// While the raw-text panel is visible, back hides it, restores the crop frame, restarts
		// preview and consumes the key so the activity stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& resultLayout.getVisibility() == View.VISIBLE) {
			resultLayout.setVisibility(View.GONE);
			cropLayout.setVisibility(View.VISIBLE);
			captureHandler.sendEmptyMessage(R.id.restart_preview);
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			
			CameraManager.get().openDriver(surfaceHolder);
			Point point = CameraManager.get().getCameraResolution();
			// Width and height are swapped because the camera resolution is reported with x as the
			// long side while the screen is portrait. Each value is scaled by multiplying before
			// the integer division: with resolution 1920x1080, a 540x960 container and a crop at
			// left 90, top 200, size 360x360, the result is left 180, top 400, width 720, height
			// 720.
			int width = point.y;
			int height = point.x;
			int x = cropLayout.getLeft() * width / captureContainer.getWidth();
			int y = cropLayout.getTop() * height / captureContainer.getHeight();
			int cropWidth = cropLayout.getWidth() * width / captureContainer.getWidth();
			int cropHeight = cropLayout.getHeight() * height / captureContainer.getHeight();
			this.cropLeft = x;
			this.cropTop = y;
			this.cropWidth = cropWidth;
			this.cropHeight = cropHeight;
			resultPending = false;
			if (captureHandler == null) {
				captureHandler = new CaptureActivityHandler(this);
			}
		} catch (IOException ioe) {
			Navigator.showToast(this, "初始化设备出错！");
			finish();
		} catch (RuntimeException e) {
			Navigator.showToast(this, "初始化设备出错！");
			finish();
		} catch (Exception e) {
			Navigator.showToast(this, "初始化设备出错！");
			finish();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Guards against a second surfaceCreated opening the camera again.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	private final OnCompletionListener completionListener = new OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayer) {
			// Rewinds after each play so the next decode's start() plays the beep from the
			// beginning.
			mediaPlayer.seekTo(0);
		}
	};

	@Override
	public final Handler getHandler() {
		return captureHandler;
	}

}
