/*
 * Reports whether it is on the back view, based solely on whether a login dialog was given when it
 * was built.
 */
package com.altetra.game.sdk.widget.listener;

import com.altetra.game.sdk.view.user.LoginMainDialog;

public class LoginDialogBackImpl implements LoginDialogBackListener {


    private LoginMainDialog mLoginMainDialog = null;

    public LoginDialogBackImpl(LoginMainDialog mLoginMainDialog) {
        this.mLoginMainDialog = mLoginMainDialog;
    }

    @Override
    public boolean isBackView() {
        // True only when the constructor received null.
        return mLoginMainDialog == null;
    }
}
