/*
 * Formats epoch milliseconds as year-month-day in the default time zone, so 0 reads 1970-01-01
 * only in zones at or ahead of UTC.
 */
package com.elriza.ptju.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PowerDateUtils {

	/**
	 * 毫秒时间转成 yyyy-MM-dd
	 */
	public static String getStringDateByTimeMillis(long timeMillis) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(timeMillis));
	}
}
