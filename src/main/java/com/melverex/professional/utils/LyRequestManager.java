/*
 * Sets up one Volley queue whose connections go through the shared URL rewriter. Each connection
 * gets the current code attached at the moment it is made. Callers reach it through getInstance(),
 * may call setCode at any time, and queue requests under a tag. A code set later also reaches
 * requests that are already queued but whose connection is not yet open.
 */
package com.melverex.professional.utils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app server's request queue. The session code that the server hands out (setCode) goes with
 * every later request, as the header "code".
 */
public class LyRequestManager {

    private static LyRequestManager instance;

    private final RequestQueue requestQueue;
    /**
     * Volatile, so the network threads that read it in createConnection see a value set on another
     * thread.
     */
    private volatile String code;

    private LyRequestManager() {
        requestQueue = RequestManager.newRequestQueue(new HurlStack(RequestManager.URL_REWRITER) {
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                HttpURLConnection connection = super.createConnection(url);
                // Until a code is set, no "code" header is sent at all.
                if (code != null) {
                    connection.setRequestProperty("code", code);
                }
                return connection;
            }
        });
    }

    public static synchronized LyRequestManager getInstance() {
        if (instance == null) {
            instance = new LyRequestManager();
        }
        return instance;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void addRequestWithTag(Request<?> request, Object tag) {
        request.setTag(tag);
        requestQueue.add(request);
    }
}
