package com.qihoo360.mobilesafe.ui.common.other;

import android.webkit.WebChromeClient;

/** The base WebChromeClient of the app's web pages. */
public class CommonWebChromeClientEx extends WebChromeClient {
}
