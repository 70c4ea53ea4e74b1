/*
 * Package-private integer codes numbered 0 through 11 without gaps, one per SDK operation such as
 * login, payment or reporting.
 */
package com.welvito.hhyx;

/**
 * Holds only constants; each value is distinct, so a single int picks out one operation.
 */
class MsgType {
    public static final int REQUEST_PHONEDISK_WITERPOWER = 0;                  //SD卡读写权限
    public static final int INIT_SDK = 1;                  //SDK初始化
    public static final int LOGIN = 2;                  //登录
    public static final int LOGOUT = 3;                 //登出
    public static final int PAY = 4;             //支付
    public static final int EXIT = 5;                 //退出SDK
    public static final int Report = 6;             //角色信息上报
    public static final int ReLogin = 7;             //重新登陆
    public static final int SDK_SWITCH_ACCOUNT = 8;        //切换账号
    public static final int VerifyRealName = 9;        //实名校验
    public static final int CustomserServiceTokenFailed = 10;   //token失效
    /**
     * Highest code in the sequence.
     */
    public static final int Misc = 11;   //Misc相关
}
