package com.qihoo.vpnmaster.utils;

import android.content.Context;

/**
 * Converts between dp and pixels on this screen.
 */
public class DisplayUtil {

    /** Pixels for dp, rounded; negative dp give negative pixels. */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /** The dimension resource as written in the xml, in dp. */
    public static float getXmlDef(Context context, int dimenId) {
        return context.getResources().getDimension(dimenId) / context.getResources().getDisplayMetrics().density;
    }
}
