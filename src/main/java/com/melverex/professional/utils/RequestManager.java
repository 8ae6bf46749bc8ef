package com.melverex.professional.utils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.melverex.professional.config.PublicData;

import java.io.File;
import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The ticket service's request queue. Its session cookies are kept by one CookieManager, which
 * CoreUtils' requests share.
 * <p>
 * Where requests go: the system property "professional.server" (e.g. http://127.0.0.1:8080), when
 * set, takes the place of the scheme, host and port of every URL that the app sends, here, in
 * LyRequestManager, NewLyRequestManager and CoreUtils; path and query stay. Unset, the URLs go out
 * as the code names them.
 */
public class RequestManager {

    public static final String SERVER_PROPERTY = "professional.server";

    private static RequestManager instance;

    static {
        // This runs once per process and only when no handler is installed. Every
        // HttpURLConnection the app opens, from any queue or from openConnection, shares these
        // cookies. ACCEPT_ALL keeps cookies from any host.
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
        }
    }

    private final RequestQueue requestQueue;

    private RequestManager() {
        requestQueue = newRequestQueue(new HurlStack(URL_REWRITER));
    }

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public void addRequest(Request<?> request) {
        requestQueue.add(request);
    }

    public void addRequestWithTag(Request<?> request, Object tag) {
        request.setTag(tag);
        requestQueue.add(request);
    }

    /**
     * Shared by all three queues, so they all point at the same server.
     */
    static final HurlStack.UrlRewriter URL_REWRITER = new HurlStack.UrlRewriter() {
        @Override
        public String rewriteUrl(String originalUrl) {
            return RequestManager.rewriteUrl(originalUrl);
        }
    };

    /**
     * @return the URL pointed at the server of the "professional.server" setting, or as it is
     */
    static String rewriteUrl(String url) {
        // Read on every call, so a change to the property applies from the next request.
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        return url.replaceFirst("^[a-zA-Z]+://[^/?#]+", server);
    }

    static HttpURLConnection openConnection(String url) throws IOException {
        // Applies the same rewrite as the queues, for callers that open connections without
        // Volley.
        return (HttpURLConnection) new URL(rewriteUrl(url)).openConnection();
    }

    static RequestQueue newRequestQueue(HurlStack stack) {
        // PublicData's context must be set before the first getInstance of any queue. Every queue
        // caches under the same "volley" directory.
        File cacheDir = new File(PublicData.getInstance().getContext().getCacheDir(), "volley");
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(stack));
        // Starts the dispatcher threads now, so requests added later are sent with no further
        // setup.
        queue.start();
        return queue;
    }
}
