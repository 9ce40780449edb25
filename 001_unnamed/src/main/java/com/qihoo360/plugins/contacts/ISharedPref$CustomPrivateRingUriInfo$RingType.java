package com.qihoo360.plugins.contacts;

/**
 * Ring choice paired with the private ring URI. Refer to the first constant with its declared
 * spelling, DEFUALT.
 */
public enum ISharedPref$CustomPrivateRingUriInfo$RingType {
    DEFUALT,
    MUTE,
    CUSTOM
}
