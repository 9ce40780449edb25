/*
 * Fragment that binds to the app's flow-control service and draws a two-series bar chart of daily
 * used and saved traffic in megabytes. onAttach stores the activity, and onCreateView then finds
 * the chart container and calls initData, which resets the day list and starts the bind. The chart
 * is drawn only when refreshBarChart is called from outside. It reads oneDayDataList at that
 * moment and appends a new chart view. onDestroyView unbinds through the same application context
 * and connection instance.
 */
package com.qihoo.vpnmaster.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.aidl.IFlowCtrlService;
import com.qihoo.vpnmaster.entity.OneDayFlowEntity;
import com.qihoo.vpnmaster.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import unnamed.FlowSurveyServiceConnection;

public class FlowSurveyFragment extends Fragment {

    private static final boolean DEBUG = false;
    private String TAG = "FlowSurveyFragment";

    /**
     * Static accessor that lets other classes read the private TAG value.
     */
    public static String getLogTag(FlowSurveyFragment f) {
        return f.TAG;
    }

    private Activity context;
    /**
     * Public and never assigned in this class.
     */
    public IFlowCtrlService bgService;

    /**
     * Raw list that xychar casts item by item to OneDayFlowEntity, so any other element type
     * throws ClassCastException when the chart is built.
     */
    public List oneDayDataList;

    private LinearLayout linearLayout;

    public static final int ADAPTER_LIST_ITEM_FLAG_TRUE = 101;
    public static final int ADAPTER_LIST_ITEM_FLAG_FALSE = 100;

    private DecimalFormat decimal;

    /**
     * Created once per fragment, so the same instance is passed to both bindService and
     * unbindService as Android requires.
     */
    ServiceConnection serviceConnection = new FlowSurveyServiceConnection(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flow_survey_fragment, null);
        linearLayout = (LinearLayout)view.findViewById(R.id.flow_survey_linearlayout);
        // initData uses context, so onAttach must already have run, which the fragment lifecycle
        // ensures before onCreateView.
        initData();
        addListener();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Unbinds on the application context because the bind in initData was made there; a
        // different context or connection object would not match that binding.
        context.getApplicationContext().unbindService(serviceConnection);
        super.onDestroyView();
    }

    /**
     * 添加监听器
     */
    private void addListener() {

    }
    private void initData() {

        // Each view creation starts from an empty list, dropping days gathered for an earlier
        // view.
        oneDayDataList = new ArrayList();

        decimal = new DecimalFormat("0.00");

        Intent serviceIntent = new Intent();
        // Explicit component in this app's own package plus the AIDL interface name as the action.
        serviceIntent.setComponent(new ComponentName(context.getPackageName(), "com.qihoo.vpnmaster.service.TianjiFlowVpnService"));
        serviceIntent.setAction("com.qihoo.vpnmaster.aidl.IFlowCtrlService");
        // BIND_AUTO_CREATE starts the service if it is not already running, for as long as the
        // binding lasts.
        context.getApplicationContext().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Static entry point for drawing. Each call appends another chart view to linearLayout, and
     * nothing here removes earlier ones.
     */
    public static void refreshBarChart(FlowSurveyFragment fragement) {
        fragement.initBarAchartData();
    }

    private void initBarAchartData() {
        String[] titles = { "流量使用", "流量节省" };
        // 柱状图颜色
        int[] colors = { 0xffe5ab6c, 0xff80d985};
        // Passing 10 as xLabelsCount also makes xychar set the x maximum to 9.5, but setRange runs
        // later with {0, 31.5, 0, 10}. The final x axis therefore spans 0 to 31.5, room for days 1
        // to 31 centred on whole numbers, and y spans 0 to 10 MB.
        GraphicalView chartView = xychar(titles, oneDayDataList, colors, 10, 5,
                new double[] { 0, 31.5, 0, 10d}, oneDayDataList, "流量统计", false);
        linearLayout.addView(chartView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
    }

    /**
     * 柱状图属性.
     *
     * @param titles
     * @param x
     * @param colors           颜色数组
     * @param xLabelsCount     x轴 坐标刻度数量
     * @param yLabelsCount     y轴 坐标刻度数量
     * @param range            数组,依次是XY轴的最小值和最大值
     * @param flowList         数据
     * @param chartTitle       标题
     * @param isShowBarText    是否显示柱状图text
     * @return
     */
    public GraphicalView xychar(String[] titles, List x, int[] colors,
                                int xLabelsCount, int yLabelsCount, double[] range, List flowList,
                                String chartTitle, boolean isShowBarText) {

        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        // 线的条数
        for (int i = 0; i < titles.length; i++) {
            XYSeries series = new XYSeries(titles[i]); // 定义实例化一条线
            // 实例化线的数据
            // 条数的值
            for (int j = 0; j < x.size(); j++) {
                if (i == 0) {
                    // A day's bar sits at x = j + 1, so the first entry is day 1. Used traffic of
                    // 5 MiB (5,242,880 bytes) is above the 3 MiB cutoff of 3,145,728 bytes and
                    // plots as 5.0, while 2 MiB plots as 0.
                    series.add(j + 1,(((OneDayFlowEntity)x.get(j)).getUsedFlow() > 3 * 1024 * 1024 ? ((OneDayFlowEntity)x.get(j)).getUsedFlow() : 0) / 1024.0 / 1024.0);
                } else {
                    // The saved bar also uses the used-traffic cutoff. Used 2 MiB with 1 MiB saved
                    // plots as 0, while used 4 MiB with 1 MiB saved plots as 1.0.
                    series.add(j + 1,(((OneDayFlowEntity)x.get(j)).getUsedFlow() > 3 * 1024 * 1024 ? ((OneDayFlowEntity)x.get(j)).getSaveFlow() : 0) / 1024.0 / 1024.0);
                }
            }
            dataset.addSeries(series);
            // 实例化线的渲染器类
            XYSeriesRenderer xyRenderer = new XYSeriesRenderer();
            // colors must have at least as many entries as titles, or this index goes out of
            // bounds.
            xyRenderer.setColor(colors[i]);
            // 设置点的样式
            xyRenderer.setPointStyle(PointStyle.SQUARE);
            renderer.addSeriesRenderer(xyRenderer);
        }
        renderer.setXLabels(xLabelsCount);
        renderer.setYLabels(yLabelsCount);
        renderer.setXAxisMax(xLabelsCount-0.5);

        renderer.setAxesColor(0xff4b7cb5);
        renderer.setXLabelsAlign(Paint.Align.CENTER);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setShowGrid(false);
        renderer.setShowAxes(true);
        renderer.setBarSpacing(0.2d);
        renderer.setInScroll(true);
        // 设置x轴拖动,不允许y轴拖动
        renderer.setPanEnabled(true, false);
        // Pan limits are xmin, xmax, ymin, ymax. On the 15th, the x panning stops at 0 and 16, and
        // y is pinned at 0, which matches the disabled y panning.
        renderer.setPanLimits(new double[]{0, Utils.getDayOfMonth()+1, 0, 0});
        // 不允许点击
        renderer.setClickEnabled(false);
        renderer.setBarWidth(20f);
        // x轴
        renderer.setXLabelsColor(0xff87a1c7);
        // y轴
        renderer.setYLabelsColor(0, 0xff87a1c7);
        renderer.setLabelsTextSize(25f);
        // Equals titles.length, since the loop above added one renderer per title.
        int length = renderer.getSeriesRendererCount();
        renderer.setShowLegend(false);
        // 图例
        renderer.setLegendTextSize(18);
        // 设置xy坐标范围
        renderer.setRange(range);
        renderer.setMarginsColor(0x888888);
        renderer.setMargins(new int[]{20, 50, 0, 10});
        for (int i = 0; i < length; i++) {
            // 设置字体
            SimpleSeriesRenderer simpleSeriesRenderer = renderer
                    .getSeriesRendererAt(i);
            simpleSeriesRenderer.setChartValuesTextAlign(Paint.Align.RIGHT);
            simpleSeriesRenderer.setChartValuesTextSize(16f);
            simpleSeriesRenderer.setDisplayChartValues(isShowBarText);
        }
        // The chart view is built on the application context instead of the activity.
        return ChartFactory.getBarChartView(context.getApplicationContext(), dataset, renderer, BarChart.Type.DEFAULT);
    }
}
