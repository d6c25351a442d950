/*
 * Passes info logs to Log.i only when BuildConfig.DEBUG is true.
 */
package com.elriza.ptju.utils;

import android.util.Log;

import com.elriza.ptju.BuildConfig;

/**
 * 日志输出，只在调试版本中打印。
 */
public class LogArm {

	public static void i(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.i(tag, msg);
		}
	}
}
