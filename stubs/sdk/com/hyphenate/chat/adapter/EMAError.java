/*
 * Stand-in for the chat SDK's EMAError (com.hyphenate.chat.adapter): an error code and its message.
 */
package com.hyphenate.chat.adapter;

public class EMAError {

    private final int code;
    private final String message;

    public EMAError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int errCode() {
        return code;
    }

    public String errMsg() {
        return message;
    }
}
