package com.qihoo360.mobilesafe.ui.common.other;

import android.webkit.WebViewClient;

/** The base WebViewClient of the app's web pages. */
public class CommonWebViewClientEx extends WebViewClient {
}
