package com.hyphenate.helpdesk.http;

import java.net.HttpURLConnection;

/**
 * Configures the given HttpURLConnection.
 */
public class ConnectionConfigurer {
    /**
     * No-op hook; subclasses override it to adjust the connection and may throw.
     */
    public void configure(HttpURLConnection connection) throws Exception {
        // Do nothing
    }
}
