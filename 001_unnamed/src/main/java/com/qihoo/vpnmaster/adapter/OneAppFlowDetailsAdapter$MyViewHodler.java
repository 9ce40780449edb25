package com.qihoo.vpnmaster.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the views of one detail row. The adapter resets the widths of compressBar, saveBar and
 * remainBar on every bind.
 */
public class OneAppFlowDetailsAdapter$MyViewHodler {
    RelativeLayout itemLayout;
    LinearLayout flowBarLayout;
    TextView timeText;
    TextView appNameText;
    TextView compressFlowText;
    TextView saveFlowText;
    ImageView appIcon;
    ImageView compressBar;
    ImageView saveBar;
    ImageView remainBar;
    ImageView leftIcon;
    ImageView rightIcon;
    final OneAppFlowDetailsAdapter adapter;
    
    public OneAppFlowDetailsAdapter$MyViewHodler(OneAppFlowDetailsAdapter oneAppFlowDetailsAdapter) {
        adapter = oneAppFlowDetailsAdapter;
    }
}
