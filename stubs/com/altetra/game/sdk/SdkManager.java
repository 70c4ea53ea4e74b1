package com.altetra.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.altetra.game.sdk.data.bean.GameRoleInfo;
import com.altetra.game.sdk.platform.PayData;

import java.util.UUID;

/**
 * Stand-in for the game SDK (sign-in, billing, role reporting), which is not rebuilt here. It
 * signs a guest account of this install in without a dialog, answers every payment unpaid unless a
 * test says otherwise, and answers with the codes that the real SDK uses.
 */
public class SdkManager {
    public static String SboRanSdkTag = "SboRanSdk";

    private static final SdkManager sdk = new SdkManager();
    private static String channel = "";

    private boolean inited = false;
    private String userId = null;
    private boolean paid = false;
    private boolean payCancelled = false;
    private SDKCallBackListener logoutListener;

    public static SdkManager defaultSDK() {
        return sdk;
    }

    public static String getChannel() {
        return channel;
    }

    /** A new game activity starts a new session, and reads the channel from the manifest. */
    public void onCreate(Activity activity) {
        inited = false;
        userId = null;
        paid = false;
        payCancelled = false;
        try {
            Bundle metaData = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            channel = metaData == null ? "" : metaData.getString("channel", "");
        } catch (PackageManager.NameNotFoundException e) {
            channel = "";
        }
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void initSDK(Activity activity, SboRanSdkSetting setting, SDKCallBackListener listener)
            throws SDKCallbackListenerNullException {
        checkListener(listener);
        inited = true;
        listener.callBack(101, "初始化成功");
    }

    public void setOnLogoutListener(SDKCallBackListener listener) {
        logoutListener = listener;
    }

    public void login(Activity activity, SDKCallBackListener listener) throws SDKCallbackListenerNullException {
        checkListener(listener);
        if (!inited) {
            listener.callBack(211, "SDK未初始化");
            return;
        }
        SharedPreferences account = activity.getSharedPreferences(SboRanSdkTag, Context.MODE_PRIVATE);
        userId = account.getString("userId", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            account.edit().putString("userId", userId).apply();
        }
        JSONObject json = new JSONObject();
        json.put("userId", userId);
        json.put("token", UUID.randomUUID().toString());
        listener.callBack(210, json.toJSONString());
    }

    public void logout(Activity activity) {
        userId = null;
        if (logoutListener != null) {
            logoutListener.callBack(215, "注销成功");
        }
    }

    public void showFloatingButton(Activity activity) {
    }

    public void reportGameRole(Activity activity, GameRoleInfo gameRoleInfo, SDKCallBackListener listener)
            throws SDKCallbackListenerNullException {
        checkListener(listener);
        if (userId == null) {
            listener.callBack(232, "未登录");
        } else {
            listener.callBack(231, "上报成功");
        }
    }

    public void pay(Activity activity, PayData payData, SDKCallBackListener listener)
            throws SDKCallbackListenerNullException {
        checkListener(listener);
        if (payCancelled) {
            listener.callBack(221, "支付取消");
        } else if (paid) {
            listener.callBack(223, "支付成功");
        } else {
            listener.callBack(222, "未支付" + payData.getMoney() + "元");
        }
    }

    /** For tests only: the next payments are answered paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** For tests only: the user closes the next payment dialogs. */
    public void setPayCancelled(boolean payCancelled) {
        this.payCancelled = payCancelled;
    }

    public void checkAge(Activity activity, SDKCallBackListener listener) throws SDKCallbackListenerNullException {
        checkListener(listener);
        if (userId == null) {
            listener.callBack(262, "未登录");
        } else {
            listener.callBack(261, "游客账号" + userId + "未实名");
        }
    }

    private static void checkListener(SDKCallBackListener listener) throws SDKCallbackListenerNullException {
        if (listener == null) {
            throw new SDKCallbackListenerNullException("listener is null");
        }
    }
}
