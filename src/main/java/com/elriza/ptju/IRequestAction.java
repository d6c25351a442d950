package com.elriza.ptju;

/**
 * WebApi 接口常量接口类
 * 
 */
public interface IRequestAction {

	/** 用户登录 */
	String APPMEMBERACTION_LOGIN = "wUser/login";
	/** 获取商品类型 */
	String GETGOODSTYPELIST="goodsType/getGoodsTypeList";
	/** 根据类型获取商品 */
	String GETGOODSLISTBYGT="goods/getGoodsListByGT";
	/** 根据用户ID和订单状态获取订单 */
	String GETWUSERORDERLISTBYTYPE="wOrder/getWUserOrderListByType";
	/** 获取用户信息 */
	String GETUSERMESSAGE="wUser/getUserMessage";
	/** 获取地址信息 */
	String GETADDRESSLIST="wUser/getAddressList";
	/** 添加订单 */
	String ADDWORDER="wOrder/addWOrder";
	/** 添加地址 */
	String ADDADDRESS="wUser/addAddress";
	/** 上传文件 */
	String UPLOADFILE="file/uploadFile";
	/** 修改用户信息 */
	String UPDATEWUSER="wUser/updateWUser";
	/** 获取人才类型 */
	String GET_PROFILE="student/getProfile";

}
