/*
 * Contract for a privacy banner: download its config and image, then read its status, image file
 * and click URL.
 */
package com.qihoo360.plugins.main;

import java.io.File;

public interface IBannerDisplay {

    public static final String PRIVACY_BANNER_MODULE_NAME = "privacyspace";

    public static final String PRIVACY_BANNER_CONFIG_FILENAME = "privacyad.ini";

    public static final String PRIVACYSPACE_BANNER_CLOSED = "privacy_space_banner_closed";

    /**
     * The four status codes run from 0 to 3. getBannerStatus returns an int that callers compare
     * against them.
     */
    public static final int BANNER_STATUS_CONFIG_NOT_READY = 0;
    public static final int BANNER_STATUS_CONFIG_INVALID = 1;
    public static final int BANNER_STATUS_IMAGE_NOT_READY = 2;
    public static final int BANNER_STATUS_IMAGE_READY = 3;

    public boolean download();
    public File getBannerImageFile();
    public int getBannerStatus();
    public String getClickUrl();

}
