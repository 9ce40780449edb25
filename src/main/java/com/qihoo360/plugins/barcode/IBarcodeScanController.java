/*
 * Scanner controller contract: attach takes a Context, a root ViewGroup and an IContainer, while
 * setOneD, stopPreview and close act on the scanner.
 */
package com.qihoo360.plugins.barcode;

import android.content.Context;
import android.view.ViewGroup;

import com.qihoo360.framework.IPluginModule;

public interface IBarcodeScanController extends IPluginModule {

    public void attach(Context context, ViewGroup _rootview, IContainer containerPanel);

    public void setOneD(boolean one_d);

    public void close();

    public void stopPreview();
}
