/*
 * Decodes an image file into a Bitmap, returning null instead of throwing when the file is missing
 * or memory runs out.
 */
package com.elnomex.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class BitmapUtils {
	public static Bitmap loadBitmap(String path){
		Bitmap bitmap = null;
		FileInputStream stream = null;
		try{
			File file = new File(path);
			stream = new FileInputStream(file);
			bitmap = BitmapFactory.decodeStream(stream, null, null);
		} catch(FileNotFoundException e){
			e.printStackTrace();}catch (OutOfMemoryError e)
	          {
	            e.printStackTrace();
	          }
	          finally
	          {
	            // If opening the file failed, stream is still null and close throws. That failure,
	            // like any other close error, is swallowed by the catch below.
	            try {
	              stream.close();
	            }
	            catch (Exception ignored)
	            {
	            }
	          }
		return bitmap;
		
	}
}
