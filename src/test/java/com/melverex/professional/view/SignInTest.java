/*
 * Runs the login screens and the train order flow against the StandIn server, then checks what
 * they save and show. Screens opened through open keep their controllers so that the After method
 * can destroy them, which takes their presenters off the bus. The login helper waits for the
 * captcha image, fills the form, taps either the server's answer or a point off every tile, and
 * submits. Tests then poll with StandIn.await for a finished screen, a toast or a label, and read
 * saved state back from shared preferences.
 */
package com.melverex.professional.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import android.support.v7.widget.RecyclerView;

import android.widget.EditText;

import com.melverex.professional.R;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.greendao.TrainStation;
import com.melverex.professional.model.event.SubmitOrderRequestEvent;
import com.melverex.professional.support.Screen;
import com.melverex.professional.support.StandIn;
import com.melverex.professional.view.impl.LoginActivity;
import com.melverex.professional.view.impl.TrainDetailActivity;
import com.melverex.professional.view.impl.TrainQueryActivity;
import com.melverex.professional.widget.RandCodeImageView;
import com.melverex.professional.wxapi.WXEntryActivity;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.LoginService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melverex.professional.support.Captcha.session;
import static com.melverex.professional.support.Captcha.tap;

/**
 * Sign-in: the ticket service's login with its captcha, the user check before an order, and the
 * phone sign-in, each run through the app's screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Controllers of the screens opened through open, in opening order.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Destroys the screens, so that their presenters leave the bus. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
    }

    /**
     * The intent may be null, as it is for the login and phone screens that are opened directly.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    @Test
    public void loginSavesTheAccountReturnsAndFillsTheNextVisit() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        // A right captcha answer lets the login succeed, and the screen finishes.
        login(login, "zhangsan", "zs123456", true);
        StandIn.await(login::isFinishing);

        // The config file's login flag is set. The password is not kept under that key in the user
        // file, yet a fresh login screen still shows both name and password.
        assertTrue(prefs("config").getBoolean("login", false));
        assertFalse(prefs("user").contains("user_password"));
        String texts = Screen.texts(open(LoginActivity.class, null));
        assertTrue(texts, texts.contains("zhangsan | zs123456"));
    }

    @Test
    public void aWrongCaptchaAnswerIsShownAndANewCaptchaLoads() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        RandCodeImageView captcha = login.findViewById(R.id.login_rand_code);
        // The first image is kept so the await can see a new captcha replace it after the wrong
        // answer.
        login(login, "zhangsan", "zs123456", false);
        Drawable first = captcha.getDrawable();
        StandIn.await(() -> captcha.getDrawable() != first);

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The taps made on the captcha are reset to an empty answer.
        assertEquals("", captcha.getRandCode());
        assertFalse(login.isFinishing());
        assertFalse(prefs("config").getBoolean("login", false));
    }

    @Test
    public void theTicketOrderOpensLoginWhenSignedOutAndGoesOnWhenSignedIn() throws Exception {
        // Type-3 stations are saved as the start and end, so the query screen searches between
        // them on opening.
        PublicData.getInstance().saveStartStation(new TrainStation(null, 0L, "bji", "北京", "BJP", "beijing", "bj", "B", 3));
        PublicData.getInstance().saveEndStation(new TrainStation(null, 0L, "sha", "上海", "SHH", "shanghai", "sh", "S", 3));
        TrainQueryActivity query = open(TrainQueryActivity.class, null);
        RecyclerView trains = query.findViewById(R.id.train_query_list);
        // Idling lets the delayed query start; the first train row then opens the detail screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        StandIn.await(() -> trains.getChildCount() > 0);
        trains.getChildAt(0).performClick();
        Intent detailIntent = nextScreen(query);
        TrainDetailActivity detail = open(TrainDetailActivity.class, detailIntent);
        RecyclerView seats = detail.findViewById(R.id.train_detail_seat_list);
        StandIn.await(() -> seats.getChildCount() > 0);

        // The toggle shows the row's order buttons; ordering while signed out starts
        // LoginActivity.
        seats.getChildAt(0).findViewById(R.id.item_train_detail_seat_order_toggle).performClick();
        seats.getChildAt(0).findViewById(R.id.item_train_detail_seat_order_12306).performClick();
        Intent loginIntent = nextScreen(detail);
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        LoginActivity login = open(LoginActivity.class, loginIntent);
        login(login, "lisi", "ls654321", true);
        StandIn.await(login::isFinishing);

        // After signing in, the same button posts a SubmitOrderRequestEvent on the Otto bus. The
        // subscriber is registered only for that click, and finally takes it off the bus even when
        // the await fails.
        List<Object> submitted = new ArrayList<>();
        Object subscriber = new Object() {
            @Subscribe
            public void onSubmit(SubmitOrderRequestEvent event) {
                submitted.add(event);
            }
        };
        BusProvider.getInstance().register(subscriber);
        try {
            seats.getChildAt(0).findViewById(R.id.item_train_detail_seat_order_12306).performClick();
            StandIn.await(() -> !submitted.isEmpty());
        } finally {
            BusProvider.getInstance().unregister(subscriber);
        }
        Intent next = shadowOf(detail).getNextStartedActivity();
        // No login screen was started after signing in.
        assertTrue(next == null || !next.getComponent().getClassName().equals(LoginActivity.class.getName()));
    }

    @Test
    public void phoneSignInWithTheCodeSavesTheUser() throws Exception {
        WXEntryActivity entry = open(WXEntryActivity.class, null);
        ((EditText) entry.findViewById(R.id.wxentry_mobile)).setText("13800138000");
        entry.findViewById(R.id.wxentry_get_captcha).performClick();
        // A code request starts the countdown shown on the button at 90.
        StandIn.await(() -> Screen.texts(entry).contains("重新获取(90)"));

        ((EditText) entry.findViewById(R.id.wxentry_captcha)).setText(LoginService.codeFor("13800138000"));
        entry.findViewById(R.id.wxentry_sign_in).performClick();
        StandIn.await(entry::isFinishing);
        assertEquals("13800138000", PublicData.getInstance().getUserPhone());
    }

    @Test
    public void aClosedSignInScreenStopsItsCaptchaCountdown() throws Exception {
        ActivityController<WXEntryActivity> screen = Robolectric.buildActivity(WXEntryActivity.class).setup();
        WXEntryActivity entry = screen.get();
        ((EditText) entry.findViewById(R.id.wxentry_mobile)).setText("13800138000");
        entry.findViewById(R.id.wxentry_get_captcha).performClick();
        StandIn.await(() -> Screen.texts(entry).contains("重新获取(90)"));

        // The screen is destroyed, then real time passes and the looper runs what is due; the
        // label still reading 90 shows that no tick reached the view.
        screen.pause().stop().destroy();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screen.texts(entry), Screen.texts(entry).contains("重新获取(90)"));
    }

    @Test
    public void aWrongMobileNumberIsRefused() throws Exception {
        WXEntryActivity entry = open(WXEntryActivity.class, null);
        ((EditText) entry.findViewById(R.id.wxentry_mobile)).setText("1380013800");
        entry.findViewById(R.id.wxentry_get_captcha).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(Screen.texts(entry).contains("获取验证码"));
    }

    /**
     * Waits for the captcha, fills the form, taps the captcha (its answer, or off every tile) and
     * signs in.
     */
    private static void login(LoginActivity login, String name, String password, boolean right) throws Exception {
        RandCodeImageView captcha = login.findViewById(R.id.login_rand_code);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        StandIn.await(() -> captcha.getDrawable() != null);
        ((EditText) login.findViewById(R.id.login_user)).setText(name);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        // The right taps come from LoginService for the current captcha session and the sjrand
        // kind; a wrong answer is one tap at (150, 10).
        List<int[]> taps = right ? LoginService.captchaAnswer(session(), "sjrand") : Collections.singletonList(new int[]{150, 10});
        tap(captcha, taps);
        login.findViewById(R.id.login_sign_in).performClick();
    }

    private static Intent nextScreen(Activity activity) throws Exception {
        Intent[] started = new Intent[1];
        // The array lets the lambda hand back the intent it found; polling goes on until the
        // screen has started one.
        StandIn.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Reads the app's named preference file in private mode through the context PublicData holds.
     */
    private static android.content.SharedPreferences prefs(String name) {
        return PublicData.getInstance().getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
