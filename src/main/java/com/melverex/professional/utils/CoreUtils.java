package com.melverex.professional.utils;

import android.util.Base64;

import com.melverex.professional.config.LoadingTypeCrack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Blocking HTTP for the booking and payment steps (the callers run it off the main thread), the
 * encoding of the app server's requests, and the signature check.
 */
public class CoreUtils {

    /** The URL of each LoadingTypeCrack step, by ordinal. */
    private static final String[] STEP_URLS = {
            "https://kyfw.12306.cn/otn/leftTicket/init",
            "https://kyfw.12306.cn/otn/leftTicket/log",
            "https://kyfw.12306.cn/otn/leftTicket/query",
            "https://kyfw.12306.cn/otn/leftTicket/queryTicketPrice",
            "https://kyfw.12306.cn/otn/login/loginAysnSuggest",
            "https://kyfw.12306.cn/otn/passcodeNew/checkRandCodeAnsyn",
            "https://kyfw.12306.cn/otn/login/checkUser",
            "https://kyfw.12306.cn/otn/leftTicket/submitOrderRequest",
            "https://kyfw.12306.cn/otn/dynamicJs/",
            "https://kyfw.12306.cn/otn/dynamicJs/",
            "https://kyfw.12306.cn/otn/confirmPassenger/initDc",
            "https://kyfw.12306.cn/otn/confirmPassenger/getPassengerDTOs",
            "https://kyfw.12306.cn/otn/czxx/queryByTrainNo",
            "https://kyfw.12306.cn/otn/confirmPassenger/checkOrderInfo",
            "https://kyfw.12306.cn/otn/confirmPassenger/getQueueCount",
            "https://kyfw.12306.cn/otn/confirmPassenger/confirmSingleForQueue",
            "https://kyfw.12306.cn/otn/confirmPassenger/queryOrderWaitTime",
            "https://kyfw.12306.cn/otn/confirmPassenger/resultOrderForDcQueue",
            "https://kyfw.12306.cn/otn/payOrder/init",
            "https://kyfw.12306.cn/otn/payOrder/paycheckNew",
            "https://epay.12306.cn/pay/payGateway",
            "https://epay.12306.cn/pay/webBusiness",
            "https://mapi.alipay.com/gateway.do",
            null,
            "https://kyfw.12306.cn/otn/queryOrder/queryMyOrderNoComplete",
            "https://kyfw.12306.cn/otn/queryOrder/queryMyOrder",
            "https://kyfw.12306.cn/otn/queryOrder/continuePayNoCompleteMyOrder",
            "https://kyfw.12306.cn/otn/queryOrder/cancelNoCompleteMyOrder",
            "https://kyfw.12306.cn/otn/passengers/add",
            "https://kyfw.12306.cn/otn/passengers/delete",
            "https://kyfw.12306.cn/otn/passengers/edit",
    };

    /**
     * The MD5 of the genuine signing certificate. This source does not hold it, so no signature
     * matches.
     */
    private static final String GENUINE_SIGNATURE = null;

    /**
     * Takes the charset token from the Content-Type header. For example, "text/html;charset=GBK"
     * gives GBK, which is used to decode the reply.
     */
    private static final Pattern CHARSET = Pattern.compile("charset=([\\w-]+)");

    /**
     * One value shared by every request on every thread. setCookies replaces it rather than adding
     * to it.
     */
    private static String cookies;

    /**
     * Sends one booking or payment step: a form POST of data to the step's URL. For
     * LOADING_TYPE_CRACK_QR_PAY_LOOP_CHECK data is the whole URL, fetched with a GET.
     *
     * @return the reply's body, or null when the request fails
     */
    public static String request(int loadingTypeCrack, String data) {
        // Checked before the array lookup, since this step's URL is the data itself.
        if (loadingTypeCrack == LoadingTypeCrack.LOADING_TYPE_CRACK_QR_PAY_LOOP_CHECK.ordinal()) {
            return getUrl(data);
        }
        try {
            // The index is the enum ordinal, so STEP_URLS must follow the LoadingTypeCrack
            // declaration order one to one. An ordinal past the end throws
            // ArrayIndexOutOfBoundsException, which is not caught here.
            HttpURLConnection connection = connect(STEP_URLS[loadingTypeCrack]);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            // A null data sends an empty body instead of failing.
            out.write((data == null ? "" : data).getBytes("UTF-8"));
            out.close();
            return readText(connection);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return the body of a GET of the URL, or null when it fails
     */
    public static String getUrl(String url) {
        try {
            return readText(connect(url));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return the bytes of a GET of the URL (an image), or null when it fails
     */
    public static byte[] download(String url) {
        try {
            return read(connect(url));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Cookies sent with the following requests, besides the session cookies.
     */
    public static void setCookies(String cookieString) {
        cookies = cookieString;
    }

    /**
     * Encodes a request for the app server (Base64 of the UTF-8 JSON), sent as its "query" field.
     */
    public static String encrypt(String json) {
        try {
            return Base64.encodeToString(json.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (IOException e) {
            // UTF-8 is a charset every Java platform must support, so this is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return the session code that answers the app server's session id (the MD5 of it)
     */
    public static String code(String sessionId) {
        // getBytes() uses the platform default charset, which is UTF-8 on Android. sessionId must
        // not be null.
        return MD5.hexDigest(sessionId.getBytes());
    }

    /**
     * @return 1 when signature is the genuine signing certificate's, 0 otherwise
     */
    public static int checkCrack(String signature) {
        return signature != null && signature.equals(GENUINE_SIGNATURE) ? 1 : 0;
    }

    private static HttpURLConnection connect(String url) throws IOException {
        HttpURLConnection connection = RequestManager.openConnection(url);
        // Allows 30 s for connecting and 30 s for reading. A timeout is an IOException, so callers
        // then get null.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        if (cookies != null) {
            connection.setRequestProperty("Cookie", cookies);
        }
        return connection;
    }

    private static String readText(HttpURLConnection connection) throws IOException {
        byte[] body = read(connection);
        if (body == null) {
            return null;
        }
        String contentType = connection.getContentType();
        Matcher matcher = CHARSET.matcher(contentType == null ? "" : contentType);
        // Falls back to UTF-8 when the header names no charset. An unknown charset name throws
        // UnsupportedEncodingException, an IOException, so the public callers return null.
        return new String(body, matcher.find() ? matcher.group(1) : "UTF-8");
    }

    private static byte[] read(HttpURLConnection connection) throws IOException {
        try {
            // Any status other than 200 gives null, the same result callers get for a network
            // failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // A read error skips close(), but the disconnect in finally still releases the
            // connection.
            in.close();
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
