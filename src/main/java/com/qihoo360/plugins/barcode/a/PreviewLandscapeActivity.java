/*
 * Plugin activity that differs from ApkPluginActivity only by returning false from isPortrait.
 */
package com.qihoo360.plugins.barcode.a;

import com.qihoo360.framework.base.ApkPluginActivity;

public class PreviewLandscapeActivity extends ApkPluginActivity {
    @Override
    protected boolean isPortrait() {
        return false;
    }
}
