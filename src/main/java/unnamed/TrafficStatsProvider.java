/*
 * Reads the traffic database for the current month. getDailyUsage builds one record per day from
 * the 1st to today, filling gaps with zero records, with the newest day first. buildHourlyUsage
 * groups per-uid records by hour and can merge system uids and this app's uid into one record
 * under uid 1073741823. It then spreads any excess of the day's totals over those hourly sums
 * across the hours, under the same uid. Database list values are multiplied by 1024 before use.
 * ownUid is static and shared by all instances.
 */
package unnamed;

import android.content.Context;
import android.os.Process;

import com.qihoo.nettraffic.db.NetTrafficDbInstance;
import com.qihoo.nettraffic.uidstat.entity.UidRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * 流量数据获取
 */
public class TrafficStatsProvider {

    private TrafficDbHelper2 trafficDao;

    public TrafficStatsProvider(Context context) {
        this.trafficDao = NetTrafficDbInstance.getDbInstance(context);
        // Set once, by the first instance, and used by the merge step to spot this app's own
        // records.
        if (ownUid == -1) {
            ownUid = Process.myUid();
        }
    }

    public long getTodayTraffic(Context context) {
    	Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
		// Day of the month minus one: 14 on the 15th.
		int daysAgo = cal.get(Calendar.DAY_OF_MONTH) - 1;
		
        // The result is scaled by 1024 and truncated to a long.
        return (long) (this.trafficDao.getTrafficForDaysAgo(200, -1, daysAgo) * 1024.0); 
    }
    
    public List<DailyTrafficRecord> getDailyUsage(Context context) {
        List<DailyTrafficRecord> items = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        long now = System.currentTimeMillis();
        calendar.setTimeInMillis(now);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        calendar.get(Calendar.DAY_OF_MONTH);
        
        // 补全所有天
        calendar.set(year, month, 0, 0, 0, 0);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
		long startTime = calendar.getTimeInMillis();
		long currTimeTemp = now;
		
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
		String start = simpleDateFormat.format(new Date(startTime));
		String end = simpleDateFormat.format(new Date(currTimeTemp));
		
		Map<String, Long> mapSave = new HashMap<String, Long>();
		Map<String, Long> mapTotal = new HashMap<String, Long>();
		// Values from the 4111 query go to mapSave and values from the 4128 query go to mapTotal,
		// both keyed by the day string.
		ArrayList<NamedValue> listToday = trafficDao.queryTrafficList(start, end, 4111);
		ArrayList<NamedValue> listToday2 = trafficDao.queryTrafficList(start, end, 4128);
		
		// No rows gives a single zero record for today.
		if (listToday == null || listToday.isEmpty()){
			DailyTrafficRecord dailyRecord = new DailyTrafficRecord(currTimeTemp, end, 0, 0);
            items.add(dailyRecord);
		}else{
			for (NamedValue namedValue : listToday) {
				mapSave.put(namedValue.name, (long) (namedValue.value * 1024.0));
			}
		
			for (NamedValue namedValue : listToday2) {
				mapTotal.put(namedValue.name, (long) (namedValue.value * 1024.0));
			}
			
			Calendar cDay = Calendar.getInstance();
			Date dateP = null;
			// The list is walked from its end and each day is compared with the previous one, so
			// records come out oldest first when the query lists days newest first.
			for (int k = listToday.size() - 1; k >= 0; k--) {
				String time = listToday.get(k).name;
				// Gaps are filled before the first day and after each parsed day; after a parse
				// failure with records already added, no gap is filled.
				if(dateP!=null || items.isEmpty()){
					//填充中间没有的时间  设置为0
					try {
						cDay.setTime(simpleDateFormat.parse(time));
						int date1 = cDay.get(Calendar.DAY_OF_MONTH);
						cDay.setTime(dateP != null ? dateP : new Date(startTime));
						// The minus one on the first entry makes the 1st count as missing: a first
						// entry on the 3rd adds zero records for the 1st and 2nd.
						int date2 = cDay.get(Calendar.DAY_OF_MONTH) - (dateP != null ? 0 : 1);
						while(date1 - date2 > 1){
							date2++;
							// cDay holds dateP (or the 1st) here, so only the day changes and its
							// month and midnight time are kept.
							cDay.set(Calendar.DAY_OF_MONTH, date2);
							DailyTrafficRecord dailyRecord = new DailyTrafficRecord(cDay.getTimeInMillis(), simpleDateFormat.format(new Date(cDay.getTimeInMillis())), 0, 0);
							items.add(dailyRecord);
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				
				Long save = mapSave.get(time);
				Long total = mapTotal.get(time);
				try {
					dateP = simpleDateFormat.parse(time);
					long tt = dateP.getTime();
					// A day missing from either map gets 0 for that value.
					DailyTrafficRecord dailyRecord = new DailyTrafficRecord(tt, time, total == null ? 0 : total, save == null ? 0 : save);
	            	items.add(dailyRecord);
				} catch (ParseException e1) {
				}
			}
			// Trailing fill runs up to and including today: a last entry on the 6th adds the 7th
			// and 8th on the 8th; a last entry of today adds nothing.
			if(dateP!=null){
				//填充中间没有的时间  设置为0
					cDay.setTime(new Date(currTimeTemp));
					int date1 = cDay.get(Calendar.DAY_OF_MONTH);
					cDay.setTime(dateP);
					int date2 = cDay.get(Calendar.DAY_OF_MONTH);
					while(date1 - date2 >= 1){
						date2++;
						cDay.set(Calendar.DAY_OF_MONTH, date2);
						DailyTrafficRecord dailyRecord = new DailyTrafficRecord(cDay.getTimeInMillis(), simpleDateFormat.format(new Date(cDay.getTimeInMillis())), 0, 0);
						items.add(dailyRecord);
					}
			}
		}
        
        // The order is reversed so index 0 is today, matching group indexes that count days back.
        Collections.reverse(items);
        return items;
    }

    public TreeMap<Integer, List<AppTrafficRecord>> getHourlyUsage(Context context, int daysAgo) {
    	// Drops zero records, merges small uids and pads totals.
    	return buildHourlyUsage(context, daysAgo, true, true, true);
    }
    

    private static int ownUid = -1;
    
    /**
     *
     * @param daysAgo 当月中的日期
     * @param discardZeroFlowRecord 是否剔除流量为零的记录
     * @param aggregateSmallApps 是否汇总系统应用及本应用的流量
     * @param padTraffic 是否填充流量补齐
     */
    public TreeMap<Integer, List<AppTrafficRecord>> buildHourlyUsage(Context context, int daysAgo, boolean discardZeroFlowRecord, boolean aggregateSmallApps, boolean padTraffic) {
        // A TreeMap keeps hours in ascending order; each list is created together with its first
        // record.
        TreeMap<Integer, List<AppTrafficRecord>> items = new TreeMap<>();
        
        Calendar cal = Calendar.getInstance();
          
        cal.set(Calendar.DAY_OF_MONTH,daysAgo);
        cal.set(Calendar.DAY_OF_MONTH,daysAgo);
        // Start and end are the same day count, so the query covers that single day.
        int days = NetworkUtils.getDaysSince2005(cal);
        Long startDate = (long) days, endDate = (long) days;
        List<UidRecord> records = null;
        long totalSaveBytes = 0, totalLoadBytes = 0;
   
        records = this.trafficDao.queryUidRecords(startDate, endDate, null, false);
        if (records!= null) {
            for (UidRecord r : records) {
                int uid = r.getUid();
                int hour = r.getHour();
                long save = r.getSave();
                long load = r.getTotal();
                
                // Records with neither saved nor total traffic are dropped when asked.
                if (discardZeroFlowRecord && save == 0 && load == 0) {
                    continue;
                }
                
                // 时间取该小时的第1分钟
                cal.set(Calendar.HOUR_OF_DAY,hour);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                // Every record of an hour gets the same timestamp, built from that day's calendar
                // set to the hour.
                AppTrafficRecord item = new AppTrafficRecord(uid, cal.getTimeInMillis() + TimeUnit.MINUTES.toMillis(1), save, load);
                List<AppTrafficRecord> list = items.get(hour);
                if (list == null) {
                	list = new ArrayList<AppTrafficRecord>();
                    items.put(hour, list);
                }
                
                list.add(item);
                totalSaveBytes += save;
                totalLoadBytes += load;
            }
        }

        // Uids below 10000 and this app's own uid are removed from each hour and summed into one
        // record: uid 1000 with save 5 and total 20 becomes a merged record with those sums, and
        // other apps stay as they are.
        if (aggregateSmallApps) {
            //系统应用(uid小于10000)及本应用的流量汇总成一条记录
        	for(List<AppTrafficRecord> list : items.values()) {
        		long hourTotalSave = 0;
                long hourTotalLoad = 0;
                Iterator<AppTrafficRecord> itr = list.iterator();
                // Taken before removal, so the merged record keeps the hour's timestamp.
                long ts = list.get(0).timestamp;
                
                while(itr.hasNext()) {
                	AppTrafficRecord rcd = itr.next();
                	if (rcd.uid >= 10000 && rcd.uid != ownUid) {
                		continue;
                	}
                	
                	hourTotalSave += rcd.save;
                	hourTotalLoad += rcd.total;
                    itr.remove();
                }
                
                // The merged record is added only if it carries traffic.
                if (hourTotalSave > 0 || hourTotalLoad > 0) {
                	// Uses the same uid the padding step searches for, so padded traffic adds into
                	// this record.
                	AppTrafficRecord item = new AppTrafficRecord(1073741823, ts, hourTotalSave, hourTotalLoad);
                	list.add(item);
                }
        	}
        }
        
        if (padTraffic) {
            long now = System.currentTimeMillis();
            cal.setTimeInMillis(now);
            int month = cal.get(Calendar.MONTH);
            int year = cal.get(Calendar.YEAR);

            // Midnight of the requested day in the current month.
            cal.set(year, month, daysAgo, 0, 0, 0);
            long startTime = cal.getTimeInMillis();
            
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyMMdd", Locale.US);
            String dayKey = simpleDateFormat.format(new Date(startTime));
            
        	// 流量补齐
    		ArrayList<NamedValue> listToday = trafficDao.queryTrafficList(dayKey, dayKey, 4111);
    		ArrayList<NamedValue> listToday2 = trafficDao.queryTrafficList(dayKey, dayKey, 4128);
            long saveBytes = 0;// 保存流量
            long totalBytes = 0;  //消耗的总流量
    		// Values from 4111 set totalBytes and values from 4128 set saveBytes, each scaled by
    		// 1024, rounded up and used only when positive.
    		if (listToday.size() > 0) {
    			if (listToday.get(0).value > 0) {
    				totalBytes = (long)Math.ceil(listToday.get(0).value * 1024);
    			}
    		}
    		if (listToday2.size() > 0) {
    			if (listToday2.get(0).value > 0) {
    				saveBytes = (long)Math.ceil(listToday2.get(0).value * 1024);
    			}
    		}
            
            
    		long diffLoad = 0;
    		// Only the excess of the day total over the hourly sum is padded: 5000 against 4200
    		// gives 800.
    		if (totalBytes > totalLoadBytes) {
    			diffLoad = Math.max(0, totalBytes - totalLoadBytes);
    		}
    		long diffSave = 0;
    		if (saveBytes > totalSaveBytes) {
    			diffSave = Math.max(0, saveBytes - totalSaveBytes);
    		}
    		
    		if (diffSave > 0 || diffLoad > 0) {
                cal.setTimeInMillis(now);
                boolean fillCurrent = daysAgo == cal.get(Calendar.DAY_OF_MONTH);
                // With no hours at all, one is created at the current hour for today, or at hour 8
                // for any other day.
                int currentHour = fillCurrent ? cal.get(Calendar.HOUR_OF_DAY) : 8;

                int paddingUid = 1073741823;
            	if (items.size() == 0) {
            		List<AppTrafficRecord> list = new ArrayList<AppTrafficRecord>();
            		items.put(currentHour, list);
            	}
            	
            	Set<Integer> hours = items.keySet();
				// Each hour gets diff / items.size() with integer division, so 800 over 3 hours
				// adds 266 each and the remainder of 2 is dropped.
				for (Integer hour : hours) {
					boolean hasUid = false;
					List<AppTrafficRecord> list = items.get(hour);
					// uid = 1073741823 = 2^30-1
					Iterator<AppTrafficRecord> itr = list.iterator();
					while (itr.hasNext()) {
						AppTrafficRecord rcd = itr.next();
						if (rcd.uid == paddingUid) {
							hasUid = true;
							itr.remove();
							// The existing padding record is replaced by a copy with the added
							// share, and its timestamp is kept.
							AppTrafficRecord nrcd = new AppTrafficRecord(rcd.uid, rcd.timestamp, rcd.save + (diffSave / items.size()), rcd.total + (diffLoad / items.size()));
							list.add(nrcd);
							// Breaking right after the add means the iterator is never advanced
							// past a list it did not change itself.
							break;
						}
					}
					if (!hasUid) {
						// A new padding record is timed at minute 1 of that hour on the requested
						// day.
						cal.set(year, month, daysAgo, hour, 1);
						long time = cal.getTimeInMillis(); 
                        AppTrafficRecord item = new AppTrafficRecord(paddingUid, time, diffSave/items.size(), diffLoad/items.size());
                        list.add(item);
					}
				}
            }
        }
        
        return items;
    }
}
