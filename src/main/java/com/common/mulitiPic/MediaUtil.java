/*
 * Makes sure the app's photo folder exists on external storage and returns its absolute path. It
 * returns an empty string when storage is not mounted.
 */
package com.common.mulitiPic;

import android.os.Environment;

import java.io.File;

/**
 * 文件辅助类
 */
public class MediaUtil {
	public static String createPhotoFile() {

		String imageFolderPath = "";
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			File sdCardDir = Environment.getExternalStorageDirectory();
			File downloadDir = new File(sdCardDir.toString() + "/" + SystemConstants.DOWNLOAD_DIR);
			if (!downloadDir.exists()) {
				// mkdir creates one level only, so the parent folder must exist before its photo
				// subfolder is made.
				downloadDir.mkdir();
			}
			File fileDir = new File(sdCardDir.toString() + "/" + SystemConstants.DOWNLOAD_PHOTO);
			if (!fileDir.exists()) {
				fileDir.mkdir();
			}
			imageFolderPath = fileDir.getAbsolutePath();
		}
		return imageFolderPath;
	}
}
