/*
 * Empty plugin activity; its behavior comes entirely from ApkPluginActivity.
 */
package com.qihoo360.plugins.barcode.a;

import com.qihoo360.framework.base.ApkPluginActivity;

public class PreviewActivity extends ApkPluginActivity {}
