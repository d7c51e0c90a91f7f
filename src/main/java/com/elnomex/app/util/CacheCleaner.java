package com.elnomex.app.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * The three stores AppContext.clearAppCache empties besides the cache directory: the image
 * loader's memory and disk caches, the external cache directory, and the app's databases.
 */
public final class CacheCleaner {
	public static void clearImageCache(Context context) {
		ImageLoader loader = ImageLoader.getInstance();
		// An uninitialised ImageLoader throws on clear calls, so clearing is skipped until it has
		// been set up.
		if (loader.isInited()) {
			loader.clearMemoryCache();
			loader.clearDiskCache();
		}
	}

	public static void clearFileCache(Context context) {
		// getExternalCacheDir can return null when external storage is unavailable, and
		// deleteChildren then returns at once.
		deleteChildren(context.getExternalCacheDir());
	}

	public static void clearDatabase(Context context) {
		for (String name : context.databaseList()) {
			context.deleteDatabase(name);
		}
	}

	/**
	 * Deletes everything below dir but keeps dir itself.
	 */
	private static void deleteChildren(File dir) {
		if (dir == null || !dir.isDirectory())
			return;
		// Depth first: a directory is emptied before its own delete, because File.delete fails on
		// a non-empty directory.
		for (File child : dir.listFiles()) {
			deleteChildren(child);
			child.delete();
		}
	}
}
