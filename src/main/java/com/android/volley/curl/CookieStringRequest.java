package com.android.volley.curl;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.utils.UrlParamUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * A StringRequest to the ticket service. It sends the saved query cookies (_jc_save_*) with the
 * session cookies, and its form body joins the params as the subclass gives them: a value that must
 * be encoded is passed through encodeParam, one that comes encoded already (secretStr) goes as it is.
 */
public class CookieStringRequest extends StringRequest {

    /**
     * A GET, or a POST of getParams() when a subclass gives params.
     */
    public CookieStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // With DEPRECATED_GET_OR_POST, Volley sends a POST only when getPostBody returns a body; a
        // null body makes it a GET.
        super(Method.DEPRECATED_GET_OR_POST, url, listener, errorListener);
    }

    public CookieStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    /**
     * @return the value URL-encoded (UTF-8); "" for null
     */
    protected String encodeParam(String value) {
        return UrlParamUtils.encode(value);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        // The parent's map is copied first so the put never changes the map it returned. Any
        // Cookie header it had is replaced, not merged.
        headers.put("Cookie", PublicData.getInstance().buildCookieString());
        return headers;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return joinParams(getParams());
    }

    @Override
    public byte[] getPostBody() throws AuthFailureError {
        // Both overrides are needed: the deprecated GET-or-POST method reads getPostBody, and the
        // other methods read getBody.
        return joinParams(getParams());
    }

    private byte[] joinParams(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            // No params means no body at all, not an empty byte array.
            return null;
        }
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // Keys and values are joined raw, in the map's iteration order, and nothing is encoded
            // here. Example: {a=1, b=x%20y} gives "a=1&b=x%20y". A null value is appended as the
            // text "null".
            body.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            return body.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this catch cannot be reached.
            throw new IllegalStateException(e);
        }
    }
}
