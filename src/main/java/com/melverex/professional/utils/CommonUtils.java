/*
 * Collects static helpers for messages, response checks, text matching, dates, unit conversion,
 * device and package lookups, input validation, event tracking and activity navigation. The
 * messages depend on PublicData already holding a context, and many public methods only forward to
 * another method here, so a change to a target method reaches every name that calls it.
 */
package com.melverex.professional.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import com.melverex.professional.app.BaseResponse;
import com.melverex.professional.app.LyBaseResponse;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.model.response.BulletinListResponse;
import com.melverex.professional.widget.LoadingDialog;
import com.tendcloud.tenddata.TCAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers shared by the screens, presenters and models. The message helpers take no Context: they
 * show their text with the application context that PublicData holds, on the main thread.
 */
public class CommonUtils {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday comes first, as Calendar numbers it.
     */
    private static final String[] WEEK_DAY_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /** 身份证号前17位的加权因子 */
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** 身份证号校验码(按加权和模11取) */
    private static final String ID_CARD_CHECK_CODES = "10X98765432";

    /**
     * 显示提示信息
     *
     * @param message 提示信息
     */
    public static void showToast(final String message) {
        // Nothing is shown before PublicData has a context, and a null message is dropped instead
        // of being passed to Toast.
        final Context context = PublicData.getInstance().getContext();
        if (context == null || message == null) {
            return;
        }
        // Posting to the main looper lets worker threads call this; the toast appears on a later
        // pass of the main loop, not before the method returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showInfo(String message) {
        showToast(message);
    }

    public static void showMessage(String message) {
        showToast(message);
    }

    public static void showNetworkError() {
        showToast("网络连接失败");
    }

    /**
     * 关闭当前界面显示的加载框
     */
    public static void dismissLoading() {
        LoadingDialog.dismissCurrent();
    }

    public static void hideLoading() {
        dismissLoading();
    }

    /**
     * 网络请求失败: 关闭加载框并提示
     */
    public static void handleError() {
        // The dialog is closed before the toast is queued.
        dismissLoading();
        showNetworkError();
    }

    /**
     * 12306返回失败时显示其消息
     */
    public static void checkResponse(BaseResponse response) {
        if (!response.isStatus()) {
            // Only the first message is shown; a null or empty list falls back to the generic
            // failure text.
            List<String> messages = response.getMessages();
            showInfo(messages != null && messages.size() > 0 ? messages.get(0) : "请求失败");
        }
    }

    /**
     * 服务器返回失败时提示
     */
    public static void checkResponse(LyBaseResponse response) {
        if (!response.isStatus()) {
            showInfo("请求失败");
        }
    }

    public static void handleResponse(BaseResponse response) {
        checkResponse(response);
    }

    public static void showErrorMessage(BulletinListResponse response) {
        showInfo("公告获取失败(" + response.getCode() + ")");
    }

    /**
     * @return 正则表达式第一组的匹配内容, 无匹配时为null
     */
    public static String pattern(String text, String regex) {
        // The regex needs at least one capture group, or group(1) throws once a match is found.
        if (text == null) {
            return null;
        }
        // The pattern is compiled on every call, and find takes the first match anywhere in text:
        // text "no=E123" with regex "no=(\w+)" gives "E123".
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }

    public static String matchGroup(String text, String regex) {
        return pattern(text, regex);
    }

    public static String findFirstMatch(String text, String regex) {
        return pattern(text, regex);
    }

    /**
     * @param calendar 日期
     * @param pattern  SimpleDateFormat格式
     * @return 格式化的日期
     */
    public static String formatDate(Calendar calendar, String pattern) {
        // A new SimpleDateFormat on each call keeps that class's mutable state from being shared
        // across threads; it formats with the default locale and time zone.
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    public static String dateFormat(Calendar calendar, String pattern) {
        return formatDate(calendar, pattern);
    }

    /**
     * @param dayOfWeek Calendar.DAY_OF_WEEK (1 = 周日)
     * @return 星期名
     */
    public static String getWeekDayName(int dayOfWeek) {
        // A dayOfWeek outside 1 to 7 throws ArrayIndexOutOfBoundsException; 7 (Saturday) gives 周六.
        return WEEK_DAY_NAMES[dayOfWeek - 1];
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 =
        // 5.0, so 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    /**
     * @return 文本中的数字, 不是数字时为null
     */
    public static Long parseNumber(String text) {
        try {
            // A null text throws NullPointerException, and a non-numeric or out-of-range one
            // throws NumberFormatException; both are RuntimeExceptions and become null, while " 42
            // " gives 42.
            return Long.valueOf(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * @return 设备Id (ANDROID_ID)
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * @return manifest中meta-data的值, 没有时为null
     */
    public static String getMetaValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString yields null for a key whose value is not a string, such as a number
            // parsed from the manifest.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * @return 应用签名证书的MD5, 取不到时为null
     */
    public static String getAppSignature(Context context, String packageName) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            // Only the first certificate is hashed, and a package the package manager cannot find
            // gives null.
            return MD5.hexDigest(signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * @return 是否为11位手机号
     */
    public static boolean isMobileNumber(String mobile) {
        // matches needs the whole string to fit: a 1, then a second digit from 3 to 9, then nine
        // more digits, eleven in all.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * @return 是否为有效姓名(2到30个汉字或字母)
     */
    public static boolean isValidName(String name) {
        // Leading and trailing spaces are trimmed before the length of 2 to 30 is counted; the
        // middle dot, the period and inner spaces all count as allowed characters.
        return name != null && name.trim().matches("[\\u4e00-\\u9fa5a-zA-Z·. ]{2,30}");
    }

    /**
     * @return 是否为有效的18位身份证号(含校验码)
     */
    public static boolean isValidIdCard(String idCard) {
        // Only the last character may be X or x; the first seventeen must be digits for the
        // weighted sum below.
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        // The sum modulo 11 picks the expected check character: remainder 0 wants 1 and remainder
        // 2 wants X, and a lowercase x is upper-cased before the comparison.
        return Character.toUpperCase(idCard.charAt(17)) == ID_CARD_CHECK_CODES.charAt(sum % 11);
    }

    public static boolean isValidIdNumber(String idNumber) {
        return isValidIdCard(idNumber);
    }

    /**
     * 统计事件
     */
    public static void onEvent(Context context, String eventId, String label) {
        // Hands the event to TCAgent with the given context; the overloads differ only by the
        // optional parameter map.
        TCAgent.onEvent(context, eventId, label);
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, String> params) {
        TCAgent.onEvent(context, eventId, label, params);
    }

    public static void trackEvent(Context context, String eventId, String label) {
        onEvent(context, eventId, label);
    }

    public static void trackEvent(Context context, String eventId, String label, Map<String, String> params) {
        onEvent(context, eventId, label, params);
    }

    public static void trackEventWithAttributes(Context context, String eventId, String label, Map<String, String> params) {
        onEvent(context, eventId, label, params);
    }

    public static void trackEventWithParams(Context context, String eventId, String label, Map<String, String> params) {
        onEvent(context, eventId, label, params);
    }

    /**
     * 回到目标界面(已打开时回到它, 否则新开), 并关闭当前界面
     */
    public static void startActivity(Activity activity, Class<?> cls) {
        if (cls != null) {
            Intent intent = new Intent(activity, cls);
            // CLEAR_TOP with SINGLE_TOP returns to an instance of cls already in the task, closing
            // the activities above it and delivering the intent through onNewIntent instead of
            // creating a new instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
        // The current activity finishes even when cls is null, so a null target just closes it.
        activity.finish();
    }

    public static void goBack(Activity activity, Class<?> cls) {
        startActivity(activity, cls);
    }

    public static void backTo(Activity activity, Class<?> cls) {
        startActivity(activity, cls);
    }

    public static void lastPage(Activity activity, Class<?> cls) {
        startActivity(activity, cls);
    }

    public static void jumpToActivity(Activity activity, Class<?> cls) {
        startActivity(activity, cls);
    }

    public static void navigateTo(Activity activity, Class<?> cls) {
        startActivity(activity, cls);
    }

    public static void openActivity(Activity activity, Class<?> cls) {
        startActivity(activity, cls);
    }

    public static void closeActivity(Activity activity) {
        activity.finish();
    }

    public static void finishActivity(Activity activity) {
        activity.finish();
    }

    /**
     * 打开界面
     *
     * @param keep true时保留当前界面, 否则关闭它
     */
    public static void openActivityWithFlag(Activity activity, Class<?> cls, boolean keep) {
        // No flags are added here, so a new instance of cls starts each time, unlike startActivity
        // above.
        activity.startActivity(new Intent(activity, cls));
        if (!keep) {
            activity.finish();
        }
    }
}
