package com.melverex.professional.model.event;

import android.graphics.Bitmap;

/**
 * A new captcha image; null when it could not be loaded.
 */
public class RefreshRandCodeEvent {
    private Bitmap bitmap;

    public RefreshRandCodeEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * This may be null, so check it before showing the captcha.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
