package com.qihoo360.plugins.barcode.a;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The small test plug-in (src/test/plugin, built into plugin.apk): the fragment of the barcode plug-in's preview
 * screen, which the shell PreviewActivity names. Its layout is the plug-in's own, from the plug-in's resources.
 */
public class PreviewActivityFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(inflater.getContext().getResources().getIdentifier("main", "layout",
                "com.qihoo360.plugin.barcode"), container, false);
    }
}
