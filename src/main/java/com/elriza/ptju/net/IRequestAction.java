/*
 * Holds the endpoint paths that the request classes return from getAction, grouped under the
 * numbered headings below. Each value is a relative path; some begin with a slash and some do not,
 * so any code that joins them to a base address receives both forms.
 */
package com.elriza.ptju.net;

/**
 * Fields in an interface are implicitly public static final, so an implementing class such as
 * GetTopListRequest can use names like GET_TOP_LIST without qualifying them. GET_TOP_LIST is
 * shared by GetTopListRequest and GetPartyExpertListRequest, which differ only in the pairs they
 * send. Changing a value here changes the path for every class that uses it.
 */
public interface IRequestAction {

	// 0.通用接口
	/** 注册 */
	String REGISTER = "student/register";

	/** 登录 */
	String LOGIN = "student/login";

	/** 退出登录 */
	String LOGINOUT = "student/logout";

	/** 更新用户信息 */
	String UPDATEPROFILE = "student/updateProfile";

	/** 保存反馈 */
	String SAVE_FEED_BACK = "common/saveFeedback";

	/** 获取地区列表 */
	String GET_REGION_LIST = "common/getRegionList";

	/** 上传图片接口 */
	String UPLOAD_FILE = "/common/uploadFile";

	/** 获取广告列表 */
	String GET_ADVERTISEMENT_LIST = "common/getAdvertisementList";

	/** 获取兼职领域列表 */
	String GET_PARTTIME_FIELD_LIST = "common/getFieldList";

	/** 注册发送短信验证码 */
	String GETREGISTERSMSCODE = "common/getRegisterSmsCode";

	/** 重置密码发送短信验证码 */
	String GET_RESET_PWD_SMS_CODE = "common/getResetPswSmsCode";

	/** 重置密码校验短信验证码 */
	String CHANGE_PASSWORD_GET_CODE = "common/checkResetPasswordSmsCode";

	/** 重置密码 */
	String CHANGE_PASSWORD = "common/resetPassword";

	/** 升级检测 */
	String CHECK_VERSION = "student/checkVersion";

	/** 关于我们 */
	String ABOUT = "/common/about";

	// 1.兼职相关接口

	/** 兼职列表页,搜索兼职 */
	String GET_JOB_LIST = "student/jobList";

	/** 获取我的兼职列表 */
	String GET_MY_JOB_LIST = "student/myJobList";

	/** 获取可感兴趣的作业列表 */
	String GET_MAY_INTEREST_LIST = "student/mayInterestList";

	/** 获取收藏列表 */
	String GET_FAVORITE_LIST = "/student/favoriteList";

	/** 收藏兼职 */
	String SAVE_FAVORITE_JOB = "/student/saveFavorite";

	/** 取消收藏兼职 */
	String DELETE_FAVORITE = "/student/deleteFavorite";

	/** 兼职详情 */
	String GET_JOB_DETAILS = "/student/jobDetail";
	/** 投递简历 */
	String APPLY_JOB = "/student/applyJob";

	// 2.学者专场接口相关
	/** 学者专场列表 */
	String GET_TOP_LIST = "student/topList";

	/** 学者文章列表 */
	String GET_ARTICLE_LIST = "student/articleList";

	/** 发布蛋派 */
	String PUBLISH_YOLK_PIE = "/student/saveArticle";

	/** 蛋派详情 */
	String GET_ARTICLE_DATAIL = "student/articleDetail";

	/** 小型专场列表 */
	String GET_ACTIVITY_LIST = "student/activityList";

	/** 小型专场详情 */
	String GET_ACTIVITY_DETAIL = "student/activityDetail";

	/** 提交投诉 */
	String SAVE_COMPLAINT = "/student/saveComplaint";

	/** 竞拍小型专场 */
	String APPLY_AUCTION = "/student/applyAuction";

	// 3.个人中心/简历相关
	/** 获取我的应约 */
	String GET_MY_APPLY_LIST = "student/myApplyList";

	/** 获取评论我的列表 */
	String GET_COMMENTED_ME_LIST = "student/beCommentedList";

	/** 获取我的评论列表 */
	String GET_MY_COMMENTED_LIST = "student/myCommentList";

	/** 获取简历列表 */
	String GET_MY_RESUME_LIST = "student/cvList";

	/** 获取我的简历详情 */
	String GET_MY_RESUME_DEATILS = "student/cvDetail";

	/** 添加修改简历 */
	String SAVE_CV = "student/saveCV";

	/** 修改简历 */
	String UPDATE_CV = "student/updateCV";

	/** 获取好友列表 */
	String GET_FRIEND_LIST = "/student/friendList";

}
