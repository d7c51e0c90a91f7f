/*
 * Tests the scanner and the company QR code screen under Robolectric. scan draws a QR image into a
 * white camera frame, points CameraManager at that file and opens CaptureFCActivity, so the
 * scanner reads the code as if from the camera; decode reads a bitmap back with ZXing. A scanned
 * job-seeker code opens ResumePreviewFCActivity and saves the talent, while any other link is
 * shown as text with an error toast. The company code is drawn with its logo, saved as a PNG and
 * decoded back to the app's QR content.
 */
package com.elnomex.app.ui.recruitment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnomex.app.Idle;
import com.elnomex.app.R;
import com.elnomex.app.TestServer;
import com.elnomex.app.model.ServerUrls;
import com.elnomex.app.ui.recruitment.talentpool.ResumePreviewFCActivity;
import com.elnomex.app.zxing.encode.EncodeActivity;
import com.elnomex.server.JobBoardServer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.zbar.lib.camera.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;

import javax.imageio.ImageIO;

/** Scanning a job-seeker's QR code and showing the company's own code. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {

	/** Opens the scanner with a camera that sees this QR code in the middle of its frame. */
	static CaptureFCActivity scan(byte[] qrPng) throws Exception {
		// The 640 by 940 frame is filled white with the code centred. For example, a 200-pixel
		// code lands at (220, 370), leaving white space on every side.
		BufferedImage qr = ImageIO.read(new ByteArrayInputStream(qrPng));
		BufferedImage frame = new BufferedImage(640, 940, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = frame.createGraphics();
		g.setColor(java.awt.Color.WHITE);
		g.fillRect(0, 0, 640, 940);
		g.drawImage(qr, (640 - qr.getWidth()) / 2, (940 - qr.getHeight()) / 2, null);
		File file = File.createTempFile("frame", ".png");
		ImageIO.write(frame, "png", file);
		CameraManager.framePath = file.getPath();
		// Robolectric's media player needs media info for each source it plays, so every source
		// here gets a 150 ms duration.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
		CaptureFCActivity scan = Robolectric.buildActivity(CaptureFCActivity.class).setup().get();
		Idle.until(() -> true);
		// Calls surfaceCreated by hand, since Robolectric creates no surface for the preview view
		// on its own.
		scan.surfaceCreated(((SurfaceView) scan.findViewById(R.id.capture_preview)).getHolder());
		return scan;
	}

	static String decode(Bitmap bitmap) throws Exception {
		// Copies the pixels row by row, with stride equal to the width, into an RGB luminance
		// source. HybridBinarizer thresholds it for MultiFormatReader, which throws if it finds no
		// code.
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
		return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
	}

	@Test
	public void jobSeekersCodeOpensTheirResume() throws Exception {
		JobBoardServer server = TestServer.start();
		MainRecruitment main = JobFairTest.openFair();
		// the posting chosen in the header's popup is the one the scanned job-seeker is evaluated for
		main.findViewById(R.id.applypool_select_ll).performClick();
		View popup = main.recruitPopup.getContentView();
		((ListView) popup.findViewById(R.id.pop_lvMeeting)).performItemClick(null, 0, 0);
		((ListView) popup.findViewById(R.id.pop_lvRecruit)).performItemClick(null, 1, 1);
		// Row 1 of the first fair's posting list is now the chosen posting, shown as the tab
		// title.
		assertEquals("Android开发工程师", main.tabTitleView.getText().toString());
		ResumePreviewFCActivity preview = scanToPreview(server);
		// the evaluate part saves the scanned job-seeker into the talent pool
		Idle.until(() -> !server.rows("interviews", i -> "1005".equals(i.optString("talentNo")) && "301".equals(i.optString("recruitNo"))).isEmpty());
		// the fair is interviewing, so the contacts show at once, without the hint
		assertEquals(View.VISIBLE, preview.findViewById(R.id.preview_contact_ll).getVisibility());
		assertEquals(View.GONE, preview.findViewById(R.id.look_contact).getVisibility());
	}

	/**
	 * Scans 孙浩's code (he never applied to this company) and opens the preview the scan starts; it saves him
	 * as soon as his evaluation loads, which may come before its first layout pass.
	 */
	static ResumePreviewFCActivity scanToPreview(JobBoardServer server) throws Exception {
		// Waits until the scan starts another activity. The intent is held in a one-element array
		// because the lambda cannot assign a local variable.
		CaptureFCActivity scan = scan(server.personQrCode("1005"));
		Intent[] next = new Intent[1];
		Idle.until(() -> (next[0] = shadowOf(scan).getNextStartedActivity()) != null);
		assertTrue(scan.isFinishing());
		// Stops at resume instead of setup, so the visible step is left out.
		ResumePreviewFCActivity preview = Robolectric.buildActivity(ResumePreviewFCActivity.class, next[0]).create().start().resume().get();
		Idle.until(() -> "孙浩".equals(((TextView) preview.findViewById(R.id.preview_name)).getText().toString()));
		return preview;
	}

	@Test
	public void scannedWithAllPostingsIsSavedAndRefusedContactsStayHidden() throws Exception {
		JobBoardServer server = TestServer.start();
		// Removes talent 1005's interview rows from the last index down, so each removal leaves
		// the indexes still to visit unchanged.
		for (int i = server.table("interviews").length() - 1; i >= 0; i--) {
			if ("1005".equals(server.table("interviews").getJSONObject(i).optString("talentNo"))) {
				server.table("interviews").remove(i);
			}
		}
		MainRecruitment main = JobFairTest.openFair();
		// 全部职位 stays chosen: the preview still saves him into the talent pool
		scanToPreview(server);
		Idle.until(() -> !server.rows("interviews", i -> "1005".equals(i.optString("talentNo"))).isEmpty());
		// opened from the talent pool outside the fair's interviews, his contacts wait for the server, which refuses them
		main.appContext.getCurrentMeeting().setInterview(0);
		main.findViewById(R.id.recruitment_main_bottom_ll_talentpool).performClick();
		TalentPoolFragment talents = main.talentFragment;
		Idle.until(() -> talents.talentList != null && JobFairTest.find(talents, "孙浩") != null);
		ListView list = (ListView) talents.listView.findViewById(R.id.lwfb_listview);
		int row = talents.talentList.getItems().indexOf(JobFairTest.find(talents, "孙浩"));
		list.getOnItemClickListener().onItemClick(list, null, row, row);
		ResumePreviewFCActivity preview = Robolectric.buildActivity(ResumePreviewFCActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		Idle.until(() -> "孙浩".equals(((TextView) preview.findViewById(R.id.preview_name)).getText().toString()));
		// Joins every thread whose class is CheckContactThread, so the contact answer has arrived
		// before the views are checked.
		for (Thread check : Thread.getAllStackTraces().keySet()) {
			if (check.getClass().getSimpleName().equals("CheckContactThread")) {
				check.join();
			}
		}
		Idle.until(() -> true);
		assertEquals(View.GONE, preview.findViewById(R.id.preview_contact_ll).getVisibility());
		assertEquals(View.VISIBLE, preview.findViewById(R.id.look_contact).getVisibility());
	}

	@Test
	public void otherLinkShownAsTextWithTheError() throws Exception {
		JobBoardServer server = TestServer.start();
		Idle.login("recruiter", "secret123");
		// This link is not a job-seeker code. The scanner must show it as text with the
		// invalid-link toast, close its progress dialog and stay open.
		String link = "http://3g.recruit.example/c/2001_2000";
		CaptureFCActivity scan = scan(JobBoardServer.qrCode(link));
		Idle.until(() -> scan.findViewById(R.id.result_view).getVisibility() == View.VISIBLE);
		assertEquals("无效链接", Idle.toast());
		assertEquals(link, ((TextView) scan.findViewById(R.id.result_tv)).getText().toString());
		assertFalse(scan.progressDialog.isShowing());
		assertFalse(scan.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void companyCodeDrawnSavedAndDecoded() throws Exception {
		MainRecruitment main = JobFairTest.openFair();
		main.findViewById(R.id.menu_ripple_qrcode).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		EncodeActivity encode = Robolectric.buildActivity(EncodeActivity.class, intent).setup().get();
		ImageView image = (ImageView) encode.findViewById(R.id.image_view);
		// the logo (a plain red square) lands in the middle of the code
		Idle.until(() -> {
			Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
			// The centre pixel taking the logo colour shows that the code and its logo have been
			// drawn.
			return b.getPixel(b.getWidth() / 2, b.getHeight() / 2) == Color.rgb(232, 80, 79);
		});
		// Saving needs external storage reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		encode.findViewById(R.id.encode_tv_save).performClick();
		String toast = Idle.toast();
		assertTrue(toast, toast.startsWith("保存到") && toast.endsWith(".png"));
		// The toast is a three-character prefix followed by the file path, so the path starts at
		// index 3.
		File saved = new File(toast.substring(3));
		byte[] png = java.nio.file.Files.readAllBytes(saved.toPath());
		// Bytes 1 to 3 of a PNG file are the ASCII letters PNG, after the leading 0x89 byte.
		assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
		assertEquals(main.appContext.getQrContent(), decode(BitmapFactory.decodeByteArray(png, 0, png.length)));
	}

	@Test
	public void failedFetchSaysSoAndLeavesNoProgressDialog() throws Exception {
		JobBoardServer server = TestServer.start();
		Idle.login("recruiter", "secret123");
		CaptureFCActivity scan = scan(server.personQrCode("1001"));
		// Pointing the host at port 1 makes the fetch after the scan fail to connect. The finally
		// calls TestServer.start again even if the wait fails.
		ServerUrls.setHost("127.0.0.1:1");
		try {
			Idle.until(() -> scan.findViewById(R.id.result_view).getVisibility() == View.VISIBLE);
		} finally {
			TestServer.start();
		}
		assertEquals("无效链接", Idle.toast());
		assertFalse(scan.progressDialog.isShowing());
	}
}
