/*
 * Stand-in for Baidu's map SDK, which can't be had here: MApplication calls initialize at start, and
 * there is no map engine to start.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
