/*
 * Keeps blocking data in static collections and answers whether a call or message should be
 * blocked. The load methods clear each collection and pass it to a method on the keyword store or
 * the phone-state store. The number lists come in a default form (list 0) and an alternate form
 * (list 1). Most lookups ask the switch store first and use only the default list when it is
 * enabled. checkBlock runs the checks in order and returns a block type plus a code for the stage
 * that matched. A daily timer task prunes the call-time map.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Pattern;

public class BlockNumberManager {
   /**
    * Message patterns read from msgcnt.dat: a leading '*' means a suffix match, a trailing '*'
    * means a prefix match, anything else means a whole-body match that ignores case.
    */
   private static CopyOnWriteArrayList msgKeywords = new CopyOnWriteArrayList();
   /**
    * Starts at 1, so isCellSwitchOn reports true until cellswitch.dat supplies a value of 0 or
    * less.
    */
   private static int cellSwitchValue = 1;
   /**
    * Maps an area-code prefix to an area name, read from gc.idx as "code,name" lines.
    */
   static ConcurrentHashMap areaCodes = new ConcurrentHashMap();
   /**
    * Holds regular-expression strings built from public.idx; a leading '+' is kept outside the
    * expression as a marker that matchPattern strips.
    */
   static ArrayList whiteNumbers = new ArrayList();
   /**
    * Maps a number to the millisecond time of its last recorded call; CallTimeCleanupTask also
    * reads and prunes this map.
    */
   static ConcurrentHashMap callTimes = new ConcurrentHashMap();
   static ConcurrentHashMap privateNumbers = new ConcurrentHashMap();
   /**
    * Default blacklist (list 0); the fields ending in Alt hold the same kinds of data for list 1.
    */
   static CopyOnWriteArraySet blackNumbers = new CopyOnWriteArraySet();
   static ConcurrentHashMap blackNumberTypes = new ConcurrentHashMap();
   static ConcurrentHashMap partialRules = new ConcurrentHashMap();
   private static CopyOnWriteArraySet specialRules = new CopyOnWriteArraySet();
   static CopyOnWriteArraySet blackNumbersAlt = new CopyOnWriteArraySet();
   static ConcurrentHashMap blackNumberTypesAlt = new ConcurrentHashMap();
   static ConcurrentHashMap partialRulesAlt = new ConcurrentHashMap();
   private static CopyOnWriteArraySet specialRulesAlt = new CopyOnWriteArraySet();
   /**
    * At most one cleanup timer exists, because scheduleCleanup cancels the previous one first.
    */
   private static Timer cleanupTimer = null;
   /**
    * Set only after every loader has run; it keeps init from loading twice while the class stays
    * loaded.
    */
   private static boolean initialized = false;

   /**
    * Synchronized with the flag, so concurrent first calls load the data only once. Most loaders
    * catch their own exceptions.
    */
   public static synchronized void init(Context context) {
      if (!initialized) {
         loadAreaCodes(context);
         loadWhiteNumbers(context);
         loadCallTimes(context);
         loadBlackNumbers(context);
         loadBlockTypes(context);
         loadPrivateNumbers(context);
         loadPartialRules(context);
         loadSpecialRules(context);
         loadCellSwitch(context);
         loadMsgKeywords(context);
         initialized = true;
      }

   }

   public static boolean isCellSwitchOn() {
      return cellSwitchValue > 0;
   }

   /**
    * Reads only the first line as an integer. A missing file, an empty file (null line) or a
    * non-numeric line leaves the current value, because the exception is caught. It always returns
    * true.
    */
   public static boolean loadCellSwitch(Context context) {
      try {
         InputStream in = BlockClientManager.getKeywordStore().openStream(context, "cellswitch.dat");
         if(in != null) {
            DataInputStream dis = new DataInputStream(in);
            try {
               String line = dis.readLine();
               cellSwitchValue = Integer.parseInt(line);
            } finally {
               dis.close();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return true;
   }

   /**
    * Lines are trimmed and blank ones skipped. An exception is swallowed, so whatever was read
    * before it stays in the list. It returns true even when the file is missing.
    */
   public static boolean loadMsgKeywords(Context context) {
      msgKeywords.clear();

      try {
         InputStream in = BlockClientManager.getKeywordStore().openStream(context, "msgcnt.dat");
         if(in == null) {
            return true;
         }

         DataInputStream dis = new DataInputStream(in);

         try {
            String line;
            do {
               line = dis.readLine();
               if(line == null) {
                  break;
               }

               line = line.trim();
               if(!TextUtils.isEmpty(line)) {
                  msgKeywords.add(line);
               }
            } while(line != null);
         } finally {
            dis.close();
         }
      } catch (Exception e) {
      }

      return true;
   }

   /**
    * Example: the key "*abc" matches "xyzabc", and "abc*" matches "abcxyz" (both case-sensitive).
    * A lone "*" gives an empty suffix, which every body ends with. The first matching key wins.
    */
   public static boolean matchesMsgKeyword(String body) {
      Iterator iterator = msgKeywords.iterator();

      while(iterator.hasNext()) {
         String key = (String)iterator.next();
         if(key.startsWith("*")) {
            if(body.endsWith(key.substring(1))) {
               return true;
            }
         } else if(key.endsWith("*")) {
            if(body.startsWith(key.substring(0, key.length() - 1))) {
               return true;
            }
         } else if(body.equalsIgnoreCase(key)) {
            return true;
         }
      }

      return false;
   }

   public static void loadWhiteNumbers(Context context) {
      whiteNumbers.clear();

      try {
         // The list was just cleared, so size is 0 here and the file is read whenever it can be
         // opened.
         int size = whiteNumbers.size();
         if(size == 0) {
            InputStream in = BlockClientManager.getKeywordStore().openStream(context, "public.idx");
            if(in == null) {
               return;
            }

            InputStreamReader inputStreamReader = new InputStreamReader(in, AppConstants.DATA_CHARSET);
            BufferedReader reader = new BufferedReader(inputStreamReader);

            // Each wildcard line becomes an anchored regular expression
            for(String line = reader.readLine(); line != null; line = reader.readLine()) {
               String s = "^";
               int i = 0;
               // 43 is '+'. It is written before the '^' so matchPattern can detect it and require
               // a '+' on the number.
               if(line.length() > 0 && line.charAt(0) == 43) {
                  s = "+^";
                  i = 1;
               }

               while(i < line.length()) {
                  char ch = line.charAt(i);
                  // 42 is '*' and 63 is '?'. Each gets a '.' in front, becoming ".*" or ".?".
                  // Example: "+86*" becomes "+^86.*$".
                  if(ch == 42 || ch == 63) {
                     s = s + ".";
                  }

                  s = s + ch;

                  ++i;
               }

               s = s + "$";
               whiteNumbers.add(s);
            }

            inputStreamReader.close();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Returns true at the first rule that matches; a null or empty number, or an empty rule list,
    * gives false.
    */
   public static boolean isWhiteNumber(Context context, String number) {
      boolean iswhite = false;
      if(number != null && number.length() != 0) {
         for(int i = 0; i < whiteNumbers.size(); ++i) {
            String nubRule = (String)whiteNumbers.get(i);
            if(matchPattern(nubRule, number)) {
               Log.i("BlockNumberManager", String.format("Privacy White Number match %s with %s OK", new Object[]{number, nubRule}));
               return true;
            }
         }

         return iswhite;
      } else {
         return iswhite;
      }
   }

   /**
    * A rule starting with '+' only matches numbers that also start with '+'. Both are stripped
    * before matching, so "+^86.*$" is tested as "^86.*$" against "861234". A malformed expression
    * is caught and counts as no match.
    */
   private static boolean matchPattern(String nubRule, String number) {
      boolean bresult = false;
      if(nubRule != null && nubRule.length() != 0) {
         if(nubRule.charAt(0) == 43) {
            if(number.charAt(0) != 43) {
               return bresult;
            }

            nubRule = nubRule.substring(1);
            number = number.substring(1);
         }

         try {
            bresult = Pattern.matches(nubRule, number);
         } catch (Exception e) {
            e.printStackTrace();
         }

         return bresult;
      } else {
         return bresult;
      }
   }

   /**
    * The number is filtered first, and an empty result gives null.
    */
   public static String getAreaName(Context context, String number) {
      String areaName = null;
      Log.d("BlockNumberManager", "number：" + number);
      if(TextUtils.isEmpty(number)) {
         return areaName;
      } else {
         NumberFilter nf = new NumberFilter(number);
         String filtered = nf.getFilteredNumber();
         if(TextUtils.isEmpty(filtered)) {
            Log.d("BlockNumberManager", "号码过滤为空了:" + number);
            return areaName;
         } else {
            Log.d("BlockNumberManager", "过滤后的号码:" + filtered);
            Set areaSet = areaCodes.keySet();
            String max = "0";

            try {
               Iterator iterator = areaSet.iterator();

               // Pick the greatest area code that prefixes the number
               while(iterator.hasNext()) {
                  String areacode = (String)iterator.next();
                  Log.d("BlockNumberManager", "国际区号数据: " + areacode + " " + (String)areaCodes.get(areacode));
                  if(filtered.startsWith(areacode) && areacode.compareTo(max) > 0) {
                     max = areacode;
                  }
               }

               areaName = (String)areaCodes.get(max);
            } catch (Exception e) {
               Log.e("BlockNumberManager", e.getMessage(), e);
            }

            return areaName;
         }
      }
   }

   /**
    * Unlike the other loaders, this one does not clear the map, so it reads gc.idx only while the
    * map is empty.
    */
   public static void loadAreaCodes(Context context) {
      int size = areaCodes.size();

      try {
         if(size == 0) {
            InputStream is = BlockClientManager.getKeywordStore().openStream(context, "gc.idx");
            if(is == null) {
               return;
            }

            InputStreamReader inputStreamReader = new InputStreamReader(is, AppConstants.DATA_CHARSET);
            BufferedReader reader = new BufferedReader(inputStreamReader);

            for(String line = reader.readLine(); line != null; line = reader.readLine()) {
               // Splits at the first comma only, so a name may contain commas. Lines without a
               // comma are skipped.
               String[] items = line.split(",", 2);
               if(items != null && items.length == 2) {
                  areaCodes.put(items[0], items[1]);
                  Log.d("BlockNumberManager", items[0] + " " + items[1]);
               }
            }

            inputStreamReader.close();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static boolean isInCallTimes(String number) {
      Iterator iterator = callTimes.keySet().iterator();

      while(iterator.hasNext()) {
         String num = (String)iterator.next();
         if(NumberNormalizer.matches(num, number)) {
            return true;
         }
      }

      return false;
   }

   /**
    * An existing key updates its stored time, and a new key creates a stored entry. The map is
    * written only after the store call succeeds, so a failing store leaves the map unchanged.
    */
   public static void recordCall(Context context, String number) {
      if(!TextUtils.isEmpty(number)) {
         long now = System.currentTimeMillis();

         try {
            if(callTimes.containsKey(number)) {
               BlockClientManager.getPhoneStateStore().updateTime(context, number, now);
            } else {
               BlockClientManager.getPhoneStateStore().markKeyWithTime(context, number, now);
            }

            callTimes.put(number, Long.valueOf(now));
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }

   /**
    * Removes the entry from the store and then from the map.
    */
   public static void removeCallTime(Context context, String number) {
      BlockClientManager.getPhoneStateStore().deleteByKey(context, number);
      callTimes.remove(number);
   }

   /**
    * Clears the map, hands it to the store, then restarts the cleanup schedule.
    */
   public static void loadCallTimes(Context context) {
      callTimes.clear();
      BlockClientManager.getPhoneStateStore().saveMap(context, callTimes);
      scheduleCleanup(context);
   }

   private static void scheduleCleanup(Context context) {
      if(cleanupTimer != null) {
         cleanupTimer.cancel();
         cleanupTimer = null;
      }

      cleanupTimer = new Timer();
      CallTimeCleanupTask cleanupTask = new CallTimeCleanupTask(context);
      // The first run comes after 100 ms, then once every 86,400,000 ms (24 hours).
      cleanupTimer.schedule(cleanupTask, 100L, 86400000L);
   }

   /**
    * Asks the store to delete by time with the argument 1000, then clears the map and hands it to
    * the store again, the same sequence loadCallTimes uses.
    */
   static void trimCallTimes(Context context) {
      BlockClientManager.getPhoneStateStore().deleteByTime(context, 1000);
      callTimes.clear();
      BlockClientManager.getPhoneStateStore().saveMap(context, callTimes);
   }

   /**
    * Only keys longer than 6 characters are considered. The key is normalized and then tested as a
    * substring of the given number.
    */
   public static boolean containsLongCallNumber(String number) {
      Iterator iterator = callTimes.keySet().iterator();

      while(iterator.hasNext()) {
         String num = (String)iterator.next();
         if(num.length() > 6 && number.contains(NumberNormalizer.normalize(num, true))) {
            return true;
         }
      }

      return false;
   }

   public static boolean isBlacklisted(Context context, String number, int listType) {
      // Only the default list is consulted when the helper says so
      boolean inlist = BlockClientManager.getSwitchStore().isEnabled(context);
      if(inlist) {
         listType = 0;
      }

      // A listType of 1 selects the alternate set, and any other value selects the default set.
      Iterator iterator = (listType == 1?blackNumbersAlt:blackNumbers).iterator();

      String num;
      do {
         if(!iterator.hasNext()) {
            return false;
         }

         num = (String)iterator.next();
      } while(!NumberNormalizer.matches(num, number));

      return true;
   }

   /**
    * Like isBlacklisted, but it skips entries without '*' (42) or '?' (63) and tests the rest with
    * BlockUtils.matchesWildcardNumber.
    */
   public static boolean isBlacklistedWildcard(Context context, String number, int listType) {
      boolean inlist = BlockClientManager.getSwitchStore().isEnabled(context);
      if(inlist) {
         listType = 0;
      }

      Iterator iterator = (listType == 1?blackNumbersAlt:blackNumbers).iterator();

      String num;
      do {
         do {
            if(!iterator.hasNext()) {
               return false;
            }

            num = (String)iterator.next();
         } while(num.indexOf(42) <= -1 && num.indexOf(63) <= -1);
      } while(!BlockUtils.matchesWildcardNumber(num, number));

      return true;
   }

   public static void loadBlackNumbers(Context context) {
      blackNumbers.clear();
      blackNumbersAlt.clear();
      BlockClientManager.getPhoneStateStore().saveSet(context, blackNumbers, 0);
      BlockClientManager.getPhoneStateStore().saveSet(context, blackNumbersAlt, 1);
   }

   /**
    * Same scan as isBlacklisted, but over the keys of the block-type maps.
    */
   public static boolean isBlockedByList(Context context, String number, int listType) {
      boolean inlist = BlockClientManager.getSwitchStore().isEnabled(context);
      if(inlist) {
         listType = 0;
      }

      Iterator iterator = (listType == 1?blackNumberTypesAlt:blackNumberTypes).keySet().iterator();

      String num;
      do {
         if(!iterator.hasNext()) {
            return false;
         }

         num = (String)iterator.next();
      } while(!NumberNormalizer.matches(num, number));

      return true;
   }

   /**
    * Returns the stored type of the first key that matches. 3 means no match, which checkBlock
    * treats as "not blocked".
    */
   public static int getBlockType(Context context, String number, int listType) {
      boolean inlist = BlockClientManager.getSwitchStore().isEnabled(context);
      if(inlist) {
         listType = 0;
      }

      ConcurrentHashMap blackTypes = listType == 1?blackNumberTypesAlt:blackNumberTypes;
      Iterator iterator = blackTypes.keySet().iterator();

      String num;
      do {
         if(!iterator.hasNext()) {
            return 3;
         }

         num = (String)iterator.next();
      } while(!NumberNormalizer.matches(num, number));

      return ((Integer)blackTypes.get(num)).intValue();
   }

   /**
    * Wildcard version of getBlockType: plain numbers are skipped, and 3 is returned when no
    * wildcard key matches.
    */
   public static int getBlockTypeWildcard(Context context, String number, int listType) {
      boolean inlist = BlockClientManager.getSwitchStore().isEnabled(context);
      if(inlist) {
         listType = 0;
      }

      ConcurrentHashMap blackTypes = listType == 1?blackNumberTypesAlt:blackNumberTypes;
      Iterator iterator = blackTypes.keySet().iterator();

      String num;
      do {
         do {
            if(!iterator.hasNext()) {
               return 3;
            }

            num = (String)iterator.next();
         } while(num.indexOf(42) <= -1 && num.indexOf(63) <= -1);
      } while(!BlockUtils.matchesWildcardNumber(num, number));

      return ((Integer)blackTypes.get(num)).intValue();
   }

   public static void loadBlockTypes(Context context) {
      blackNumberTypes.clear();
      blackNumberTypesAlt.clear();
      BlockClientManager.getPhoneStateStore().saveMapWithType(context, blackNumberTypes, 0);
      BlockClientManager.getPhoneStateStore().saveMapWithType(context, blackNumberTypesAlt, 1);
   }

   public static boolean isPrivateNumber(Context context, String number) {
      Iterator iterator = privateNumbers.keySet().iterator();

      String num;
      do {
         if(!iterator.hasNext()) {
            return false;
         }

         num = (String)iterator.next();
         Log.i("BlockNumberManager", "private number " + num);
      } while(!NumberNormalizer.matches(num, number));

      return true;
   }

   /**
    * Returns -1 when no private number matches, otherwise the stored integer for the first match.
    */
   public static int getPrivateNumberType(Context context, String number) {
      Iterator iterator = privateNumbers.keySet().iterator();

      String num;
      do {
         if(!iterator.hasNext()) {
            return -1;
         }

         num = (String)iterator.next();
      } while(!NumberNormalizer.matches(num, number));

      return ((Integer)privateNumbers.get(num)).intValue();
   }

   public static void loadPrivateNumbers(Context context) {
      privateNumbers.clear();
      BlockClientManager.getPhoneStateStore().removeMap(context, privateNumbers);
   }

   /**
    * Only reports whether the selected partial-rule map has any entries; checkBlock uses it to
    * skip the name lookups.
    */
   private static boolean hasPartialRules(Context context, int listType) {
      boolean inlist = BlockClientManager.getSwitchStore().isEnabled(context);
      if(inlist) {
         listType = 0;
      }

      ConcurrentHashMap rules = listType == 1?partialRulesAlt:partialRules;
      return rules.size() > 0;
   }

   /**
    * Each key has its first '.' removed to form the rule. A match needs either string to contain
    * the other, so the key ".abc" matches the name "xabcx". A key of "." gives an empty rule,
    * which matches any name.
    */
   public static int getPartialType(Context context, String name, int listType) {
      boolean inlist = BlockClientManager.getSwitchStore().isEnabled(context);
      if(inlist) {
         listType = 0;
      }

      ConcurrentHashMap rules = listType == 1?partialRulesAlt:partialRules;
      Iterator iterator = rules.keySet().iterator();

      String key;
      String rule;
      do {
         do {
            if(!iterator.hasNext()) {
               return 3;
            }

            key = (String)iterator.next();
            rule = key.replaceFirst("[.]", "");
         } while(rule == null);
      } while(!name.contains(rule) && !rule.contains(name));

      return ((Integer)rules.get(key)).intValue();
   }

   public static void loadPartialRules(Context context) {
      partialRules.clear();
      partialRulesAlt.clear();
      BlockClientManager.getPhoneStateStore().removeMapWithType(context, partialRules, 0);
      BlockClientManager.getPhoneStateStore().removeMapWithType(context, partialRulesAlt, 1);
   }

   public static void loadSpecialRules(Context context) {
      specialRules.clear();
      BlockClientManager.getPhoneStateStore().removeSet(context, specialRules, 0);
      specialRulesAlt.clear();
      BlockClientManager.getPhoneStateStore().removeSet(context, specialRulesAlt, 1);
   }

   /**
    * The store's long value for the number acts as a marker id. Only a positive id leads to a
    * count lookup by time and type; otherwise the result is 3.
    */
   static int getLocationType(Context context, String number, int listType) {
      long markerId = BlockClientManager.getPhoneStateStore().getLongByKey(context, number);
      return markerId > 0L?BlockClientManager.getPhoneStateStore().getCountByTimeAndType(context, markerId, listType):3;
   }

   /**
    * Returns {type, stage}. Type 3 means not blocked. Stage is 7 for a wildcard list match, 8 for
    * a partial rule, 9 for a local marker, 10 for a cloud mark, and stays -1 when nothing matched.
    */
   public static final int[] checkBlock(Context context, String number, String name, int listType) {
      int[] intret = new int[]{3, -1};
      intret[0] = getBlockTypeWildcard(context, number, listType);
      if(intret[0] != 3) {
         intret[1] = 7;
         return intret;
      } else {
         // The name is also tested against the wildcard entries, which matters when the name
         // itself holds a number.
         intret[0] = getBlockTypeWildcard(context, name, listType);
         if(intret[0] != 3) {
            intret[1] = 7;
            return intret;
         } else {
            // Partial rules are tried only if some exist and the name looks like a mobile or
            // landline number.
            if(hasPartialRules(context, listType) && (NumberNormalizer.isMobileNumber(name) || NumberNormalizer.isLandlineNumber(name))) {
               try {
                  StringBuffer buffer = new StringBuffer();
                  if(BlockClientManager.getSwitchStore() != null) {
                     String[] strings = BlockClientManager.getSwitchStore().listNames(name);
                     // The first two strings from listNames are joined. Any exception, including a
                     // short array, is caught, and the checks go on.
                     buffer.append(strings[0]);
                     buffer.append(strings[1]);
                  }

                  if(buffer.length() > 0) {
                     intret[0] = getPartialType(context, buffer.toString(), listType);
                     if(intret[0] != 3) {
                        intret[1] = 8;
                        return intret;
                     }
                  }
               } catch (Throwable e) {
               }
            }

            // The area name found for the name is also tested against the partial rules.
            String areaName = getAreaName(context, name);
            if(!TextUtils.isEmpty(areaName)) {
               try {
                  intret[0] = getPartialType(context, areaName, listType);
                  if(intret[0] != 3) {
                     intret[1] = 8;
                     return intret;
                  }
               } catch (Throwable e) {
               }
            }

            intret[0] = getLocationType(context, number, listType);
            if(intret[0] != 3) {
               Log.i("BlockNumberManager", String.format("%s 匹配本地标记", new Object[]{number}));
               intret[1] = 9;
            } else {
               // The mark switch defaults to true when the preference is absent, and is false when
               // there is no number store.
               boolean markSwitch = BlockClientManager.getNumberStore() != null
                     ? BlockClientManager.getNumberStore().getBoolPref(context, "mark_number_switch", true)
                     : false;
               if(markSwitch) {
                  String[] cloudMarkResult = null;
                  if(BlockClientManager.getSettingsStore() != null) {
                     cloudMarkResult = BlockClientManager.getSettingsStore().getNames(context, number);
                  }

                  // Cloud fields 0 (type name), 1 (count) and 3 (threshold) must all be present
                  // before the cloud mark is used.
                  if(cloudMarkResult != null && !TextUtils.isEmpty(cloudMarkResult[0]) && !TextUtils.isEmpty(cloudMarkResult[1]) && !TextUtils.isEmpty(cloudMarkResult[3])) {
                     try {
                        String[] local = CloudMarkClient.getLocalMark(context, number);
                        // A local mark whose type differs from the cloud type overrides the cloud
                        // result and gives no block.
                        if(local != null && local.length > 0 && local[0] != null && !local[0].equals(cloudMarkResult[0])) {
                           Log.d("BlockNumberManager", "本地类型和云端标记类型不符，不需要拦截");
                           intret[0] = 3;
                        } else {
                           // Example: count "5" with threshold "3" means 5 >= 3, so the type is
                           // looked up by name alone; otherwise the count is passed as well. A
                           // non-numeric field is caught and the type stays 3.
                           int markCount = Integer.valueOf(cloudMarkResult[1]).intValue();
                           int markType = Integer.valueOf(cloudMarkResult[3]).intValue();
                           if(markCount >= markType) {
                              intret[0] = BlockedContactQuery.getBlockedTypeByName(context, cloudMarkResult[0], listType);
                           } else {
                              intret[0] = BlockedContactQuery.getBlockedTypeByNameAndCount(context, cloudMarkResult[0], markCount, listType);
                           }

                           if(intret[0] != 3) {
                              Log.i("BlockNumberManager", String.format("%s 匹配云端标记", new Object[]{number}));
                              intret[1] = 10;
                           }
                        }
                     } catch (Exception e) {
                        Log.e("BlockNumberManager", e.getMessage(), e);
                     }
                  }
               }
            }

            return intret;
         }
      }
   }
}
