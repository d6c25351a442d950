/*
 * Holds one advertisement's id, title, image URL, link URL and region id as private strings with
 * no accessors.
 */
package com.elriza.ptju.model;

/**
 * 广告，由 JSONUtil 从后台的 JSON 填入，值都是字符串。
 */
public class AdvertisementBean {

	private String id;
	private String title;
	private String imageUrl;
	private String linkUrl;
	private String regionId;

}
