/*
 * Grid adapter over the album list in ImageData.selectedImageList, whose position 0 is the camera
 * entry. Thumbnails come from CommonImageLoader. A bitmap returned at once is set immediately;
 * otherwise the loader callback finds the target view by its path tag inside the container. Items
 * found in the selection list passed to the constructor get their highlight layout shown, and a
 * non-zero degree rotates the bitmap before display.
 */
package com.common.mulitiPic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eltalin.baidushenghuo.utils.CompressImage;
import com.eltalin.ezhaowo.R;

import java.util.List;

public class PhotoAdapter extends BaseAdapter{

	private Context mContext;
	/**
	 * Held by reference from the activity, so adds and removes made there change the highlights on
	 * the next getView.
	 */
	private List<ImageItem> curretnSelect;
	private View mContainer;
	Point mImageViewSize = new Point();
	private boolean isHm = false;
	public PhotoAdapter(Context mContext,List<ImageItem> imgLists, View container) {
		super();
		this.mContext = mContext;
		this.curretnSelect = imgLists;
		mContainer = container;
	}

	
	@Override
	public int getCount() {
		// The count comes from the shared static list, not from the list given to the constructor.
		return ImageData.selectedImageList.size();
	}

	@Override
	public Object getItem(int position) {
		return ImageData.selectedImageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder = null;
		// A null convertView means no recycled cell is available, so the layout is inflated and
		// its views are cached in a ViewHolder stored as the tag.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_photo, null);
			mViewHolder = new ViewHolder();
			mViewHolder.mBackLayout = (RelativeLayout) convertView.findViewById(R.id.rl_publish_selectphoto);
			mViewHolder.mPhotoView = (SquareImageView)convertView.findViewById(R.id.iv_photo);
			mViewHolder.mBackView = (SquareImageView)convertView.findViewById(R.id.iv_background);
			// Both listeners write into the single shared mImageViewSize, so it holds whichever
			// view was measured last.
			mViewHolder.mPhotoView.mListener = new SquareImageView.OnMeasureListener() {

                @Override
                public void onMeasureDone(final int width, final int height)
                {
                    mImageViewSize.set(width, height);
                }
            };
            mViewHolder.mBackView.mListener = new SquareImageView.OnMeasureListener() {
                @Override
                public void onMeasureDone(final int width, final int height)
                {
                    mImageViewSize.set(width, height);
                }
            };
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		
		final ImageItem imageItem = ImageData.selectedImageList.get(position);
		// Tagging the view with its path lets the asynchronous callback find this exact view; if
		// the cell has since been rebound to another path, the lookup returns no match and the
		// stale bitmap is not applied.
		mViewHolder.mPhotoView.setTag(imageItem.getOriginalPath());
		// Position 0 is the camera entry built by AlbumScanner; it is drawn from its resource id
		// and skips the selection highlight.
		if(position == 0){
			mViewHolder.mPhotoView.setImageResource(ImageData.selectedImageList.get(position).getCameraPhoto());
		}else{
		     Bitmap bitmap = CommonImageLoader.getInstance().displatImage(
		                imageItem.getOriginalPath(),
		                mViewHolder.mPhotoView.getImageSize(),
		                new CommonImageLoader.ImageCallBack()
		                {
		                    @Override
		                    public void onImageLoaded(Bitmap bitmap, String path)
		                    {
		                        // The search starts at the container, not at this cell, because
		                        // the cell may already have been recycled when the load finishes.
		                        ImageView mImageView = (ImageView) mContainer.findViewWithTag(path);
		                        if (bitmap != null && mImageView != null)
		                        {
		                        	// The same rotation rule is applied here and on the immediate
		                        	// path below, so both paths give the same orientation.
		                        	if (imageItem.getDegree() != 0) {
		                        		mImageView.setImageBitmap(CompressImage.rotateBitmap(bitmap, imageItem.getDegree()));
		                    		} else {
		                    			mImageView.setImageBitmap(bitmap);
		                    		}
		                        }
		                    }
		                });

		        // A non-null return means the bitmap was already available, so it is set now
		        // instead of waiting for the callback.
		        if (bitmap != null) {
		        	if (imageItem.getDegree() != 0) {
		        		mViewHolder.mPhotoView.setImageBitmap(CompressImage.rotateBitmap(bitmap, imageItem.getDegree()));
		    		} else {
		    			mViewHolder.mPhotoView.setImageBitmap(bitmap);
		    		}
		        }
		       
		        //已选中的图片显示选中背景
				if(curretnSelect.contains(ImageData.selectedImageList.get(position))){
					// contains() relies on ImageItem equality; the activity adds the very objects
					// taken from selectedImageList, so those instances match here.
					mViewHolder.mBackLayout.setVisibility(View.VISIBLE);
		        }else{
		        	mViewHolder.mBackLayout.setVisibility(View.GONE);
		        }
		}
		return convertView;
	}
	
	
	static class ViewHolder 
	{
		SquareImageView mPhotoView;
		SquareImageView mBackView;
		RelativeLayout mBackLayout;
	}
	
	

}
