/*
 * Per-app controls keyed by uid and package name: check whether an app is prohibited, kill the
 * processes of a raw Set of packages, and toggle auto-start.
 */
package com.qihoo360.plugins.main;

import android.content.Context;

import java.util.Set;

/**
 * 默认管理器抽象，实现多版本兼容逻辑
 */
public interface INetDefaultManager {

    public boolean isProhibitedPkg(int uid, String pkg);

    public void killProcess(Context ctx, Set abortPkgs);

    public void setAutoStartedState(int uid, String pkg, boolean needDisable);
}
