package com.qihoo360.plugins.contacts;

import android.net.Uri;

/**
 * Mutable holder with public fields. Both stay null until assigned, so readers must handle a
 * missing URI or type.
 */
public class ISharedPref$CustomPrivateRingUriInfo {
    public Uri mUri;
    public ISharedPref$CustomPrivateRingUriInfo$RingType mRingType;
}
