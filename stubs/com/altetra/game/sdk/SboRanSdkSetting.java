package com.altetra.game.sdk;

/**
 * Stand-in for the game SDK's settings, which are not rebuilt here: the values that initSDK gets.
 */
public class SboRanSdkSetting {
    private String appid;
    private String appkey;
    private boolean debug;
    private int orientation;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setDEBUG(boolean debug) {
        this.debug = debug;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
