package com.eltalin.baidushenghuo.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.common.mulitiPic.MediaUtil;

/**
 * 图片路径
 */
public class ImagePathUtils {

    /**
     * The folder for taken and cropped photos (created when missing); "" without external storage.
     */
    public static String createPhotoFile() {
        // Returns "" without external storage, so callers check for an empty path.
        return MediaUtil.createPhotoFile();
    }

    /**
     * The file path of a picked picture: a file:// uri, a content:// media uri, or (from Android
     * 4.4) a documents uri of the media or the external storage provider. Null when unknown.
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            // The document id is "type:rest", e.g. "image:123" or "primary:DCIM/a.jpg".
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // split[1] needs a colon in the id; "primary:DCIM/a.jpg" gives the external
                // storage root plus "/DCIM/a.jpg". The volume before the colon is not checked.
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // The number after the colon is matched against _ID in the images table, so
                // "image:123" reads row 123. The type before the colon is not checked.
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    /**
     * Returns the _data value of the first row, or null when there is no cursor or no row.
     * getColumnIndexOrThrow throws when the provider has no such column.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                selection, args, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
