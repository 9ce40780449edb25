/*
 * Keeps five static sets of package-name strings in memory and serves them two ways: as a content
 * provider through query2, update2 and delete2, and through the static helpers add, remove and
 * getList. In a process where onCreate has run, the helpers read and change the sets directly
 * under the shared lock. Where the sets are still null, each helper builds a URI from baseUri plus
 * a path and sends the same request through the content resolver, where update2 adds a string and
 * delete2 removes one. query2 returns either the whole set, one row per string, or, when a
 * selection is given, a single row of 1 or 0 for membership. The instance must be made with the
 * Context constructor before onCreate and the provider methods run, because that constructor
 * stores the context and builds the matcher.
 */
package unnamed;

import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Holds five per-network firewall rule sets as strings. A single lock guards all of them. Match
 * codes 0 to 4 are the same numbers that add, remove and getList take as type.
 */
public class FirewallProvider implements TrafficProvider2 {

    private static final String TAG = FirewallProvider.class.getSimpleName();
    /**
     * Authority used by the matcher paths and by baseUri. initUriMatcher reads it each time it
     * runs, but baseUri copies it only once, in the static initializer.
     */
    public static String authority;
    /**
     * Guards every rule set, both inside the provider and in the static helpers.
     */
    private static final Object lock = new Object();
    /**
     * Rules for match code and type 0. For this set and the four below, null means onCreate has
     * not run in this process, so the helpers go through the resolver instead.
     */
    private static Set mobileRules = null;
    private static Set wifiRules = null;
    private static Set mobileBgRules = null;
    private static Set mobileVpnRules = null;
    private static Set mobileBgVpnRules = null;
    /**
     * Cursors returned by query2 have a single "value" column.
     */
    private static final String[] PROJECTION = new String[]{"value"};
    public static String baseUri;
    /**
     * Static and shared by every instance. Each Context constructor replaces it with a fresh
     * matcher.
     */
    private static UriMatcher uriMatcher;
    private Context context;

    static {
        // Runs once when the class is loaded, so baseUri holds whatever authority was at that
        // moment.
        baseUri = (new StringBuilder("content://")).append(authority).append("/").toString();
    }

    /**
     * Registers the five paths under authority with codes 0 to 4. These codes are the case labels
     * in every switch below.
     */
    private void initUriMatcher() {
        // -1 is UriMatcher.NO_MATCH, so an unknown path lands in the default branches.
        uriMatcher = new UriMatcher(-1);
        uriMatcher.addURI(authority, "firewall_mobile", 0);
        uriMatcher.addURI(authority, "firewall_wifi", 1);
        uriMatcher.addURI(authority, "firewall_mobile_bg", 2);
        uriMatcher.addURI(authority, "firewall_mobile_vpn", 3);
        uriMatcher.addURI(authority, "firewall_mobile_bg_vpn", 4);
    }

    /**
     * Sets neither context nor uriMatcher. Only the Context constructor sets both.
     */
    public FirewallProvider() {
    }

    /**
     * onCreate relies on this constructor, since it reads the stored context.
     */
    public FirewallProvider(Context context) {
        this.context = context;
        initUriMatcher();
    }

    /**
     * Before onCreate this returns the context given to the constructor. Afterwards it returns the
     * application context that onCreate stored.
     */
    private Context getContext() {
        return context;
    }

    @Override
    public boolean onCreate() {
        // Swaps in the application context so the provider does not keep a shorter-lived one.
        context = getContext().getApplicationContext();
        // The lists are loaded before taking the lock, so the disk reads do not block readers.
        // Only the set swap is guarded.
        List mobileList = AppListParser.loadList(context, "fw_m");
        List wifiList = AppListParser.loadList(context, "fw_w");
        List mobileBgList = AppListParser.loadList(context, "bg_m");
        synchronized (lock) {
            // Only these three sets are filled from disk; the VPN sets start empty. Helpers treat
            // a null set as not loaded in this process.
            mobileRules = new HashSet(mobileList);
            // "fw_w" fills the wifi set and "bg_m" the mobile background set. Duplicate entries in
            // a loaded list collapse into one, because each list is copied into a HashSet.
            wifiRules = new HashSet(wifiList);
            mobileBgRules = new HashSet(mobileBgList);
            mobileVpnRules = new HashSet();
            mobileBgVpnRules = new HashSet();
            // Returning inside the synchronized block releases the lock on exit.
            return true;
        }
    }
	
    /**
     * The selection picks the mode, and projection, args and sortOrder are not read. For example,
     * with the wifi set {"a","b"}, a null selection gives rows "a" and "b". A selection of "a"
     * gives one row with 1, and "c" gives one row with 0.
     */
    @Override
    public Cursor query2(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if (selection == null) {
            synchronized (lock) {
                // A URI that matches no path breaks out of the switch and falls through to the
                // null return at the end.
                switch (uriMatcher.match(uri)) {
                    default:
                        break;
                    case 0: // '\0'
                        MatrixCursor mobileCursor = new MatrixCursor(PROJECTION);

                        if (mobileRules != null) {
                            String next;
                            String rule;
                            // Rows follow HashSet iteration order, which is unspecified. An
                            // unloaded set yields an empty cursor.
                            for (Iterator iterator = mobileRules.iterator(); iterator.hasNext(); mobileCursor.addRow(new String[]{rule})) {
                                // The sets are raw types, so each element is cast to String. A
                                // non-string element would throw ClassCastException here while the
                                // lock is held.
                                next = (String) iterator.next();
                                rule = next;
                            }

                        }
                        return mobileCursor;

                    case 1: // '\001'
                        MatrixCursor wifiCursor = new MatrixCursor(PROJECTION);

                        if (wifiRules != null) {
                            String next;
                            String rule;
                            for (Iterator iterator = wifiRules.iterator(); iterator.hasNext(); wifiCursor.addRow(new String[]{rule})) {
                                next = (String) iterator.next();
                                rule = next;
                            }

                        }
                        return wifiCursor;

                    case 2: // '\002'
                        MatrixCursor mobileBgCursor = new MatrixCursor(PROJECTION);

                        if (mobileBgRules != null) {
                            String next;
                            String rule;
                            for (Iterator iterator = mobileBgRules.iterator(); iterator.hasNext(); mobileBgCursor.addRow(new String[]{rule})) {
                                next = (String) iterator.next();
                                rule = next;
                            }

                        }
                        return mobileBgCursor;

                    case 3: // '\003'
                        MatrixCursor mobileVpnCursor = new MatrixCursor(PROJECTION);

                        if (mobileVpnRules != null) {
                            String next;
                            String rule;
                            for (Iterator iterator = mobileVpnRules.iterator(); iterator.hasNext(); mobileVpnCursor.addRow(new String[]{rule})) {
                                next = (String) iterator.next();
                                rule = next;
                            }

                        }
                        return mobileVpnCursor;

                    case 4: // '\004'
                        MatrixCursor mobileBgVpnCursor = new MatrixCursor(PROJECTION);

                        if (mobileBgVpnRules != null) {
                            String next;
                            String rule;
                            for (Iterator iterator = mobileBgVpnRules.iterator(); iterator.hasNext(); mobileBgVpnCursor.addRow(new String[]{rule})) {
                                next = (String) iterator.next();
                                rule = next;
                            }

                        }
                        return mobileBgVpnCursor;
                }
            }
        } else {
            synchronized (lock) {
                switch (uriMatcher.match(uri)) {
                    default:
                        break;

                    case 0: // '\0'
                        MatrixCursor mobileCursor = new MatrixCursor(PROJECTION);
                        boolean inMobile;
                        // A null set counts as not containing the rule.
                        if (mobileRules != null && mobileRules.contains(selection)) {
                            inMobile = true;
                        } else {
                            inMobile = false;
                        }
                        // The value column holds an Integer here rather than a rule string, so
                        // callers read this row as a number.
                        mobileCursor.addRow(new Integer[]{inMobile ? 1 : 0});
                        return mobileCursor;

                    case 1: // '\001'
                        MatrixCursor wifiCursor = new MatrixCursor(PROJECTION);
                        boolean inWifi;
                        if (wifiRules != null && wifiRules.contains(selection)) {
                            inWifi = true;
                        } else {
                            inWifi = false;
                        }
                        wifiCursor.addRow(new Integer[]{inWifi ? 1 : 0});
                        return wifiCursor;

                    case 2: // '\002'
                        MatrixCursor mobileBgCursor = new MatrixCursor(PROJECTION);
                        boolean inMobileBg;
                        if (mobileBgRules != null && mobileBgRules.contains(selection)) {
                            inMobileBg = true;
                        } else {
                            inMobileBg = false;
                        }
                        mobileBgCursor.addRow(new Integer[]{inMobileBg ? 1 : 0});
                        return mobileBgCursor;

                    case 3: // '\003'
                        MatrixCursor mobileVpnCursor = new MatrixCursor(PROJECTION);
                        boolean inMobileVpn;
                        if (mobileVpnRules != null && mobileVpnRules.contains(selection)) {
                            inMobileVpn = true;
                        } else {
                            inMobileVpn = false;
                        }
                        mobileVpnCursor.addRow(new Integer[]{inMobileVpn ? 1 : 0});
                        return mobileVpnCursor;

                    case 4: // '\004'
                        MatrixCursor mobileBgVpnCursor = new MatrixCursor(PROJECTION);
                        boolean inMobileBgVpn;
                        if (mobileBgVpnRules != null && mobileBgVpnRules.contains(selection)) {
                            inMobileBgVpn = true;
                        } else {
                            inMobileBgVpn = false;
                        }
                        mobileBgVpnCursor.addRow(new Integer[]{inMobileBgVpn ? 1 : 0});
                        return mobileBgVpnCursor;
                }
            }
        }
        // Reached only when the URI matches none of the five paths, in either mode.
        return null;
    }

    /**
     * Adds the selection string to the matched set. The values and args are not read. It returns 0
     * whether the string was new, already present or dropped because the set is null.
     */
    @Override
    public int update2(Uri uri, ContentValues values, String selection, String[] args) {
        synchronized (lock) {
            switch (uriMatcher.match(uri)) {
                case 0: // '\0'
                    // A null set means this process never ran onCreate, so the request is dropped.
                    if (mobileRules != null) {
                        mobileRules.add(selection);
                    }
                    break;

                case 1: // '\001'
                    if (wifiRules != null) {
                        wifiRules.add(selection);
                    }
                    break;

                case 2: // '\002'
                    if (mobileBgRules != null) {
                        mobileBgRules.add(selection);
                    }
                    break;

                case 3: // '\003'
                    if (mobileVpnRules != null) {
                        mobileVpnRules.add(selection);
                    }
                    break;

                case 4: // '\004'
                    if (mobileBgVpnRules != null) {
                        mobileBgVpnRules.add(selection);
                    }
                    break;
            }
        }
        return 0;
    }

    /**
     * Mirrors update2 by removing the selection string. It also returns 0, including when the
     * string was absent.
     */
    @Override
    public int delete2(Uri uri, String selection, String[] args) {
        synchronized (lock) {
            switch (uriMatcher.match(uri)) {
                case 0: // '\0'
                    if (mobileRules != null) {
                        mobileRules.remove(selection);
                    }
                    break;

                case 1: // '\001'
                    if (wifiRules != null) {
                        wifiRules.remove(selection);
                    }
                    break;

                case 2: // '\002'
                    if (mobileBgRules != null) {
                        mobileBgRules.remove(selection);
                    }
                    break;

                case 3: // '\003'
                    if (mobileVpnRules != null) {
                        mobileVpnRules.remove(selection);
                    }
                    break;

                case 4: // '\004'
                    if (mobileBgVpnRules != null) {
                        mobileBgVpnRules.remove(selection);
                    }
                    break;
            }
        }
        return 0;
    }

    /**
     * Writes straight to the in-process set when it is loaded. Otherwise it goes through the
     * content resolver. An unknown type does nothing.
     */
    public static void add(Context context, int type, String pkgName) {
        // Stays null for an unknown type or when the local set was changed, and in both cases no
        // resolver call follows.
        Uri uri = null;
        synchronized (lock) {
            switch (type) {
                case 0: // '\0'
                    if (mobileRules != null) {
                        mobileRules.add(pkgName);
                        return;
                    }
                    uri = Uri.parse((new StringBuilder(String.valueOf(baseUri))).append("firewall_mobile").toString());
                    break;

                case 1: // '\001'
                    if (wifiRules != null) {
                        wifiRules.add(pkgName);
                        return;
                    }
                    uri = Uri.parse((new StringBuilder(String.valueOf(baseUri))).append("firewall_wifi").toString());
                    break;

                case 2: // '\002'
                    if (mobileBgRules != null) {
                        mobileBgRules.add(pkgName);
                        return;
                    }
                    uri = Uri.parse((new StringBuilder(String.valueOf(baseUri))).append("firewall_mobile_bg").toString());
                    break;

                case 3: // '\003'
                    if (mobileVpnRules != null) {
                        mobileVpnRules.add(pkgName);
                        return;
                    }
                    uri = Uri.parse((new StringBuilder(String.valueOf(baseUri))).append("firewall_mobile_vpn").toString());
                    break;

                case 4: // '\004'
                    if (mobileBgVpnRules != null) {
                        mobileBgVpnRules.add(pkgName);
                        return;
                    }
                    uri = Uri.parse((new StringBuilder(String.valueOf(baseUri))).append("firewall_mobile_bg_vpn").toString());
                    break;
            }
        }
        // The resolver call is made after the lock is released. A provider that takes the same
        // lock can then serve it without waiting on this thread.
        if (uri != null) {
            // The ContentValues are empty because update2 reads only the selection, which carries
            // pkgName.
            context.getContentResolver().update(uri, new ContentValues(), pkgName, null);
            return;
        } else {
            return;
        }
    }

    /**
     * Mirrors add. It removes locally when the set is loaded, and otherwise deletes through the
     * resolver outside the lock.
     */
    public static void remove(Context context, int type, String pkgName) {
        // A null uri after the switch means the removal was done locally or the type was unknown.
        Uri uri = null;
        synchronized (lock) {
            switch (type) {
                case 0: // '\0'
                    if (mobileRules != null) {
                        mobileRules.remove(pkgName);
                        return;
                    }
                    uri = Uri.parse((new StringBuilder(String.valueOf(baseUri))).append("firewall_mobile").toString());
                    break;

                case 1: // '\001'
                    if (wifiRules != null) {
                        wifiRules.remove(pkgName);
                        return;
                    }
                    uri = Uri.parse((new StringBuilder(String.valueOf(baseUri))).append("firewall_wifi").toString());
                    break;

                case 2: // '\002'
                    if (mobileBgRules != null) {
                        mobileBgRules.remove(pkgName);
                        return;
                    }
                    uri = Uri.parse((new StringBuilder(String.valueOf(baseUri))).append("firewall_mobile_bg").toString());
                    break;

                case 3: // '\003'
                    if (mobileVpnRules != null) {
                        mobileVpnRules.remove(pkgName);
                        return;
                    }
                    uri = Uri.parse((new StringBuilder(String.valueOf(baseUri))).append("firewall_mobile_vpn").toString());
                    break;

                case 4: // '\004'
                    if (mobileBgVpnRules != null) {
                        mobileBgVpnRules.remove(pkgName);
                        return;
                    }
                    uri = Uri.parse((new StringBuilder(String.valueOf(baseUri))).append("firewall_mobile_bg_vpn").toString());
                    break;
            }
        }
        if (uri != null) {
            // The receiving provider's delete2 removes the selection string and returns 0.
            context.getContentResolver().delete(uri, pkgName, null);
            return;
        } else {
            return;
        }
    }

    /**
     * Returns a new list each time, so callers cannot change the shared set through it. An unknown
     * type or a null cursor gives an empty list.
     */
    public static ArrayList getList(Context context, int type) {
        // The result is assigned on each path that reads the cursor and on the final empty
        // fallback.
        ArrayList list;
        Uri uri = null;
        synchronized (lock) {
            switch (type) {
                case 0: // '\0'
                    if (mobileRules != null) {
                        // The copy is taken under the lock so it cannot see a half-finished
                        // change.
                        return new ArrayList(mobileRules);
                    }
                    uri = Uri.parse((new StringBuilder(String.valueOf(baseUri))).append("firewall_mobile").toString());
                    break;

                case 1: // '\001'
                    if (wifiRules != null) {
                        return new ArrayList(wifiRules);
                    }
                    uri = Uri.parse((new StringBuilder(String.valueOf(baseUri))).append("firewall_wifi").toString());
                    break;

                case 2: // '\002'
                    if (mobileBgRules != null) {
                        return new ArrayList(mobileBgRules);
                    }
                    uri = Uri.parse((new StringBuilder(String.valueOf(baseUri))).append("firewall_mobile_bg").toString());
                    break;

                case 3: // '\003'
                    if (mobileVpnRules != null) {
                        return new ArrayList(mobileVpnRules);
                    }
                    uri = Uri.parse((new StringBuilder(String.valueOf(baseUri))).append("firewall_mobile_vpn").toString());
                    break;

                case 4: // '\004'
                    if (mobileBgVpnRules != null) {
                        return new ArrayList(mobileBgVpnRules);
                    }
                    uri = Uri.parse((new StringBuilder(String.valueOf(baseUri))).append("firewall_mobile_bg_vpn").toString());
                    break;
            }
        }
        if (uri != null) {
            // All arguments after the URI are null, so query2 takes its list mode. It returns one
            // string row per rule and no membership row.
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    list = new ArrayList();
                    // On an empty cursor, moveToFirst leaves it after the last row, so the loop
                    // adds nothing and the list stays empty.
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        // Reads column 0, the single "value" column of the list query.
                        list.add(cursor.getString(0));
                        cursor.moveToNext();
                    }
                } catch (Throwable error) {
                    // The cursor is closed before the error is rethrown, so a failed read does not
                    // leak it.
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                    }
                    throw error;
                }
                // Errors from close are swallowed, and the list already read is returned either
                // way.
                try {
                    cursor.close();
                    return list;
                } catch (Throwable ignored) {
                }
                return list;
            }
        }
        // Reached for an unknown type, which leaves uri null, or when the resolver returns a null
        // cursor.
        list = new ArrayList();
        return list;
    }

    /**
     * Always returns null. Rules are added through update2 instead.
     */
    @Override
    public Uri insert2(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Returns null for every URI, so no MIME type is reported.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Returns null without running any operation in the batch.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList list) {
        return null;
    }

}
