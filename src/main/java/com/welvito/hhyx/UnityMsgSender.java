/*
 * Sends SDK results to Unity as flat JSON objects. Each public send method passes alternating keys
 * and values to sendPairs, which builds the text in GetJsonStr and hands it to send. Every message
 * starts with "msgtype" and then "result". If building fails, GetJsonStr returns "" and nothing
 * reaches Unity.
 */
package com.welvito.hhyx;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.json.JSONStringer;

class UnityMsgSender {

    public static void sendVerifyRealName(int result, String info) {
        sendPairs("msgtype", MsgType.VerifyRealName, "result", result, "info", toDefaultString(info));
    }

    public static void sendMisc(String type, String msg) {
        // The result is always OK here, and the caller's type goes under its own "type" key.
        sendPairs("msgtype", MsgType.Misc, "type", type, "result", ResultType.OK, "msg", toDefaultString(msg));
    }

    public static void sendPhoneDiskPowerResult(int result, String msg) {
        sendPairs("msgtype", MsgType.REQUEST_PHONEDISK_WITERPOWER, "result", result, "msg", toDefaultString(msg));
    }

    public static void sendInit(int result, String msg) {
        sendPairs("msgtype", MsgType.INIT_SDK, "result", result, "msg", toDefaultString(msg));
    }

    /**
     * The oid argument travels under the key "userId", and the msg text is fixed rather than taken
     * from the caller.
     */
    public static void sendLoginSucess(String oid, String token, String userName) {
        sendPairs("msgtype", MsgType.LOGIN, "result", ResultType.OK, "msg", toDefaultString("登陆成功"), "userId", toDefaultString(oid), "token", toDefaultString(token), "userName", toDefaultString(userName));
    }

    public static void sendLoginFailed(String msg) {
        sendPairs("msgtype", MsgType.LOGIN, "result", ResultType.FAILED, "msg", toDefaultString(msg));
    }

    public static void sendSwitchSucess(String oid, String token, String userName) {
        sendPairs("msgtype", MsgType.SDK_SWITCH_ACCOUNT, "result", ResultType.OK, "msg", toDefaultString("切换账号成功"), "userId", toDefaultString(oid), "token", toDefaultString(token), "userName", toDefaultString(userName));
    }

    public static void sendSwitchFailed(String msg) {
        sendPairs("msgtype", MsgType.SDK_SWITCH_ACCOUNT, "result", ResultType.FAILED, "msg", toDefaultString(msg));
    }

    public static void sendLogout(int result, String msg) {
        sendPairs("msgtype", MsgType.LOGOUT, "result", result, "msg", toDefaultString(msg));
    }

    public static void sendRelogin(int result, String msg) {
        sendPairs("msgtype", MsgType.ReLogin, "result", result, "msg", toDefaultString(msg));
    }

    /**
     * Carries only msgtype and result, with no msg field.
     */
    public static void sendExit(int result) {
        sendPairs("msgtype", MsgType.EXIT, "result", result);
    }

    public static void sendPay(int result, String msg) {
        sendPairs("msgtype", MsgType.PAY, "result", result, "msg", toDefaultString(msg));
    }

    public static void sendReport(int result, String msg) {
        sendPairs("msgtype", MsgType.Report, "result", result, "msg", toDefaultString(msg));
    }

    /**
     * Reads entries in pairs by index, and length / 2 truncates, so a trailing unpaired element is
     * ignored: five entries give two pairs and entry 4 is dropped. A non-String key throws
     * ClassCastException, which the catch below turns into an empty result.
     */
    public static String GetJsonStr(Object[] keyValues) {
        try {
        	JSONStringer s = new JSONStringer();
        	s.object();
            
            for (int i = 0; i < keyValues.length / 2; i++) {
                final String key = (String) keyValues[i * 2];
                final Object value = keyValues[i * 2 + 1];
                
                // Boxed numbers and booleans are cast back to primitives so that the matching
                // typed value overload is chosen.
                if(value instanceof Integer) {
                	s.key(key).value((int)value);
                }else if(value instanceof Double) {
                	s.key(key).value((double)value);
                }
                else if(value instanceof Float) {
                	s.key(key).value((float)value);
                }
                else if(value instanceof Long) {
                	s.key(key).value((long)value);
                }      
                else if(value instanceof Boolean) {
                	s.key(key).value((boolean)value);
                }
                else if(value instanceof String) {
                	s.key(key).value(value);
                }else if(value instanceof JSONArray) {
                	s.key(key).value(value);
                }else if(value instanceof List<?>) {
                	s.key(key).value(value);
                }
                else {
                	// Any other type, including null since instanceof is false for null, is
                	// written as the literal text "<typeerror>" rather than failing the whole
                	// message.
                	s.key(key).value("<typeerror>");
                }
            }
            
        	s.endObject();
        	
            return s.toString();
        } catch (Exception e) {
        }
        // Reached only after an exception, whose details are discarded. The empty string is the
        // failure signal that sendPairs checks.
        return "";
    }

    private static void sendPairs(Object... keyValues) {
        String s = GetJsonStr(keyValues);
        // An empty string means JSON building failed, so no partial message is sent.
        if(TextUtils.isEmpty(s)) {
        	return;
        }
        send(s);
    }

    private static void send(String s) {
        // Unity routes the string to the method "SdkCallUnityBack" on the GameObject
        // "DontDestroyOnLoadScript". Both names must match objects in the running Unity scene, or
        // the message is not delivered to a handler.
        UnityPlayer.UnitySendMessage("DontDestroyOnLoadScript", "SdkCallUnityBack", s);
    }

    /**
     * Turning null into "" keeps the value a String, so GetJsonStr writes an empty text instead of
     * "<typeerror>".
     */
    private static String toDefaultString(String s) {
        return s == null ? "" : s;
    }

}
