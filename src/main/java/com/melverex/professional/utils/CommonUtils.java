package com.melverex.professional.utils;

import android.content.Context;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Helpers shared by the screens, presenters and models.
 */
public class CommonUtils {

    private static final String[] WEEK_DAY_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * @param calendar 日期
     * @param pattern  SimpleDateFormat格式
     * @return 格式化的日期
     */
    public static String formatDate(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    /**
     * @param dayOfWeek Calendar.DAY_OF_WEEK (1 = 周日)
     * @return 星期名
     */
    public static String getWeekDayName(int dayOfWeek) {
        return WEEK_DAY_NAMES[dayOfWeek - 1];
    }

    /**
     * @return 设备Id (ANDROID_ID)
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
