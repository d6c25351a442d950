/*
 * Holds one job record as plain strings and exposes only getters. There are no setters because
 * JSONUtil.fromJsonToJava fills the private fields by reflection, matching each JSON key to a
 * field with exactly the same name. A field name therefore has to equal its JSON key: if a field
 * is renamed it silently stays null, since keys without a matching field are skipped. Values that
 * look numeric, such as readCount, salary, latitude or longitude, arrive as their JSON text, so
 * callers parse them before doing arithmetic.
 */
package com.elriza.ptju.model;

/**
 * 一条兼职/实习/寒暑工，由 JSONUtil 从后台的 JSON 填入，值都是字符串。
 */
public class PartTimeBean {

	private String id;
	private String title;
	private String distance;
	private String updateTime;
	private String readCount;
	private String needCount;
	private String beginTime;
	private String endTime;
	private String salary;
	private String salaryUnit;
	private String isAuction;
	private String chargeType;
	private String fieldId;
	private String address;
	private String contacts;
	private String contactInfo;
	private String description;
	private String require;
	private String merchantId;
	private String latitude;
	private String longitude;
	private String status;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDistance() {
		return distance;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getReadCount() {
		return readCount;
	}

	public String getNeedCount() {
		return needCount;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getSalary() {
		return salary;
	}

	public String getSalaryUnit() {
		return salaryUnit;
	}

	public String getIsAuction() {
		return isAuction;
	}

	public String getChargeType() {
		return chargeType;
	}

	public String getFieldId() {
		return fieldId;
	}

	public String getAddress() {
		return address;
	}

	public String getContacts() {
		return contacts;
	}

	public String getContactInfo() {
		return contactInfo;
	}

	public String getDescription() {
		return description;
	}

	public String getRequire() {
		return require;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getStatus() {
		return status;
	}
}
