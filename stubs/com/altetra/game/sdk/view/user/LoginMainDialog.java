package com.altetra.game.sdk.view.user;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the game SDK's login dialog, which is not rebuilt here: a plain Dialog.
 */
public class LoginMainDialog extends Dialog {
    public LoginMainDialog(Context context) {
        super(context);
    }
}
