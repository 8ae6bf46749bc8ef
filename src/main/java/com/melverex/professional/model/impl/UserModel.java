/*
 * Sends the login-related requests and reports every outcome as a bus event, so callers get no
 * return value and must subscribe to the matching event. Requests to the app server go on
 * LyRequestManager's queue with all parameters packed into one encrypted JSON string under the key
 * query. Requests to kyfw.12306.cn go on RequestManager's queue as plain form fields. The 12306
 * steps share that queue's cookie session: refreshRandCode loads the sjrand image, checkRandCode
 * checks the answer, checkAccount logs in with it, and checkUser asks about the session. Every
 * request is tagged with this model instance.
 */
package com.melverex.professional.model.impl;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.curl.CookieStringRequest;
import com.android.volley.toolbox.ImageRequest;
import com.melverex.professional.app.LyBaseResponse;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.IUserModel;
import com.melverex.professional.model.entities.CheckRandCodeAnsyn;
import com.melverex.professional.model.entities.CheckUser;
import com.melverex.professional.model.entities.LoginAysnSuggest;
import com.melverex.professional.model.entities.SignIn;
import com.melverex.professional.model.event.CheckRandCodeEvent;
import com.melverex.professional.model.event.CheckUserEvent;
import com.melverex.professional.model.event.GetCaptchaEvent;
import com.melverex.professional.model.event.LoginEvent;
import com.melverex.professional.model.event.RefreshRandCodeEvent;
import com.melverex.professional.model.event.SignInEvent;
import com.melverex.professional.model.response.CheckRandCodeAnsynResponse;
import com.melverex.professional.model.response.CheckUserResponse;
import com.melverex.professional.model.response.LoginAysnSuggestResponse;
import com.melverex.professional.model.response.SignInResponse;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.utils.CoreUtils;
import com.melverex.professional.utils.LyRequestManager;
import com.melverex.professional.utils.RequestManager;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 用户Model实现: the 12306 login steps (captcha image, captcha check, login, user check) over
 * cookie-carrying Volley requests, and the phone sign-in on the app server. Every call ends in
 * exactly one event on the bus.
 */
public class UserModel implements IUserModel {

    /**
     * Asks the app server to send an SMS code to the mobile number in extra. Posts GetCaptchaEvent.
     */
    @Override
    public void getCaptcha(final String extra) {
        // Each call builds a new request, so the resend further down is a fresh request whose
        // getParams runs again after setCode has run.
        CookieStringRequest request = new CookieStringRequest(Request.Method.POST, "https://client.trainapp.example/train/www/index.php?m=User&a=getCaptcha", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.v("Response:%s", response);
                // A null body skips parsing and goes straight to the failure event at the end of
                // the listener.
                if (response != null) {
                    try {
                        // Any exception from parsing or from a getter on the parsed object is
                        // caught below and ends in the failure event.
                        LyBaseResponse captchaResponse = JSON.parseObject(response, new TypeReference<LyBaseResponse>() {
                        });
                        // A session_id means a new code for LyRequestManager; the same request is
                        // then sent again.
                        if (captchaResponse.getSession_id() != null) {
                            // CoreUtils.code turns the session_id into the value passed to setCode
                            // on the LyRequestManager instance before the resend.
                            LyRequestManager.getInstance().setCode(CoreUtils.code(captchaResponse.getSession_id()));
                            // This reply returns without an event, and each further reply carrying
                            // a session_id triggers one more send, so only the last request in the
                            // chain posts GetCaptchaEvent.
                            getCaptcha(extra);
                            return;
                        }
                        // A true status with no session_id is the only success case.
                        if (captchaResponse.isStatus()) {
                            BusProvider.getInstance().post(new GetCaptchaEvent(true));
                            return;
                        }
                        // A false status is handed to CommonUtils.checkResponse and then falls
                        // through to the failure event, as a caught exception does.
                        CommonUtils.checkResponse(captchaResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        VolleyLog.e("Error: ", e.getMessage());
                    }
                }
                BusProvider.getInstance().post(new GetCaptchaEvent(false));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                // This listener covers transport failures only; a reply that arrives but fails to
                // parse is handled in onResponse and shows no network notice.
                CommonUtils.showNetworkError();
                BusProvider.getInstance().post(new GetCaptchaEvent(false));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new TreeMap<>();
                JSONObject query = new JSONObject();
                query.put("mobile", extra);
                // The query value is built in three steps: JSON text of the form {"mobile":…} from
                // extra, CoreUtils.encrypt of that text, then encodeParam of the result.
                params.put("query", encodeParam(CoreUtils.encrypt(query.toJSONString())));
                return params;
            }
        };
        // LyRequestManager is the manager whose code the session_id branch updates before
        // resending.
        LyRequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * Phone sign-in on the app server: username is the mobile number, password the SMS code.
     * Posts SignInEvent, carrying the SignIn data on success.
     */
    @Override
    public void signIn(final String username, final String password) {
        CookieStringRequest request = new CookieStringRequest(Request.Method.POST, "https://client.trainapp.example/train/www/index.php?m=User&a=signIn", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.v("Response:%s", response);
                if (response != null) {
                    try {
                        SignInResponse signInResponse = JSON.parseObject(response, new TypeReference<SignInResponse>() {
                        });
                        // Same resend rule as getCaptcha: a session_id reply updates
                        // LyRequestManager's code and calls signIn again with the same arguments,
                        // posting nothing itself.
                        if (signInResponse.getSession_id() != null) {
                            LyRequestManager.getInstance().setCode(CoreUtils.code(signInResponse.getSession_id()));
                            signIn(username, password);
                            return;
                        }
                        SignIn data = signInResponse.getData();
                        // Success needs both a true status and a data object; a true status with
                        // null data is passed to checkResponse and ends in SignInEvent(false,
                        // null).
                        if (signInResponse.isStatus() && data != null) {
                            BusProvider.getInstance().post(new SignInEvent(true, data));
                            return;
                        }
                        CommonUtils.checkResponse(signInResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        VolleyLog.e("Error: ", e.getMessage());
                    }
                }
                BusProvider.getInstance().post(new SignInEvent(false, null));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                CommonUtils.showNetworkError();
                BusProvider.getInstance().post(new SignInEvent(false, null));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new TreeMap<>();
                JSONObject query = new JSONObject();
                query.put("mobile", username);
                // The SMS code travels under the key captcha, not password; the JSON
                // {"mobile":…,"captcha":…} is encrypted and encoded into the single query field,
                // as in getCaptcha.
                query.put("captcha", password);
                params.put("query", encodeParam(CoreUtils.encrypt(query.toJSONString())));
                return params;
            }
        };
        LyRequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * 12306 login with the captcha answer already checked. Posts LoginEvent, true when the server
     * answers loginCheck "Y".
     */
    @Override
    public void checkAccount(final String rand, final String username, final String password) {
        // There is no session_id retry here; rand is expected to be the answer checkRandCode
        // already accepted in the same cookie session.
        CookieStringRequest request = new CookieStringRequest("https://kyfw.12306.cn/otn/login/loginAysnSuggest", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.v("Response:%s", response);
                if (response != null) {
                    try {
                        LoginAysnSuggestResponse loginResponse = JSON.parseObject(response, new TypeReference<LoginAysnSuggestResponse>() {
                        });
                        LoginAysnSuggest data = loginResponse.getData();
                        // The match is exact and case-sensitive: "Y" succeeds, while "y", "N" or a
                        // missing field go to the message branch; calling equals on the literal
                        // keeps a null loginCheck from throwing.
                        if (data != null && "Y".equals(data.getLoginCheck())) {
                            BusProvider.getInstance().post(new LoginEvent(true));
                            return;
                        }
                        // Shows the server's reason, e.g. a wrong password; it can come with a
                        // true status, so checkResponse would not show it.
                        List<String> messages = loginResponse.getMessages();
                        // Only the first message is shown, so ["a","b"] shows a; a null or empty
                        // list shows the fixed fallback text instead.
                        CommonUtils.showInfo(messages != null && messages.size() > 0 ? messages.get(0) : "登录失败");
                    } catch (Exception e) {
                        e.printStackTrace();
                        VolleyLog.e("Error: ", e.getMessage());
                    }
                }
                // Reached after a shown message, a caught exception or a null body; all three post
                // the same false event.
                BusProvider.getInstance().post(new LoginEvent(false));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                CommonUtils.showNetworkError();
                BusProvider.getInstance().post(new LoginEvent(false));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // A TreeMap iterates its keys alphabetically, so the fields come out as
                // loginUserDTO.user_name, randCode, userDTO.password, whatever order they are put
                // in.
                Map<String, String> params = new TreeMap<>();
                params.put("loginUserDTO.user_name", encodeParam(username));
                params.put("userDTO.password", encodeParam(password));
                params.put("randCode", encodeParam(rand));
                return params;
            }
        };
        // Goes on RequestManager, not LyRequestManager, so it rides the same cookie session as the
        // captcha image and its check.
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * Checks the login captcha answer. Posts CheckRandCodeEvent, true only for msg "TRUE".
     */
    @Override
    public void checkRandCode(final String rand) {
        CookieStringRequest request = new CookieStringRequest("https://kyfw.12306.cn/otn/passcodeNew/checkRandCodeAnsyn", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.v("Response:%s", response);
                if (response != null) {
                    try {
                        CheckRandCodeAnsynResponse checkResponse = JSON.parseObject(response, new TypeReference<CheckRandCodeAnsynResponse>() {
                        });
                        CheckRandCodeAnsyn data = checkResponse.getData();
                        // No data, or any msg other than the exact "TRUE", shows the wrong-captcha
                        // notice before the false event; a parse exception skips that notice.
                        if (data != null && "TRUE".equals(data.getMsg())) {
                            BusProvider.getInstance().post(new CheckRandCodeEvent(true));
                            return;
                        }
                        CommonUtils.showInfo("验证码错误");
                    } catch (Exception e) {
                        e.printStackTrace();
                        VolleyLog.e("Error: ", e.getMessage());
                    }
                }
                BusProvider.getInstance().post(new CheckRandCodeEvent(false));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                CommonUtils.showNetworkError();
                BusProvider.getInstance().post(new CheckRandCodeEvent(false));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The TreeMap puts rand before randCode, because the shorter key is a prefix of
                // the longer one.
                Map<String, String> params = new TreeMap<>();
                params.put("randCode", encodeParam(rand));
                // The fixed value sjrand matches the rand=sjrand query of the image URL that
                // refreshRandCode loads.
                params.put("rand", "sjrand");
                return params;
            }
        };
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * Asks 12306 whether the session is logged in. Posts CheckUserEvent with the reply's data, or
     * null on a network or parse failure.
     */
    @Override
    public void checkUser() {
        CookieStringRequest request = new CookieStringRequest("https://kyfw.12306.cn/otn/login/checkUser", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.v("Response:%s", response);
                if (response != null) {
                    try {
                        CheckUserResponse checkUserResponse = JSON.parseObject(response, new TypeReference<CheckUserResponse>() {
                        });
                        // data is posted unchanged and the status is not checked, so a reply that
                        // parses but has no data field also gives CheckUserEvent(null), just as a
                        // failure does.
                        CheckUser data = checkUserResponse.getData();
                        BusProvider.getInstance().post(new CheckUserEvent(data));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        VolleyLog.e("Error: ", e.getMessage());
                    }
                }
                BusProvider.getInstance().post(new CheckUserEvent(null));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                CommonUtils.showNetworkError();
                BusProvider.getInstance().post(new CheckUserEvent(null));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new TreeMap<>();
                params.put("_json_att", "");
                return params;
            }
        };
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * Loads a new login captcha image on RequestManager's queue, so the session cookie goes with
     * it. Posts RefreshRandCodeEvent, with null when it could not be loaded.
     */
    @Override
    public void refreshRandCode() {
        // Width and height limits of 0 make Volley decode the image at full size, and ARGB_8888
        // uses four bytes per pixel.
        ImageRequest request = new ImageRequest("https://kyfw.12306.cn/otn/passcodeNew/getPassCodeNew?module=login&rand=sjrand", new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                // Volley calls this only with a decoded bitmap, so a null RefreshRandCodeEvent
                // comes only from the error listener.
                BusProvider.getInstance().post(new RefreshRandCodeEvent(response));
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                CommonUtils.showNetworkError();
                BusProvider.getInstance().post(new RefreshRandCodeEvent(null));
            }
        });
        // The URL never changes, so a cached image would be an old captcha.
        request.setShouldCache(false);
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * No caller in this version; nothing is sent.
     */
    @Override
    public void upload(String nationCode, String opeationSystemType) {
    }
}
