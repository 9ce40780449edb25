package com.qihoo.vpnmaster.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the child views of one history row so a recycled row needs no fresh lookups. It also
 * keeps a reference to the owning adapter.
 */
public class HistoryMonthFlowAdapter$MyViewHodler {
    LinearLayout monthTitle;
    TextView totalFlowText;
    TextView compressFlowText;
    TextView savedFlowText;
    TextView dateText;
    TextView monthText;
    LinearLayout compressBar;
    ImageView indicator;
    final HistoryMonthFlowAdapter adapter;
    
    public HistoryMonthFlowAdapter$MyViewHodler(HistoryMonthFlowAdapter historyMonthFlowAdapter) {
        adapter = historyMonthFlowAdapter;
    }
}
