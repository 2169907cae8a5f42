/*
 * Broadcasts a media-scanner request for a file so the system gallery indexes it.
 */
package com.common.mulitiPic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 拍照后通知系统相册扫描新图片
 */
public class UpdateAlbume {

	public static void updateAlbume(Context context, File file, String fileName) {
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
		context.sendBroadcast(intent);
	}
}
