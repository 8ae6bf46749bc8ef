package com.melverex.professional.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds a form or query string "k=v&k=v", the values URL-encoded (UTF-8), in the order given.
 */
public class UrlParamUtils {

    private final StringBuilder params = new StringBuilder();

    public void addParam(String key, String value) {
        if (params.length() > 0) {
            params.append('&');
        }
        // Only the value is encoded; keys go in as given. URLEncoder turns a space into '+', so "a
        // b&c" becomes "a+b%26c". A null value gives "k=".
        params.append(key).append('=').append(encode(value));
    }

    public void appendParam(String key, String value) {
        addParam(key, value);
    }

    public String getParams() {
        return params.toString();
    }

    /**
     * @return the value URL-encoded (UTF-8); "" for null
     */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }
}
