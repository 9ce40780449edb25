/*
 * Shows quota details in a pager with one page per available SIM slot, each titled by its card
 * name. onCreate counts the available cards, then builds the page-to-slot list and the titles in
 * slot order. With at most one card, it checks that card's description flags and flow flags
 * against the slot's done state. It may then open SIMOwnershipSettingS2 or TrafficQuotaSettingS2
 * and finish before any pager is set up. Title bar taps arrive in onPositionChanged, and onStart
 * and onStop switch ChargeUtil visibility on and off.
 */
package com.qihoo.nettraffic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.qihoo.nettraffic.ui.component.NetTrafficTitleBar;
import com.qihoo.vpnmaster.global.GlobalConfig;
import com.qihoo360.mobilesafe.nettraffic.ui.SIMOwnershipSettingS2;
import com.qihoo360.mobilesafe.nettraffic.ui.TrafficQuotaSettingS2;
import com.qihoo360.mobilesafe.nettraffic.ui.settings.NetTrafficNewSettingsViewS2;

import java.util.ArrayList;

import unnamed.ChargeUtil;
import unnamed.INotifyCancelHelper;
import unnamed.FlowCardInfo;
import unnamed.FlowCommandModule;
import unnamed.QuotaPagerAdapter;
import unnamed.SimCardManager;
import unnamed.ISimSlotManager;
import unnamed.SimSlot;
import unnamed.ViewPositionListener;

/**
 * Quota pager with one page per available SIM. With zero or one card it may first redirect to a
 * setup screen and finish.
 */
public class QuotaDetailActivityV3 extends FragmentActivity implements ViewPositionListener{
   /**
    * Maps page position to SIM slot index, stored as Integer.
    */
   private ArrayList cardIndexes;
   private ViewPagerWithTitleStrip viewPager;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_main_quota);

      NetTrafficTitleBar titleBar = (NetTrafficTitleBar)this.findViewById(R.id.title_bar);
      titleBar.getButton(2).setImageResource(2130837665);
      // Registering this activity as the title callback is what routes title bar taps to
      // onPositionChanged. Button 2 gets an image and is shown, and button 3 is hidden.
      titleBar.setTitleClickCallback(this);
      titleBar.setButtonVisibility(2, View.VISIBLE);
      titleBar.setButtonVisibility(3, View.GONE);

      this.viewPager = (ViewPagerWithTitleStrip)this.findViewById(R.id.title_strip_pager);
      SimCardManager simCardManager = (SimCardManager)GlobalConfig.instance().getModule(SimCardManager.class);
      int count = simCardManager.getCardCount();
      int cardCount = 0;

      // The first pass only counts the available cards.
      for(int i = 0; i < count; ++i) {
         FlowCardInfo card = simCardManager.getCardAt(i);
         if(card.isCardAvailable(this)) {
            ++cardCount;
         }
      }

      // 初始化 卡信息
      this.cardIndexes = new ArrayList();
      ArrayList titles = new ArrayList();
      int currentIndex;
      if(cardCount == 0) {
         // With no card there is a single placeholder page for slot 0.
         this.cardIndexes.add(0);
         titles.add("未插卡");
         currentIndex = 0;
      } else {
         // If the current slot is not among the available ones, currentIndex stays 0 and the first
         // page is selected.
         currentIndex = 0;
         for(int i = 0; i < count; ++i) {
            FlowCardInfo card = simCardManager.getCardAt(i);
            if(card.isCardAvailable(this)) {
               this.cardIndexes.add(i);
               titles.add(card.getCardName(this));
               // This is a page position, not a slot index. Example: slots 0 and 2 available and
               // current slot 2 gives currentIndex 1.
               if(i == simCardManager.getCurrentIndex()) {
                  currentIndex = titles.size() - 1;
               }
            }
         }
      }

      // 判断卡的归属地和套餐设置
      if(cardCount == 0 || cardCount == 1) {
         // In both cases the list holds exactly one entry and currentIndex is 0. So cardIndex is
         // the lone available slot, or slot 0 when there is no card, and slot 0 still goes through
         // the setup checks below.
         int cardIndex = ((Integer)this.cardIndexes.get(currentIndex)).intValue();
         FlowCardInfo card = simCardManager.getCardAt(cardIndex);
         ISimSlotManager slotManager = (ISimSlotManager)GlobalConfig.instance().getModule(ISimSlotManager.class);
         if(card != null) {
            SimSlot slot = slotManager.getSlot(cardIndex);
            // A slot that the manager returns as null counts as not done, so the redirects below
            // can still fire.
            boolean done = false;
            if(slot != null) {
               done = slot.isDone();
            }

            // Ownership setup is checked before quota setup. Each redirect passes the slot index
            // as card_index_extra, finishes this activity and returns before the adapter is built.
            if(card.getDescriptionFlags(this.getApplicationContext()) == 0 && !done) {
               Intent intent = new Intent(this, SIMOwnershipSettingS2.class);
               intent.putExtra("card_index_extra", cardIndex);
               this.startActivity(intent);
               this.finish();
               return;
            }

            // Quota setup opens when bit 1024 of the flow flags is clear.
            if((card.getFlowFlags(1) & 1024) == 0 && !done) {
               Intent intent = new Intent(this, TrafficQuotaSettingS2.class);
               intent.putExtra("card_index_extra", cardIndex);
               this.startActivity(intent);
               this.finish();
               return;
            }
         }
      }

      // The adapter gets the page-to-slot list and the pager gets titles built in the same loop.
      // Page n therefore shows slot cardIndexes[n] under titles[n], and the two lists must keep
      // the same order.
      QuotaPagerAdapter adapter = new QuotaPagerAdapter(this, this.getSupportFragmentManager(), this.cardIndexes);
      this.viewPager.setViewPagerAdapter(adapter, titles);
      if(currentIndex != -1) {
         this.viewPager.setCurrentItem(currentIndex, false);
      }
   }

   @Override
   public void onPositionChanged(View v, int position) {
      // Title bar position 1 closes the screen. Position 2 opens settings and sends command
      // "15002".
      if(position == 1) {
         this.finish();
      } else if(position == 2) {
         startActivity(new Intent(this, NetTrafficNewSettingsViewS2.class));
         FlowCommandModule module = (FlowCommandModule)GlobalConfig.instance().getModule(FlowCommandModule.class);
         module.handleCommand(this, "15002");
      }
   }

   @Override
   protected void onStart() {
      super.onStart();
      // Paired with setVisible(false) in onStop.
      ChargeUtil.setVisible(this, true);
      INotifyCancelHelper notifyCancelHelper = (INotifyCancelHelper)GlobalConfig.instance().getModule(INotifyCancelHelper.class);
      notifyCancelHelper.sendRefreshBroadcasts(this);
   }

   @Override
   public void onStop() {
      super.onStop();
      // This undoes the setVisible(true) from onStart each time the screen leaves the foreground.
      ChargeUtil.setVisible(this, false);
   }

}
