/*
 * Image helpers that decode bitmaps from bytes or resource ids, wrap a resource image as a
 * Drawable, and scale a bitmap to a size.
 */
package com.qihoo360.plugins.main;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.qihoo360.framework.IPluginModule;

public interface IImageUtils extends IPluginModule {

     Bitmap getThumbFromBytes(byte[] imageData);

     public Drawable getBitmapDrawableFromResId(
             android.content.res.Resources res, int resId);

     Bitmap getBitmapFromResId(Resources res, int resId);
     
     Bitmap getThumbnail(Bitmap bitmap, int size);

}
