/*
 * Application class that exposes itself through a static instance. At startup it reads the screen
 * size, opens the user-login preferences, and initializes the Baidu map SDK and Universal Image
 * Loader. It keeps a list of activities so that exit and exitAllActivity can finish them all. It
 * also returns the stored phone number and default CV ID from the preferences.
 */
package com.elriza.ptju;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.baidu.mapapi.SDKInitializer;
import com.elriza.ptju.sharedpreferences.UserLoginPreferencesSource;
import com.elriza.ptju.utils.LogArm;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class MApplication extends Application {

	private List<Activity> activityList = new LinkedList<Activity>();

	/**
	 * Assigned in onCreate; getInstance returns null until the application has been created.
	 */
	private static MApplication mInstance = null;
	public boolean m_bKeyRight = true;

	public static MApplication getInstance() {
		return mInstance;
	}

	/**
	 * Filled in onCreate from the application's display metrics, in pixels.
	 */
	public int screenWidth;
	public float screenDensity;
	public int screenHeight;
	public WindowManager manager;
	public DisplayMetrics dm;
	@Override
	public void onCreate() {
		super.onCreate();

		mInstance = this;
		
		DisplayMetrics dm = new DisplayMetrics();
		dm = getApplicationContext().getResources().getDisplayMetrics();
		this.screenWidth = dm.widthPixels;
		this.screenHeight = dm.heightPixels;
		// 初始化全局上下文，用户相关的信息
		up = new UserLoginPreferencesSource(getApplicationContext()
				.getSharedPreferences(
						UserLoginPreferencesSource.PrefferenceName,
						MODE_PRIVATE));
		SDKInitializer.initialize(this);

		// Images are cached on disk under the app's own cache directory, at the package name
		// followed by /ptju/Cache.
		File cacheDir = StorageUtils.getOwnCacheDirectory(
				getApplicationContext(), getPackageName() + "/ptju/Cache");

		// Images are decoded at most 480x800 for the memory cache and loaded on two threads at
		// priority NORM_PRIORITY - 2 (5 - 2 = 3). A 2 MB LRU memory cache holds one size per
		// image.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this).memoryCacheExtraOptions(480, 800) // default = device
				// screen dimensions
				.threadPoolSize(2).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024)
				.diskCache(new UnlimitedDiscCache(cacheDir))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);

	}

	private UserLoginPreferencesSource up;

	public MApplication() {
	}

	/**
	 * @return
	 *         获取当前登录用户的手机号
	 */
	public String getMyPhone() {
		LogArm.i("HH", "getMyPhone" + up.getPhone());
		// Reads through up, which is set only in onCreate.
		return up.getPhone();
	}

	/**
	 * @return
	 *         获取的当前登录用户的简历编号
	 */
	public String getMyDefaultCvId() {
		LogArm.i("HH", "defaultCvId" + up.getDefaultCvId());
		return up.getDefaultCvId();
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}

	/* 提供了一个退出应用程序的方法 */
	public void exit(int isFall) {
		// finish only asks each activity to close; activities extending BaseActivity leave the
		// list later, when their onDestroy calls removeActivity.
		for (Activity activity : activityList) {
			activity.finish();
		}
		// Only isFall == 0 also kills the process and exits; any other value just finishes the
		// activities, like exitAllActivity.
		if (isFall == 0) {
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}

	}

	/* 退出应用程序 */
	public void exitAllActivity() {
		for (Activity activity : activityList) {
			activity.finish();
		}

	}
}
