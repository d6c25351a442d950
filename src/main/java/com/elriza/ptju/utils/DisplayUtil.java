/*
 * Converts dp to whole pixels using the screen density; the added 0.5 rounds positive results,
 * e.g. 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
 */
package com.elriza.ptju.utils;

import android.content.Context;

public class DisplayUtil {

	/**
	 * dp 转成 px
	 */
	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}
}
