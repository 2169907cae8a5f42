/*
 * Fixed settings: a download folder and its photo subfolder, the number 20 held as a String, and
 * three boolean switches.
 */
package com.eltalin.baidushenghuo.data;

public interface MyConfig {
    String DOWNLOAD_DIR = "eltalin";
    /**
     * Resolves at compile time to "eltalin/photodownload".
     */
    String DOWNLOAD_PHOTO = DOWNLOAD_DIR + "/photodownload";
    String NUMBER_INDEX = "20";
    boolean LOG_STATE = true;

    //是否去掉session
    boolean SESSION_STATE = false;

    boolean SHOW_GUIDE_NEWVERSION = false;
    }
