package com.melverex.professional.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The spinner with a message that a screen shows while it waits. The one shown last can be closed
 * without a reference to it (CommonUtils.dismissLoading).
 */
public class LoadingDialog extends ProgressDialog {

    /**
     * Holds the dialog shown last. Showing another one replaces this reference without dismissing
     * the earlier dialog.
     */
    private static LoadingDialog current;

    public LoadingDialog(Context context, String message) {
        super(context);
        setMessage(message);
        // Back cannot close it; it closes only through dismiss or dismissCurrent.
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        current = this;
    }

    public static void dismissCurrent() {
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
        // The reference is cleared even if the dialog was already closed.
        current = null;
    }
}
