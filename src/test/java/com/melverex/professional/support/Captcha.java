package com.melverex.professional.support;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.melverex.professional.widget.RandCodeImageView;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.util.List;

import standin.LoginService;

/**
 * Taps on the stand-in's captchas, as the user would.
 */
public class Captcha {

    /** @return the ticket service's session, the JSESSIONID cookie the app holds */
    public static String session() {
        // The default cookie handler must be a CookieManager, or the cast throws.
        for (HttpCookie cookie : ((CookieManager) CookieHandler.getDefault()).getCookieStore().getCookies()) {
            if (cookie.getName().equals("JSESSIONID")) {
                return cookie.getValue();
            }
        }
        // null when the app holds no session cookie yet.
        return null;
    }

    /** Taps the answer of the session's captcha (rand "sjrand" sign-in, "randp" order) on its image. */
    public static void tap(RandCodeImageView captcha, String rand) {
        tap(captcha, LoginService.captchaAnswer(session(), rand));
    }

    /** Taps points of the captcha image (in its pixels). */
    public static void tap(RandCodeImageView captcha, List<int[]> taps) {
        for (int[] tap : taps) {
            float[] point = {tap[0], tap[1]};
            // Maps image pixels to view coordinates through the image's scaling, which is where a
            // finger would touch.
            captcha.getImageMatrix().mapPoints(point);
            long now = SystemClock.uptimeMillis();
            // A down and an up at the same point and time make one tap.
            captcha.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
            captcha.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point[0], point[1], 0));
        }
    }
}
