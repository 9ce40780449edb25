package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.nettraffic.ui.firewall.FirewallItem;
import com.qihoo.nettraffic.ui.firewall.FirewallType;
import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.entity.FirewallManageListItemEntity;
import com.qihoo.vpnmaster.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The firewall tabs' app list: icon, name, traffic and the app's rule (the entity's back
 * position: 0 allowed, 1 forbidden, 2 background blocked, 3 Wi-Fi only). The rule text opens a
 * menu of the four rules, handed to the tab as action 300 to 303; while it is open the this-month
 * tab is told that an update is under way (its chosen action runs only then).
 */
public class FirewallListAdapter extends BaseAdapter {
    private static final int[] RULE_NAMES = {R.string.firewall_net_allow, R.string.firewall_net_forbid,
            R.string.firewall_net_back, R.string.firewall_net_only_wifi};

    private final Context context;
    private final FirewallActionListener actionListener;
    private final FirewallItemListener itemListener;
    private List<FirewallManageListItemEntity> items = new ArrayList<FirewallManageListItemEntity>();

    public FirewallListAdapter(Context context, Handler handler, FirewallActionListener listener, ListView listView) {
        this.context = context;
        this.actionListener = listener;
        this.itemListener = null;
    }

    public FirewallListAdapter(Context context, Handler handler, FirewallItemListener listener, ListView listView) {
        this.context = context;
        this.actionListener = null;
        this.itemListener = listener;
    }

    public void setData(List<FirewallManageListItemEntity> list, boolean realtime) {
        items = list != null ? list : new ArrayList<FirewallManageListItemEntity>();
    }

    @Override
    public int getCount() {
        return items.size();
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
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.firewall_manage_listview_item, parent, false);
        }
        final FirewallManageListItemEntity entity = items.get(position);
        ImageView icon = (ImageView) view.findViewById(R.id.firewall_manage_listview_item_iv_icon);
        try {
            icon.setImageDrawable(context.getPackageManager().getApplicationIcon(entity.getmAppPackageName()));
        } catch (Exception e) {
            icon.setImageResource(DrawableRes.ic_launcher);
        }
        ((TextView) view.findViewById(R.id.firewall_manage_listview_item_tv_app_name)).setText(entity.getmAppName());
        ((TextView) view.findViewById(R.id.firewall_manage_listview_item_tv_used_value)).setText(entity.isRealTime()
                ? TrafficUtils.formatSpeed(entity.getmAppNetspeed()) : Utils.humanReadableByteCount(entity.getmAppAllFlow()));
        int rule = entity.getBackPosition();
        TextView opt = (TextView) view.findViewById(R.id.firewall_manage_listview_item_tv_net_opt);
        opt.setText(RULE_NAMES[rule >= 0 && rule < RULE_NAMES.length ? rule : 0]);
        view.findViewById(R.id.firewall_manage_listview_item_tv_back_dispose)
                .setVisibility(entity.isShowDispose() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.firewall_manage_listview_item_ll_opt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRuleMenu(v, entity, position);
            }
        });
        return view;
    }

    private void showRuleMenu(View anchor, final FirewallManageListItemEntity entity, final int position) {
        String[] names = new String[RULE_NAMES.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = context.getString(RULE_NAMES[i]);
        }
        final ItemPopupWindow menu = new ItemPopupWindow(context, names);
        menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                onRuleChosen(entity, which, position);
                setUpdating(false);
            }
        });
        setUpdating(true);
        menu.showAsDropDown(anchor, 0, 0);
    }

    /**
     * Tells the this-month tab that a row's rule is being edited, so it applies the chosen one.
     */
    private void setUpdating(boolean updating) {
        if (itemListener instanceof FlowStateListener) {
            ((FlowStateListener) itemListener).onUpdatingChanged(updating);
        }
    }

    /**
     * Hands the chosen rule (0 to 3) of the row at position to the tab as action 300 + rule.
     */
    public boolean onRuleChosen(FirewallManageListItemEntity entity, int rule, int position) {
        FirewallItem item = new FirewallItem(entity.getmAppPackageName(), (int) entity.getmAppUID(), 0,
                entity.getBackPosition(), 0, 0);
        FirewallType type = FirewallType.values()[rule];
        if (actionListener != null) {
            return actionListener.onItemAction(item, type, 300 + rule, position);
        }
        return itemListener.onFirewallItemAction(item, type, 300 + rule, position);
    }
}
