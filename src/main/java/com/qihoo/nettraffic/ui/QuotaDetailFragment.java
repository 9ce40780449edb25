/*
 * Shows the mobile-data quota of one SIM card, chosen by the "sim_id" argument, and lets the user
 * open quota settings or start calibration. updateViews reads the card's FlowCardInfo and either
 * shows a guide screen or fills a primary row, optional rows for types 6 and 7, and a sub-package
 * list for any other types. Refreshes are queued through postRefresh on refreshHandler, which gets
 * a reference to this fragment. The static helpers let QuotaRefreshHandler, QuotaStatusObserver
 * and other outside classes reach the private state. The calibration observer is registered in
 * onCreateView and released in onDestroyView. unitBuffer is shared by every binding method.
 */
package com.qihoo.nettraffic.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qihoo.vpnmaster.global.GlobalConfig;
import com.qihoo360.mobilesafe.nettraffic.ui.SIMOwnershipSettingS2;
import com.qihoo360.mobilesafe.nettraffic.ui.TrafficQuotaSettingS2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.FlowCardInfo;
import unnamed.FlowCommandModule;
import unnamed.QuotaRefreshHandler;
import unnamed.QuotaStatusObserver;
import unnamed.SimCardManager;
import unnamed.SmsContentObserver;
import unnamed.ISimSlotManager;
import unnamed.SimSlot;
import unnamed.TrafficUtils;

public class QuotaDetailFragment extends Fragment implements View.OnClickListener {
    public final static String TAG = QuotaDetailFragment.class.getSimpleName();

    /**
     * Card index passed to SimCardManager.getCardAt and ISimSlotManager.getSlot, and to the
     * settings screen as "card_index_extra".
     */
    private int simId;

    private ViewGroup normalContainer;

    private ViewGroup guideContainer;
    private View settingsButton;

    private ViewGroup primaryQuotaContainer;

    private ViewGroup subPackageContainer;
    private LinearLayout subPackageList;

    private ViewGroup type6Container;
    private ViewGroup type7Container;

    private ViewGroup mainContainer;
    private View manageButton;

    private ViewGroup sideContainer;
    private View sideManageButton;

    /**
     * Created and registered once per view lifetime, and set back to null in onDestroyView so the
     * next onCreateView builds a new one.
     */
    private SmsContentObserver calibrator;

    private SimpleDateFormat dateFormat;
    /**
     * Used only on rows bound with showBillingDate true, which is currently just the type 7 row.
     */
    private SimpleDateFormat untilDateFormat;
    /**
     * Shared output of TrafficUtils.splitSizeForDisplay. Each result is read from [0] and [1] right after
     * the call, before the next call overwrites it.
     */
    private String[] unitBuffer = new String[2];

    /**
     * A QuotaRefreshHandler bound to this fragment; postRefresh queues message 1 on it.
     */
    private Handler refreshHandler;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set and must hold "sim_id"; if the key is missing, creation fails with
        // IllegalArgumentException.
        Bundle args = getArguments();
        if (args.containsKey("sim_id")) {
            simId = args.getInt("sim_id");
        } else {
            throw new IllegalArgumentException("no simcard");
        }

        // Locale.US keeps the digits and the pattern output the same whatever the device locale
        // is.
        dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.US);
        untilDateFormat = new SimpleDateFormat("(截止到dd日 HH:mm)", Locale.US);

        refreshHandler = new QuotaRefreshHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check keeps a recreated view from registering a second observer while the first
        // one is still live.
        if (calibrator == null) {
            calibrator = new QuotaStatusObserver(this, getActivity());
            calibrator.register();
        }

        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.quota_detail_main, container, false);

        normalContainer = (ViewGroup) view.findViewById(R.id.normal_container);

        guideContainer = (ViewGroup) view.findViewById(R.id.guide_container);
        settingsButton = guideContainer.findViewById(R.id.settings_button);
        settingsButton.setOnClickListener(this);

        primaryQuotaContainer = (ViewGroup) view.findViewById(R.id.primary_quota_container);

        subPackageContainer = (ViewGroup) view.findViewById(R.id.subpackage_container);
        subPackageList = (LinearLayout) view.findViewById(R.id.subpackage_item_list_container);

        type6Container = (ViewGroup) view.findViewById(R.id.type6_container);
        type7Container = (ViewGroup) view.findViewById(R.id.type7_container);

        mainContainer = (ViewGroup) view.findViewById(R.id.main_container);
        manageButton = mainContainer.findViewById(R.id.manage_button);
        // The side container reuses the R.id.manage_button id, so onClick handles both manage
        // buttons in one branch.
        manageButton.setOnClickListener(this);

        sideContainer = (ViewGroup) view.findViewById(R.id.side_container);
        sideManageButton = sideContainer.findViewById(R.id.manage_button);
        sideManageButton.setOnClickListener(this);

        return view;
    }

    /**
     * Switches a container between its calibrating and idle look. While calibrating the container
     * is disabled, and the progress bar is made INVISIBLE rather than GONE so the layout does not
     * shift.
     */
    public void setCalibratingState(ViewGroup container, boolean calibrating) {
        TextView statusText = (TextView) container.findViewById(R.id.calibration_status_text);
        ProgressBar progressBar = (ProgressBar) container.findViewById(R.id.calibration_progress_bar);
        if (calibrating) {
            container.setEnabled(false);
            statusText.setText("正在校准");
            progressBar.setVisibility(View.VISIBLE);
        } else {
            container.setEnabled(true);
            statusText.setText("点击校准");
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Lets the observer check the SMS state before the views are redrawn with fresh data.
        if (calibrator != null) {
            calibrator.onSmsChanged();
        }

        postRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (calibrator != null) {
            calibrator.unregister();
            calibrator = null;
        }
    }

    /**
     * Static entry points that let outside classes redraw this fragment, schedule a redraw, or
     * read its SIM index and containers.
     */
    public static void refreshViewsOf(QuotaDetailFragment fragment) {
        fragment.updateViews();
    }

    public static void scheduleRefresh(QuotaDetailFragment fragment) {
        fragment.postRefresh();
    }

    public static int getSimId(QuotaDetailFragment fragment) {
        return fragment.simId;
    }

    public static ViewGroup getMainContainer(QuotaDetailFragment fragment) {
        return fragment.mainContainer;
    }

    public static ViewGroup getSideContainer(QuotaDetailFragment fragment) {
        return fragment.sideContainer;
    }

    /**
     * Merges repeated requests into one. If message 1 is already pending, nothing new is queued,
     * so three calls within 20 ms cause a single refresh.
     */
    private void postRefresh() {
        if (!refreshHandler.hasMessages(1)) {
            refreshHandler.sendEmptyMessageDelayed(1, 20);
        }
    }

    private void updateViews() {
        FragmentActivity activity = getActivity();
        // The handler can fire after the fragment has been detached; with no activity there is
        // nothing to draw.
        if (activity == null) {
            return;
        }

        SimCardManager simCardManager = (SimCardManager) GlobalConfig.instance().getModule(SimCardManager.class);
        FlowCardInfo flowCard = simCardManager.getCardAt(simId);
        // With no card at this index only the guide is shown; its button then opens the ownership
        // setting screen, as onClick chooses.
        if (flowCard == null) {
            normalContainer.setVisibility(View.GONE);
            guideContainer.setVisibility(View.VISIBLE);
            return;
        }

        ArrayList<Integer> typeList = new ArrayList<Integer>();
        // Fills typeList with this card's quota types. The code below removes each type once it
        // has been bound, so the types left at the end become sub-package items.
        flowCard.fillKeyList(activity, typeList);

        if (flowCard.isFlowAvailable(activity)) {
            normalContainer.setVisibility(View.VISIBLE);
            guideContainer.setVisibility(View.GONE);

        } else {
            // Without quota data, ownership 0 shows the setup guide. Otherwise the guide shows
            // either a calibration prompt or the side manage button, depending on this SIM's slot.
            if (flowCard.getDescriptionFlags(activity) == 0) {
                normalContainer.setVisibility(View.GONE);
                guideContainer.setVisibility(View.VISIBLE);

            } else {
                ISimSlotManager slotManager = (ISimSlotManager) GlobalConfig.instance().getModule(ISimSlotManager.class);
                SimSlot slot = slotManager.getSlot(simId);
                // A missing slot counts as not done.
                boolean needCalibrate = (slot == null || !slot.isDone());
                if (needCalibrate) {
                    normalContainer.setVisibility(View.GONE);

                    ((ImageView) guideContainer.findViewById(R.id.step1_image))
                            .setImageResource(R.drawable.ic_quota_calibration_1);
                    TextView guideTextView = (TextView) guideContainer.findViewById(R.id.guide_description_text);
                    guideTextView.setText(R.string.tj_quota_calibration_rule);
                    guideTextView.setVisibility(View.VISIBLE);
                    ((TextView) guideContainer.findViewById(R.id.step1_description))
                            .setText(R.string.tj_quota_calibration_guide_1);
                    settingsButton.setVisibility(View.VISIBLE);
                    sideContainer.setVisibility(View.INVISIBLE);

                    guideContainer.setVisibility(View.VISIBLE);

                } else {
                    normalContainer.setVisibility(View.GONE);

                    ((ImageView) guideContainer.findViewById(R.id.step1_image))
                            .setImageResource(R.drawable.ic_quota_calibration_2);
                    TextView guideTextView = (TextView) guideContainer.findViewById(R.id.guide_description_text);
                    guideTextView.setText(R.string.tj_quota_calibration_rule);
                    guideTextView.setVisibility(View.GONE);
                    ((TextView) guideContainer.findViewById(R.id.step1_description))
                            .setText(R.string.tj_quota_calibration_guide_2);
                    settingsButton.setVisibility(View.GONE);
                    sideContainer.setVisibility(View.VISIBLE);

                    guideContainer.setVisibility(View.VISIBLE);

                }
            }
            // Only the path where flow data is available goes on to bind the quota rows.
            return;
        }

        // Type 1 wins over type 0 as the primary row, and only the chosen one is removed from the
        // list. Example: [0, 1, 6, 3] gives type 1 and leaves [0, 6, 3], so type 0 still shows as
        // a sub-package item.
        Integer type = -1;
        if (typeList.contains(Integer.valueOf(1))) {
            typeList.remove(Integer.valueOf(1));
            type = 1;
        } else if (typeList.contains(Integer.valueOf(0))) {
            typeList.remove(Integer.valueOf(0));
            type = 0;
        }

        // Computed before 6 and 7 are removed. It is true only when neither type is present, and
        // it is passed as onlyQuota to the primary row's getFlowTypeName.
        boolean last = (!typeList.contains(Integer.valueOf(6)) &&
                !typeList.contains(Integer.valueOf(7)));

        if (typeList.contains(Integer.valueOf(6))) {
            typeList.remove(Integer.valueOf(6));
            type6Container.setVisibility(View.VISIBLE);
            // Rows 6 and 7 both show a divider; only the type 7 row also shows the "until" date.
            bindQuotaRow(activity, type6Container, 6, flowCard, false, false, true);
        } else {
            type6Container.setVisibility(View.GONE);
        }

        if (typeList.contains(Integer.valueOf(7))) {
            typeList.remove(Integer.valueOf(7));
            type7Container.setVisibility(View.VISIBLE);
            bindQuotaRow(activity, type7Container, 7, flowCard, true, false, true);
        } else {
            type7Container.setVisibility(View.GONE);
        }

        if (type >= 0) {
            primaryQuotaContainer.setVisibility(View.VISIBLE);
            bindQuotaRow(activity, primaryQuotaContainer, type, flowCard, false, last, false);
        } else {
            primaryQuotaContainer.setVisibility(View.GONE);
        }

        // Clears the items built by the last refresh so repeated updates do not pile up rows.
        subPackageList.removeAllViews();
        if (!typeList.isEmpty()) {
            subPackageContainer.setVisibility(View.VISIBLE);
            QuotaDetailSubPackageItemView item;

            // The first item is a date header: the detail text is hidden and the top connector
            // line is made invisible so the list starts cleanly.
            item = new QuotaDetailSubPackageItemView(activity);
            item.getDetailTextView().setVisibility(View.GONE);

            long until = flowCard.getLastAdjustTime();
            boolean holdDate = false;
            // When exactly one type is left, the header shows the current time instead of the last
            // adjust time. That item's values are then read from type 1, while its name still
            // comes from its own type.
            if (typeList.size() == 1) {
                holdDate = true;
                until = System.currentTimeMillis();
            }
            String dateString = dateFormat.format(new Date(until));
            item.getNameTextView().setText("截止到:" + dateString);
            item.getLeftIconImageView().setImageResource(R.drawable.quota_subpackage_item_bg_date);
            item.setTopLeftLineVisibility(View.INVISIBLE);
            subPackageList.addView(item);

            // The list is non-empty here, so the loop runs at least once and item ends up as the
            // last row added. That is the row whose bottom line is hidden below.
            for (Integer n : typeList) {
                item = new QuotaDetailSubPackageItemView(activity);
                if (holdDate) {
                    bindSubPackageItem(item, n, 1, flowCard);
                } else {
                    bindSubPackageItem(item, n, n, flowCard);
                }
                item.getLeftIconImageView().setImageResource(R.drawable.quota_subpackage_item_bg);
                subPackageList.addView(item);
            }

            // at the bottom
            item.setBottomLeftLineVisibility(View.INVISIBLE);

        } else {
            subPackageContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Fills one quota row. Remaining is shown in preference to used, and the total and progress
     * bar appear only when the total bit is set. getFlowValue is passed the same numbers as the
     * flag bits: 256 for remaining, 512 for used and 1024 for total.
     */
    private void bindQuotaRow(Context context, ViewGroup container, int type, FlowCardInfo flowCard,
                              boolean showBillingDate, boolean onlyQuota, boolean showDivider) {
        // flag bits: 0x100 remaining, 0x200 used, 0x400 total
        int flags = flowCard.getFlowFlags(type);
        // With neither the remaining nor the used bit set, nothing is written and the row keeps
        // whatever text it had before. Both branches below fill unitBuffer, so it is always fresh
        // when it is read further down.
        if ((flags & 0x300) == 0) {
            return;
        }
        TextView statusText = (TextView) container.findViewById(R.id.status_text);
        TextView untilText = (TextView) container.findViewById(R.id.until_date_text);
        TextView remainText = (TextView) container.findViewById(R.id.remain_quota_text);
        TextView totalText = (TextView) container.findViewById(R.id.total_quota_text);
        TextView unitText = (TextView) container.findViewById(R.id.remain_quota_unit);
        if (showBillingDate) {
            long until = flowCard.getLastAdjustTime();
            untilText.setText(untilDateFormat.format(new Date(until)));
            untilText.setVisibility(View.VISIBLE);
        } else {
            untilText.setVisibility(View.GONE);
        }

        long total = flowCard.getFlowValue(type, 1024);
        long remain = flowCard.getFlowValue(type, 256);
        long used = flowCard.getFlowValue(type, 512);
        if ((flags & 0x200) == 0) {
            // Without a used value, used is derived as total minus remain and clamped to [0,
            // total]. Example: total 1000 and remain 1200 give 0; remain -300 gives 1300, which is
            // capped at 1000.
            used = Math.min(Math.max(0, total - remain), total);
        }

        if ((flags & 0x100) != 0) {
            if (remain >= 0) {
                statusText.setText(flowCard.getFlowTypeName(type, onlyQuota) + "剩余");
            } else {
                statusText.setText(flowCard.getFlowTypeName(type, onlyQuota) + "超出");
                remain *= -1;
            }
            TrafficUtils.splitSizeForDisplay(remain, unitBuffer);
        } else if ((flags & 0x200) != 0) {
            statusText.setText(flowCard.getFlowTypeName(type, onlyQuota) + "已用");
            TrafficUtils.splitSizeForDisplay(used, unitBuffer);
        }

        remainText.setText(unitBuffer[0]);
        unitText.setText(unitBuffer[1]);

        ViewGroup progressContainer = (ViewGroup) container.findViewById(R.id.quota_progress_container);
        if ((flags & 0x400) != 0) {
            progressContainer.setVisibility(View.VISIBLE);

            ProgressBar progressBar = (ProgressBar) progressContainer.findViewById(R.id.quota_progress_bar);
            int progress = (int) flowCard.getFlowValue(type, 66048);
            // Keeps the bar visible and never quite full until the quota is used up. Example: raw
            // progress 0 with used 5 becomes 2; raw 100 with used below total becomes 98. Once
            // used reaches total, the raw value is shown unchanged.
            if (used > 0) {
                progress = Math.max(2, progress);
            }
            progressBar.setProgress((used < total) ? Math.min(98, progress) : progress);

            if (!flowCard.isFlowExhausted(type)) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.flow_card_progress_bar_ready);
                // Bounds are set before the drawable is attached so it draws at its intrinsic
                // size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                progressBar.setProgressDrawable(drawable);
            } else {
                Drawable drawable = context.getResources().getDrawable(R.drawable.flow_card_progress_bar_editting);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                progressBar.setProgressDrawable(drawable);
            }

            TrafficUtils.splitSizeForDisplay(total, unitBuffer);
            totalText.setText("共" + unitBuffer[0] + unitBuffer[1]);

        } else {
            progressContainer.setVisibility(View.GONE);
        }

        View divider = container.findViewById(R.id.divider_bar);
        divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills a sub-package row. The name comes from type, and every number comes from typeForQuota.
     * A remaining or used part is followed by a total part, joined by a full-width comma only if
     * the first part exists. With no flag bits set, the detail text is empty.
     */
    private void bindSubPackageItem(QuotaDetailSubPackageItemView container, int type, int typeForQuota, FlowCardInfo flowCard) {
        String name = flowCard.getFlowTypeName(type, false);
        container.getNameTextView().setText(name + ":");

        int flags = flowCard.getFlowFlags(typeForQuota);
        StringBuilder builder = new StringBuilder();

        long value;
        if ((flags & 0x100) != 0) {
            value = flowCard.getFlowValue(typeForQuota, 256);
            if (value >= 0) {
                TrafficUtils.splitSizeForDisplay(value, unitBuffer);
                builder.append("剩余").append(unitBuffer[0]).append(unitBuffer[1]);
            } else {
                // Exceeded amounts are negated so the size formatter always gets a non-negative
                // value.
                TrafficUtils.splitSizeForDisplay(-value, unitBuffer);
                builder.append("超出").append(unitBuffer[0]).append(unitBuffer[1]);
            }
        } else if ((flags & 0x200) != 0) {
            value = flowCard.getFlowValue(typeForQuota, 512);
            TrafficUtils.splitSizeForDisplay(value, unitBuffer);
            builder.append("已用").append(unitBuffer[0]).append(unitBuffer[1]);
        }

        if ((flags & 0x400) != 0) {
            value = flowCard.getFlowValue(typeForQuota, 1024);
            TrafficUtils.splitSizeForDisplay(value, unitBuffer);
            if (builder.length() > 0) {
                builder.append("，");
            }
            builder.append("总量").append(unitBuffer[0]).append(unitBuffer[1]);
        }

        container.getDetailTextView().setText(builder.toString());
    }

    @Override
    public void onClick(View v) {
        Context activity = this.getActivity();
        if (activity == null) {
            return;
        }

        // Opens the ownership setting screen when there is no card or its description flags are 0,
        // and the quota setting screen otherwise. In both cases the SIM index is passed and a
        // report is sent through FlowCommandModule.
        if (v.getId() == R.id.settings_button) {
            SimCardManager simCardManager = (SimCardManager) GlobalConfig.instance().getModule(SimCardManager.class);
            FlowCardInfo flowCard = simCardManager.getCardAt(simId);
            Intent intent;
            if (flowCard == null || flowCard.getDescriptionFlags(activity) == 0) {
                intent = new Intent(activity, SIMOwnershipSettingS2.class);
            } else {
                intent = new Intent(activity, TrafficQuotaSettingS2.class);
            }
            intent.putExtra("card_index_extra", simId);
            activity.startActivity(intent);
            FlowCommandModule command = (FlowCommandModule)GlobalConfig.instance().getModule(FlowCommandModule.class);
            command.report(activity, "15002");
        } else if (v.getId() == R.id.manage_button) {
            TrafficUtils.checkAndRequest(activity, simId);
            FlowCommandModule command = (FlowCommandModule)GlobalConfig.instance().getModule(FlowCommandModule.class);
            command.report(activity, "15001");
        }
    }
}
