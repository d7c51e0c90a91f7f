package com.elnomex.app.util;

import java.io.File;

/**
 * Size in bytes of a file, or of everything under a directory.
 */
public final class FileSizeUtils {
	public static long getSize(File file) {
		if (file == null || !file.exists())
			return 0;
		if (!file.isDirectory())
			return file.length();
		long size = 0;
		File[] children = file.listFiles();
		// listFiles returns null for an unreadable directory, which then adds 0.
		if (children != null) {
			for (File child : children) {
				size += getSize(child);
			}
		}
		return size;
	}
}
