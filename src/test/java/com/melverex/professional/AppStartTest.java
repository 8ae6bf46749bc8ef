/*
 * One Robolectric test, run with the StandIn rule, checks three things: the launcher entry, the
 * splash screen's dialog, and that the splash starts no next screen. It then builds the home
 * screen directly.
 */
package com.melverex.professional;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.melverex.professional.support.Screen;
import com.melverex.professional.support.StandIn;
import com.melverex.professional.view.impl.MainActivity;
import com.melverex.professional.view.impl.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (the README's start command): the launcher screen as the system starts it, then
 * the home screen, which the licence check keeps the splash from opening. Prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void splashShowsTheLicenceWarningThenHomeOpensBehindIt() {
        // Asks the package manager which activity answers a launcher intent limited to this app's
        // package, and requires the first match to be the splash screen.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        assertEquals(SplashActivity.class.getName(), launcher.activityInfo.name);

        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Moving the main looper's clock 200 ms forward lets the splash's queued work show its
        // dialog before the dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) warning.findViewById(android.R.id.message)).getText().toString();
        System.out.println("[splash] " + Screen.texts(splash));
        System.out.println("[splash dialog] " + message);
        assertTrue(warning.isShowing());
        assertEquals("您使用的是破解版，请下载正版。", message);
        // Six more seconds of clock pass with the warning up, and still no next activity has been
        // started, so the splash never hands over to home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // Home is built on its own, since the splash will not open it, and its visible texts must
        // include the app name.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("[home] " + Screen.texts(main));
        assertTrue(Screen.texts(main).contains(main.getString(R.string.app_name)));
    }
}
