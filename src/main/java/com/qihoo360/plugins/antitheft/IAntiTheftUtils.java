/*
 * Declares what the anti-theft module offers the host. It has callbacks for boot, network
 * connection, system lock-password changes and device-admin enable or disable events. It has
 * handlers for protection SMS commands under the 1.0, 2.0 and 3.0 schemes, a device-admin
 * component getter, and entry points that open the V3 portal screen. It also has four data methods
 * shaped like ContentProvider calls. It extends IPluginModule, so it can be fetched through the
 * module manager like other modules.
 */
package com.qihoo360.plugins.antitheft;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.qihoo360.framework.IPluginModule;

public interface IAntiTheftUtils extends IPluginModule {
    /** 防盗系统所在包名 */
    public static final String PKG_NAME = "antitheft";

    /**
     * A second package-name constant alongside PKG_NAME, for the download variant.
     */
    public static final String PKG_NAME_DOWN_LOAD = "antitheft_download";

    /**
     * 系统锁屏密码被修改时，调用这个方法。
     */
    public void onSystemLockPasswordChanged(Context context);

    /**
     * 开机广播调用这个方法。
     */
    public void onBoot(Context context);

    /**
     * 1.0防盗短信指令 处理方法
     */
    public void handleProtectionV1Command(Context context, String cmd, String sender, int userAction);

    /**
     * 请求停用设备管理器时的处理方法
     */
    public void onDeviceAdminReceiveDisableRequested(final Context context);

    /**
     * 关闭设备管理器时的处理方法
     */
    public void onDeviceAdminReceiveDisabled(final Context context);

    /**
     * 启用设备管理器
     */
    public void onDeviceAdminReceiveEnable(final Context context);

    /**
     * Returns the ComponentName for device-admin use, resolved with the given context.
     */
    public ComponentName getDeviceAdminComponent(Context context);

    /**
     * 根据2.0防盗服务端短信内容执行对应的2.0命令
     */
    public void exeProtectionV2AntiSms(final Context context, String cmd, final String sender,
            final int userAction);

    /**
     * 根据3.0防盗服务端短信内容执行对应的3.0命令
     */
    public void exeProtectionV3AntiSms(final Context context, String cmd, final String sender,
            final int userAction);

    /**
     * 通知网络已连接
     */
    public void notifyNetwotkConnect(final Context context);

    /**
     * 开启防盗防御
     */
    public void runDefenceFunctions(Context context);

    /**
     * 重置防盗页面
     */
    void resetAntiTheftPages(Context context);

    /**
     * There are two overloads so the portal can be opened either from a Fragment or from a plain
     * Context.
     */
    public void startActivity_ProtectionV3PortalActivity(Fragment framgent, Intent intent);

    public void startActivity_ProtectionV3PortalActivity(Context context, Intent intent);

    /**
     * query, insert, update and delete mirror the ContentProvider signatures and return types.
     * They return a Cursor, the inserted row's Uri, and counts of affected rows.
     */
    Cursor query(Uri url, String projection[], String selection, String[] selectionArgs,
            String sortOrder);

    Uri insert(Uri url, ContentValues values);

    int update(Uri url, ContentValues values, String selection, String[] selectionArgs);

    int delete(Uri url, String selection, String[] selectionArgs);

}
