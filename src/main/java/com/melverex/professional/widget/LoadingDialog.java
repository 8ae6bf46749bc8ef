package com.melverex.professional.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The spinner with a message that a screen shows while it waits.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context, String message) {
        super(context);
        setMessage(message);
        setCancelable(false);
    }
}
