/*
 * Adapter for the grid of picked images on the publish screen, loading each path with Glide and
 * falling back to the launcher icon on error. The last entry is special: when its add-photo value
 * is non-zero it is drawn as a plus tile with no delete button. Taps on a photo or on its delete
 * button are passed, with the position bound to that cell, to the ClickPublishPhoto and
 * ClickPublishDelete callbacks, which must be set before any tap.
 */
package com.common.mulitiPic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eltalin.ezhaowo.R;

import java.util.List;

/**
 * 发布选择的图片显示适配器
 */
public class PublishPhotoAdapter extends BaseAdapter {
	private Context mContext;
	private List<ImageItem> list;
	
	public PublishPhotoAdapter(Context publishActivity,List<ImageItem> list){
		mContext = publishActivity;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so the grid shows nothing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	static class ViewHolder {
		ImageView mPhotoView;
		ImageButton mDelButton;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_select_pic, null);
			mViewHolder = new ViewHolder();
			mViewHolder.mPhotoView = (ImageView)convertView.findViewById(R.id.iv_item_photo);
			mViewHolder.mPhotoView.setScaleType(ImageView.ScaleType.FIT_XY);
			mViewHolder.mDelButton = (ImageButton) convertView.findViewById(R.id.ib_item_publish_del);
			
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		
		
		// Listeners are created again on every bind so that a recycled cell reports its current
		// position, not the one it was first inflated for.
		mViewHolder.mPhotoView.setOnClickListener(new MyPhotoOnClickListener(position, mViewHolder.mPhotoView));
		mViewHolder.mDelButton.setOnClickListener(new MyDelOnClickListener(position));
		
		ImageItem imageItem = list.get(position);
		
		int size = list.size();
		// getView is only called for positions below getCount, so the list has at least one
		// element here.
		int addPhoto = list.get(size - 1).getAddPhoto();
		// Every entry except the last is always a real photo that can be deleted.
		if(position != size-1){
			mViewHolder.mDelButton.setVisibility(View.VISIBLE);
			Glide.with(mContext).load(imageItem.getOriginalPath()).error(R.mipmap.ic_launcher).into(mViewHolder.mPhotoView);
		}else{
			// SelectPicActivity marks the plus entry by storing a drawable id as its add-photo
			// value, so any non-zero value means plus tile.
			if(addPhoto != 0){
				// 最后一项是添加按钮，显示+且不可删除
				Glide.with(mContext).load(R.drawable.moments_icon_addpic).error(R.mipmap.ic_launcher).into(mViewHolder.mPhotoView);
				mViewHolder.mDelButton.setVisibility(View.GONE);
			}else{
				mViewHolder.mDelButton.setVisibility(View.VISIBLE);
				Glide.with(mContext).load(imageItem.getOriginalPath()).error(R.mipmap.ic_launcher).into(mViewHolder.mPhotoView);
			}
			
		}
		
		return convertView;
	}
	
	
	private ClickPublishDelete mClickPublishDelete;
	public void setmClickPublishDelete(ClickPublishDelete mClickPublishDelete){
		this.mClickPublishDelete = mClickPublishDelete;
	}
	
	public static interface ClickPublishDelete{
		void clickPublishDelete(int position);
	}
	
	private ClickPublishPhoto mClickPublishPhoto;
	public void setmClickPublishPhoto(ClickPublishPhoto mClickPublishPhoto){
		this.mClickPublishPhoto = mClickPublishPhoto;
	}

	public interface ClickPublishPhoto{
		void clickPublishPhoto(int position, ImageView view);
	}
	
	private class MyPhotoOnClickListener implements View.OnClickListener{
		private int position;
		private ImageView view;
		public MyPhotoOnClickListener (int position, ImageView view){
			this.position = position;
			this.view = view;
		}
		@Override
		public void onClick(View v) {
			// Forwards the position captured at bind time together with the image view, for
			// example so the caller can show a preview from it.
			mClickPublishPhoto.clickPublishPhoto(position, view);
		}
		
	}
	
	private class MyDelOnClickListener implements View.OnClickListener{
		private int position;
		public MyDelOnClickListener(int position){
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			mClickPublishDelete.clickPublishDelete(position);
		}
		
	}
	


}
