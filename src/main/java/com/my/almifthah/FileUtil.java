/*
 * Static file helpers: check that a path exists, create a directory with any missing parents, and
 * return the external storage root as an absolute path.
 */
package com.my.almifthah;

import android.os.Environment;

import java.io.File;

public class FileUtil {
	
	public static boolean isExistFile(String path) {
		return new File(path).exists();
	}
	
	public static void makeDir(String path) {
		if (!isExistFile(path)) {
			new File(path).mkdirs();
		}
	}
	
	public static String getExternalStorageDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
}
