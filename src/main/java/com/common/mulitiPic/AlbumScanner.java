/*
 * Queries the device media store on a background thread for JPEG and PNG images, newest taken
 * first, and collects each file path and display name. Back on the UI thread it wraps them in
 * ImageItem entries behind a leading camera entry, stores each file's degree value on its item,
 * and hands the list to the registered callback. setCallback has to be called before execute() for
 * the result to reach anyone.
 */
package com.common.mulitiPic;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.widget.Toast;

import com.eltalin.baidushenghuo.utils.CompressImage;
import com.eltalin.ezhaowo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取相册Albume下的图片
 */
public class AlbumScanner extends AsyncTask<Void, Void, List<String>>
{
    Context mContext;

    /**
     * Filled by doInBackground and read again in onPostExecute; the same list is also returned as
     * the task result.
     */
    List<String> mImages = new ArrayList<String>();
    
    /**
     * Only non-empty names are added, so this list can end up shorter than mImages.
     */
    List<String> names = new ArrayList<String>();
    
    /**
     * Index 0 always holds the camera entry, so album image i sits at index i + 1.
     */
    ArrayList<ImageItem> imageList = new ArrayList<ImageItem>();

    ImageCallback mCallback;


    public AlbumScanner(Context context)
    {
        mContext = context;
    }


    /**
     * Returns this so the call can be chained directly with execute().
     */
    public AlbumScanner setCallback(ImageCallback callback)
    {
        mCallback = callback;
        return this;
    }


    @Override
    protected void onPreExecute()
    {
        // Only shows a toast; returning from onPreExecute does not cancel the task, so
        // doInBackground still runs.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            Toast.makeText(mContext, "no sdcard", Toast.LENGTH_SHORT).show();
            return;
        }
    }


    @Override
    protected List<String> doInBackground(Void... params)
    {
        Uri mImageUri = Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = mContext.getContentResolver();
        String[] columns = new String[] { Media.DATA, Media._ID, Media.DISPLAY_NAME};
        // The selection matches rows whose MIME type equals either bound value, and DATE_TAKEN
        // descending puts the newest photo first.
        Cursor mCursor = mContentResolver.query(mImageUri,
        		columns,
                Media.MIME_TYPE + "=? or " + Media.MIME_TYPE + "=?",
                new String[] { "image/jpeg", "image/png" }, Media.DATE_TAKEN  + " DESC");
        while (mCursor.moveToNext())
        {
            String path = mCursor.getString(mCursor.getColumnIndex(Media.DATA));
            String name = mCursor.getString(mCursor.getColumnIndex(Media.DISPLAY_NAME));
            if (!TextUtils.isEmpty(path))
            {
                mImages.add(path);
            }
            if(!TextUtils.isEmpty(name)){
            	names.add(name);
            }
        }
        mCursor.close();

        return mImages;
    }


    @Override
    protected void onPostExecute(List<String> result)
    {
    	//应该首先添加一张拍照按钮
    	ImageItem cameraItem = new ImageItem();
    	cameraItem.setCameraPhoto(R.drawable.icon_select_pic_camera);
    	imageList.add(cameraItem);
    	for(int i =0;i<mImages.size();i++) {
    		ImageItem item = new ImageItem();
    		item.setOriginalPath(mImages.get(i));
    		// PhotoAdapter rotates the loaded bitmap by this degree whenever it is non-zero.
    		item.setDegree(CompressImage.readPictureDegree(mImages.get(i)));
    		// Names are paired with paths by index only when there are at least as many names as
    		// paths; otherwise every item gets a name built from its index, e.g. i = 2 produces a
    		// name ending in "2.jpg".
    		if(names.size()>=mImages.size()){
    			item.setName(names.get(i));
    		}else{
    			item.setName("jiaxiaotong_myphoto"+i+".jpg");
    		}
    		imageList.add(item);
    	}
       
        // With no callback set, the built list is simply dropped.
        if (mCallback != null)
            mCallback.onComplete(imageList);
    }

    public interface ImageCallback
    {
        void onComplete( List<ImageItem> imgLists);
    }
}
