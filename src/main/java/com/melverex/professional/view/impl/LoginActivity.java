/*
 * Handles signing in to a remote account through LoginPresenter, with this activity acting as the
 * view the presenter reports back to. initViews creates the presenter, fills the form from stored
 * credentials, shows a tip outside 07:00–22:59 and requests a captcha image after a short delay. A
 * login can start from the sign-in button or the keyboard action. Each path reads the fields and
 * the captcha text and passes them to the presenter. The presenter replies with showLoginCaptcha,
 * showLoginFailure or showLoginSuccess.
 */
package com.melverex.professional.view.impl;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melverex.professional.R;
import com.melverex.professional.app.BaseActivity;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.presenter.LoginPresenter;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.view.ILoginView;
import com.melverex.professional.widget.RandCodeImageView;

import java.util.Calendar;

public class LoginActivity extends BaseActivity implements ILoginView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.login_user)
    EditText loginUser;
    @Bind(R.id.login_password)
    EditText loginPassword;
    @Bind(R.id.login_sign_in)
    Button loginSignIn;
    @Bind(R.id.login_user_form)
    LinearLayout loginUserForm;
    @Bind(R.id.login_rand_code)
    RandCodeImageView randCodeImageView;
    @Bind(R.id.login_refresh)
    TextView loginRefresh;
    @Bind(R.id.login_tips)
    TextView loginTips;

    /**
     * Created while the activity is constructed, so posted tasks run on that thread's looper,
     * normally the main thread, where touching views is allowed.
     */
    Handler handler = new Handler();

    LoginPresenter presenter;

    /**
     * Needs presenter, which is set in initViews; both entry points to this method become active
     * only after onCreate has called initViews.
     */
    final void doLogin(){
        String user = loginUser.getText().toString();
        String pwd = loginPassword.getText().toString();
        presenter.login(user, pwd, randCodeImageView.getRandCode());
    }

    @Override
    protected void initViews() {
        presenter = new LoginPresenter(this);
        loginUser.setText(PublicData.getInstance().getUserName());
        loginPassword.setText(PublicData.getInstance().getUserPassword());

        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        // The tip is hidden from 7:00 up to 22:59 and shown otherwise. For example, at 23:15 the
        // hour is 23 and the tip shows, and at 06:59 the hour is 6 and it also shows.
        if(hour<23 && hour >= 7){
            loginTips.setVisibility(View.GONE);
        }else {
            loginTips.setVisibility(View.VISIBLE);
        }

        // Loads the first captcha 200 ms after setup instead of calling the presenter straight
        // away from initViews.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadRandCode();
            }
        }, 200);
    }

    @Override
    public void showLoginCaptcha(Bitmap bitmap) {
        randCodeImageView.setImageBitmap(bitmap);
    }

    @Override
    public void goBack() {
        CommonUtils.closeActivity(LoginActivity.this);
    }

    @Override
    public void showLoginFailure() {
        // A failed attempt resets the captcha view and keeps the screen open so the user can try
        // again.
        randCodeImageView.reset();
    }

    @Override
    public void showLoginSuccess() {
        // Logs a success event before closing the screen.
        CommonUtils.onEvent(LoginActivity.this, "12306登录", "12306登录成功");
        goBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Set up the login form.
        loginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Submits on the layout's custom login action, or on IME_NULL, which a hardware
                // Enter key produces. Returning true consumes the event, while other actions fall
                // through to default handling.
                if (id == R.id.login || id == EditorInfo.IME_NULL) {
                    doLogin();
                    return true;
                }
                return false;
            }
        });

        setSupportActionBar(toolbar);
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home){
            goBack();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.login_sign_in)
    void onSignIn(){
        doLogin();
    }

    @OnClick(R.id.login_refresh)
    void onRefresh(){
        // Requests a new captcha image, which arrives through showLoginCaptcha.
        presenter.loadRandCode();
    }
}
