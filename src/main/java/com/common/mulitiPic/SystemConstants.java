/*
 * Shared string constants and static lists used across the app. DOWNLOAD_PHOTO is built from
 * DOWNLOAD_DIR, so the photo folder MediaUtil creates always sits inside the download folder. The
 * lists are mutable static state shared across the process.
 */
package com.common.mulitiPic;

import java.util.ArrayList;

public class SystemConstants {

	public static String SHARED_PREFERENCE_NAME = "baidushenghuosh.shared";
	public static String DOWNLOAD_DIR = "baidushenghuosh";
	public static String DOWNLOAD_PHOTO = DOWNLOAD_DIR + "/photodownload";
	public static String SHARED_PREFERENCE_LIST_CHOOSEOBJECT = "history_obejct";
	public static String OBJECT_CHOOSE_TEMP_SAVE = "object_choose_temp_save";
	public static ArrayList<String> mRecentlyChoose = new ArrayList<String>();
	public static ArrayList<String> mClassChoose = new ArrayList<String>();
	public static ArrayList<String> mHouseHostChoose = new ArrayList<String>();
	public static ArrayList<String> userName = new ArrayList<String>();
	
	
		
}
