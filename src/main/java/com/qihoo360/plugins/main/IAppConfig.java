/*
 * Config contract: read a string value with a default, and resolve an external data directory for
 * a context.
 */
package com.qihoo360.plugins.main;

import android.content.Context;

public interface IAppConfig {
    public String get(String key, String dft);

    public String getExternalDataStoreDir(Context context);
}
