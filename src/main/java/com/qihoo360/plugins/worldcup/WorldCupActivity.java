/*
 * Empty plugin activity; IWorldCup exposes its class name.
 */
package com.qihoo360.plugins.worldcup;

import com.qihoo360.framework.base.ApkPluginActivity;

public class WorldCupActivity extends ApkPluginActivity {
}
