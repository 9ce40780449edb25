/*
 * Declares share hooks for plugins: two boolean support checks, two share starters that differ
 * only in whether a url is passed, a publish entry point and a getNetTrafficFrom query. It extends
 * IPluginModule.
 */
package com.qihoo360.plugins.main;

import android.content.Context;
import android.graphics.Bitmap;

import com.qihoo360.framework.IPluginModule;

public interface IWeiboUtil extends IPluginModule {

    boolean checkWeixinShareSupport();

    boolean checkWeixinTimelineSupport();

    void startWeixinShare(Context context, int dst, String title, String summary, Bitmap thumb, String url);

    void startWeixinShare(Context context, int dst, String title, String summary, Bitmap thumb);

    int getNetTrafficFrom();

    void toPublish(Context context, int resourcesID, int source, String messtitle, String messcontent, int id);
}
