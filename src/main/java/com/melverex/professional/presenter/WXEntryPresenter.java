/*
 * Handles sign-in by phone number and captcha. requestCaptcha and signIn validate input locally,
 * show progress and call the user model. The two handlers dismiss that progress and act only when
 * the reply's status is true.
 */
package com.melverex.professional.presenter;

import android.text.TextUtils;

import com.melverex.professional.app.BasePresenter;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.model.IUserModel;
import com.melverex.professional.model.event.GetCaptchaEvent;
import com.melverex.professional.model.event.SignInEvent;
import com.melverex.professional.model.impl.UserModel;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.view.IWXEntryView;
import com.squareup.otto.Subscribe;

public class WXEntryPresenter extends BasePresenter {
    private IWXEntryView view;
    private IUserModel userModel;

    public WXEntryPresenter(IWXEntryView iWXEntryView) {
        super(iWXEntryView);
        this.view = iWXEntryView;
        userModel = new UserModel();
        addModel(userModel);
    }

    public void requestCaptcha(String phone) {
        // An invalid number shows a toast and sends nothing; a successful reply starts the
        // countdown in onGetCaptcha.
        if (!CommonUtils.isMobileNumber(phone)) {
            CommonUtils.showToast("请输入正确的手机号码");
        } else {
            view.showProgress();
            userModel.getCaptcha(phone);
        }
    }

    public void signIn(String phone, String captcha) {
        // The phone is checked before the captcha, so only the first problem is reported.
        if (!CommonUtils.isMobileNumber(phone)) {
            CommonUtils.showToast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(captcha)) {
            CommonUtils.showToast("请输入验证码");
        } else {
            view.showProgress();
            userModel.signIn(phone, captcha);
        }
    }

    @Subscribe
    public void onGetCaptcha(GetCaptchaEvent getCaptchaEvent) {
        view.dismissProgress();
        if (getCaptchaEvent.isStatus()) {
            view.startCaptchaCountdown();
        }
    }

    @Subscribe
    public void onSignIn(SignInEvent signInEvent) {
        view.dismissProgress();
        // On success the signed-in user is saved into PublicData before the view is updated; a
        // false status only hides the progress.
        if (signInEvent.isStatus()) {
            PublicData.getInstance().saveUser(signInEvent.getSignIn().getUser());
            view.showSignedIn();
        }
    }

}
