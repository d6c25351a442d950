/*
 * Uploads a picture through FileRequest, giving it the current phone, an upload type of student
 * and the file path as key-value models. The path passed to the constructor goes both to
 * FileRequest and into srcPath, which getParamList sends as the file entry. A status "0" reply
 * forwards the data string as HTTP_HANDLE_SUCCESS. A non-zero status or unparsable JSON sends
 * HTTP_HANDLE_FAILE.
 */
package com.elriza.ptju.net;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elriza.ptju.MApplication;
import com.elriza.ptju.model.RequestParamsModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadPictureRequest   extends FileRequest implements IRequestAction {

	private Handler handler;
	/**
	 * Set only in the constructor, so each instance always uploads the one path it was created
	 * with.
	 */
	private String srcPath="";
 
	public UploadPictureRequest(Handler mHandler,String filePath) {
		super(mHandler ,filePath);
		this.handler = mHandler;
		srcPath=filePath;
	}

	

	@Override
	public String getAction() {
		return UPLOAD_FILE;
	}

	@Override
	protected void onHttpSuccess(String str) {
		try {
			Log.i("onHttpSuccess********str===", str);
			JSONObject jsonData = new JSONObject(str);
			String status = jsonData.getString("status");

			if ("0".equals(status)) {
				String data = jsonData.getString("data");
				Message message = new Message();
				message.what = CommonData.HTTP_HANDLE_SUCCESS;
				message.obj = data;
				handler.sendMessage(message);

			} else {
				// A non-zero status uses its own text, different from the parse-failure text in
				// the catch. The message therefore tells the two cases apart.
				onHttpFailure(0, "获取图片key失败");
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

	/*
	 * phone 注册号码, type 上传类型, file 要上传的文件（最后一个参数）
	 */

	@Override
	protected List<RequestParamsModel> getParamList() {
		
		List<RequestParamsModel> list = new ArrayList<RequestParamsModel>();

		RequestParamsModel paramPhone = new RequestParamsModel();
		paramPhone.setKey("phone");
		paramPhone.setValue(MApplication.getInstance().getMyPhone());
		
		RequestParamsModel paramType = new RequestParamsModel();
		paramType.setKey("type");
		paramType.setValue("student");
		
		RequestParamsModel paramFile = new RequestParamsModel();
		paramFile.setKey("file");
		paramFile.setValue(srcPath);
		
		list.add(paramPhone); 
		list.add(paramType);
		list.add(paramFile);

		return list;
	}

}
