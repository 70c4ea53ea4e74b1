/*
 * Drives UnityPlayerActivity under Robolectric and checks what it sends to Unity's scripts. Those
 * messages are read back from the Android log under the tag "Unity", as JSON objects carrying
 * msgtype, result and msg. Before each test, launch builds a fresh activity that has already asked
 * for the three permissions in PERMISSIONS with request code 100. answerPermissions plays the
 * system's reply to that request. Granting it is what initialises the SDK, so login and most other
 * SDK calls depend on it. The SdkManager singleton keeps its payment flags between calls, so doPay
 * sets and resets them around each expectation.
 */
package com.welvito.hhyx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.altetra.game.sdk.SdkManager;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * Must match the activity's request in count and order: one result is sent back per entry, and
     * startShowsUnityAndAsksPermissions expects exactly three.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Recreated before every test; it lets a test drive later lifecycle steps such as pause and
     * resume.
     */
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void launch() {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // start-up permission request is already recorded.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
    }

    /** The system's permission dialog answers for all three permissions, as Android delivers it. */
    private void answerPermissions(int result) {
        // Only a grant updates the application's permissions, so permission checks made afterwards
        // see them granted; a denial leaves them ungranted.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        }
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result, result, result});
        // Delivers the reply through the activity's internal result path under the key Android
        // uses for permission requests, with the same code 100 as the request.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", 100, Activity.RESULT_OK, answer);
    }

    /** What Unity's scripts received, one JSON object a message. */
    private static List<ShadowLog.LogItem> unityLog() {
        return ShadowLog.getLogsForTag("Unity");
    }

    private static JSONObject lastUnityMessage() {
        List<ShadowLog.LogItem> log = unityLog();
        // The newest entry is the last message sent; an empty log makes get(-1) throw and fails
        // the test.
        String line = log.get(log.size() - 1).msg;
        // The JSON is parsed from the first '{', which drops this gameObject and method prefix.
        assertTrue(line.startsWith("DontDestroyOnLoadScript.SdkCallUnityBack "));
        return JSON.parseObject(line.substring(line.indexOf('{')));
    }

    private static void assertLastUnityMessage(int msgtype, int result, String msg) {
        JSONObject json = lastUnityMessage();
        assertEquals(msgtype, json.getIntValue("msgtype"));
        assertEquals(result, json.getIntValue("result"));
        // A null msg skips the text check, for messages that a test checks only in part.
        if (msg != null) {
            assertEquals(msg, json.getString("msg"));
        }
    }

    /**
     * The permission grant initialises the SDK first, so afterwards the last Unity message is the
     * login answer (msgtype 2).
     */
    private void login() {
        answerPermissions(PackageManager.PERMISSION_GRANTED);
        activity.DoLogin("");
    }

    @Test
    public void startShowsUnityAndAsksPermissions() {
        assertSame(activity, UnityPlayer.currentActivity);
        assertTrue(shadowOf(activity).getContentView() instanceof UnityPlayer);
        assertTrue(activity.mUnityPlayer.hasFocus());
        // Its code 100 is the one that answerPermissions replies with.
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertEquals(3, request.requestedPermissions.length);
        // Nothing reaches Unity until the permission reply arrives.
        assertTrue(unityLog().isEmpty());
    }

    @Test
    public void grantedPermissionsInitialiseTheSdk() {
        answerPermissions(PackageManager.PERMISSION_GRANTED);
        assertLastUnityMessage(1, 1, "sucess");
        // Once permissions are granted, asking again answers msgtype 0 with result 1 and an empty
        // msg.
        activity.RequestPhoneDiskWritePower("");
        assertLastUnityMessage(0, 1, "");
    }

    @Test
    public void deniedPermissionsAreAskedAgainAtNextResume() {
        PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        answerPermissions(PackageManager.PERMISSION_DENIED);
        assertLastUnityMessage(0, 0, null);
        assertTrue(lastUnityMessage().getString("msg").startsWith("必须同意相关权限"));
        // A pause and resume makes the activity ask again, which shows as a new request object,
        // and it sends no second message: the log still holds only the denial.
        controller.pause().resume();
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());
        assertEquals(1, unityLog().size());
    }

    @Test
    public void doInit() {
        // DoInit initialises the SDK directly, with no permission reply.
        activity.DoInit("");
        assertLastUnityMessage(1, 1, "sucess");
    }

    @Test
    public void doLogin() {
        login();
        JSONObject json = lastUnityMessage();
        assertEquals(2, json.getIntValue("msgtype"));
        assertEquals(1, json.getIntValue("result"));
        // SdkManager fills userId with the install's saved or new UUID and token with a fresh
        // UUID, so neither is empty.
        assertFalse(json.getString("userId").isEmpty());
        assertFalse(json.getString("token").isEmpty());
    }

    @Test
    public void doLoginBeforeInitFails() {
        activity.DoLogin("");
        // Without initialisation SdkManager answers code 211, which arrives as msgtype 2, result
        // 0, with its text passed on unchanged.
        assertLastUnityMessage(2, 0, "SDK未初始化");
    }

    @Test
    public void doLogout() {
        login();
        activity.DoLogout("");
        assertLastUnityMessage(3, 1, "成功");
    }

    @Test
    public void doReport() {
        login();
        activity.DoReport("{\"reportType\":\"3\",\"roleId\":\"r1\",\"serverId\":12,\"roleLevel\":5}");
        assertLastUnityMessage(6, 1, "上传角色信息成功");
        activity.DoLogout("");
        // Logout clears SdkManager's userId, so the same report is now answered with not logged
        // in, msgtype 6, result 0.
        activity.DoReport("{\"reportType\":\"3\"}");
        assertLastUnityMessage(6, 0, "未登录");
    }

    @Test
    public void doPay() {
        login();
        String order = "{\"orderId\":\"o1\",\"money\":30.5,\"productId\":\"p1\",\"serverId\":12}";
        activity.DoPay(order);
        // With neither flag set, pay answers "未支付" followed by the order's money, here 30.5, then
        // "元".
        assertLastUnityMessage(4, 0, "未支付30.5元");
        SdkManager.defaultSDK().setPayCancelled(true);
        activity.DoPay(order);
        assertLastUnityMessage(4, 0, "支付取消");
        // pay checks cancellation before payment, so the cancel flag must be cleared before "paid"
        // can be answered.
        SdkManager.defaultSDK().setPayCancelled(false);
        SdkManager.defaultSDK().setPaid(true);
        activity.DoPay(order);
        assertLastUnityMessage(4, 1, "支付成功");
    }

    @Test
    public void emptyReportAndPaySendNothing() {
        login();
        int sent = unityLog().size();
        activity.DoReport("");
        activity.DoPay(null);
        // An empty report and a null order send no message at all, which shows as an unchanged log
        // size.
        assertEquals(sent, unityLog().size());
    }

    @Test
    public void checkAge() {
        login();
        String userId = lastUnityMessage().getString("userId");
        activity.DoSdkMethodByType("{\"methodType\":\"checkAge\"}");
        JSONObject json = lastUnityMessage();
        assertEquals(9, json.getIntValue("msgtype"));
        assertEquals(1, json.getIntValue("result"));
        // The answer's info text names the logged-in user id.
        assertTrue(json.getString("info").contains(userId));
    }

    @Test
    public void getSdkConfig() {
        assertEquals("official", activity.GetSdkConfig("channel"));
        // An unset key is expected to come back as an empty string rather than null.
        assertEquals("", activity.GetSdkConfig("appid"));
    }

    @Test
    public void getPhoneInfo() {
        // Granted first so that the activity may read the IMEI set below.
        answerPermissions(PackageManager.PERMISSION_GRANTED);
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setImei("490154203237518");
        assertEquals("490154203237518", activity.GetPhoneInfo("mobileIMEI"));
        assertEquals(Build.VERSION.RELEASE, activity.GetPhoneInfo("androidVersion"));
        assertTrue(Long.parseLong(activity.GetPhoneInfo("mobileTotalMemory")) > 0);
        assertFalse(activity.GetPhoneInfo("cpuName").isEmpty());
    }

    @Test
    public void installApk() {
        // The file is never created; only the started intent is checked.
        File apk = new File(activity.getExternalFilesDir(null), "update.apk");
        activity.InstallApk(apk.getPath());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals("content", intent.getData().getScheme());
        // The APK is handed over through a content URI with this provider authority, not as a file
        // path.
        assertEquals("com.welvito.hhyx.fileprovider", intent.getData().getAuthority());
        assertTrue(intent.getData().getPath().endsWith("/update.apk"));
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        // Masking with flags checks that all three flags are set while allowing others.
        assertEquals(flags, intent.getFlags() & flags);
    }

    @Test
    public void getJsonStr() {
        // Arguments alternate key and value; null and unsupported value types become
        // "<typeerror>", and the trailing key "d", which has no value, is dropped.
        assertEquals("{\"a\":1,\"b\":\"<typeerror>\",\"c\":\"<typeerror>\"}",
                UnityMsgSender.GetJsonStr(new Object[]{"a", 1, "b", null, "c", new Object(), "d"}));
        // A key that is not a string turns the whole result into an empty string.
        assertEquals("", UnityMsgSender.GetJsonStr(new Object[]{1, "x"}));
    }
}
