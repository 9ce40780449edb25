/*
 * Answers whether traffic adjustment is in progress for the given slot.
 */
package com.qihoo360.plugins.nettraffic;

import android.content.Context;

public interface INetTrafficAdjustProvider {
    boolean isAdjustingTraffic(Context context, int slot);
}
