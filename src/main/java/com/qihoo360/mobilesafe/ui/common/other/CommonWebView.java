package com.qihoo360.mobilesafe.ui.common.other;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's WebView: it keeps the JavaScript interfaces added to it, so that
 * injectJavascriptInterfaces can add them again to the view before each page loads.
 */
public class CommonWebView extends WebView {
    private final Map<String, Object> javascriptInterfaces = new HashMap<String, Object>();

    public CommonWebView(Context context) {
        super(context);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        javascriptInterfaces.put(name, object);
        super.addJavascriptInterface(object, name);
    }

    public void injectJavascriptInterfaces(WebView webView) {
        for (Map.Entry<String, Object> entry : javascriptInterfaces.entrySet()) {
            webView.addJavascriptInterface(entry.getValue(), entry.getKey());
        }
    }
}
