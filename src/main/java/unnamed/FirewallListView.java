package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.nettraffic.ui.firewall.FirewallItem;
import com.qihoo.nettraffic.ui.firewall.FirewallOptWhiteAppDetail;
import com.qihoo.nettraffic.ui.firewall.FirewallType;
import com.qihoo.vpnmaster.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The firewall list of FirewallActivityS2: a head with the number of apps still open in the
 * background and a button that hands them to FirewallOptWhiteAppDetail, then one row per app; a
 * row opens the rule popup, and the chosen rule goes to the host.
 */
public class FirewallListView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
    private final FirewallHost host;
    private final TextView optCount;
    private final WhiteAppAdapter adapter;
    private final FirewallTypePopup popup;
    private List<FirewallItem> items = new ArrayList<FirewallItem>();
    private FirewallItem selected;

    public FirewallListView(Context context, FirewallHost host) {
        super(context);
        this.host = host;
        setOrientation(VERTICAL);
        View head = LayoutInflater.from(context).inflate(R.layout.nettraffic_firewall_head_view, this, false);
        addView(head);
        optCount = (TextView) head.findViewById(R.id.firewall_head_opt_count);
        head.findViewById(R.id.firewall_head_opt_btn).setOnClickListener(this);
        ListView listView = new ListView(context);
        adapter = new WhiteAppAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        popup = new FirewallTypePopup(context, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (FirewallListView.this.host.updateItemType(selected, FirewallType.values()[position])) {
                    setItems(items);
                }
            }
        }, null);
    }

    public void setItems(List<FirewallItem> list) {
        items = list != null ? list : new ArrayList<FirewallItem>();
        adapter.setItems(items);
        optCount.setText(getContext().getString(R.string.firewall_head_opt_title, openItems().size()));
    }

    /** Apps still allowed on mobile data and in the background. */
    public int countAllowedItems() {
        int count = 0;
        for (FirewallItem item : items) {
            if (item.stateMobile == 1 && item.stateDefault == 1) {
                count++;
            }
        }
        return count;
    }

    private ArrayList<FirewallItem> openItems() {
        ArrayList<FirewallItem> open = new ArrayList<FirewallItem>();
        for (FirewallItem item : items) {
            if (item.isWhite && item.stateMobile == 1 && item.stateDefault == 1) {
                open.add(item);
            }
        }
        return open;
    }

    @Override
    public void onClick(View v) {
        ArrayList<FirewallItem> open = openItems();
        if (!open.isEmpty()) {
            Intent intent = new Intent(getContext(), FirewallOptWhiteAppDetail.class);
            intent.putParcelableArrayListExtra("optwhite_list", open);
            host.getActivity().startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selected = items.get(position);
        popup.showAt(view);
    }
}
