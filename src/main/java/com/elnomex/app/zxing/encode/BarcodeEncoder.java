/*
 * Turns the string extras of an Intent into a barcode Bitmap with ZXing. The constructor parses
 * the format and contents once. encodeAsBitmap adds a UTF-8 hint when needed and hands off to a
 * private overload, which renders the BitMatrix to ARGB pixels. The static addLogo draws a
 * round-cornered logo over the centre of a finished bitmap. When the intent lacks usable data,
 * contents stays null and encodeAsBitmap returns null instead of throwing.
 */
package com.elnomex.app.zxing.encode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;

/**
 * This class encodes data from an {@link Intent} into a barcode.
 */
final class BarcodeEncoder  {

	private static final String TAG = BarcodeEncoder.class.getSimpleName();

	private final Context context;
	private BarcodeFormat format;
	private String contents;
	private String displayContents;
	private final int dimension;
	private final boolean useVcard;

	BarcodeEncoder(Context context, Intent intent, int dimension,
			boolean useVCard) {
		this.context = context;
		this.dimension = dimension;
		this.useVcard = useVCard;
		parseIntent(intent);
	}

	/**
	 * Reads the format and the contents to encode from the intent.
	 * 
	 * @return whether there are contents to encode
	 */
	private boolean parseIntent(Intent intent) {
		// Format and data come from the extras ENCODE_FORMAT, ENCODE_TYPE and ENCODE_DATA. For QR
		// codes only the ENCODE_TYPE "TEXT_TYPE" sets contents, so any other type leaves contents
		// null.
		String formatString = intent
				.getStringExtra("ENCODE_FORMAT");
		format = null;
		if (formatString != null) {
			try {
				format = BarcodeFormat.valueOf(formatString);
			} catch (IllegalArgumentException e) {
				// An unknown format is treated as QR code
			}
		}
		if (format == null || format == BarcodeFormat.QR_CODE) {
			String type = intent.getStringExtra("ENCODE_TYPE");
			if (type == null || type.isEmpty()) {
				return false;
			}
			format = BarcodeFormat.QR_CODE;
			if ("TEXT_TYPE".equals(type)) {
				String data = intent.getStringExtra("ENCODE_DATA");
				if (data != null && !data.isEmpty()) {
					contents = data;
					displayContents = data;
					Log.e("encodeQRCodeContents", contents);
				}
			}

		} else {
			String data = intent.getStringExtra("ENCODE_DATA");
			if (data != null && !data.isEmpty()) {
				contents = data;
				displayContents = data;
			}
		}
		return contents != null && !contents.isEmpty();
	}

	final Bitmap encodeAsBitmap() throws WriterException {
		// Null contents means parseIntent found no data, so null is returned, and
		// EncodeActivity.updateImage turns that into the error dialog.
		if (contents == null) {
			return null;
		}
		String encodeString = contents;
		Log.i("EncodeDebug", "bitmap1");

		String encoding = null;
		// Any char above 0xFF lies outside the Latin-1 range, so the whole string gets a UTF-8
		// hint; for example "abc" gets no hint, while a single CJK character sets it.
		for (int i = 0; i < encodeString.length(); i++) {
			if (encodeString.charAt(i) > 0xFF) {
				encoding = "UTF-8";
				break;
			}
		}
		EnumMap<EncodeHintType, Object> hints = null;
		if (encoding != null) {
			hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
			hints.put(EncodeHintType.CHARACTER_SET, encoding);
		}
		return encodeAsBitmap(encodeString, format, dimension, hints);
	}

	private Bitmap encodeAsBitmap(String contents,
			BarcodeFormat format, int size, EnumMap<EncodeHintType, Object> hints)
			throws WriterException {
		if (hints == null) {
			hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		}
		// Level H is the highest QR error correction, so the code stays readable when addLogo
		// covers part of its centre.
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		BitMatrix result;
		try {
			// Width and height are both size, so the matrix is square.
			result = new MultiFormatWriter().encode(contents, format, size,
					size, hints);
		} catch (IllegalArgumentException iae) {
			// Unsupported format
			return null;
		}

		Log.i("EncodeDebug", "bitmap3");
		int width = result.getWidth();
		int height = result.getHeight();
		int[] pixels = new int[width * height];
		// Row-major packing: pixel (x, y) lands at index y * width + x, which is the layout
		// setPixels reads with a stride of width.
		for (int y = 0; y < height; y++) {
			int offset = y * width;
			for (int x = 0; x < width; x++) {
				pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
			}
		}
		Log.i("EncodeDebug", "bitmap4");
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	private static final int WHITE = 0xFFFFFFFF;
	private static final int BLACK = 0xFF000000;

	// 动态添加logo

	static Bitmap addLogo(Bitmap src, Bitmap logo) {
		// A null src, as when encoding failed, is passed through. logo is used without a check,
		// because its size is read next.
		if (src == null) {
			return null;
		}

		// First pass: paint a rounded rectangle with a 14-pixel corner radius on a transparent
		// canvas, then draw the logo with SRC_IN so only its pixels inside that shape remain.
		Bitmap circleLogo = Bitmap.createBitmap(logo.getWidth(),
				logo.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas logoCanvas = new Canvas(circleLogo);
		Paint paint = new Paint();
		Rect logoBounds = new Rect(0, 0, logo.getWidth(), logo.getHeight());
		RectF roundBounds = new RectF(logoBounds);
		paint.setAntiAlias(true);
		logoCanvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xFF424242);
		logoCanvas.drawRoundRect(roundBounds, 14, 14, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		logoCanvas.drawBitmap(logo, logoBounds, logoBounds, paint);

		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();
		int logoWidth = circleLogo.getWidth();
		int logoHeight = circleLogo.getHeight();

		Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawBitmap(src, 0, 0, null);
		// Integer division centres the logo; for a 945-pixel code and a 189-pixel logo it is drawn
		// at (378, 378).
		canvas.drawBitmap(circleLogo, (srcWidth - logoWidth) / 2,
				(srcHeight - logoHeight) / 2, null);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		return bitmap;
	}

}
