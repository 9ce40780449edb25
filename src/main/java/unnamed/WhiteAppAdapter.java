package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.nettraffic.ui.firewall.FirewallItem;
import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.utils.Utils;

import java.util.List;

/**
 * Rows of firewall items: icon, name, this month's traffic and the app's rule.
 */
public class WhiteAppAdapter extends BaseAdapter {
    private final Context context;
    private List items;

    public WhiteAppAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.firewall_opt_white_app_detail, parent, false);
        }
        FirewallItem item = (FirewallItem) items.get(position);
        ImageView icon = (ImageView) view.findViewById(R.id.firewall_item_icon);
        try {
            icon.setImageDrawable(context.getPackageManager().getApplicationIcon(item.pkg));
        } catch (Exception e) {
            icon.setImageResource(DrawableRes.ic_launcher);
        }
        ((TextView) view.findViewById(R.id.firewall_item_label)).setText(item.label != null ? item.label : item.pkg);
        ((TextView) view.findViewById(R.id.firewall_item_total))
                .setText(Utils.humanReadableByteCount(item.monthMobileTotalTrafficB));
        int rule = item.stateDefault == 0 ? R.string.firewall_net_back : item.stateWifi == 0 ? R.string.firewall_net_forbid
                : item.stateMobile == 0 ? R.string.firewall_net_only_wifi : R.string.firewall_net_allow;
        ((TextView) view.findViewById(R.id.firewall_item_type_text)).setText(rule);
        return view;
    }
}
