package com.common.mulitiPic;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择的和浏览的图片数据
 */
public class ImageData {
	/**
	 * 选择的图片
	 */
	public static List<ImageItem> selectedImageList = new ArrayList<ImageItem>();
	/**
	 * 展示的图片
	 */
	public static List<ImageItem> displayImageList = new ArrayList<ImageItem>();
}
