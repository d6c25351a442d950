/*
 * Scales sizes in proportion to the screen, measured against a 720 by 1280 reference, using
 * screenWidth and screenHeight held on the application singleton, so those fields must be set
 * before any call.
 */
package com.elriza.ptju.utils;

import com.elriza.ptju.MApplication;

public class TextUtil {

	// 根据屏幕尺寸动态设置字号大小
	public static float formateTextSize(float orgSize,String style) {
		// 获取屏幕宽高
		int wWidth = MApplication.getInstance().screenWidth;
		int wHeight = MApplication.getInstance().screenHeight;
		// Null style is treated as "WIDTH", and any other unknown style keeps ratio 1, returning
		// orgSize unchanged; a 1080-wide screen gives 1.5, so 20 becomes 30.
		double ratio = 1;
		if( style == null ){
			style = "WIDTH";
		}
		if("WIDTH".equals(style)){
			ratio = wWidth / (double) 720;// 当前设备宽度与720的比例
		}else if("HEIGHT".equals(style)){
			ratio = wHeight / (double) 1280;// 当前设备高度与1280的比例
		}
		return (float) (orgSize * ratio);
	}
	// 根据屏幕尺寸动态设置字号大小
	public static int formateTextSize(int orgSize,String style) {
		// 获取屏幕宽高
		int wWidth = MApplication.getInstance().screenWidth;
		int wHeight = MApplication.getInstance().screenHeight;
		double ratio = 1;
		if( style == null ){
			style = "WIDTH";
		}
		if("WIDTH".equals(style)){
			ratio = wWidth / (double) 720;// 当前设备宽度与720的比例
		}else if("HEIGHT".equals(style)){
			ratio = wHeight / (double) 1280;// 当前设备高度与1280的比例
		}
		// The cast truncates: 15 on a 540-wide screen is 15 * 0.75 = 11.25, returned as 11.
		return (int) (orgSize * ratio);
	}

	  private static float getWindowScale() {
	        final float normal = 720.0f; // 正常比例手机宽标准
	        float fact = MApplication.getInstance().screenWidth;
	        return fact / normal;
	    }

	    public static int getWidthSize(int size){
	        return (int)(size * getWindowScale());
	    }

	    public static int getHightSize(int size){
	    	// A 1920-high screen with size 100 gives 1.5 * 100 = 150.
	    	return (int)(MApplication.getInstance().screenHeight / (double) 1280 * size);
	    }
}
