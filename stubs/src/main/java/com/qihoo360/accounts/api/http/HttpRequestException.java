/*
 * Stand-in for the account SDK's HTTP error, with its error number (see unnamed.AccountClient).
 */
package com.qihoo360.accounts.api.http;

public class HttpRequestException extends Exception {

    private final int errorCode;

    public HttpRequestException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public HttpRequestException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
