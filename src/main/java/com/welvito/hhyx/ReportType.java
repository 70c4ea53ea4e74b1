/*
 * Defines the string codes "1" through "19" that name report events such as registration, role
 * creation, level-ups, SDK login, tutorial start and end, and frame-rate samples. The codes are
 * decimal strings, not ints, so comparing them means using equals. Numbering runs without gaps, so
 * a new event would take "20".
 */
package com.welvito.hhyx;

class ReportType {

	/**
	 * 首次注册
	 */
	public static final String FirstRegister = "1";
	
	/**
	 * 创建角色成功
	 */
	public static final String CreatRole = "2";

	
	/**
	 * 进入游戏
	 */
	public static final String EnterGame = "3";
	
	/**
	 * 角色升级
	 */
	public static final String RoleLevelUp = "4";
	
	/**
	 *进入游戏关卡(1-1=>study...) 
	 */
	public static final String EnterGameLevel = "5";
	
	/**
	 * 游戏内切换账号或创建新的角色 
	 */
	public static final String SwitchAccount = "6";
	
	/**
	 * 注销
	 */
	public static final String ExitGame = "7";
	
	/**
	 * APP活跃
	 */
	public static final String AppActive = "8";
	
	/**
	 * APP更新
	 */
	public static final String AppUpdate = "9";
	
	/**
	 * APP下载
	 */
	public static final String AppDownLoad = "10";
	
	/**
	 * Code 11 has no description of its own and fills the slot between the download code 10 and
	 * the SDK-login code 12.
	 */
	public static final String OpenSdkView = "11";
	
	/**
	 * SDK登陆成功
	 */
	public static final String SdkLoginSucess = "12";

	/**
	 * 登录角色
	 */
	public static final String LoginRole = "13";

	/**
	 * 开始新手教程
	 */
	public static final String StartGuide = "14";
	
	/**
	 * 结束新手教程
	 */
	public static final String OverGuide = "15";
	
	/**
	 * 用户实名认证（没有防沉迷的游戏忽略此统计）
	 */
	public static final String UserCertification = "16";
	/**
	 *	登录失败
	 */
	public static final String LoginFailed = "17";
	
	/**
	 * 被防沉迷踢下线（没有防沉迷的游戏忽略此统计）
	 */
	public static final String AntiAddictionKickOff = "18";
	
	/**
	 * 帧数
	 */
	public static final String FPS = "19";
}
