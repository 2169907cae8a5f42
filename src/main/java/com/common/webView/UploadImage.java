/*
 * Lets the user take or pick a photo, compresses it, sends it to the system crop screen, then
 * uploads the cropped file and broadcasts the result. All state is static: the click handler in
 * takePhoto stores the activity in atiy along with the target file name and path, and
 * onActivityResult, startPhotoZoom and uploadImage read them, so takePhoto must run first. Request
 * codes chain the steps: a camera or gallery result leads to a crop request, and the crop result
 * leads to the upload.
 */
package com.common.webView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;

import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.UploadImageBean;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.CompressImage;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.ImagePathUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.UpdateHeadPopupWindow;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 选取图片，裁剪图片并上传
 */
public class UploadImage {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell which
     * step finished.
     */
    private static final int PHOTO_REQUEST_CUT = 3;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
    public static String photoPath;
    private static String imageName;
    private static Activity atiy;
    /**
     * Resolved once when the class loads; every image file is created directly under this
     * directory path.
     */
    private static String createPhotoFile = ImagePathUtils.createPhotoFile();

    public static void takePhoto(View v, Activity activity) {
        //UpdateHeadPopupWindow为弹出拍照或选取图片的小窗口
        new UpdateHeadPopupWindow(activity, v).setmItemsOnClick(new UpdateHeadPopupWindow.ItemsOnClick() {

            public void itemsOnClick(int items) {
                atiy = activity;
                // Each choice gets a fresh timestamped name, and photoPath is set to the same file
                // the camera is told to write to, so the result handler finds the photo there.
                imageName = getNowTime() + ".png";
                photoPath = createPhotoFile + "/" + imageName;

                // Item 1 opens the camera and item 2 the gallery; any other value starts nothing,
                // but the fields above are still overwritten.
                switch (items) {
                    case 1:
                        // 激活相机
                        Intent intentFromCapture = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(createPhotoFile, imageName)));
                        activity.startActivityForResult(intentFromCapture,
                                PHOTO_REQUEST_TAKEPHOTO);
                        break;
                    case 2:
                        //激活系统图库，选择一张图片
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "image/*");
                        activity.startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public static void uploadImage(final File f) {
        // Shows the progress dialog on the stored activity; both callbacks hide it again.
        sysCommon.showProgressDialog(atiy);
        // String.valueOf on a File yields its path string, which is what the API call receives.
        ApiMineActions.ShopImageUpload(String.valueOf(f), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                UploadImageBean bean = gson.fromJson(responseInfo.result, UploadImageBean.class);
                // A status of 1 counts as success, and event code 60 carries the server image path
                // and URL to subscribers; any other status shows the server's error text.
                if (1 == bean.getStatus()) {
                    EventBus.getDefault().post(new CommonEvent(60, bean.getInfo().getImagePath(), bean.getInfo().getImageUrl()));
                    ToastUtil.showToast(atiy, "上传照片成功");
                } else {
                    ToastUtil.showToast(atiy, bean.getError());
                }
                sysCommon.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                sysCommon.hideProgressDialog();
                ToastUtil.showToast(atiy, "上传照片失败");
            }
        });
    }

    /**
     * 接收拍照或者从相册选取的图片，裁剪后上传
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            int height = 0;
            int mHeight = 0;
            // Reads atiy, so this only works after takePhoto has stored an activity.
            WindowManager wm = (WindowManager) atiy.getSystemService(Context.WINDOW_SERVICE);
            height = wm.getDefaultDisplay().getHeight();
            // The crop height is 85% of the display height, truncated: a 1920-pixel display gives
            // 1632.
            mHeight = (int) Float.parseFloat(String.valueOf(height * 0.85));
            DebugUtils.print(photoPath);
            switch (requestCode) {
                case PHOTO_REQUEST_TAKEPHOTO:
                    // The camera photo is compressed onto itself and then cropped in place.
                    CompressImage.saveHeadPhoto(photoPath, photoPath);
                    startPhotoZoom(Uri.fromFile(new File(photoPath)), mHeight);
                    break;
                case PHOTO_REQUEST_CUT:
                    uploadImage(new File(photoPath));
                    break;
                case PHOTO_REQUEST_GALLERY:
                    if (data != null) {
                        String photo = ImagePathUtils.getImageAbsolutePath(atiy, data.getData());
                        // The picked gallery file is not changed; a compressed copy is written
                        // under a new .jpg name in the photo directory, and that copy is cropped.
                        imageName = getNowTime() + ".jpg";
                        photoPath = createPhotoFile + "/" + imageName;
                        CompressImage.saveHeadPhoto(photo, photoPath);
                        startPhotoZoom(Uri.fromFile(new File(photoPath)), mHeight);
                    }
                    break;
            }
        }
    }

    public static void startPhotoZoom(Uri uri, int maxHeight) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("return-data", false);
        // Crop output goes to the current imageName, and photoPath is reset to match, so the crop
        // result handler uploads the cropped file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(createPhotoFile, imageName)));
        photoPath = createPhotoFile + "/" + imageName;
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
        atiy.startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    public static String getNowTime() {
        Date date = new Date(System.currentTimeMillis());
        // Month, day, hour, minute, second and milliseconds with no separators; SS pads
        // milliseconds to at least two digits, so names are 12 or 13 characters long.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmssSS");
        return dateFormat.format(date);
    }
}
