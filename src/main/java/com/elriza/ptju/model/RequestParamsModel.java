/*
 * A mutable key/value pair. FileRequest sends a pair keyed "file" as a file part read from the
 * path in value, and every other pair as a UTF-8 text part.
 */
package com.elriza.ptju.model;

/**
 * 一个上传请求参数：键和值。
 */
public class RequestParamsModel {

	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
