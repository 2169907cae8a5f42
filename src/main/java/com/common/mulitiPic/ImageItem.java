/*
 * Plain data holder for one gallery entry: file path, name, rotation degree and the cameraPhoto
 * and addPhoto ints, each with a getter and setter and no logic of its own.
 */
package com.common.mulitiPic;

/**
 * 相册里的一张图片；cameraPhoto是拍照按钮的图标（拍出来的照片为77），addPhoto是“+”按钮的图标
 */
public class ImageItem {
	private int cameraPhoto;
	private String originalPath;
	private int degree;
	private String name;
	private int addPhoto;

	public int getCameraPhoto() {
		return cameraPhoto;
	}

	public void setCameraPhoto(int cameraPhoto) {
		this.cameraPhoto = cameraPhoto;
	}

	public String getOriginalPath() {
		return originalPath;
	}

	public void setOriginalPath(String originalPath) {
		this.originalPath = originalPath;
	}

	public int getDegree() {
		return degree;
	}

	public void setDegree(int degree) {
		this.degree = degree;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getAddPhoto() {
		return addPhoto;
	}

	public void setAddPhoto(int addPhoto) {
		this.addPhoto = addPhoto;
	}
}
