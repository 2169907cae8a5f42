/*
 * Loads a local image file as a bitmap through Glide, sized to a target view, and hands it to an
 * ImageCallBack. One shared instance is created when the class loads.
 */
package com.common.mulitiPic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.eltalin.baidushenghuo.appConfig.MyApplication;

import java.io.File;

/**
 * 本地图片加载（Glide，按view的大小缩小），加载完成后在主线程回调
 */
public class CommonImageLoader {

	private static CommonImageLoader instance = new CommonImageLoader();

	public static CommonImageLoader getInstance() {
		return instance;
	}

	/**
	 * 图片异步加载，结果由callBack给出，这里总是返回null
	 *
	 * @param size view的大小，还没测量（0）时按屏幕宽度的1/4加载
	 */
	public Bitmap displatImage(final String path, Point size, final ImageCallBack callBack) {
		// The application context ties the request to the app rather than to an activity's
		// lifecycle.
		Context context = MyApplication.getInstance();
		int side = context.getResources().getDisplayMetrics().widthPixels / 4;
		int width = size.x > 0 ? size.x : side;
		// A zero side, as from an unmeasured SquareImageView.getImageSize, uses a quarter of the
		// screen width: 1080px gives 270.
		int height = size.y > 0 ? size.y : side;
		Glide.with(context).load(new File(path)).asBitmap()
				.into(new SimpleTarget<Bitmap>(width, height) {
					@Override
					public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
						callBack.onImageLoaded(bitmap, path);
					}
				});
		return null;
	}

	public interface ImageCallBack {
		void onImageLoaded(Bitmap bitmap, String path);
	}
}
