package com.altetra.game.sdk;

/**
 * Stand-in for the game SDK's exception, which is not rebuilt here: thrown when a call gets a null
 * listener.
 */
public class SDKCallbackListenerNullException extends Exception {
    public SDKCallbackListenerNullException(String message) {
        super(message);
    }
}
