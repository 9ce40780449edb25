/*
 * Reads the per-SIM blacklist table to decide how phone numbers and contact groups are blocked. A
 * row holds either a concrete phone number or, when phone_number is a single space, a named group
 * entry with a marker type id and marker count. The two loaders fill a caller-supplied map from
 * every matching row, while the lookups return one block type, defaulting to 3 when nothing
 * matches or a query fails. The name-based lookups first call getContactMarker, which pairs the
 * group row with its marker-type row, and query further only when it returns a marker with fewer
 * than 1000 marks.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class BlockedContactQuery {
    /**
     * This is the full column set for the two loaders; the single-value lookups project only
     * blocked_type or the marker columns instead.
     */
    public static final String[] PROJECTION = new String[] {
        BlacklistColumns._ID,
        "contact_name",
        "phone_number",
        "blocked_type",
        "marker_type_id",
        "marker_count"
    };
    
    /**
     *查询屏蔽的具体号码列表
     *
     *@param  context
     *@param  blockList 号码与屏蔽方式的映射
     *@param  simIndex sim卡槽(0或1)
     */
    public static final void loadBlockedNumbers(Context context, ConcurrentHashMap blockList, int simIndex) {
        Cursor c = null;
        try {
           // simIndex 1 reads the second card's table and any other value reads the default one,
           // so each call fills the map for a single slot.
           c = context.getContentResolver().query(BlacklistColumns.getBlacklistUri(simIndex), PROJECTION,
                null, null, null);
           if(null != c) {
               while(c.moveToNext()) {
                   String number = c.getString(c.getColumnIndexOrThrow("phone_number"));
                   // A single space marks a group row rather than a number, so those rows are left
                   // to loadBlockedNames.
                   if(!" ".equals(number)) {
                       int blockType = c.getInt(c.getColumnIndexOrThrow("blocked_type"));
                       // Numbers are normalized before they become keys, so a caller must
                       // normalize the number it looks up in the same way; a later row with the
                       // same normalized key overwrites an earlier one.
                       String realNumber = NumberNormalizer.normalize(number);
                       blockList.put(realNumber, blockType);
                   }
               }
           }
        } catch (Exception e) {
            // Any exception, including a null key or value that ConcurrentHashMap rejects, ends
            // the scan, and the entries already put stay in the map.
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            CursorUtils.close(c);
        }
    }

    /**
     *查询屏蔽的标记分组联系人列表
     *
     *@param  context
     *@param  blockList 分组名与屏蔽方式的映射
     *@param  simIndex sim卡槽(0或1)
     */
    public static final void loadBlockedNames(Context context, ConcurrentHashMap blockList, int simIndex) {
        Cursor c = null;
        try {
           c = context.getContentResolver().query(BlacklistColumns.getBlacklistUri(simIndex), PROJECTION,
                null, null, null);
           if(null != c) {
               while(c.moveToNext()) {
                   String number = c.getString(c.getColumnIndexOrThrow("phone_number"));
                   long markerTypeId = c.getLong(c.getColumnIndexOrThrow("marker_type_id"));
                   // Only group rows without a positive marker_type_id are kept, keyed by
                   // contact_name; rows that carry a marker type id are left to the id-based and
                   // marker-based lookups.
                   if(" ".equals(number) && markerTypeId <= 0) {
                       String name = c.getString(c.getColumnIndexOrThrow("contact_name"));
                       int blockType = c.getInt(c.getColumnIndexOrThrow("blocked_type"));
                       blockList.put(name, blockType);
                   }
               }
           }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CursorUtils.close(c);
        }
    }
    
    /**
     *根据标记分组ID查询屏蔽方式
     *
     *@param  context
     *@param  markerTypeId 分组ID
     *@param  simIndex sim卡槽(0或1)
     *@return  屏蔽方式，未找到时为3
     */
    public static final int getBlockedTypeByMarkerId(Context context, long markerTypeId, int simIndex) {
        // 3 comes back unchanged when markerTypeId is zero or negative, when no row matches, or
        // when the query throws.
        int blockedType = 3;
        Cursor c = null;
        try {
            if(markerTypeId > 0) {
                // The long id is concatenated directly, so 7 gives marker_type_id=7.
                String selection = "marker_type_id" + "=" + markerTypeId;
                c = context.getContentResolver().query(BlacklistColumns.getBlacklistUri(simIndex),
                        new String[] {"blocked_type"}, selection, null, null);
                // If several rows share the id, only the first row the provider returns is used.
                if(null != c && c.moveToFirst()) {
                    blockedType = c.getInt(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CursorUtils.close(c);
        }
        return blockedType;
    }

    /**
     *根据标记分组名查询屏蔽方式
     *
     *@param  context
     *@param  name 分组名
     *@param  simIndex sim卡槽(0或1)
     *@return  屏蔽方式，未找到时为3
     */
    public static final int getBlockedTypeByName(Context context, String name, int simIndex) {
        int blockedType = 3;
        Cursor c = null;
        
        // name must be non-null because it is trimmed before any check, and the trimmed value is
        // used for both the marker lookup and the query.
        name = name.trim();
        ContactMarker marker = getContactMarker(context, name, simIndex);
        // 没有取到分组信息、标记次数不小于1000或者名字为空时，不按分组屏蔽
        if (null == marker || marker.getMarkerCount() >= 1000 
                || TextUtils.isEmpty(name)) {
            return blockedType;
        }

        try {
            // sqlEscapeString wraps the name in quotes and doubles any embedded single quote, so
            // a'b becomes 'a''b'; the selection then matches a row under that exact name with a
            // positive marker_count.
            StringBuffer selection = new StringBuffer("marker_count")
                                       .append(">0").append(" AND ")
                                       .append("contact_name").append("=")
                                       .append(DatabaseUtils.sqlEscapeString(name));
            
            c = context.getContentResolver().query(BlacklistColumns.getBlacklistUri(simIndex),
                        new String[] {"blocked_type"}, selection.toString(), null, null);
            
            // Only the first returned row counts; if nothing matches, the default 3 stands.
            if(null != c && c.moveToFirst()) {
                blockedType = c.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CursorUtils.close(c);
        }
        
        return blockedType;
    }
    
    
    /**
     * 查询标记次数不超过count的分组的屏蔽方式
     * @param context
     * @param contactName 分组名
     * @param count 标记次数上限
     * @param simIndex sim卡槽(0或1)
     * @return 屏蔽方式，未找到时为3
     */
    public static final int getBlockedTypeByNameAndCount(Context context, String contactName,
            int count, int simIndex) {
        int blockedType = 3;
        Cursor c = null;

        // contactName must be non-null because it is trimmed before the marker lookup.
        contactName = contactName.trim();
        ContactMarker marker = getContactMarker(context, contactName, simIndex);
        // 没有取到分组信息、标记次数不小于1000或者名字为空时，不按分组屏蔽
        if (null == marker || marker.getMarkerCount() >= 1000
                || TextUtils.isEmpty(contactName)) {
            return blockedType;
        }

        try {
            // With count 50 and name x, the selection reads marker_count>0 AND 50>=marker_count
            // AND contact_name='x', so only rows with 1 to count marks match; a count below 1
            // matches nothing.
            StringBuffer selection = new StringBuffer("marker_count").append(">0")
                    .append(" AND ").append(count).append(">=")
                    .append("marker_count").append(" AND ")
                    .append("contact_name").append("=")
                    .append(DatabaseUtils.sqlEscapeString(contactName));

            c = context.getContentResolver().query(BlacklistColumns.getBlacklistUri(simIndex),
                    new String[] {
                        "blocked_type"
                    }, selection.toString(), null, null);

            if (null != c && c.moveToFirst()) {
                blockedType = c.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CursorUtils.close(c);
        }
        return blockedType;
    }
    
    /**
     * 查询标记分组的屏蔽方式、标记次数和安全级别
     * @param context
     * @param markerName 分组名
     * @param simIndex sim卡槽(0或1)
     * @return 未找到时为null
     */
    public static ContactMarker getContactMarker(Context context, String markerName, int simIndex) {
        ContactMarker marker = null;
        Cursor c = null;
        Cursor c2 = null;
        
        try {
            // The group row is matched by its exact escaped name, and like ' ' has no wildcards,
            // so it selects only a phone_number of exactly one space.
            String selection = "contact_name" + " = " + DatabaseUtils.sqlEscapeString(markerName)
                + " AND " + "phone_number" + " like ' '";
            c = context.getContentResolver().query(BlacklistColumns.getBlacklistUri(simIndex),
                    new String[] { "blocked_type", "marker_count",
                            "marker_type_id", }, selection.toString(), null, null);

            // Only the first matching group row is read.
            if (null != c && c.moveToFirst()) {
                int blockedType = c.getInt(0);
                int markerCount = c.getInt(1);
                long markerTypeId = c.getLong(2);
                // A marker is built only when both the count and the type id are positive and the
                // marker-type row exists; otherwise null comes back, which the name lookups treat
                // as no group blocking.
                if (markerCount > 0 && markerTypeId > 0) {
                    // The id is appended as a path segment, so id 7 gives the marker-type URI
                    // ending in /7, whose row supplies security_level.
                    Uri typeUri = ContentUris.withAppendedId(MarkerTypeColumns.CONTENT_URI,
                            markerTypeId);
                    c2 = context.getContentResolver().query(typeUri,
                            new String[] { "security_level" }, null, null, null);
                    if (null != c2 && c2.moveToFirst()) {
                        int securityLevel = c2.getInt(0);
                        marker = new ContactMarker();
                        marker.setBlockedType(blockedType);
                        marker.setMarkerCount(markerCount);
                        marker.setSecurityLevel(securityLevel);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both cursors are closed here; c2 is still null when the second query never ran.
            CursorUtils.close(c);
            CursorUtils.close(c2);
        }
        return marker;
    }
}
