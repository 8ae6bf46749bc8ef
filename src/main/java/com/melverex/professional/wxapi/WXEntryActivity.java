/*
 * Runs a phone-number sign-in screen where the user enters a mobile number, asks the presenter for
 * a captcha, then signs in with number and captcha. The presenter drives the screen through the
 * IWXEntryView callbacks, either starting the resend countdown or reporting success, which logs an
 * event and closes the activity. A Timer counts captchaCountdown down once a second on a
 * background thread and posts each button update to the UI thread; onDestroy cancels it.
 */
package com.melverex.professional.wxapi;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melverex.professional.R;
import com.melverex.professional.app.BaseActivity;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.presenter.WXEntryPresenter;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.view.IWXEntryView;

import java.util.Timer;
import java.util.TimerTask;

public class WXEntryActivity extends BaseActivity implements IWXEntryView {

    private Handler handler = new Handler();
    private WXEntryPresenter presenter;
    private Timer timer;
    TimerTask countdownTask;
    /**
     * Seconds left before another captcha may be requested; 0 means the button is idle and
     * enabled.
     */
    int captchaCountdown = 90;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.wxentry_mobile)
    EditText wxentryMobile;
    @Bind(R.id.wxentry_captcha)
    EditText wxentryCaptcha;
    @Bind(R.id.wxentry_get_captcha)
    TextView wxentryGetCaptcha;
    @Bind(R.id.wxentry_sign_in)
    Button wxentrySignIn;

    /**
     * At 0 the button shows its plain request label and is enabled. Otherwise it shows the
     * remaining seconds and stays disabled; for example, 37 gives the label ending in (37).
     */
    final void updateCaptchaButton() {
        if (captchaCountdown == 0) {
            wxentryGetCaptcha.setText("获取验证码");
            wxentryGetCaptcha.setEnabled(true);
        } else {
            wxentryGetCaptcha.setText("重新获取(" + captchaCountdown + ")");
            wxentryGetCaptcha.setEnabled(false);
        }
    }

    @Override
    protected void initData() {
        presenter = new WXEntryPresenter(this);
        String phone = PublicData.getInstance().getTempMobile();
        // Prefills the number kept in PublicData, if there is one; this relies on the field having
        // been bound before initData runs.
        if (phone != null) {
            wxentryMobile.setText(phone);
        }
    }

    @Override
    public void goBack() {
        closeActivity();
    }

    @Override
    public void showSignedIn() {
        CommonUtils.onEvent(this, "乐游登录", "乐游登录成功");
        goBack();
    }

    @OnClick(R.id.wxentry_get_captcha)
    protected void getCaptcha() {
        presenter.requestCaptcha(wxentryMobile.getText().toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        // Binding must follow setContentView and come before setSupportActionBar and initData,
        // because both use bound views.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        wxentryCaptcha.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                // An editor action of R.id.login or IME_NULL from the captcha field signs in. Any
                // other action returns false and is left to default handling.
                if (actionId == R.id.login || actionId == EditorInfo.IME_NULL) {
                    signIn();
                    handled = true;
                }
                return handled;
            }
        });
        initData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void startCaptchaCountdown() {
        captchaCountdown = 90;
        updateCaptchaButton();
        // The previous timer is cancelled first, so two tasks never decrement the same counter.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                captchaCountdown--;
                // Starting from 90 with a 1000 ms delay and period, the 90th tick, about 90 s
                // later, reaches 0. Cancelling the task stops further ticks, and the last posted
                // update re-enables the button.
                if (captchaCountdown == 0) {
                    countdownTask.cancel();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateCaptchaButton();
                    }
                });
            }
        };
        timer.schedule(countdownTask, 1000, 1000);
    }

    @OnClick(R.id.wxentry_sign_in)
    protected void signIn() {
        presenter.signIn(wxentryMobile.getText().toString(), wxentryCaptcha.getText().toString());
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
