/*
 * Every call to sendRequest starts a new Thread that runs the subclass's httpConnect. Calling it
 * twice therefore runs two independent connections at once.
 */
package com.elriza.ptju.net;

import android.os.Handler;

/**
 * Base of every request: sendRequest runs httpConnect on a worker thread, and the subclass answers
 * through the Handler (what 0 = success, 1 = failure).
 */
public abstract class Request {

	protected Handler mHandler;

	public Request(Handler mHandler) {
		this.mHandler = mHandler;
	}

	protected abstract void httpConnect();

	public void sendRequest() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				httpConnect();
			}
		}).start();
	}
}
