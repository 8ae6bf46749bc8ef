/*
 * Holds one lazily created Volley queue, built by RequestManager.newRequestQueue with the shared
 * URL rewriter and no extra headers. Callers take it from getInstance() and add requests under a
 * tag, which Volley can use to cancel a group of requests together.
 */
package com.melverex.professional.utils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;

/**
 * The admin server's request queue (its requests are signed by NewUrlParamUtils).
 */
public class NewLyRequestManager {

    private static NewLyRequestManager instance;

    private final RequestQueue requestQueue;

    private NewLyRequestManager() {
        requestQueue = RequestManager.newRequestQueue(new HurlStack(RequestManager.URL_REWRITER));
    }

    public static synchronized NewLyRequestManager getInstance() {
        if (instance == null) {
            instance = new NewLyRequestManager();
        }
        return instance;
    }

    public void addRequestWithTag(Request<?> request, Object tag) {
        request.setTag(tag);
        requestQueue.add(request);
    }
}
