/*
 * Makes a full URL by putting BASE_HOST in front of a relative path, and returns "http:" URLs
 * unchanged.
 */
package com.bellemex.eggproject.util;

public class UrlBuilder {
    public final static String BASE_HOST = "http://api.app.example";

    public static String toAbsoluteUrl(String url) {
        if (url.startsWith("http:")) {
            return url;
        }

        return BASE_HOST + url;
    }
}
