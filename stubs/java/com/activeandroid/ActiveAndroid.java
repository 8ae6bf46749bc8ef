/*
 * Stand-in for the ActiveAndroid ORM, which no registry serves. The app holds no ActiveAndroid model
 * (its tables are greenDAO's), so the calls that BaseApplication makes have nothing to open or close.
 */
package com.activeandroid;

import android.content.Context;

/**
 * Opens no database, unlike ActiveAndroid.
 */
public final class ActiveAndroid {
    private static Context context;

    private ActiveAndroid() {
    }

    public static void initialize(Context applicationContext) {
        context = applicationContext;
    }

    public static void dispose() {
        context = null;
    }
}
