/*
 * Drives split and merge animations: attach supplies an ISplitMergeCallback with views and a
 * Handler, a split starts from a Rect with UI and animation listeners, and a merge takes an
 * animation listener.
 */
package com.qihoo360.plugins.barcode;

import android.graphics.Rect;

import com.qihoo360.framework.IPluginModule;

public interface IBarcodeSplitMergeController extends IPluginModule {

    public void attach(ISplitMergeCallback callback);

    public void stopSplit();

    public void startSplitAnimation(Rect pos, ISplitUiListener listener, ISplitMergeAnimationListener animationListener);

    public void startMergeAnimation(ISplitMergeAnimationListener animationListener);

}
