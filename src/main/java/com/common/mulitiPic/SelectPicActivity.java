/*
 * Lets the user pick album photos up to a limit or take a new one with the camera. On start it
 * copies ImageData.displayImageList, minus its trailing add-button entry, into the current
 * selection. It scans the album with AlbumScanner only while selectedImageList is still empty, so
 * later visits reuse the earlier scan. Grid taps toggle items in the selection and update the
 * count on the confirm button. Confirming rebuilds displayImageList from the selection, and a
 * photo taken with the camera is inserted into both static lists before the activity closes.
 */
package com.common.mulitiPic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.utils.CompressImage;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.ezhaowo.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelectPicActivity extends BaseActivity
{
   
    private Button btn_back;
    private Button title_setting;
    private GridView mAlbumGridView;
    private String imageName;
    private String createPhotoFile;
    private File saveFile;
    private String photoPath;
    private String type;
    
    /**
     * Items picked in this session; PhotoAdapter holds the same list, so its highlights follow the
     * changes made here.
     */
    private ArrayList<ImageItem> curretnSelect;//当前选中list
    /**
     * Holds the add-button items created on confirm; only its first element is ever added to the
     * selection.
     */
    private ArrayList<ImageItem> tempList = new ArrayList<ImageItem>();
	private String image1;
	private String image2;
	private String image3;
	private String image4;
	private String image5;
	private String image6;
	private String image7;
	private String image8;
	private String image9;
	/**
	 * Selection limit; it starts at 4 and is reassigned from the "type" extra only when that extra
	 * equals "4".
	 */
	private int number = 4;
	
    private PhotoAdapter photoAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pic);
        SystemBarTintManager.setTranslucentStatus(this);
        ViewUtils.inject(this);
        initActivity(true);
        initView();
        initInstance();
        initData();
        initListener();
    }
    @Override
    public void initView()
    {
        btn_back = (Button) findViewById(R.id.title_back);
        title_setting = (Button) findViewById(R.id.title_setting);
        mAlbumGridView = (GridView) findViewById(R.id.photo_gridview);
    }

    protected void initInstance()
    {
    }

    @Override
    public void initData()
    {  	
    	if(!TextUtils.isEmpty(getIntent().getStringExtra("type"))){
    		type = getIntent().getStringExtra("type");
    	}
    	
    	if(curretnSelect==null){
    		curretnSelect = new ArrayList<ImageItem>();
    	}
    	/**
    	 * 取已展示的图片作为当前选中，去掉最后一位添加按钮
    	 */
    	if(curretnSelect != null){
    		curretnSelect.addAll(ImageData.displayImageList);
    		// Precondition: displayImageList is non-empty and ends with the add-button entry, as
    		// the confirm handler and the camera result leave it; removing the last element leaves
    		// only real photos.
    		curretnSelect.remove(curretnSelect.size()-1);
    	}
    	
    	// The label counts real photos, e.g. 3 entries (2 photos plus the add button) give
    	// "(2)确定", and the add button alone gives plain "确定".
    	if(ImageData.displayImageList.size() - 1> 0 ){
    		title_setting.setText("("+(ImageData.displayImageList.size() -1)+")确定");
    	}
    	if(ImageData.displayImageList.size() - 1 == 0 ){
    		title_setting.setText("确定");
    	}
    	mAlbumGridView.setOnItemClickListener(new MyOnItemClickListener());
    	
    	photoAdapter = new PhotoAdapter(SelectPicActivity.this, curretnSelect, mAlbumGridView);
    	
    	// The static album list outlives this activity; once it is filled, the grid is shown right
    	// away without rescanning.
    	if(ImageData.selectedImageList.size() == 0){
    		LogUtils.d("--------获取相册数据-------->");
    		getPhotoData();
    	}else{
    		mAlbumGridView.setAdapter(photoAdapter);
    	}
    	
        
    }
    
    public void initListener()
    {
    	
    	btn_back.setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
    	title_setting.setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View arg0) {
				// 设置完成之后需要清空展示的图片
				ImageData.displayImageList.clear();
				// Below the limit a trailing add-button entry is appended, e.g. 2 of 4 picked
				// leaves displayImageList as 2 photos then the plus; at the limit no plus is
				// added, which hides the add tile on the publish grid.
				if(curretnSelect.size()<number){
					ImageItem imageItem = new ImageItem();
					imageItem.setAddPhoto(R.drawable.moments_icon_addpic);
					tempList.add(imageItem);
					curretnSelect.add(tempList.get(0));
					ImageData.displayImageList.addAll(curretnSelect);//添加了+之后再添加到展示数据当中
				}else{
					ImageData.displayImageList.addAll(curretnSelect);
				}
				onBackPressed();
				
			}
		});
    	
    }
    private String toCompressBmp(ImageItem tempItem){
    	String beforePath = tempItem.getOriginalPath();
    	MediaUtil.createPhotoFile();
    	String afterPath = "";
    	
    	String imageName = tempItem.getName();
    	System.out.println("---lqq------imageName--->"+imageName);
    	if(tempItem.getCameraPhoto() == 77){
    		afterPath = tempItem.getOriginalPath();
    		CompressImage.compressBmp(beforePath, 200, afterPath);
    		return afterPath;
    	}
    	CompressImage.compressBmp(beforePath, 300, afterPath);
    	if(beforePath.contains("http" )){
    		return null;
    	}else{
    		return beforePath;
    	}
    
    }
    
    private void getPhotoData() {
		AlbumScanner helper = new AlbumScanner(this);
		helper.setCallback(new AlbumScanner.ImageCallback()
		{
			@Override
			public void onComplete(List<ImageItem> imgLists)
			{
				// Old contents are cleared first so a rescan does not duplicate entries, and the
				// adapter is attached only once the data is in place.
				if(ImageData.selectedImageList != null && ImageData.selectedImageList.size() > 0 ){
					ImageData.selectedImageList.clear();
				}
				ImageData.selectedImageList.addAll(imgLists);
				mAlbumGridView.setAdapter(photoAdapter);
			}
		}).execute();
	}
	private String getNowTime() {
        Date date = new Date(System.currentTimeMillis());
        // The pattern runs from month through milliseconds and is used as the captured photo's
        // file name.
        SimpleDateFormat sdf = new SimpleDateFormat("MMddHHmmssSS");
        String time = sdf.format(date);
        return time;
    }
	/**
	 * 拍照
	 */
	public void toCamera(){
		// imageName, saveFile and photoPath are fields because onActivityResult needs them after
		// the camera app returns.
		imageName = getNowTime()+".jpg";
		createPhotoFile = MediaUtil.createPhotoFile();
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		saveFile = new File(createPhotoFile, imageName);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(saveFile));
		photoPath = createPhotoFile +"/"+imageName;
		// Request code 1 is the value that onActivityResult checks for.
		startActivityForResult(openCameraIntent, 1);
	}
	
    protected void onSaveInstanceState(Bundle savedInstanceState) {
		// The activity may be recreated while the camera app is in front, so the target file and
		// path are saved and restored in onRestoreInstanceState.
		savedInstanceState.putSerializable("file", saveFile);
		savedInstanceState.putString("photoPath", photoPath);
		savedInstanceState.putString("imageName", imageName);
		super.onSaveInstanceState(savedInstanceState);

	}
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    	super.onRestoreInstanceState(savedInstanceState);
		saveFile = (File) savedInstanceState.getSerializable("file");
		photoPath = savedInstanceState.getString("photoPath");
		imageName = savedInstanceState.getString("imageName");
		
	}
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == RESULT_OK) {
			//压缩一下图片大小
			CompressImage.savePhoto(photoPath, photoPath);
			UpdateAlbume.updateAlbume(SelectPicActivity.this, saveFile, imageName);
			
			if(!TextUtils.isEmpty(photoPath)){
				ImageItem imageItem = new ImageItem();
				imageItem.setOriginalPath(photoPath);
				imageItem.setName(imageName);
				imageItem.setCameraPhoto(77);
				// Index 1 puts the new photo right after the camera tile at index 0.
				ImageData.selectedImageList.add(1, imageItem);//更新显示，第一位也就是拍照放在了第二位
				// Inserting at size - 1 keeps the add-button entry last, which requires
				// displayImageList to be non-empty.
				ImageData.displayImageList.add(ImageData.displayImageList.size() - 1, ImageData.selectedImageList.get(1));//第一次初始化的数据需要更新,最后一位是添加按钮
				// Size 10 means nine photos plus the add button, so removing index 9 drops the
				// trailing plus.
				if(ImageData.displayImageList.size() == 10){
					ImageData.displayImageList.remove(9);
				}
				
				// Closes right after the capture, so the new photo reaches displayImageList but
				// not curretnSelect.
				onBackPressed();
			}
			
		} 
	}
	/**
	 * 监听
	 */
	class MyOnItemClickListener implements AdapterView.OnItemClickListener
	{
		private RelativeLayout mBackLayout;
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			mBackLayout = (RelativeLayout) view.findViewById(R.id.rl_publish_selectphoto);
			// Taps do nothing unless a "type" extra was supplied.
			if(!TextUtils.isEmpty(type)){
				
				if("4".equals(type)){
					number = Integer.parseInt(type);
				}
				// Position 0 is the camera tile; taking a photo is allowed only while the
				// selection is below the limit.
				if(position == 0){//调用相机
					if(curretnSelect.size() < number){
						toCamera();
					}else{
						ToastUtil.showToast(SelectPicActivity.this, "您已经选择了"+number+"张图片，" + "无法拍照获取");
					}
				}else{
					// A tap on a photo already picked removes it and hides its highlight;
					// otherwise it is added only while under the limit.
					if(curretnSelect.contains(ImageData.selectedImageList.get(position))){
						mBackLayout.setVisibility(View.GONE);
						curretnSelect.remove(ImageData.selectedImageList.get(position));
						if(curretnSelect.size() > 0 ){
							title_setting.setText("("+curretnSelect.size()+")确定");
						}
						if(curretnSelect.size() == 0 ){
							title_setting.setText("确定");
						}
		            }else{
		            	
		            	if(curretnSelect.size()<number){
		            		mBackLayout.setVisibility(View.VISIBLE);
							curretnSelect.add(ImageData.selectedImageList.get(position));
							title_setting.setText("("+curretnSelect.size()+")确定");
		            	}else{
		            		ToastUtil.showToast(mContext, "您最多可同时选择"+number+"张图片");
		            	}
		            }
				}
				
			}	
		}
	}
}
