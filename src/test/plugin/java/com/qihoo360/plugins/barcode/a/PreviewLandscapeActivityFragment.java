package com.qihoo360.plugins.barcode.a;

/** The small test plug-in: the landscape preview screen's fragment (shell PreviewLandscapeActivity), the same view. */
public class PreviewLandscapeActivityFragment extends PreviewActivityFragment {
}
