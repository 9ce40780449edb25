/*
 * Supplies list rows for a monthly flow history from a caller-supplied list. Each row is inflated
 * from one layout resource, and its text, bar, title and indicator views are looked up once and
 * cached in a MyViewHodler stored as the view's tag. Recycled views skip inflation and reuse that
 * cached holder. Count and items come straight from the list, which is held by reference.
 */
package com.qihoo.vpnmaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class HistoryMonthFlowAdapter extends BaseAdapter {
    private Context context;
    private List historyMonthList;

    public HistoryMonthFlowAdapter(Context context, List historyMonthList) {
        this.context = context;
        this.historyMonthList = historyMonthList;
    }

    /**
     * Count follows the list's current size, so changes to the shared list affect the rows
     * reported to the list view.
     */
    @Override
    public int getCount() {
        return historyMonthList.size();
    }

    @Override
    public Object getItem(int position) {
        return historyMonthList.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        HistoryMonthFlowAdapter.MyViewHodler viewHodler = null;
        // A null view means no row is available for recycling; otherwise the tag set below already
        // holds the holder built when that view was first inflated.
        if (view == null) {
            viewHodler = new HistoryMonthFlowAdapter.MyViewHodler(this);
            // Inflated with a null parent, so the layout root's own layout parameters are not
            // resolved against the list.
            view = LayoutInflater.from(context).inflate(2130903196, null);
            viewHodler.totalFlowText = (TextView) view.findViewById(2131428177);
            viewHodler.compressFlowText = (TextView) view.findViewById(2131428178);
            viewHodler.savedFlowText = (TextView) view.findViewById(2131428179);
            viewHodler.dateText = (TextView) view.findViewById(2131428180);
            viewHodler.compressBar = (LinearLayout) view.findViewById(2131428183);
            viewHodler.monthTitle = (LinearLayout) view.findViewById(2131428176);
            viewHodler.monthText = (TextView) view.findViewById(2131428181);
            viewHodler.indicator = (ImageView) view.findViewById(2131428182);
            view.setTag(viewHodler);
        } else {
            viewHodler = (HistoryMonthFlowAdapter.MyViewHodler) view.getTag();
        }
        return view;
    }

    /**
     * Caches the row's child views so recycled rows avoid repeated findViewById lookups; adapter
     * keeps a reference to the owning adapter.
     */
    public static class MyViewHodler {
        LinearLayout monthTitle;
        TextView totalFlowText;
        TextView compressFlowText;
        TextView savedFlowText;
        TextView dateText;
        TextView monthText;
        LinearLayout compressBar;
        ImageView indicator;
        final HistoryMonthFlowAdapter adapter;

        public MyViewHodler(HistoryMonthFlowAdapter historyMonthFlowAdapter) {
            adapter = historyMonthFlowAdapter;
        }
    }
}
