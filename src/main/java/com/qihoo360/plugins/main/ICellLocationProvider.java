/*
 * Plugin module contract for location updates: add listeners, which returns a string, clear them
 * all, and turn location on or off.
 */
package com.qihoo360.plugins.main;

import android.location.LocationListener;

import com.qihoo360.framework.IPluginModule;

public interface ICellLocationProvider extends IPluginModule {
    public String addLocationListener(LocationListener locationListener);
    
    public void clearLocationListener();

    public void enableLocation();

    public void disableLocation();
}
