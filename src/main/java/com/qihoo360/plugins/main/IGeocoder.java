/*
 * Geocoding plugin module that turns coordinates into addresses and place names into locations.
 * The results can be limited to a latitude and longitude bounding box and come back as raw Lists
 * capped by maxResults.
 */
package com.qihoo360.plugins.main;

import com.qihoo360.framework.IPluginModule;

import java.util.List;

public interface IGeocoder extends IPluginModule {

    List getFromLocation(double latitude, double longitude, int maxResults);

    List getFromLocationName(String locationName, int maxResults);

    List getFromLocationName(String locationName, int maxResults,
                             double lowerLeftLatitude, double lowerLeftLongitude,
                             double upperRightLatitude, double upperRightLongitude);

}
