/*
 * Background job that rebuilds the owner's shared groups list of DailyTrafficRecord days from the
 * provider's saved daily usage, padding with zero-traffic days where records are missing. When the
 * install time is unknown or owner.isSameMonth rejects it, saved records are used as they are;
 * with none saved, getDayOfMonth zero days are made counting back from today. Otherwise only days
 * on or after the install date are kept and the span back to that date is filled. Every path ends
 * by counting owner.loadLatch down once, so a thread waiting on it sees the finished list.
 */
package unnamed;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 *后台加载统计数据任务
 */
class DayTrafficLoadTask implements Runnable{
    /**
     * 外部类
     */
    final FlowSaveViewContainer owner;
    /**
     * 构造方法
     * @param _owner
     */
    DayTrafficLoadTask(final FlowSaveViewContainer _owner){
        owner = _owner;
    }
    @Override
    public void run() {
        // 清空组数据
        owner.groups.clear();
        // 数据可能为空
        List<DailyTrafficRecord> monthSavedLists = owner.trafficProvider.getDailyUsage(owner.context.getApplicationContext());
        // 获取安装时间
        final long installTime = owner.getFirstInstallTime();
        // An install time of 0 or less counts as unknown and takes the simple path below, as does
        // an install time that owner.isSameMonth rejects.
        final boolean needNextInstallTime = (installTime > 0L) ? owner.isSameMonth(installTime) : false;
        int size = monthSavedLists == null ? 0 : monthSavedLists.size();
        // Number of zero days generated when nothing is saved; if getDayOfMonth returns 15, the
        // loop makes today and the 14 days before it.
        final int dayCount = owner.getDayOfMonth();
        if(!needNextInstallTime){
            // 有缓存数据时
            if(monthSavedLists != null && !monthSavedLists.isEmpty()){
                owner.groups.addAll(monthSavedLists);
                if(size != dayCount){
                }
            }else{
                // 不存在任何缓存数据
                Log.w(FlowSaveViewContainer.TAG, "VPNFlowSaveViewContainer->PerDaySavedTask : monthSavedLists is empty!");
                long currTime = System.currentTimeMillis();
                java.util.Date recod = new java.util.Date(currTime);
                // 手动生成,时间值均小于当前时间值
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                String dateStr;
                // One day in milliseconds (86,400,000); the trailing L keeps dayInSecond * i in
                // long arithmetic.
                long dayInSecond = 24 * 60 * 60 * 1000L;
                for(int i = 0; i < dayCount; i++){
                    long time = currTime - (dayInSecond * i);
                    recod.setTime(time);
                    dateStr = dateFormat.format(recod);
                    DailyTrafficRecord dailyTrafficRecord = new DailyTrafficRecord(time, dateStr, 0, 0);
                    owner.groups.add(dailyTrafficRecord);
                }
            }
            // This return skips the end of run, so the loadLatch is counted down here.
            if(owner.loadLatch != null){
                owner.loadLatch.countDown();
            }
            return;
        }
        java.util.Date recod = new java.util.Date(installTime);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // yyyyMMdd strings are fixed width, so compareTo orders them as dates; the filter and both
        // loops below depend on that.
        String installDate = dateFormat.format(recod);
        if(monthSavedLists != null && !monthSavedLists.isEmpty()){
            int oldSize = size;
            // 保留大于或等于安装时间的数据
            for(int i = 0; i < size; i++){
                // Saved records dated before the install date are dropped; the rest keep the order
                // the provider gave them.
                DailyTrafficRecord rec = monthSavedLists.get(i);
                // 与安装时间比较
                if(rec.date.compareTo(installDate) >= 0){
                    owner.groups.add(rec);
                }
            }
            long currTime = System.currentTimeMillis();
            if(currTime > installTime){
                // Padding starts oldSize days back, treating the saved list as covering today and
                // the oldSize-1 days before it. Example: three saved days and an install five days
                // ago add zero records for 3, 4 and 5 days ago, giving six groups.
                long firstTime = currTime - ((oldSize) * 24 * 60 * 60 * 1000L);
                String dateStr = null;
                // Stops at the first day whose date falls before the install date, so the last
                // record appended is the install day itself.
                while(true){
                    recod.setTime(firstTime);
                    dateStr = dateFormat.format(recod);
                    if(dateStr.compareTo(installDate) < 0){
                        break;
                    }
                    DailyTrafficRecord dailyRec = new DailyTrafficRecord(firstTime, dateStr, 0, 0);
                    owner.groups.add(owner.groups.size(), dailyRec);
                    firstTime -= 24 * 60 * 60 *1000;
                }
            }else{
                // With the clock not past the install time the filter can remove every saved
                // record; in that case the unfiltered list is used rather than leaving no days.
                if(owner.groups.size() == 0){
                    owner.groups.addAll(monthSavedLists);
                }
            }
        }else{
            long currTime = System.currentTimeMillis();
            String dateStr;
            // 大于安装时间则，按日生成
            if(currTime > installTime){
                // Makes one zero record per day from today back to and including the install date,
                // newest first.
                while(true){
                // 比较日期，如果小于安装日期，则退出
                recod.setTime(currTime);
                dateStr = dateFormat.format(recod);
                if(dateStr.compareTo(installDate) < 0){
                    break;
                }
                DailyTrafficRecord dayilyTrafficRecord = new DailyTrafficRecord(currTime, dateStr, 0, 0);
                owner.groups.add(owner.groups.size(), dayilyTrafficRecord);
                currTime -= 24 * 60 *60 *1000;
                }
            }else{
                // With the clock at or before the install time only today is added.
                recod.setTime(currTime);
                dateStr = dateFormat.format(recod);
                DailyTrafficRecord dayilyTrafficRecord = new DailyTrafficRecord(currTime, dateStr, 0, 0);
                owner.groups.add(dayilyTrafficRecord);
            }
            
        }
        // 补零问题
        if(monthSavedLists != null){
            // Empties the list the provider returned once its records have been copied into
            // groups.
            monthSavedLists.clear();
        }
        // Guarantees at least one group on this path: a zero record for today.
        if(owner.groups.size() == 0){
            long currTime = System.currentTimeMillis();
            recod.setTime(currTime);
            DailyTrafficRecord dayilyTrafficRecord = new DailyTrafficRecord(currTime, dateFormat.format(recod), 0, 0);
            owner.groups.add(dayilyTrafficRecord);
        }
        if(owner.loadLatch != null){
            owner.loadLatch.countDown();
        }
        
    }

}
