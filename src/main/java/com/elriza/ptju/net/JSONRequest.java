/*
 * Sends one UTF-8 form-encoded POST to CommonData.SERVER_ADDRESS plus the path from getAction,
 * with the fields from getParamList. A 200 reply body goes to onHttpSuccess. Any other status, or
 * a protocol, encoding or I/O exception, goes to onHttpFailure with code 0 and a fixed text.
 */
package com.elriza.ptju.net;

import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public abstract class  JSONRequest     extends Request {

	public JSONRequest(Handler mHandler) { 
		super(mHandler); 
	}

	@Override
	protected void httpConnect() {
	 
		String uriAPI = CommonData.SERVER_ADDRESS+getAction();
		Log.i("JSONRequest=in", uriAPI);
		HttpPost httpRequest = new HttpPost(uriAPI); 
		DefaultHttpClient client = new DefaultHttpClient();
		
		try {

			// getParamList is called three times in this method: here, for the log line and in the
			// success loop. It should therefore return the same fields each time; every subclass
			// shown builds a new list on each call.
			httpRequest.setEntity(new UrlEncodedFormEntity(getParamList(), HTTP.UTF_8));
			Log.i("JSONRequest=setEntity", getParamList().toString());
			HttpResponse httpResponse = client.execute(httpRequest); 
			System.out.println("httpResponse.getStatusLine().getStatusCode()============="+httpResponse.getStatusLine().getStatusCode());
			// Only 200 counts as success. Any other code, such as 404 or 500, reaches
			// onHttpFailure without the body being read.
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				String strResult = EntityUtils.toString(httpResponse.getEntity());  
				
				Log.i("JSONRequest=in", uriAPI);
				List<NameValuePair> params = getParamList();
				for (int i = 0; i < params.size(); i++) {
					NameValuePair p = params.get(i);
					Log.i("JSONRequest=p", p.getName()+"="+p.getValue());
				}
				Log.i("JSONRequest=out", strResult);

				onHttpSuccess(strResult); 
			}else{ 
				onHttpFailure(0,"出问题了");
			} 
		} catch (ClientProtocolException e) {
 
			e.printStackTrace();
			onHttpFailure(0,"出问题了");
		} catch (UnsupportedEncodingException e) {
 
			e.printStackTrace();
			onHttpFailure(0,"出问题了");
		} catch (IOException e) { 
			e.printStackTrace();
			onHttpFailure(0,"出问题了");
		} finally {
			// Runs on every path, so the client created for this one call always has its
			// connection manager shut down.
			client.getConnectionManager().shutdown();
		}
	
	} 

	public  abstract String getAction() ;
 
	protected abstract void onHttpSuccess(String str);

	protected abstract void onHttpFailure(int which,String str) ;
	protected abstract List<NameValuePair> getParamList();
   
	
}
