/*
 * Translates short numeric code strings into display values: a job type label from a string-array
 * resource, a profession icon drawable id, and a pay-settlement label. Each method calls equals on
 * the literals "1", "2" and so on, so a null code matches nothing and falls through to that
 * method's default.
 */
package com.elriza.ptju.utils;

import android.content.Context;

import com.elriza.ptju.R;

public class CommonUtil {
	/**
	 * 获得工作类型
	 */
	public static String getJobType(Context mContext, String jType) {
		// Starting from the input means any code outside "1" to "16", null included, is returned
		// unchanged rather than translated.
		String type = jType;
		// Code "n" reads index n-1, e.g. "3" gives job_type_array[2], so the resource array needs
		// at least 16 entries for "16" to resolve.
		String[] job_type_array = mContext.getResources().getStringArray(R.array.job_type_array);
		if ("1".equals(jType)) {
			type = job_type_array[0];
		} else if ("2".equals(jType)) {
			type = job_type_array[1];
		} else if ("3".equals(jType)) {
			type = job_type_array[2];
		} else if ("4".equals(jType)) {
			type = job_type_array[3];
		} else if ("5".equals(jType)) {
			type = job_type_array[4];
		} else if ("6".equals(jType)) {
			type = job_type_array[5];
		} else if ("7".equals(jType)) {
			type = job_type_array[6];
		} else if ("8".equals(jType)) {
			type = job_type_array[7];
		} else if ("9".equals(jType)) {
			type = job_type_array[8];
		} else if ("10".equals(jType)) {
			type = job_type_array[9];
		} else if ("11".equals(jType)) {
			type = job_type_array[10];
		} else if ("12".equals(jType)) {
			type = job_type_array[11];
		} else if ("13".equals(jType)) {
			type = job_type_array[12];
		} else if ("14".equals(jType)) {
			type = job_type_array[13];
		} else if ("15".equals(jType)) {
			type = job_type_array[14];
		} else if ("16".equals(jType)) {
			type = job_type_array[15];
		}

		return type;
	}

	/**
	 * 根据工种ID获得图标ID
	 */
	public static int getProfessionTypeIconId(String merchantId) {

		// 0 is returned for any unmatched id, null included; it names no drawable, so callers must
		// check it before using it as a resource id.
		int iconId = 0;
		if ("1".equals(merchantId)) {
			iconId = R.drawable.icon_profession_1;
		} else if ("2".equals(merchantId)) {
			iconId = R.drawable.icon_profession_2;
		} else if ("3".equals(merchantId)) {
			iconId = R.drawable.icon_profession_3;
		} else if ("4".equals(merchantId)) {
			iconId = R.drawable.icon_profession_4;
		} else if ("5".equals(merchantId)) {
			iconId = R.drawable.icon_profession_5;
		} else if ("6".equals(merchantId)) {
			iconId = R.drawable.icon_profession_6;
		} else if ("7".equals(merchantId)) {
			iconId = R.drawable.icon_profession_7;
		} else if ("8".equals(merchantId)) {
			iconId = R.drawable.icon_profession_8;
		} else if ("9".equals(merchantId)) {
			iconId = R.drawable.icon_profession_9;
		} else if ("10".equals(merchantId)) {
			iconId = R.drawable.icon_profession_10;
		} else if ("11".equals(merchantId)) {
			iconId = R.drawable.icon_profession_11;
		} else if ("12".equals(merchantId)) {
			iconId = R.drawable.icon_profession_12;
		} else if ("13".equals(merchantId)) {
			iconId = R.drawable.icon_profession_13;
		} else if ("14".equals(merchantId)) {
			iconId = R.drawable.icon_profession_14;
		} else if ("15".equals(merchantId)) {
			iconId = R.drawable.icon_profession_15;
		} else if ("16".equals(merchantId)) {
			iconId = R.drawable.icon_profession_16;
		}

		return iconId;
	}

	public static String getPayType(String type) {
		// "无" is the fallback for null and for any code other than "1" to "5".
		String payType = "无";
		if ("1".equals(type)) {
			payType = "按小时结算";
		} else if ("2".equals(type)) {
			payType = "按天结算";
		} else if ("3".equals(type)) {
			payType = "按周结算";
		} else if ("4".equals(type)) {
			payType = "按月结算";
		} else if ("5".equals(type)) {
			payType = "按件结算";
		}
		return payType;
	}
}
