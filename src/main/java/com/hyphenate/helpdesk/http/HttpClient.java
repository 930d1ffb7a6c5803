package com.hyphenate.helpdesk.http;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * Http client instance.<br>
 *
 */
public final class HttpClient {
    private final Context context;
    private final Map<String, String> headers = new HashMap<String, String>(8);

    /**
     * Both timeouts stay zero until set, and the setters reject negatives.
     */
    private int connectTimeout;
    private int readTimeout;

    private String customUserAgent;

    private static final String defaultUserAgent;

    static {
        // System properties are process-wide, so this turns off keep-alive for every
        // HttpURLConnection user. It runs once, when the class loads.
        if (Build.VERSION.SDK_INT <= 8) {
            // Disable HTTP keep-alive on API level 8 and below.
            System.setProperty("http.keepAlive", "false");
        }
        // Build values do not change at runtime, so the agent string is computed once per class
        // load.
        defaultUserAgent = buildUserAgent();
    }
    /**
     * Instantiates a new client.
     *
     */
    public HttpClient(Context ctx) {
        // Checking here means getContext() never returns null.
        if(ctx == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        context = ctx;
    }
    /**
     * Get the context.<br>
     *
     */
    Context getContext() {
        return context;
    }

    /**
     * Gets a Http GET request object.<br>
     *
     * @param url The url to GET.
     * @return An {@link com.hyphenate.helpdesk.http.HttpRequest HttpRequest} instance.
     */
    public HttpRequest get(String url) {
        if (url == null) {
            throw new IllegalArgumentException("URI cannot be null");
        }

        return new HttpRequest(this, url, "GET");
    }

    /**
     * Gets a Http POST request object.<br>
     *
     * @param uri The url to POST.
     * @return An {@link com.hyphenate.helpdesk.http.HttpRequest HttpRequest} instance.
     */
    public HttpRequest post(String uri) {
        if (uri == null) {
            throw new IllegalArgumentException("URI cannot be null");
        }

        return new HttpRequest(this, uri, "POST");
    }

    /**
     * @return the connect timeout.
     */
    public int getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * @param timeout the connect timeout, must not be negative.
     */
    public void setConnectTimeout(int timeout) {
        if (timeout < 0) {
            throw new IllegalArgumentException("Invalid connect timeout:" + timeout);
        }
        connectTimeout = timeout;
    }

    /**
     * @return the read timeout.
     */
    public int getReadTimeout() {
        return readTimeout;
    }

    /**
     * @param timeout the read timeout, must not be negative.
     */
    public void setReadTimeout(int timeout) {
        if (timeout < 0) {
            throw new IllegalArgumentException("Invalid read timeout:" + timeout);
        }
        readTimeout = timeout;
    }


    /**
     * @return User-Agent HTTP header.Default to buildUserAgent().
     */
    public String getUserAgent() {
        // A null custom value falls back to the shared default.
        return customUserAgent == null ? defaultUserAgent : customUserAgent;
    }

    /**
     * Returns the backing map itself, not a copy, so changes persist on this client.
     */
    Map<String, String> getHeaders() {
        return headers;
    }
    /**
     * Build a HTTP User-Agent string.
     *
     */
    private static String buildUserAgent() {
        // Shape: ChatSdk (<manufacturer> <model>; Android <release>/<sdk level>).
        return "ChatSdk (" + Build.MANUFACTURER + " " + Build.MODEL + "; Android " + Build.VERSION.RELEASE + "/" + Build.VERSION.SDK_INT + ")";
    }
}
