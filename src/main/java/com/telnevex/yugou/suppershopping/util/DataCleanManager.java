/*
 * Wipes app storage: the cache directory contents, every listed database, and the files under
 * shared_prefs, keeping the directories themselves.
 */
package com.telnevex.yugou.suppershopping.util;

import android.content.Context;

import java.io.File;

public class DataCleanManager {

	public static void cleanInternalCache(Context context) {
		deleteContents(context.getCacheDir());
	}

	public static void cleanDatabases(Context context) {
		for (String name : context.databaseList()) {
			context.deleteDatabase(name);
		}
	}

	/**
	 * Deletes the preference files; preferences already loaded stay in memory until the process ends.
	 */
	public static void cleanSharedPreference(Context context) {
		// shared_prefs sits beside the files directory, under the app's data directory.
		deleteContents(new File(context.getFilesDir().getParentFile(), "shared_prefs"));
	}

	private static void deleteContents(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			// Children go first because File.delete fails on a non-empty directory; failed deletes
			// are ignored.
			deleteContents(file);
			file.delete();
		}
	}
}
