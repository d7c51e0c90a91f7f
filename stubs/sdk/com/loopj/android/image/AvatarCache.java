// Stand-in for the bundled loopj helper AvatarCache (talent avatars): download() fetches a talent's
// avatar from the server and keeps it in the app cache dir; cached() returns the kept one, or null.
// Errors are the project's AppException, as the callers expect.
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elnomex.app.company.AppContext;
import com.elnomex.app.company.AppException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AvatarCache {

	private static File cacheFile(String talentNo, Context context) {
		return new File(new File(context.getCacheDir(), "avatar"), talentNo);
	}

	public static Bitmap cached(String talentNo, Context context) throws AppException {
		File file = cacheFile(talentNo, context);
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	public static Bitmap download(String talentNo, Context context) throws AppException {
		AppContext app = (AppContext) context.getApplicationContext();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(app.getAvatarUrl(talentNo)).openConnection();
			byte[] data;
			try {
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw AppException.fromStatusCode(conn.getResponseCode());
				}
				data = readAll(conn.getInputStream());
			} finally {
				conn.disconnect();
			}
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bitmap != null) {
				File file = cacheFile(talentNo, context);
				file.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(file);
				try {
					out.write(data);
				} finally {
					out.close();
				}
			}
			return bitmap;
		} catch (IOException e) {
			throw AppException.classify(e);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toByteArray();
		} finally {
			in.close();
		}
	}
}
