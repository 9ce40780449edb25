/*
 * TextView that behaves like the platform view, except that when measuring throws
 * IndexOutOfBoundsException it first logs the current text and then rethrows.
 */
package com.qihoo360.mobilesafe.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import org.apache.commons.codec.binary.Base64;

public class CrashHelperTextView extends TextView {

    public CrashHelperTextView(Context context) {
        super(context);
    }

    public CrashHelperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CrashHelperTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        catch (IndexOutOfBoundsException e) {
            // The text is Base64-encoded from its default-charset bytes, so any content logs as
            // one printable line. Rethrowing the same exception leaves the failure unchanged for
            // callers.
            Log.e("CrashHelperTextView", new String(Base64.encodeBase64(this.getText().toString().getBytes())));
            throw e;
        }
    }
}
