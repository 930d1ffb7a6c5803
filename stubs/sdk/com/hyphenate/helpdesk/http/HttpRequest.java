/*
 * Stand-in for the chat SDK's HttpRequest (com.hyphenate.helpdesk.http): a request of HttpClient, with
 * its url and method.
 */
package com.hyphenate.helpdesk.http;

public class HttpRequest {

    private final HttpClient client;
    private final String url;
    private final String method;

    HttpRequest(HttpClient client, String url, String method) {
        this.client = client;
        this.url = url;
        this.method = method;
    }
}
