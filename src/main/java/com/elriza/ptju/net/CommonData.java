/*
 * Holds shared settings for the network layer: the server and image base addresses, and the
 * Message.what codes every request uses to report success or failure.
 */
package com.elriza.ptju.net;

public class CommonData {
	public static String server_ip = "";
	public static String SERVER_ADDRESS = "https://203.0.113.10:8080/console/api/";


	public static String IMAGE_ADDRESS =  "http://images.example:9191/xcnyImg/";
	/*根据http的请求结果发送不同的消息*/
	public final static int HTTP_HANDLE_SUCCESS = 0;
	public final static int HTTP_HANDLE_FAILE = 1;

}
