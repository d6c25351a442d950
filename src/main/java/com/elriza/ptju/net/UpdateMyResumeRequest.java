/*
 * Updates a resume by sending the same phone plus sixteen fields as the save request, but to the
 * UPDATE_CV action. setParams fills the fields from one positional array, and getParamList posts
 * them in that order. onHttpSuccess turns a status "0" reply into an HTTP_HANDLE_SUCCESS message
 * carrying data. Anything else becomes HTTP_HANDLE_FAILE with a fixed text.
 */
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

public class UpdateMyResumeRequest extends JSONRequest implements IRequestAction {

	// 保存简历
	private Handler handler;
	/**
	 * Posted under the cvId key. Like every field below, it is null until setParams runs.
	 */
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
	public UpdateMyResumeRequest(Handler mHandler)
	{
		super(mHandler);
		this.handler = mHandler;
	}
	/**
	 * Expects at least 16 values ordered cvId, title, isDefault, status, age, height, regionId,
	 * school, fieldId, introduce, experience, email, qq, nickname, gender, avatar. With only 15
	 * values, reading values[15] throws after the first fifteen fields are already assigned,
	 * leaving the request half filled. Anything past index 15 is dropped.
	 */
	public void setParams(String...values ) {
		 
	        this.cvId =  values[0]; 
	        this.title =  values[1];  
	        this.isDefault =  values[2];
	        this.status =  values[3];
	        this.age  =  values[4];
	        this.height =  values[5];
	        this.regionId =  values[6];
	        this.school =  values[7];
	        this.fieldId =  values[8];
	        this.introduce =  values[9];
	        this.experience =  values[10];
	        
	        this.email  =  values[11];
	        this.qq  =  values[12];
	        this.nickname =  values[13];
	        this.gender =  values[14];
	        this. avatar =  values[15]; 
	}
	
	 
	
	@Override
	public String getAction() {
		return UPDATE_CV;
	}
	 
	@Override
	protected void onHttpSuccess(String str) {
		try {
			Log.i("onHttpSuccess********str===",str);
			JSONObject jsonData = new JSONObject(str);
			// This local status shadows the status field, so the resume field plays no part in
			// judging the reply.
			String status  = jsonData.getString("status");

			if("0".equals(status ))
			{
				String data  = jsonData.getString("data");
				Message message = new Message();
				message.what = CommonData.HTTP_HANDLE_SUCCESS;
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
		message.what = CommonData.HTTP_HANDLE_FAILE;
		message.obj = str;
		handler.sendMessage(message);
	}

	
	@Override
	protected List<NameValuePair> getParamList() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Only the phone is read from MApplication when the list is built. Every other value comes
		// from the last setParams call.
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
