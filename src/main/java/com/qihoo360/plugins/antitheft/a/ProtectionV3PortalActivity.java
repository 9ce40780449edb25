/*
 * Adds no members; all activity behaviour is inherited from ApkPluginActivity.
 */
package com.qihoo360.plugins.antitheft.a;

import com.qihoo360.framework.base.ApkPluginActivity;

public class ProtectionV3PortalActivity extends ApkPluginActivity {

}
