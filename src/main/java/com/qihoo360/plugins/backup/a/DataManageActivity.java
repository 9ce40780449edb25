/*
 * Activity with no members of its own; all behavior comes from ApkPluginActivity.
 */
package com.qihoo360.plugins.backup.a;

import com.qihoo360.framework.base.ApkPluginActivity;

public class DataManageActivity extends ApkPluginActivity {

}
