/*
 * Holds résumé values as private strings with getters only. The class has no setters, so each
 * value stays null unless something outside fills it, and callers must expect null from any
 * getter.
 */
package com.elriza.ptju.model;

/**
 * 简历，由 JSONUtil 从后台的 JSON 填入，值都是字符串。
 */
public class MyResumeBean {

	private String nickname;
	private String age;
	private String height;
	private String regionId;
	private String school;
	private String introduce;
	private String gender;
	private String experience;
	private String fieldId;
	private String email;
	private String qq;

	public String getNickname() {
		return nickname;
	}

	public String getAge() {
		return age;
	}

	public String getHeight() {
		return height;
	}

	public String getRegionId() {
		return regionId;
	}

	public String getSchool() {
		return school;
	}

	public String getIntroduce() {
		return introduce;
	}

	public String getGender() {
		return gender;
	}

	public String getExperience() {
		return experience;
	}

	public String getFieldId() {
		return fieldId;
	}

	public String getEmail() {
		return email;
	}

	public String getQq() {
		return qq;
	}
}
