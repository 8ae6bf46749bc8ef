package com.melverex.professional.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.melverex.professional.R;
import com.melverex.professional.view.impl.LoginActivity;
import com.melverex.professional.widget.RandCodeImageView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The screens a test opened, held as the system holds them: paused under the screen opened over
 * them, resumed when the user comes back, destroyed when closed so that their presenters leave the
 * bus; and the steps on them that the booking, payment and order centre tests share.
 */
public class Screens {
    /**
     * Screens in the order opened; only screens listed here are paused, resumed or destroyed.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Builds, starts and resumes the screen. */
    public <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        // setup() creates, starts and resumes the screen and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller;
    }

    public <T extends Activity> T setup(Class<T> cls, Intent intent) {
        return start(cls, intent).get();
    }

    /** Another screen opens over it. */
    public void pause(Activity activity) {
        for (ActivityController<?> screen : controllers) {
            // Matched by identity with the controller's activity.
            if (screen.get() == activity) {
                screen.pause();
            }
        }
    }

    /** The user comes back to it. */
    public void resume(Activity activity) {
        for (ActivityController<?> screen : controllers) {
            if (screen.get() == activity) {
                screen.resume();
            }
        }
    }

    /** Destroys a screen that finished. */
    public void close(Activity activity) {
        // The loop runs over a copy because it removes from the list.
        for (ActivityController<?> screen : new ArrayList<>(controllers)) {
            if (screen.get() == activity) {
                screen.pause().stop().destroy();
                controllers.remove(screen);
            }
        }
    }

    /** Runs what the last clicks left queued (ButterKnife enables clicks again after each one), then destroys every screen. */
    public void closeAll() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> screen : controllers) {
            screen.pause().stop().destroy();
        }
        // Cleared so that a later closeAll does not destroy these screens again.
        controllers.clear();
    }

    /** Signs in to the ticket service as zhangsan on the login screen, which closes with the others. */
    public void signIn() throws Exception {
        LoginActivity login = setup(LoginActivity.class, null);
        // The captcha image must have loaded before it is tapped.
        awaitCaptcha(login, R.id.login_rand_code);
        type(login, R.id.login_user, "zhangsan");
        type(login, R.id.login_password, "zs123456");
        Captcha.tap(login.findViewById(R.id.login_rand_code), "sjrand");
        login.findViewById(R.id.login_sign_in).performClick();
        // The login screen finishes once sign-in succeeds.
        await(login::isFinishing);
        closeAll();
    }

    /**
     * Back on the order form: the contact phone, the captcha of a ticket-service order (the order
     * button given), submit, and yes to the dialog that asks to confirm.
     */
    public void submitOrder(Activity fill, int button) throws Exception {
        // The form was paused when another screen opened over it.
        resume(fill);
        type(fill, R.id.fill_order_phone, "13900139000");
        // Only the ticket-service order button puts a captcha on the form.
        if (button == R.id.item_train_detail_seat_order_12306) {
            awaitCaptcha(fill, R.id.fill_order_rand_code);
            Captcha.tap(fill.findViewById(R.id.fill_order_rand_code), "randp");
        }
        fill.findViewById(R.id.fill_order_submit).performClick();
        // Waits for the confirmation dialog, then presses yes.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void awaitCaptcha(Activity activity, int id) throws Exception {
        RandCodeImageView captcha = activity.findViewById(id);
        await(() -> captcha.getDrawable() != null);
    }

    /** @return the next screen the activity starts, once it does */
    public static Intent next(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        // The array carries the intent out of the lambda; getNextStartedActivity takes it from the
        // queue, so it is kept as read.
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** @return the dialog shown last, once it shows */
    public static AlertDialog dialog() throws Exception {
        // Waits until the latest dialog is a showing AlertDialog; another kind shown last keeps it
        // waiting.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Lets the main looper run, its clock moving on (delayed steps, polls), until the condition holds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        await(condition, 200);
    }

    public static void await(Callable<Boolean> condition, long clockStep) throws Exception {
        StandIn.await(() -> {
            // Each poll moves the main looper clock by clockStep, so delayed posts come due; the
            // 15 s limit in StandIn.await is wall time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockStep));
            return condition.call();
        });
    }
}
