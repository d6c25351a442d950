/*
 * Uploads a multipart form built from the subclass's getParamList to the server address plus
 * getAction, then reports the outcome through onHttpSuccess or onHttpFailure. httpConnect is what
 * Request.sendRequest runs on its worker thread, so both callbacks run off the main thread and
 * subclasses must hand results to a Handler themselves. Each call creates its own
 * DefaultHttpClient and shuts it down afterwards.
 */
package com.elriza.ptju.net;

import android.os.Handler;
import android.util.Log;

import com.elriza.ptju.model.RequestParamsModel;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Posts its params as multipart/form-data; the "file" param's value is a local path, sent as a file
 * part.
 */
public abstract class FileRequest extends Request {

	protected String filePath;

	public FileRequest(Handler mHandler, String filePath) {
		super(mHandler);
		this.filePath = filePath;
	}

	@Override
	protected void httpConnect() {
		// SERVER_ADDRESS is read at connect time, not in the constructor, so changing it between
		// requests redirects the next one.
		String uriAPI = CommonData.SERVER_ADDRESS + getAction();
		Log.i("FileRequest=in", uriAPI);
		HttpPost httpRequest = new HttpPost(uriAPI);
		MultipartEntityBuilder builder = MultipartEntityBuilder.create()
				.setCharset(Charset.forName("UTF-8"));
		// Text parts are declared text/plain in UTF-8 so that non-ASCII values such as Chinese
		// names reach the server intact.
		ContentType text = ContentType.create("text/plain", "UTF-8");
		for (RequestParamsModel param : getParamList()) {
			if ("file".equals(param.getKey())) {
				builder.addBinaryBody("file", new File(param.getValue()));
			} else {
				builder.addTextBody(param.getKey(), param.getValue(), text);
			}
		}
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			httpRequest.setEntity(builder.build());
			HttpResponse httpResponse = client.execute(httpRequest);
			// Any status other than 200 counts as failure and its body is not read. Both failure
			// paths pass 0 and the same message, so a caller cannot tell an HTTP error from a
			// network error.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
				Log.i("FileRequest=out", strResult);
				onHttpSuccess(strResult);
			} else {
				onHttpFailure(0, "出问题了");
			}
		} catch (IOException e) {
			e.printStackTrace();
			onHttpFailure(0, "出问题了");
		} finally {
			// Runs on success and failure alike, releasing this call's own client.
			client.getConnectionManager().shutdown();
		}
	}

	public abstract String getAction();

	protected abstract void onHttpSuccess(String str);

	protected abstract void onHttpFailure(int which, String str);

	protected abstract List<RequestParamsModel> getParamList();
}
