/*
 * Lists per-app traffic entries, each a WiFiAppEntity, showing the app's name and icon, a
 * timestamp, compressed and saved byte counts, and three bars sized against the largest entry. The
 * constructor fixes the bar track width from the screen and finds the largest compress-plus-save
 * total, and getView then scales each row's bars by that total. Apps the package manager does not
 * know are labelled as uninstalled and reported to the caller's Handler with IS_UNINSTALL_MARK.
 */
package com.qihoo.vpnmaster.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo.vpnmaster.entity.WiFiAppEntity;
import com.qihoo.vpnmaster.utils.DisplayUtil;
import com.qihoo.vpnmaster.utils.Utils;

import java.util.List;

public class OneAppFlowDetailsAdapter extends BaseAdapter {
    private Context context;
    private List list;
    private Handler handler;
    /**
     * Per-bind flag that getView overwrites before reading it, so it only describes the row
     * currently being bound.
     */
    private boolean isUninstall;
    /**
     * Full pixel width of a row's bar track.
     */
    private int ll_width;
    /**
     * Largest compress-plus-save total across the list, used as the 100% reference for every bar.
     */
    private long oneDayAllUsedFlow;
    /**
     * Message what-code sent to the handler when a row's package cannot be found.
     */
    public final static int IS_UNINSTALL_MARK = 909;

    public OneAppFlowDetailsAdapter(Context context, List list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
        DisplayMetrics dm = new DisplayMetrics();
        // The context must be an Activity; any other Context fails this cast with
        // ClassCastException.
        Activity app = (Activity) context;
        app.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The track is the screen width divided by 1.6, so a 1080 px wide screen gives 675 px.
        this.ll_width = (int) (dm.widthPixels/1.6);
        // Keeps the maximum of compress+save, so entries of 100+50 and 300+200 leave 500, and an
        // empty list leaves 0. Every element must be a WiFiAppEntity.
        for (int i = 0; i < list.size(); i++) {
            if (this.oneDayAllUsedFlow < (((WiFiAppEntity) list.get(i)).getmAppCompressFlow() +
                    ((WiFiAppEntity) list.get(i)).getmAppSaveFlow()))
                this.oneDayAllUsedFlow = (((WiFiAppEntity) list.get(i)).getmAppCompressFlow() +
                        ((WiFiAppEntity) list.get(i)).getmAppSaveFlow());
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int pos) {
        return list.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        OneAppFlowDetailsAdapter.MyViewHodler viewHodler = null;
        if (view == null) {
            viewHodler = new OneAppFlowDetailsAdapter.MyViewHodler(this);
            view = LayoutInflater.from(context).inflate(2130903174, null);
            viewHodler.itemLayout = (RelativeLayout) view.findViewById(2131428109);
            viewHodler.flowBarLayout = (LinearLayout) view.findViewById(2131428112);
            viewHodler.timeText = (TextView) view.findViewById(2131428113);
            viewHodler.appNameText = (TextView) view.findViewById(2131428118);
            viewHodler.appIcon = (ImageView) view.findViewById(2131428117);
            viewHodler.compressFlowText = (TextView) view.findViewById(2131428114);
            viewHodler.saveFlowText = (TextView) view.findViewById(2131428116);
            viewHodler.compressBar = (ImageView) view.findViewById(2131428120);
            viewHodler.saveBar = (ImageView) view.findViewById(2131428121);
            viewHodler.remainBar = (ImageView) view.findViewById(2131428122);
            viewHodler.leftIcon = (ImageView) view.findViewById(2131428110);
            viewHodler.rightIcon = (ImageView) view.findViewById(2131428111);
            view.setTag(viewHodler);
        } else {
            viewHodler = (OneAppFlowDetailsAdapter.MyViewHodler) view.getTag();
        }
        String appName = null;
        WiFiAppEntity entity = (WiFiAppEntity) getItem(position);
        Drawable drawable = null;
        try {
            // Uses the stored name when present, else asks the package manager for the app label.
            // Both the label lookup and the icon lookup throw NameNotFoundException for a package
            // that is not installed.
            if (entity.getmAppName() == null) {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(((WiFiAppEntity) list.get(position)).getmAppPackageName(), PackageManager.GET_META_DATA);
                appName = context.getPackageManager().getApplicationLabel(info).toString();
            } else {
                appName = entity.getmAppName();
            }
            // The app's own package gets a bundled drawable instead of the installed icon.
            if ("com.qihoo.vpnmaster".equals(entity.getmAppPackageName())) {
                drawable = context.getResources().getDrawable(2130837948);

            } else {
                drawable = context.getPackageManager().getApplicationIcon(((WiFiAppEntity) list.get(position)).getmAppPackageName());
            }
            isUninstall = false;
        } catch (PackageManager.NameNotFoundException e) {
            isUninstall = true;
            // If the failure came from the label lookup, appName is still null and the package
            // name is shown instead.
            if (appName == null) {
                appName = entity.getmAppPackageName();
            }
            e.printStackTrace();
            drawable = context.getResources().getDrawable(2130837895);
            // Sent on each bind of such a row, so scrolling back to it sends the message again.
            handler.sendEmptyMessage(IS_UNINSTALL_MARK);
        }
        viewHodler.appIcon.setImageDrawable(drawable);
        // Uninstalled apps get a marker suffix after the name.
        if (isUninstall) {
            viewHodler.appNameText.setText(appName + "(已卸载)");
        } else {
            viewHodler.appNameText.setText(appName);
        }
        viewHodler.timeText.setText(entity.getmAppTimeStamp());
        // Non-positive amounts show 0B directly rather than going through
        // Utils.humanReadableByteCount.
        if (entity.getmAppCompressFlow() <= 0) {
            viewHodler.compressFlowText.setText("0B");
        } else {
            viewHodler.compressFlowText.setText(Utils.humanReadableByteCount(entity.getmAppCompressFlow()));
        }
        if (entity.getmAppSaveFlow() <= 0) {
            viewHodler.saveFlowText.setText("0B");
        } else {
            viewHodler.saveFlowText.setText(Utils.humanReadableByteCount(entity.getmAppSaveFlow()));
        }
        float saveFlow = entity.getmAppSaveFlow();
        float compressValue = entity.getmAppCompressFlow();
        // Fractions of the largest total. With ll_width 675 and a total of 500, compress 300 gives
        // 0.6 and 405 px, and save 200 gives 0.4 and 270 px.
        float compressPer = compressValue / oneDayAllUsedFlow;
        float savePer = saveFlow / oneDayAllUsedFlow;
        int compressPerValue = (int) (ll_width * compressPer);
        int savePerValue = (int) (ll_width * savePer);
        // One height shared by all three bars, taken from a dimension resource through
        // DisplayUtil.
        int height = DisplayUtil.dip2px(context, DisplayUtil.getXmlDef(context, 2131099768));
        // Below 1% the proportional width would be only a few pixels, so a fixed 10 px keeps the
        // segment visible.
        if (compressPer < 0.01) {
            viewHodler.compressBar.setLayoutParams(new LinearLayout.LayoutParams(10, height));
        } else {
            viewHodler.compressBar.setLayoutParams(new LinearLayout.LayoutParams(compressPerValue, height));
        }
        // Tiny saved fractions get fixed widths ordered against the compressed fraction: 0 px when
        // nothing was saved and save is below compress, 5 px when smaller, 15 px when larger, and
        // 10 px when equal. For example, compress 0.005 and save 0.002 give bars of 10 px and 5
        // px.
        if (savePer < 0.01) {
            if (savePer < compressPer) {
                if (saveFlow == 0) {
                    viewHodler.saveBar.setLayoutParams(new LinearLayout.LayoutParams(0, height));
                } else {
                    viewHodler.saveBar.setLayoutParams(new LinearLayout.LayoutParams(5, height));
                }
            } else if (savePer > compressPer) {
                viewHodler.saveBar.setLayoutParams(new LinearLayout.LayoutParams(15, height));
            } else {
                viewHodler.saveBar.setLayoutParams(new LinearLayout.LayoutParams(10, height));
            }
        } else {
            viewHodler.saveBar.setLayoutParams(new LinearLayout.LayoutParams(savePerValue, height));
        }
        // The remainder uses the proportional widths computed above, not the fixed minimums; in
        // the 405/270 example it is 675 - 405 - 270 = 0.
        viewHodler.remainBar.setLayoutParams(new LinearLayout.LayoutParams(ll_width - compressPerValue - savePerValue, height));
        return view;
    }

    /**
     * Caches the row's child views, which are looked up once per inflated view and reused through
     * the view tag.
     */
    public static class MyViewHodler {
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

        public MyViewHodler(OneAppFlowDetailsAdapter oneAppFlowDetailsAdapter) {
            adapter = oneAppFlowDetailsAdapter;
        }
    }
}
