/*
 * Decides whether the current device is one of a small fixed set of phone models by looking up the
 * lower-cased, trimmed build model in a set of lower-cased names; callers get the shared instance
 * through the holder class.
 */
package com.qihoo.vpnmaster.service.dialog.filter;

import android.os.Build;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import unnamed.DialogFilterHolder;

public class DefaultDialogFilter implements IDialogFilter {
    /**
     * Names are lower-cased when added, so the lookup in isFilterMobile matches regardless of
     * letter case; the synchronized wrapper covers concurrent reads.
     */
    private final static Set mobileTypeNames = Collections.synchronizedSet(new HashSet());

    static {
        mobileTypeNames.add("MI-ONE Plus".toLowerCase());
        mobileTypeNames.add("Coolpad 9970".toLowerCase());
    }

    private DefaultDialogFilter() {
    }

    // Used by the holder to create the shared instance.
    public DefaultDialogFilter(DefaultDialogFilter filter) {
        this();
    }

    public static DefaultDialogFilter getInstance() {
        return DialogFilterHolder.defaultFilter;
    }

    @Override
    public boolean isFilterMobile() {
        return mobileTypeNames.contains(Build.MODEL.toLowerCase().trim());
    }
}
