/*
 * Application subclass that, on creation, loads the user model and configures the shared
 * ImageLoader along with default display options. It also holds process-wide static state: image
 * height, screen scale, the user model, display options and a four-font array. imageHeight and
 * scale stay 0, and typeface stays null, until their setters or initTypeface run.
 */
package com.telnevex.yugou.suppershopping.util;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import com.telnevex.yugou.suppershopping.model.UserModel;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class MyApplication extends Application{
	
	String device_token;

	private static int imageHeight;//图片显示高度
	private static float scale; // 屏幕比例
	
	private static UserModel userModel;//用户模型
	private static DisplayImageOptions options;
	
	private static Typeface[] typeface;//字体数组

	/**
	 * Returns null until initImageLoader has run.
	 */
	public static DisplayImageOptions getOptions() {
		return options;
	}

	public static void setOptions(DisplayImageOptions optionsm) {
		options = optionsm;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Stored statically so getUserModel can reach it without a context. It is null until
		// onCreate runs.
		userModel = UserModel.getUserInstance(this.getApplicationContext());

		initImageLoader(getApplicationContext());
	}
	
	public static void initImageLoader(Context context) {  
	    // The disk cache goes under an app-owned directory whose path ends in imageloader/Cache.
	    File cacheDir = StorageUtils.getOwnCacheDirectory(context, "imageloader/Cache"); 
	    // Worked values: the memory cache size is 2 * 1024 * 1024 = 2,097,152 bytes, the disk
	    // cache size is 50 * 1024 * 1024 = 52,428,800 bytes, and the thread priority is
	    // Thread.NORM_PRIORITY - 1 = 4. LIFO order loads the most recently requested image first.
	    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
	            .memoryCacheSizePercentage(13) 
	            .threadPriority(Thread.NORM_PRIORITY - 1)
	            .threadPoolSize(3)
	            .memoryCache(new WeakMemoryCache())
	            .memoryCacheSize(2 * 1024 * 1024)
	            .discCacheSize(50 * 1024 * 1024)
	            .memoryCacheExtraOptions(640, 1040)
	            .denyCacheImageMultipleSizesInMemory()
	            .discCacheFileNameGenerator(new Md5FileNameGenerator())//将保存的时候的URI名称用MD5 加密   
	            .tasksProcessingOrder(QueueProcessingType.LIFO)
	            .discCacheFileCount(80) //缓存的文件数量   
	            .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
	            .imageDownloader(new BaseImageDownloader(context))
	            .imageDecoder(new BaseImageDecoder(true))
	            .discCache(new UnlimitedDiscCache(cacheDir))
	            .build();
	    // Any displayImage call, such as the one in ListViewAdapter, depends on this init having
	    // run first.
	    ImageLoader.getInstance().init(config); 
	    options = new DisplayImageOptions.Builder()
	    	.cacheOnDisc(true) //设置下载的图片是否缓存在SD卡中   
	    	.cacheInMemory(true)
	    	.imageScaleType(ImageScaleType.EXACTLY)
	    	.bitmapConfig(Bitmap.Config.RGB_565)
	    	.considerExifParams(true)
	    	.build(); 
	}
	
	public void initTypeface(Context mContext) {
		// The fonts go into fixed slots 0 to 3 in the order they are loaded. The array is
		// published before loading, so if createFromAsset throws, the later slots stay null.
		typeface = new Typeface[4];
		AssetManager mgr = mContext.getAssets();
		Typeface tf = Typeface.createFromAsset(mgr, "fonts/one.TTF");
		typeface[0] = tf;
		tf = Typeface.createFromAsset(mgr, "fonts/two.TTF");
		typeface[1] = tf;
		tf = Typeface.createFromAsset(mgr, "fonts/three.TTF");
		typeface[2] = tf;
		tf = Typeface.createFromAsset(mgr, "fonts/four.TTF");
		typeface[3] = tf;
	}
	
	public Typeface[] getTypeface() {
		return typeface;
	}

	/**
	 * Although this is an instance method, it replaces the static array shared by every caller.
	 */
	public void setTypeface(Typeface[] typeface) {
		MyApplication.typeface = typeface;
	}

	public static int getImageHeight() {
		return imageHeight;
	}

	public static void setImageHeight(int imageHeight) {
		MyApplication.imageHeight = imageHeight;
	}

	public static float getScale() {
		return scale;
	}

	public static void setScale(float scale) {
		MyApplication.scale = scale;
	}

	public static UserModel getUserModel() {
		return userModel;
	}
	
}
