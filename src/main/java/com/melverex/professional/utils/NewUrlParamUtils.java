package com.melverex.professional.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the admin server's signed query string: signParams adds a timestamp and "sign", the MD5 of
 * the other parameters sorted by name ("k=v&k=v", values not encoded) followed by the key given.
 */
public class NewUrlParamUtils {

    /**
     * A TreeMap keeps names in ascending String order, case-sensitive, so "B" comes before "a".
     * Both the signature and the query string rely on this order. Putting a name again replaces
     * its value.
     */
    private final Map<String, String> params = new TreeMap<>();

    private NewUrlParamUtils() {
    }

    public static NewUrlParamUtils create() {
        return new NewUrlParamUtils();
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    public void signParams(String key) {
        // The timestamp is in seconds and is put before the loop, so it is signed too. With a=1,
        // b=2 and key K, the signed text is "a=1&b=2&timestamp=T" followed by "K". A second call
        // would also sign the earlier "sign", so call this once, after the last putParam.
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(entry.getKey()).append('=').append(entry.getValue());
        }
        if (key != null) {
            // The key is appended directly, with no '&' before it. A null key signs the parameters
            // alone.
            content.append(key);
        }
        params.put("sign", MD5.hexDigest(content.toString().getBytes()));
    }

    public String buildQueryString() {
        UrlParamUtils query = new UrlParamUtils();
        // Includes "timestamp" and "sign", sorted in with the rest. Values are URL-encoded here
        // but were signed unencoded.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            query.addParam(entry.getKey(), entry.getValue());
        }
        return query.getParams();
    }
}
