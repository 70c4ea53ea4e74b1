package com.altetra.game.sdk;

/**
 * Stand-in for the game SDK's callback, which is not rebuilt here: each answer is a code and a
 * message.
 */
public interface SDKCallBackListener {
    void callBack(int code, String msg);
}
