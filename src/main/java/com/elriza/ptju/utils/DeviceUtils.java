/*
 * Reads device and app identity values through the application singleton's context: a device
 * identifier, the WebView user agent, and the installed package's version code and name. Each call
 * queries the system anew and nothing is cached.
 */
package com.elriza.ptju.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elriza.ptju.MApplication;

public class DeviceUtils {
    /**
     * 获取手机的IMEI，取不到时用ANDROID_ID
     */
    public static String getDeviceId() {
        TelephonyManager tm = (TelephonyManager) 
        		MApplication.getInstance().getSystemService(MApplication.getInstance().TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        // An empty id as well as a null one triggers the fallback to the Settings.Secure
        // ANDROID_ID value.
        if(deviceId == null || "".equals(deviceId)){
        	deviceId = Settings.Secure.getString(MApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }
    /**
     * 获取UA
     */
    public static String getUA() {
 	   // A throwaway WebView is built only to read its default user agent string; WebView has to
 	   // be created on the main thread, so call this from the UI thread.
 	   WebView wv = new WebView(MApplication.getInstance());
 	   WebSettings settings = wv.getSettings();
 	   return settings.getUserAgentString();
    }

    /**
     * 获取版本号
     * 
     * @return 当前应用的版本号
     */
    public static int getVersionCode() {
        PackageManager manager = MApplication.getInstance().getPackageManager();
        // 1 is returned if the app's own package lookup fails; getVersionName falls back to "1.0"
        // the same way.
        int versionCode = 1;
        try {
            PackageInfo info = manager.getPackageInfo(MApplication.getInstance().getPackageName(), 0);
            versionCode = info.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取版本名称
     * 
     * @return 当前应用的版本名称
     */
    public static String getVersionName() {
        PackageManager manager = MApplication.getInstance().getPackageManager();
        String name = "1.0";
        try {
            PackageInfo info = manager.getPackageInfo(MApplication.getInstance().getPackageName(), 0);
            name = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

}
