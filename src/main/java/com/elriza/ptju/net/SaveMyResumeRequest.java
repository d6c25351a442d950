package com.elriza.ptju.net;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elriza.ptju.MApplication;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveMyResumeRequest extends JSONRequest implements IRequestAction {

	// 保存简历
	private Handler handler;
	private String cvId;  
	private String title;  
	private String isDefault;
	private String status;
	private String age ;
	private String height;
	private String regionId;
	private String school;
	private String fieldId;
	private String introduce;
	private String experience;
	private String email ;
	private String qq ;
	private String nickname;
	private String gender;
	private String avatar; 
	public SaveMyResumeRequest(Handler mHandler)
	{
		super(mHandler);
		this.handler = mHandler;
	}
	public void setParams(String...sts ) {
	
	        this.cvId =  sts[0]; 
	        this.title =  sts[1];  
	        this.isDefault =  sts[2];
	        this.status =  sts[3];
	        this.age  =  sts[4];
	        this.height =  sts[5];
	        this.regionId =  sts[6];
	        this.school =  sts[7];
	        this.fieldId =  sts[8];
	        this.introduce =  sts[9];
	        this.experience =  sts[10];
	        
	        this.email  =  sts[11];
	        this.qq  =  sts[12];
	        this.nickname =  sts[13];
	        this.gender =  sts[14];
	        this. avatar =  sts[15]; 
	}
	
	//string( cvId) ID
//	title 标题
//	isDefault  是否默认简历
//	
//	status   求职状态 
//	age 年龄
//	height 身高
//	regionId  现居地 
//	school  院校
//	fieldId  行业抱负
//	introduce  自我介绍
//	experience 经历
//
//	email;  nickname;  gender ;  avatar;
	
	
	@Override
	public String getAction() {
		return "student/saveCV";
	}
	 
	@Override
	protected void onHttpSuccess(String str) {
		try {
			Log.i("onHttpSuccess********str===",str);
			JSONObject jsonData = new JSONObject(str);
			String status  = jsonData.getString("status");

			if("0".equals(status ))
			{
				String data  = jsonData.getString("data");
				Message message = new Message();
				message.what = 0;
				message.obj = data;
				handler.sendMessage(message);
				  

			}else
			{
				onHttpFailure(0,"获取数据失败");
			}
			 
		} catch (JSONException e) { 
			e.printStackTrace();
			onHttpFailure(0, "获取数据失败");
		}
	}

	@Override
	protected void onHttpFailure(int which, String str) {
		Message message = new Message();
		message.what = 1;
		message.obj = str;
		handler.sendMessage(message);
	}

	
	@Override
	protected List<NameValuePair> getParamList() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("phone", MApplication.getInstance().getMyPhone()));
	 
		params.add(new BasicNameValuePair("cvId", cvId));
		params.add(new BasicNameValuePair("title", title));
		params.add(new BasicNameValuePair("isDefault", isDefault));
		params.add(new BasicNameValuePair("status", status));
		params.add(new BasicNameValuePair("age", age));
		params.add(new BasicNameValuePair("height", height));
		params.add(new BasicNameValuePair("regionId", regionId));
		params.add(new BasicNameValuePair("school", school));
		params.add(new BasicNameValuePair("fieldId", fieldId));
		params.add(new BasicNameValuePair("introduce", introduce));
		params.add(new BasicNameValuePair("experience", experience));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("qq", qq));
		params.add(new BasicNameValuePair("nickname", nickname));
		params.add(new BasicNameValuePair("gender", gender));
		params.add(new BasicNameValuePair("avatar", avatar));
		 
		return params;
	}

}
