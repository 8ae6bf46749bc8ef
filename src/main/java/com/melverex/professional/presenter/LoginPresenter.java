package com.melverex.professional.presenter;

import android.text.TextUtils;

import com.melverex.professional.app.BasePresenter;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.model.IUserModel;
import com.melverex.professional.model.event.CheckRandCodeEvent;
import com.melverex.professional.model.event.LoginEvent;
import com.melverex.professional.model.event.RefreshRandCodeEvent;
import com.melverex.professional.model.impl.UserModel;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.view.ILoginView;
import com.squareup.otto.Subscribe;

/**
 * Presenter for the 12306 login: loads the captcha, then runs captcha check and login in turn.
 * On success the account is stored in PublicData; on failure a new captcha is loaded.
 */
public class LoginPresenter extends BasePresenter {
    private ILoginView view;
    private IUserModel userModel;
    /**
     * These hold the entered values between the captcha check and the login request. They reach
     * PublicData only after a successful login.
     */
    private String userName;
    private String password;
    private String randCode;

    public LoginPresenter(ILoginView loginView) {
        super(loginView);
        this.view = loginView;
        userModel = new UserModel();
        addModel(userModel);
    }

    /**
     * 加载验证码; the image arrives as a RefreshRandCodeEvent.
     */
    public void loadRandCode() {
        userModel.refreshRandCode();
    }

    /**
     * 登录: checks the captcha answer first; the login itself runs in onCheckRandCode.
     */
    public void login(String user, String pwd, String randCode) {
        // Empty fields never reach the network, so no progress is shown for them.
        if (TextUtils.isEmpty(user)) {
            CommonUtils.showToast("请输入用户名");
        } else if (TextUtils.isEmpty(pwd)) {
            CommonUtils.showToast("请输入密码");
        } else if (TextUtils.isEmpty(randCode)) {
            CommonUtils.showToast("请选择验证码");
        } else {
            this.userName = user;
            this.password = pwd;
            this.randCode = randCode;
            view.showProgress();
            userModel.checkRandCode(randCode);
        }
    }

    /**
     * A failed captcha check and a failed login both end here. Each failure loads a new captcha
     * image.
     */
    private void loginFailed() {
        view.dismissProgress();
        view.showLoginFailure();
        userModel.refreshRandCode();
    }

    @Subscribe
    public void onRefreshRandCode(RefreshRandCodeEvent refreshRandCodeEvent) {
        view.showLoginCaptcha(refreshRandCodeEvent.getBitmap());
    }

    @Subscribe
    public void onCheckRandCode(CheckRandCodeEvent checkRandCodeEvent) {
        if (checkRandCodeEvent.isStatus()) {
            // The progress stays up across the login request.
            userModel.checkAccount(randCode, userName, password);
        } else {
            loginFailed();
        }
    }

    @Subscribe
    public void onLogin(LoginEvent loginEvent) {
        if (loginEvent.isStatus()) {
            view.dismissProgress();
            // The credentials are stored and the logged-in flag is set only after the server
            // accepts the login.
            PublicData.getInstance().saveUserName(userName);
            PublicData.getInstance().saveUserPassword(password);
            PublicData.getInstance().setLoggedIn(true);
            view.showLoginSuccess();
        } else {
            loginFailed();
        }
    }
}
