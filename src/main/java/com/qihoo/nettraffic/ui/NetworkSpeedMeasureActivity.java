/*
 * Runs a network speed test screen. onCreate builds the views and gets a speed client from
 * ServiceBinder, and helper listeners and the handler reach the private state through the static
 * accessors. showRunningState registers speedRecorder, clears old samples and starts the client;
 * each reported speed passes through showSpeed, which stores it and tracks the maximum, and
 * drawSpeedChart gives the samples and the maximum to SpeedChart. showStoppedState, also reached
 * through onSpeedTestStopped, resets the maximum, the button, the result area and the panel.
 */
package com.qihoo.nettraffic.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.qihoo.nettraffic.ui.component.NetTrafficTitleBar;
import com.qihoo.nettraffic.ui.component.SpeedPanelView;
import com.qihoo360.mobilesafe.ui.common.dialog.CommonDialog;

import java.util.ArrayList;

import unnamed.ClipboardHelper;
import unnamed.NetSpeedClient;
import unnamed.ServiceBinder;
import unnamed.SpeedChart;
import unnamed.SpeedTestCallback;
import unnamed.SpeedTextViews;
import unnamed.SpeedUpdateListener2;
import unnamed.ToastHelper;
import unnamed.TrafficUtils;
import unnamed.SpeedMeasureHandler;
import unnamed.CloseClickListener;
import unnamed.SpeedStartClickListener;
import unnamed.SpeedRestartClickListener;
import unnamed.SpeedStopClickListener;
import unnamed.SpeedResultClickListener;
import unnamed.SpeedServiceConnection;

public class NetworkSpeedMeasureActivity extends Activity implements SpeedTestCallback {
   private Context context = null;
   private NetSpeedClient speedMeter = null;
   private SpeedUpdateListener2 speedRecorder = null;
   private SpeedTextViews speedTestController = null;
   private SpeedPanelView speedPanel = null;
   private Button actionButton = null;
   private RelativeLayout resultLayout = null;
   private CommonDialog exitDialog = null;
   /**
    * Raw list of Float samples added by showSpeed, cleared when a test starts, and unboxed by
    * drawSpeedChart.
    */
   private final ArrayList speedSamples = new ArrayList<>();
   /**
    * Highest sample of the current test; showStoppedState resets it to 0 so the next test's first
    * sample becomes the new maximum.
    */
   private float maxSpeed = 0.0F;
   private SpeedChart speedChart = null;
   private ImageView shareButton = null;
   private final Handler handler = new SpeedMeasureHandler(this);
   private final View.OnClickListener titleClickListener = new CloseClickListener(this);
   private final View.OnClickListener startClickListener = new SpeedStartClickListener(this);
   private final View.OnClickListener stopClickListener = new SpeedRestartClickListener(this);
   private final View.OnClickListener exitConfirmListener = new SpeedStopClickListener(this);
   private final View.OnClickListener exitCancelListener = new SpeedResultClickListener(this);
   /**
    * Passed to ServiceBinder in onCreate to obtain speedMeter.
    */
   private final ServiceConnection serviceConnection = new SpeedServiceConnection(this);

   // Accessors used by the helper classes outside this package.
   public static Button getActionButton(NetworkSpeedMeasureActivity activity) {
      return activity.actionButton;
   }

   /**
    * showRunningState registers whatever recorder is stored here, so this must be set before a
    * test starts.
    */
   public static SpeedUpdateListener2 setSpeedRecorder(NetworkSpeedMeasureActivity activity, SpeedUpdateListener2 recorder) {
      activity.speedRecorder = recorder;
      return recorder;
   }

   public static void showSpeed(NetworkSpeedMeasureActivity activity, float speed) {
      activity.showSpeed(speed);
   }

   public static void showTotalTraffic(NetworkSpeedMeasureActivity activity, long bytes) {
      activity.showTotalTraffic(bytes);
   }

   public static void copyText(NetworkSpeedMeasureActivity activity, String data) {
      activity.copyText(data);
   }

   public static void exitWithToast(NetworkSpeedMeasureActivity activity) {
      activity.exitWithToast();
   }

   public static void showAverageSpeed(NetworkSpeedMeasureActivity activity, float speed) {
      activity.showAverageSpeed(speed);
   }

   public static void showStoppedState(NetworkSpeedMeasureActivity activity, long duration) {
      activity.showStoppedState(duration);
   }

   public static Context getContext(NetworkSpeedMeasureActivity activity) {
      return activity.context;
   }

   public static void drawSpeedChart(NetworkSpeedMeasureActivity activity, float avgSpeed) {
      activity.drawSpeedChart(avgSpeed);
   }

   public static NetSpeedClient getSpeedMeter(NetworkSpeedMeasureActivity activity) {
      return activity.speedMeter;
   }

   public static void showRunningState(NetworkSpeedMeasureActivity activity) {
      activity.showRunningState();
   }

   public static void showExitDialog(NetworkSpeedMeasureActivity activity) {
      activity.showExitDialog();
   }

   public static CommonDialog getExitDialog(NetworkSpeedMeasureActivity activity) {
      return activity.exitDialog;
   }

   public static Handler getHandler(NetworkSpeedMeasureActivity activity) {
      return activity.handler;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.context = this.getApplicationContext();
      this.setContentView(R.layout.activity_nettraffic_speed_measure);

      this.speedChart = new SpeedChart(this, this);
      this.initTitleBar();

      this.speedTestController = new SpeedTextViews(this);
      this.speedTestController.initViews();

      this.speedPanel = (SpeedPanelView)this.findViewById(R.id.speed_console);
      this.actionButton = (Button)this.findViewById(R.id.action_button);
      // The start listener is attached, but clicks stay disabled; this class never re-enables
      // them, so that is left to code holding the button from getActionButton.
      this.actionButton.setOnClickListener(this.startClickListener);
      this.actionButton.setClickable(false);

      this.resultLayout = (RelativeLayout)this.findViewById(R.id.result_layout);

      this.speedMeter = ServiceBinder.bindSpeedMeasure(this.serviceConnection);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();

      // Cleanup runs only for a connected client: stop is called when getState() returns 1, then
      // the callback is removed and the client unbound.
      if(this.speedMeter.isConnected()) {
         if(this.speedMeter.getState() == 1) {
            this.speedMeter.stop();
         }

         this.speedMeter.unregisterCallback();
         this.speedMeter.unbind();
      }

   }

   private void initTitleBar() {
      NetTrafficTitleBar titleBar = (NetTrafficTitleBar)this.findViewById(R.id.nt_speed_title_bar);
      titleBar.setTitleClickListener(1, this.titleClickListener);
      this.shareButton = titleBar.getButton(1);
   }

   private void showTotalTraffic(long bytes) {
      String sBytes = Long.toString(bytes);
      String msg = this.context.getString(R.string.net_traffic_speed_traffic_info, new Object[]{sBytes});
      this.speedTestController.showNowSpeed(msg);
   }

   private void showSpeed(float speed) {
      // Every sample is stored, but only one at or above the current maximum updates the text. For
      // 2.0, 5.0, 3.0 the text shows 2.0 and then 5.0, while all three samples are kept.
      this.speedSamples.add(speed);
      String sSpeed = TrafficUtils.formatSpeed(speed);
      if(speed >= this.maxSpeed) {
         this.maxSpeed = speed;
         String msg = this.context.getString(R.string.net_traffic_speed_avg_msg, new Object[]{sSpeed});
         this.speedTestController.showAvgSpeed(msg);
      }

      // The panel gets 750 as its second argument, the same slot that showStoppedState fills with
      // its duration.
      this.speedPanel.setSpeed(speed, 750L);
   }

   private void showAverageSpeed(float speed) {
      String sSpeed = TrafficUtils.formatSpeed(speed);
      String msg = this.context.getString(R.string.net_traffic_speed_max_msg, new Object[]{sSpeed});
      this.speedTestController.showMaxSpeed(msg);
   }

   private void drawSpeedChart(float avgSpeed) {
      // Reads maxSpeed, so this must run before showStoppedState clears the maximum.
      float[] speeds = new float[this.speedSamples.size()];

      for(int i = 0; i < this.speedSamples.size(); ++i) {
         speeds[i] = ((Float)this.speedSamples.get(i)).floatValue();
      }

      // Sharing is disabled while the chart is shown; showRunningState and showStoppedState enable
      // it again.
      this.shareButton.setClickable(false);
      this.speedChart.update(this.maxSpeed, avgSpeed, speeds);
      this.speedChart.show();
   }

   private void exitWithToast() {
      ToastHelper.show(this.context, R.string.net_traffic_speed_toast_msg, Toast.LENGTH_LONG);
      this.finish();
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back key: the chart handles it first, and only if it does not consume it does the
      // default handling run.
      return keyCode == KeyEvent.KEYCODE_BACK && this.speedChart.handleBack()?true:super.onKeyDown(keyCode, event);
   }

   /**
    * The recorder is registered and the samples are cleared before start, so the new test's first
    * report lands in an empty list.
    */
   private void showRunningState() {
      this.speedMeter.registerCallback(this.speedRecorder);
      this.speedSamples.clear();
      this.speedMeter.start();
      this.shareButton.setClickable(true);
      // The action button now carries stopClickListener until showStoppedState swaps
      // startClickListener back in.
      this.actionButton.setOnClickListener(this.stopClickListener);
      this.resultLayout.setVisibility(View.VISIBLE);
      this.actionButton.setBackgroundResource(R.drawable.net_speed_stop_btn_selector);
      int color = this.getResources().getColor(R.color.airport_text_color_red_2);
      this.actionButton.setTextColor(color);
      this.actionButton.setText(R.string.net_traffic_speed_stop);
   }

   private void showStoppedState(long duration) {
      this.maxSpeed = 0.0F;
      this.actionButton.setOnClickListener(this.startClickListener);
      this.shareButton.setClickable(true);
      this.resultLayout.setVisibility(View.GONE);
      this.actionButton.setBackgroundResource(R.drawable.net_speed_start_btn_selector);
      int color = this.getResources().getColor(R.color.airport_text_color_blue_2);
      this.actionButton.setTextColor(color);
      this.actionButton.setText(R.string.net_traffic_speed_start);
      this.speedTestController.resetViews();
      // The panel returns to 0 using the given duration; onSpeedTestStopped passes 0.
      this.speedPanel.setSpeed(0.0F, duration);
   }

   private void copyText(String data) {
      ClipboardHelper.copyText(this.context, data);
   }

   private void showExitDialog() {
      // A new dialog is created on every call, and getExitDialog returns the most recent one.
      this.exitDialog = new CommonDialog(this);
      this.exitDialog.setTitle(R.string.net_traffic_speed_exit_title);
      this.exitDialog.setContentTxt(R.string.net_traffic_speed_exit_msg);
      this.exitDialog.getBtnBar().getButtonOK().setText(R.string.tj_OK);
      this.exitDialog.getBtnBar().getButtonOK().setOnClickListener(this.exitConfirmListener);
      this.exitDialog.getBtnBar().getButtonCancel().setText(R.string.common_cancel);
      this.exitDialog.getBtnBar().getButtonCancel().setOnClickListener(this.exitCancelListener);
      this.exitDialog.show();
   }

   @Override
   public void onSpeedTestStopped() {
      // The client's stop callback resets the screen at once, with no panel duration.
      this.showStoppedState(0L);
   }

}
