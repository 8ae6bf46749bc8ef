package com.melverex.professional.third_party.alipay;

/**
 * 支付宝支付结果: PayTask.pay() answers "resultStatus={9000};memo={...};result={...}".
 * 9000 支付成功, 8000 支付结果确认中, anything else 支付失败.
 */
public class Result {
    private static final String RESULT_STATUS = "resultStatus={";

    /** The code between the braces after resultStatus=, or null when the answer has none. */
    public String resultStatus;

    /**
     * raw must not be null. For example, "resultStatus={9000};memo={}" gives "9000". Without the
     * marker or a closing brace, resultStatus stays null.
     */
    public Result(String raw) {
        int start = raw.indexOf(RESULT_STATUS);
        if (start < 0) {
            return;
        }
        start += RESULT_STATUS.length();
        int end = raw.indexOf('}', start);
        if (end >= 0) {
            resultStatus = raw.substring(start, end);
        }
    }
}
