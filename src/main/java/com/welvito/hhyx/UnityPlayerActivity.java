/*
 * Hosts the Unity player in an Android activity and bridges it to the game SDK reached through
 * SdkManager.defaultSDK(). Public entry points take plain strings or JSON text. The SDK calls are
 * posted to the UI thread, the method returns 0 at once, and the outcome reaches Unity later
 * through UnityMsgSender callbacks. Two flags are shared state: onResume runs the permission flow
 * until isRequestPermission is set, a grant leads to initSDK, and the init callback sets
 * isInitSucess, which DoInit checks so it can answer without initialising again. Lifecycle, input
 * and memory callbacks are forwarded to mUnityPlayer, the SDK, or both, and every one that touches
 * mUnityPlayer depends on onCreate having built it first.
 */
package com.welvito.hhyx;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.altetra.game.sdk.SDKCallBackListener;
import com.altetra.game.sdk.SDKCallbackListenerNullException;
import com.altetra.game.sdk.SboRanSdkSetting;
import com.altetra.game.sdk.SdkManager;
import com.altetra.game.sdk.data.bean.GameRoleInfo;
import com.altetra.game.sdk.platform.PayData;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class UnityPlayerActivity extends Activity {
    private static final String TAG = "UnityPlayerActivity";
    /**
     * Written only by the SDK init callback and its exception path in initSDK; DoInit reads it to
     * decide between replying at once and running initSDK.
     */
    private boolean isInitSucess = false;//初始化是否成功
    private String initMessage = "";//初始化的返回内容
    /**
     * Gates onResume: while false, every resume re-enters StartRequestPermission instead of
     * forwarding onResume to the SDK; it becomes true on a pre-M device, when all three
     * permissions are already held, or when the first grant result is positive.
     */
    private boolean isRequestPermission = false;//是否申请了权限
    private String requestPermissionMessage = "";//申请权限失败的内容
    /**
     * Must match the code checked in onRequestPermissionsResult; results carrying any other
     * request code are ignored by this activity.
     */
    private static final int PhoneDiskWritePowerRequestCode = 100;//申请权限时的requestCode

    /**
     * Created in onCreate and used without null checks by the lifecycle and input overrides, so
     * none of them may run before onCreate has assigned it.
     */
    protected UnityPlayer mUnityPlayer;

    /**
     * Subclass hook applied in onCreate before the UnityPlayer is built; the default returns the
     * argument unchanged, including null when the intent has no "unity" extra.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    /**
     * Returns 0 at once; the real answer comes through UnityMsgSender.sendInit, either immediately
     * on the UI thread when init already succeeded or later from the initSDK callback.
     */
    public int DoInit(String paras) {
        Log.d("UnityPlayerActivity", "开始初始化sdk...........................");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isInitSucess) {
                    UnityMsgSender.sendInit(ResultType.OK, "sucess");
                } else {
                    initSDK();
                }
            }
        });

        return 0;
    }

    /**
     * Login runs on the UI thread and the return value carries no result; every outcome is
     * reported through sendLoginSucess or sendLoginFailed.
     */
    public int DoLogin(String paras) {
        Log.d("UnityPlayerActivity", "开始登陆sdk...........................");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    SdkManager.defaultSDK().login(UnityPlayer.currentActivity, new SDKCallBackListener() {
                        @Override
                        public void callBack(int code, String msg) {
                            // Code 212 is reported as a cancelled login, 210 as success with msg
                            // parsed as JSON, and any other code as a failure that forwards msg
                            // unchanged.
                            switch (code) {
                                case 212:
                                    UnityMsgSender.sendLoginFailed("取消登陆");
                                    break;
                                case 210:
                                    Log.i(SdkManager.SboRanSdkTag, "登录成功");

                                    // On success msg must be a JSON object; its token and userId
                                    // fields are passed on, and a missing field arrives as null.
                                    JSONObject json = JSON.parseObject(msg);
                                    String token = json.getString("token");
                                    String userId = json.getString("userId");

                                    //登陆成功后显示悬浮按钮
                                    SdkManager.defaultSDK().showFloatingButton(UnityPlayer.currentActivity);
                                    // The floating button is shown before Unity is told about the
                                    // login, and the third argument to Unity is always an empty
                                    // string.
                                    UnityMsgSender.sendLoginSucess(userId, token, "");

                                    break;
                                default:
                                    Log.e(TAG, String.format("登录失败：code=%d _ msg=%s", code, msg));

                                    UnityMsgSender.sendLoginFailed(msg);

                                    break;
                            }
                        }
                    });
                } catch (SDKCallbackListenerNullException e) {
                    // Reached when the SDK rejects the listener, so Unity still gets a failure
                    // message instead of waiting for a callback that never comes.
                    e.printStackTrace();
                    UnityMsgSender.sendLoginFailed("尝试登陆失败");
                }
            }
        });
        return 0;
    }

    /**
     * Only starts the SDK logout; Unity hears the result through the listener that initSDK
     * registers with setOnLogoutListener, so initSDK must have run first for any reply.
     */
    public int DoLogout(String paras) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkManager.defaultSDK().logout(UnityPlayer.currentActivity);
            }
        });
        return 0;
    }

    /**
     * An empty or null para returns before anything is posted, so Unity gets no sendReport reply
     * in that case.
     */
    public int DoReport(final String para) {
        if (TextUtils.isEmpty(para)) {
            Log.d("UnityPlayerActivity", "lua请求的为null");
            return 0;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // para must be a JSON object with a reportType field; only ReportType.EnterGame
                // builds and uploads role data, and any other type ends without a reply.
                JSONObject json = JSON.parseObject(para);
                String reportType = json.getString("reportType");
                if (reportType.equals(ReportType.EnterGame)) {
                    String roleId = json.getString("roleId");
                    String roleName = json.getString("roleName");
                    // Numeric fields are read with getIntValue and turned into text, so a serverId
                    // of 12 becomes "12", and fastjson yields 0, or "0", for an absent key.
                    String serverId = String.valueOf(json.getIntValue("serverId"));
                    String serverName = json.getString("serverName");
                    String roleLevel = String.valueOf(json.getIntValue("roleLevel"));
                    // The creation time is read as an int and then widened to long, and the
                    // in-game money is read as an int and then converted to float, so 500 becomes
                    // 500.0f.
                    Long roleCreatTime = (long) json.getIntValue("roleCreatTime");
                    Float roleGameMoney = (float) json.getIntValue("roleGameMoney");
                    String roleVipLevel = String.valueOf(json.getIntValue("roleVipLevel"));
                    String reincarnation = json.getString("reincarnation");
                    String roleFight = String.valueOf(json.getIntValue("roleFight"));
                    String factionName = json.getString("factionName");

                    GameRoleInfo gameRoleInfo = new GameRoleInfo();
                    gameRoleInfo.setServerId(serverId);

                    gameRoleInfo.setServerName(serverName);
                    gameRoleInfo.setRoleId(roleId);
                    gameRoleInfo.setRoleName(roleName);
                    gameRoleInfo.setRoleLevel(roleLevel);
                    gameRoleInfo.setRoleCTime(roleCreatTime);
                    gameRoleInfo.setBalance(roleGameMoney);
                    gameRoleInfo.setRoleVip(roleVipLevel);
                    gameRoleInfo.setReincarnation(reincarnation);
                    gameRoleInfo.setFightingCapacity(roleFight);
                    gameRoleInfo.setPartyName(factionName);
                    // The upload type is fixed at 2 for every report this method sends.
                    gameRoleInfo.setUploadType(2);
                    try {
                        SdkManager.defaultSDK().reportGameRole(UnityPlayer.currentActivity, gameRoleInfo, new SDKCallBackListener() {
                            @Override
                            public void callBack(int code, String msg) {
                                // Code 231 is reported as OK and 232 as FAILED with the SDK
                                // message; any other code sends nothing back to Unity.
                                switch (code) {
                                    case 231:
                                        UnityMsgSender.sendReport(ResultType.OK, "上传角色信息成功");
                                        break;
                                    case 232:
                                        UnityMsgSender.sendReport(ResultType.FAILED, msg);
                                        break;
                                }
                            }
                        });
                    } catch (SDKCallbackListenerNullException e) {
                        e.printStackTrace();
                        // The listener rejection is reported as FAILED with the exception text so
                        // Unity is not left waiting.
                        UnityMsgSender.sendReport(ResultType.FAILED, e.getMessage());
                    }
                }
            }
        });
        return 0;
    }

    /**
     * As in DoReport, an empty or null para returns 0 without posting any work, so no sendPay
     * reply is made.
     */
    public int DoPay(final String para) {
        if (TextUtils.isEmpty(para)) {
            Log.d("UnityPlayerActivity", "lua请求的为null");
            return 0;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = JSON.parseObject(para);
                json.getString("orderId");
                // The amount keeps its fraction, e.g. 30.5 stays 30.5f.
                Float money = json.getFloatValue("money");
                // Apart from money, the JSON fields are copied to PayData as text; the integer
                // ones (serverId, roleLevel, roleVipLevel) go through getIntValue, so a missing
                // key becomes "0".
                String productId = json.getString("productId");
                String productName = json.getString("productName");
                String productDesc = json.getString("productDesc");
                String roleId = json.getString("roleId");
                String roleName = json.getString("roleName");
                String serverId = String.valueOf(json.getIntValue("serverId"));
                String serverName = json.getString("serverName");
                String roleLevel = String.valueOf(json.getIntValue("roleLevel"));
                String extParas = json.getString("extParas");
                // The balance is read as an int and converted to float, unlike money, so any
                // fractional part of roleGameMoney is dropped, e.g. 99.9 arrives as 99.0f.
                Float roleGameMoney = (float) json.getIntValue("roleGameMoney");
                String roleVipLevel = String.valueOf(json.getIntValue("roleVipLevel"));
                String factionName = json.getString("factionName");

                PayData payData = new PayData();
                payData.setMoney(money);
                payData.setProductName(productName);
                payData.setProductDec(productDesc);
                payData.setProductId(productId);
                // Quantity, currency name and exchange rate are fixed here for every purchase
                // rather than taken from para.
                payData.setProductCount(1);
                payData.setCurrencyName("金币");
                payData.setExchangeRate(10);
                payData.setExtInfo(extParas);
                payData.setServerId(serverId);
                payData.setServerName(serverName);
                payData.setRoleId(roleId);
                payData.setRoleName(roleName);
                payData.setRoleLevel(roleLevel);
                payData.setBalance(roleGameMoney);
                payData.setRoleVip(roleVipLevel);
                payData.setPartyName(factionName);

                try {
                    SdkManager.defaultSDK().pay(UnityPlayer.currentActivity, payData, new SDKCallBackListener() {
                        @Override
                        public void callBack(int code, String msg) {
                            // Code 221 is reported as a cancel, 222 as a failure with the SDK
                            // message, and 223 as success; other codes produce no reply.
                            switch (code) {
                                case 221:
                                    UnityMsgSender.sendPay(ResultType.FAILED, "支付取消");
                                    break;
                                case 222:
                                    UnityMsgSender.sendPay(ResultType.FAILED, msg);
                                    break;
                                case 223:
                                    UnityMsgSender.sendPay(ResultType.OK, "支付成功");
                                    break;
                            }
                        }
                    });
                } catch (SDKCallbackListenerNullException e) {
                    // A rejected listener is only printed to the log, so Unity receives no sendPay
                    // message on this path.
                    e.printStackTrace();
                }
            }
        });
        return 0;
    }

    /**
     * Answers synchronously on the caller's thread; only the key "channel" is mapped, to
     * SdkManager.getChannel(), and every other key yields an empty string.
     */
    public String GetSdkConfig(String key) {
        if (key.equals("channel")) {
            return SdkManager.getChannel();
        }

        return "";
    }

    public String GetSdkConfig1(String para) {
        // para must be a JSON object with a type field, and the method returns an empty string
        // after the type comparisons.
        String type = JSON.parseObject(para).getString("type");
        if (type.equals("reviewNickName")) {

        } else if (type.equals("reviewSpeakWord")) {

        }

        return "";
    }

    //请求手机磁盘读写权限
    public int RequestPhoneDiskWritePower(final String para) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isRequestPermission) {
                    UnityMsgSender.sendPhoneDiskPowerResult(ResultType.OK, "");
                } else {
                    StartRequestPermission();
                }
            }
        });
        return 0;
    }


    //安装apk
    public int InstallApk(final String apkPath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UnityPlayerActivity", "开始安装APK" + apkPath);
                // apkPath is taken as an absolute file path; the install screen is opened through
                // the current Unity activity.
                File apkFile = new File(apkPath);
                Intent installIntent = new Intent(Intent.ACTION_VIEW);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android7.0适配
                    // setFlags replaces any earlier flags, so it must come before the two addFlags
                    // calls; reversing them would drop the URI grants.
                    installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//增加读写权限
                    installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    installIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // From Android 7.0 a file URI cannot be handed to another app, so a
                    // FileProvider content URI is built; the authority packageName +
                    // ".fileprovider" must match a provider declared in the manifest or
                    // getUriForFile throws.
                    Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), UnityPlayer.currentActivity.getPackageName() + ".fileprovider", apkFile);
                    installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                    installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                UnityPlayer.currentActivity.startActivity(installIntent);
            }
        });

        return 0;
    }

    /**
     * 获取Android机上的相关信息
     *
     * @param type mobileIMEI mobileMEID androidVersion mobileCanUseMemory mobileTotalMemory cpuName
     * @return 对应的信息，获取不到时返回空字符串
     */
    public String GetPhoneInfo(final String type) {
        // IMEI and MEID are read only on Android 8.0 and later and only when READ_PHONE_STATE is
        // granted; otherwise control falls through to the final empty-string return.
        if (type.equals("mobileIMEI")) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
                    && ContextCompat.checkSelfPermission(UnityPlayer.currentActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
                if (null != tm) {
                    return tm.getImei();
                }
            }
        } else if (type.equals("mobileMEID")) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
                    && ContextCompat.checkSelfPermission(UnityPlayer.currentActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
                if (null != tm) {
                    return tm.getMeid();
                }
            }
        } else if (type.equals("androidVersion")) {
            return String.valueOf(android.os.Build.VERSION.RELEASE); // 获取操作系统版本号
        } else if (type.equals("mobileCanUseMemory")) { // 获取可用内存
            ActivityManager activityManager = (ActivityManager) this
                    .getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(info);
            // availMem is in bytes, so a value like 1073741824 means 1 GiB of available memory.
            return String.valueOf(info.availMem);

        } else if (type.equals("mobileTotalMemory")) {// 获取总内存
            String memInfoPath = "/proc/meminfo";// 系统内存信息文件
            String firstLine;
            String[] fields;

            long initial_memory = 0;
            try {
                FileReader fileReader = new FileReader(memInfoPath);
                BufferedReader bufferedReader = new BufferedReader(
                        fileReader, 8192);
                // The first line of /proc/meminfo normally looks like "MemTotal:  3809212 kB";
                // splitting on runs of whitespace gives ["MemTotal:", "3809212", "kB"], and
                // fields[1] is the total in kilobytes.
                firstLine = bufferedReader.readLine();// 读取meminfo第一行，系统总内存大小

                fields = firstLine.split("\\s+");

                // With fewer than two fields the total stays 0, so the caller gets "0" for an
                // unreadable line as well as for an IOException.
                if (fields.length >= 2) {
                    initial_memory = Long.parseLong(fields[1]);
                }
                bufferedReader.close();

                return String.valueOf(initial_memory);
            } catch (IOException e) {
                return "0";
            }
        } else if (type.equals("cpuName")) {
            String result = "";
            String cpuInfoPath = "/proc/cpuinfo";
            String[] fields;
            String firstLine;
            try {
                FileReader readStream = new FileReader(cpuInfoPath);
                BufferedReader reader = new BufferedReader(readStream, 8192);
                firstLine = reader.readLine();

                // The limit of 2 splits only at the first colon followed by whitespace, so a line
                // such as "Processor\t: ARMv7 rev 4" gives "ARMv7 rev 4" and any later colons stay
                // inside the name.
                fields = firstLine.split(":\\s+", 2);
                for (int i = 0; i < fields.length; i++) {
                    Log.d("UnityPlayerActivity", "cpu信息" + fields[i]);
                }
                // A first line without a colon leaves result empty, matching the empty string
                // returned on an IOException.
                if (fields.length >= 2) {
                    result = fields[1];
                }
                reader.close();
            } catch (IOException e) {
                result = "";
            }
            return result;
        }

        return "";
    }

    /**
     * para must be a JSON object with a methodType field; only "checkAge" starts SDK work, and
     * every call returns 0 immediately.
     */
    public int DoSdkMethodByType(String para) {
        String methodType = JSON.parseObject(para).getString("methodType");
        if (methodType.equals("checkAge")) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        SdkManager.defaultSDK().checkAge(UnityPlayer.currentActivity, new SDKCallBackListener() {
                            @Override
                            public void callBack(int code, String msg) {
                                // Code 261 passes the SDK message to Unity as OK through
                                // sendVerifyRealName, 262 reports a fixed failure text, and other
                                // codes send nothing.
                                switch (code) {
                                    case 261:
                                        Log.i(SdkManager.SboRanSdkTag, "检查年龄段成功：msg=" + msg);

                                        UnityMsgSender.sendVerifyRealName(ResultType.OK, msg);

                                        break;
                                    case 262:
                                        UnityMsgSender.sendVerifyRealName(ResultType.FAILED, "获取年龄信息失败");
                                        break;
                                }
                            }
                        });
                    } catch (SDKCallbackListenerNullException e) {
                        e.printStackTrace();
                        UnityMsgSender.sendVerifyRealName(ResultType.FAILED, "获取年龄信息失败");
                    }
                }
            });
        }

        return 0;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events with ACTION_MULTIPLE go straight into Unity; every other action takes the
        // normal dispatch path, which reaches onKeyDown and onKeyUp and injects them there.
        switch (event.getAction()) {
            case KeyEvent.ACTION_MULTIPLE:
                return mUnityPlayer.injectEvent(event);
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    //初始化SDK
    private void initSDK() {

        try {
            SboRanSdkSetting ranSdkSetting = new SboRanSdkSetting();
            ranSdkSetting.setAppid("YOUR_APP_ID");
            ranSdkSetting.setAppkey("YOUR_APP_KEY");
            ranSdkSetting.setDEBUG(false);
            ranSdkSetting.setOrientation(0);
            SdkManager.defaultSDK().initSDK(UnityPlayer.currentActivity, ranSdkSetting, new SDKCallBackListener() {
                @Override
                public void callBack(int code, String msg) {
                    // Code 101 is the only one that sets isInitSucess; 103 and every other code
                    // clear it, keep the SDK message in initMessage and report FAILED to Unity.
                    switch (code) {
                        case 103:
                            Log.d("UnityPlayerActivity", String.format("初始化失败：code=%d _ msg=%s", code, msg));

                            isInitSucess = false;
                            initMessage = msg;

                            UnityMsgSender.sendInit(ResultType.FAILED, msg);
                            break;
                        case 101:
                            isInitSucess = true;

                            UnityMsgSender.sendInit(ResultType.OK, "sucess");
                            break;
                        default:
                            Log.d("UnityPlayerActivity", String.format("初始化失败（其它）：code=%d _ msg=%s", code, msg));

                            isInitSucess = false;
                            initMessage = msg;

                            UnityMsgSender.sendInit(ResultType.FAILED, msg);
                            break;
                    }
                }
            });
        } catch (SDKCallbackListenerNullException e) {
            // A rejected listener marks init as failed but sends nothing to Unity, so a waiting
            // DoInit caller hears no reply on this path.
            isInitSucess = false;
            initMessage = "尝试初始化失败";

            e.printStackTrace();
        }

        // Registered after the init attempt whether or not it threw; codes 215 and 216 both report
        // OK to Unity, and other codes are ignored.
        SdkManager.defaultSDK().setOnLogoutListener(new SDKCallBackListener() {
            @Override
            public void callBack(int code, String msg) {
                switch (code) {
                    case 215:
                        UnityMsgSender.sendLogout(ResultType.OK, "成功");
                        break;
                    case 216:
                        UnityMsgSender.sendLogout(ResultType.OK, "成功");
                        break;
                }
            }
        });
    }

    //开始申请权限
    private void StartRequestPermission() {
        // Before Android 6.0 permissions are granted at install time, so the flag is set and init
        // starts without asking.
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                isRequestPermission = true;
                initSDK();
            } else if (ContextCompat.checkSelfPermission(UnityPlayer.currentActivity, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED
                    &&
                    ContextCompat.checkSelfPermission(UnityPlayer.currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED
                    &&
                    ContextCompat.checkSelfPermission(UnityPlayer.currentActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                //电话和磁盘都已经申请权限了
                isRequestPermission = true;
                initSDK();
            } else {
                // Asking for all three together means one dialog; the answer arrives in
                // onRequestPermissionsResult under PhoneDiskWritePowerRequestCode.
                ActivityCompat.requestPermissions(UnityPlayer.currentActivity,
                        new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PhoneDiskWritePowerRequestCode);
            }
        } catch (Exception e) {
            // Any exception from the permission checks falls back to asking for the same three
            // permissions.
            ActivityCompat.requestPermissions(UnityPlayer.currentActivity,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PhoneDiskWritePowerRequestCode);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Storing the new intent makes later getIntent calls return it instead of the one that
        // first started the activity.
        this.setIntent(intent);
        SdkManager.defaultSDK().onNewIntent(UnityPlayer.currentActivity, intent);
        Log.d("UnityPlayerActivity", "unity onNewIntent...........................");
    }

    // Setup activity layout
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, which is why this comes ahead
        // of setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        // The "unity" extra is rewritten before the UnityPlayer is constructed so the player sees
        // the adjusted command line.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // UnityPlayer.currentActivity is passed to the SDK here and in the later lifecycle
        // forwards.
        SdkManager.defaultSDK().onCreate(UnityPlayer.currentActivity);
        Log.d("UnityPlayerActivity", "unity onCreate...........................");
    }

    // Quit Unity
    @Override
    protected void onDestroy() {
        // Unity is torn down before the framework and SDK cleanup.
        mUnityPlayer.destroy();
        super.onDestroy();

        SdkManager.defaultSDK().onDestroy(UnityPlayer.currentActivity);
    }

    // Pause Unity
    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();

        SdkManager.defaultSDK().onPause(UnityPlayer.currentActivity);
    }

    // Resume Unity
    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();

        // onResume无论如何都会进来,第一次进来的时候会弹出申请权限的弹框,只有权限申请成功了,才开始初始化sdk
        if(!isRequestPermission){
            StartRequestPermission();
        }else{
            SdkManager.defaultSDK().onResume(UnityPlayer.currentActivity);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mUnityPlayer.start();
        SdkManager.defaultSDK().onStart(UnityPlayer.currentActivity);
        Log.d("UnityPlayerActivity", "unity onStart...........................");
    }

    @Override
    protected void onStop() {
        super.onStop();
        mUnityPlayer.stop();
        Log.d("UnityPlayerActivity", "unity onStop...........................");
        SdkManager.defaultSDK().onStop(UnityPlayer.currentActivity);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level frees Unity memory; milder trim levels are passed to the
        // framework alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key, touch and generic motion handlers all return Unity's injectEvent result, so the
        // framework's default handling runs only when it isn't consumed.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("UnityPlayerActivity", "unity onActivityResult...........................");
        // Activity results are forwarded to the SDK after the framework has handled them, keeping
        // the original request and result codes.
        SdkManager.defaultSDK().onActivityResult(UnityPlayer.currentActivity, requestCode, resultCode, data);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("UnityPlayerActivity", "unity onRestart...........................");
        SdkManager.defaultSDK().onRestart(UnityPlayer.currentActivity);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("UnityPlayerActivity", "unity onSaveInstanceState...........................");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0], the READ_PHONE_STATE answer, decides the outcome; the storage
        // answers are not checked here.
        if (requestCode == PhoneDiskWritePowerRequestCode) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //申请通过
                    Log.d("UnityPlayerActivity", "申请手机磁盘读写权限成功");
                    isRequestPermission = true;
                    initSDK();
                } else {
                    // A denial tells Unity FAILED, keeps the reason in requestPermissionMessage
                    // and leaves the flag false so onResume will ask again.
                    UnityMsgSender.sendPhoneDiskPowerResult(ResultType.FAILED, "必须同意相关权限，否则无法继续游戏(若点击禁止不在提示请去设置页面手动授予权限方可进行游戏)");
                    Log.d("UnityPlayerActivity", "申请手机磁盘读写权限失败");
                    //提示用户无法权限
                    isRequestPermission = false;
                    requestPermissionMessage = "申请手机磁盘读写权限失败";
                }
            } else {
                // An empty result array means the request was interrupted, and it is handled the
                // same way as a denial.
                UnityMsgSender.sendPhoneDiskPowerResult(ResultType.FAILED, "必须同意相关权限，否则无法继续游戏(若点击禁止不在提示请去设置页面手动授予权限方可进行游戏)");
                //提示用户无法权限
                Log.d("UnityPlayerActivity", "申请手机磁盘读写权限失败,grantResults长度为0");
                isRequestPermission = false;
                requestPermissionMessage = "申请手机磁盘读写权限失败,grantResults长度为0";
            }
        }
    }
}
