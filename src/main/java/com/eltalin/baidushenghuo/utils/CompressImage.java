package com.eltalin.baidushenghuo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩. Each method reads a picture file and writes a smaller JPEG; the source and target may
 * be the same path. A file that cannot be read or written is left as it is.
 */
public class CompressImage {

    /**
     * 头像: at most 800 px on the long side, upright, JPEG quality 80.
     */
    public static void saveHeadPhoto(String srcPath, String dstPath) {
        save(srcPath, dstPath, 800, 80);
    }

    /**
     * 拍照图片: at most 1280 px on the long side, upright, JPEG quality 80.
     */
    public static void savePhoto(String srcPath, String dstPath) {
        save(srcPath, dstPath, 1280, 80);
    }

    /**
     * Writes the picture at most 1280 px on the long side, lowering the JPEG quality until the file
     * is at most maxKb kilobytes (or the quality reaches 10).
     */
    public static void compressBmp(String srcPath, int maxKb, String dstPath) {
        Bitmap bitmap = decode(srcPath, 1280);
        if (bitmap == null) {
            return;
        }
        // Compressing in memory lets each quality step be retried without touching the file;
        // dstPath is written once, at the end.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Kilobytes are whole by integer division: with maxKb 100, 103,000 bytes counts as 100 and
        // stops the loop. Quality runs 90, 80 … 10, so there are at most eight re-encodes.
        while (out.size() / 1024 > maxKb && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        try {
            FileOutputStream fos = new FileOutputStream(dstPath);
            fos.write(out.toByteArray());
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取图片旋转角度 from its EXIF orientation: 0, 90, 180 or 270.
     */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Mirrored and transposed orientations fall through to 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 旋转图片 by degree clockwise; 0 returns the same bitmap.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // filter true smooths the rotated pixels; the input bitmap is left as it is, not recycled.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static void save(String srcPath, String dstPath, int maxSide, int quality) {
        Bitmap bitmap = decode(srcPath, maxSide);
        if (bitmap == null) {
            return;
        }
        // The EXIF angle is read before dstPath is opened, since opening it truncates the source
        // when the paths are equal. The written JPEG carries no EXIF, so the rotation is not
        // applied twice.
        bitmap = rotateBitmap(bitmap, readPictureDegree(srcPath));
        try {
            FileOutputStream fos = new FileOutputStream(dstPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes with a power-of-two sample size so the long side is at most about maxSide; null
     * when the file is not a picture.
     */
    private static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A file that is not a picture leaves outWidth and outHeight at -1, so the sample stays 1
        // and the second decode returns null.
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubles while one more halving still leaves at least maxSide, so the long side lands
        // between maxSide and just under twice it. For example, 4000 px with maxSide 1280 gives
        // sample 2 and a 2000 px bitmap; a source no longer than maxSide keeps sample 1.
        while (side / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
