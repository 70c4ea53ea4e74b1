/*
 * One query, whether the login dialog shows its back view.
 */
package com.altetra.game.sdk.widget.listener;

public interface LoginDialogBackListener {
    boolean isBackView();
}
