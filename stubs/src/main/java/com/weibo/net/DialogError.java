/*
 * Stand-in for the Weibo SDK's sign-in page error (see Weibo).
 */
package com.weibo.net;

public class DialogError extends Throwable {

    public DialogError(String message) {
        super(message);
    }
}
