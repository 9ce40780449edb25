/*
 * Adapts a dual-SIM telephony API to a phone that exposes its two cards through extra methods on
 * the system TelephonyManager and ConnectivityManager, reached by reflection. The constructor
 * reads whether the phone runs two GSM cards and the types of the main and sub phone, and the
 * primary and secondary type getters then map slot 0 and 1 onto those types. The slot methods use
 * these types, MMS feature names and per-model column choices to read or write which card a call,
 * SMS or MMS belongs to. The mmsSlot field links begin/end MMS connectivity, intent parsing and
 * connectivity broadcasts. Card objects and the TelephonyManager are static, so every instance
 * shares them.
 */
package com.qihoo360.mobilesafe.dualphonesdk;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.ServiceManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ITelephony;
import com.qihoo360.mobilesafe.dual.DualMainEntry;
import com.qihoo360.mobilesafe.dual.base.BaseDualPhone;
import com.qihoo360.mobilesafe.dual.base.BaseDualTelephony;
import com.qihoo360.mobilesafe.dual.base.DualPhoneStateListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.DeviceModelUtils;

public class DualSimTelephony2 extends BaseDualTelephony {
    /**
     * Shared by all instances; each constructor clears and refills it, so a new instance replaces
     * the cards seen by earlier ones.
     */
    private static ArrayList<BaseDualPhone> phoneCards = new ArrayList<>();
    private static TelephonyManager telephonyManager;
    /**
     * Fallback for getCurrentNetCard when neither data state nor card availability settles the
     * card; starts at -1.
     */
    public static int nowNetWorkCard = -1;
    public static boolean dualGsmPhone = false;
    /**
     * Slot of the MMS connection last started or matched from an intent, or -1; read by
     * getConnectActionCardId.
     */
    private int mmsSlot = -1;
    private int mainPhoneType = -1;
    private int subPhoneType = -1;
    private boolean subIsPrimary = false;
    /**
     * One entry per registered listener, keeping the adapter and the last event mask passed to
     * listen.
     */
    private final Map<DualPhoneStateListener, ListenerEntry> listenerEntries = new HashMap();
    final Context appContext;

    /**
     * Cards must exist before the reflective reads, and the result values are unboxed directly, so
     * a null result would throw here.
     */
    public DualSimTelephony2(Context context) {
        this.appContext = context.getApplicationContext();
        phoneCards.clear();
        telephonyManager = (TelephonyManager) this.appContext.getSystemService("phone");
        SimPhoneCard first = new SimPhoneCard(0, this);
        SimPhoneCard second = new SimPhoneCard(1, this);
        phoneCards.add(first);
        phoneCards.add(second);
        dualGsmPhone = ((Boolean) ReflectHelper.invokeMethod(telephonyManager, "dualGSMPhoneEnable", false, null)).booleanValue();
        this.mainPhoneType = ((Integer) ReflectHelper.invokeMethod(telephonyManager, "getMainPhoneType", 0, null)).intValue();
        this.subPhoneType = ((Integer) ReflectHelper.invokeMethod(telephonyManager, "getSubPhoneType", 0, null)).intValue();
        // The sub phone is treated as the first card when its type is the one expected for slot 0
        if (dualGsmPhone) {
            if (this.subPhoneType == 1) {
                this.subIsPrimary = true;
            }
        } else if (this.subPhoneType == 2) {
            this.subIsPrimary = true;
        }
    }

    /**
     * Example: with subIsPrimary true, sub type 2 and main type 1, slot 0 maps to 2 and slot 1 to
     * 1; otherwise the main type is slot 0.
     */
    protected int getPrimaryPhoneType() {
        return this.subIsPrimary ? this.subPhoneType : this.mainPhoneType;
    }

    protected int getSecondaryPhoneType() {
        return this.subIsPrimary ? this.mainPhoneType : this.subPhoneType;
    }

    /**
     * Rebuilds both cards if the shared list was emptied or left short, so index 0 and 1 are
     * always valid afterwards.
     */
    private void ensurePhoneCards() {
        if (phoneCards == null) {
            phoneCards = new ArrayList<>();
        }
        if (phoneCards.size() < 2) {
            phoneCards.clear();
            SimPhoneCard first = new SimPhoneCard(0, this);
            SimPhoneCard second = new SimPhoneCard(1, this);
            phoneCards.add(first);
            phoneCards.add(second);
        }
    }

    @Override
    public ArrayList<BaseDualPhone> getPhoneCardsList() {
        ensurePhoneCards();
        // ArrayList.clone is shallow: callers may change the returned list without touching the
        // shared one, but the card objects are shared.
        return (ArrayList) phoneCards.clone();
    }

    /**
     * Looks up the phone binder by name and wraps it in the ITelephony proxy.
     */
    public ITelephony getDefaultTelephonyService() {
        IBinder binder = ServiceManager.checkService("phone");
        return ITelephony.Stub.asInterface(binder);
    }

    @Override
    public int getCurrentNetCard(Context context) {
        // Slot 1 is checked first, so if both slots report data state 2, card 1 is returned.
        if (2 == getDataState(1)) {
            return 1;
        }
        if (2 == getDataState(0)) {
            return 0;
        }
        // Used when no slot reports state 2: a card that is the only available one wins; both or
        // neither available falls back to nowNetWorkCard.
        Boolean available0 = getPhoneCardsList().get(0).isAvailable();
        Boolean available1 = getPhoneCardsList().get(1).isAvailable();
        if (available0.booleanValue() && !available1.booleanValue()) {
            return 0;
        }
        if (!available0.booleanValue() && available1.booleanValue()) {
            return 1;
        }
        return nowNetWorkCard;
    }

    /**
     * Passes the phone type for the slot, not the slot index, to getDataStateExt; an unknown slot
     * uses type 0, and any reflection failure, including a missing method, yields 0.
     */
    private int getDataState(int phoneId) {
        int phoneType;
        int state = 0;
        if (phoneId == 0) {
            phoneType = getPrimaryPhoneType();
        } else {
            phoneType = phoneId == 1 ? getSecondaryPhoneType() : 0;
        }
        try {
            Method getDataState = telephonyManager.getClass().getMethod("getDataStateExt", Integer.TYPE);
            getDataState.setAccessible(true);
            return ((Integer) getDataState.invoke(telephonyManager, Integer.valueOf(phoneType))).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            return state;
        }
    }

    /**
     * Splits the text into SMS-sized parts and returns a shallow copy of the part list, typed as
     * Object.
     */
    public Object getSmsFragmentText(String text) {
        SmsManager manager = SmsManager.getDefault();
        return manager.divideMessage(text).clone();
    }

    /**
     * Returns 1 or 0 from the secure mobile_data setting; only when that setting is absent does it
     * ask ConnectivityManager.getMobileDataEnabled by reflection, and -1 means both routes failed.
     */
    public int getCurrentMobileState(Context context) {
        try {
            int mobileData = Settings.Secure.getInt(context.getContentResolver(), "mobile_data");
            return mobileData == 1 ? 1 : 0;
        } catch (Settings.SettingNotFoundException e) {
            ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
            try {
                Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled", (Class[]) null);
                method.setAccessible(true);
                boolean enabled = ((Boolean) method.invoke(manager, (Object[]) null)).booleanValue();
                return enabled ? 1 : 0;
            } catch (Exception ex2) {
                return -1;
            }
        }
    }

    /**
     * Only card 0 is registered with the adapter. An existing entry given events 0 is dropped from
     * the map, but unless its stored mask was already 0, card 0 still receives the call with 0.
     * The same adapter object is reused when the mask changes.
     */
    @Override
    public void listen(DualPhoneStateListener listener, int events) {
        ensurePhoneCards();
        ListenerEntry le = this.listenerEntries.get(listener);
        if (le == null) {
            le = new ListenerEntry(listener, events);
            this.listenerEntries.put(listener, le);
        } else {
            if (events == 0) {
                this.listenerEntries.remove(listener);
            }
            // Skips the card call when the mask is unchanged, so repeated identical calls do
            // nothing.
            if (events == le.listenFlags) {
                return;
            }
            le.listenFlags = events;
        }
        phoneCards.get(0).listen(le.adapter, events);
    }

    /**
     * Acts only when the setting differs from the request: enabling from 0 turns data on for the
     * card type reported by the connectivity service, disabling from nonzero turns it off. Any
     * failure, including a missing setting, returns false and may open the data settings screen;
     * otherwise true even when nothing changed.
     */
    public boolean setMobileDataState(Context context, boolean enable, boolean openSettingsOnFail) {
        boolean success = true;
        try {
            int current = Settings.Secure.getInt(context.getContentResolver(), "mobile_data");
            if (!enable) {
                if (current != 0) {
                    setMobileDataSim(-1);
                }
            } else {
                int simIndex = getMobileDataSimType();
                if (current == 0) {
                    setMobileDataSim(simIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (openSettingsOnFail) {
                context.startActivity(DualMainEntry.getDualEnv().getDataConnectionIntent());
            }
            success = false;
        }
        return success;
    }

    private int getMobileDataSimType() {
        return ((Integer) ReflectHelper.invokeMethod(this.appContext.getSystemService("connectivity"), "getMobileDataPhoneType", 0, null)).intValue();
    }

    /**
     * An index of -1 only disables data; any other value enables data first and then selects the
     * card by setMobileDataPhoneType.
     */
    private void setMobileDataSim(int simIndex) {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.appContext.getSystemService("connectivity");
        Class<?>[] paraDataConnectType = {Boolean.TYPE};
        Class<?>[] paraDataSim = {Integer.TYPE};
        if (simIndex == -1) {
            ReflectHelper.invokeMethod(connectivityManager, "setMobileDataEnabled", null, paraDataConnectType, false);
            return;
        }
        ReflectHelper.invokeMethod(connectivityManager, "setMobileDataEnabled", null, paraDataConnectType, true);
        ReflectHelper.invokeMethod(connectivityManager, "setMobileDataPhoneType", null, paraDataSim, Integer.valueOf(simIndex));
    }

    /**
     * Always re-applies data on the currently reported card, ignoring the mobile_data setting, and
     * reports true.
     */
    public boolean openMobileDataForce(Context context) {
        int simIndex = getMobileDataSimType();
        setMobileDataSim(simIndex);
        return true;
    }

    /**
     * Records the slot before starting the feature so later broadcasts can be tied to it. In
     * dual-GSM mode slot 1 uses the sub GSM feature; otherwise slot 0 uses the CDMA feature and
     * slot 1 the GSM one. Any other phoneId returns -1 and leaves mmsSlot unchanged.
     */
    public int beginMMSConnectivity(Context context, int phoneId) {
        int ret = -1;
        ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
        if (phoneId == 0) {
            this.mmsSlot = 0;
            if (dualGsmPhone) {
                ret = connManager.startUsingNetworkFeature(28, "enableGSMMMS");
            } else {
                ret = connManager.startUsingNetworkFeature(26, "enableCDMAMMS");
            }
        } else if (phoneId == 1) {
            this.mmsSlot = 1;
            if (dualGsmPhone) {
                ret = connManager.startUsingNetworkFeature(30, "enableSUBGSMMMS");
            } else {
                ret = connManager.startUsingNetworkFeature(28, "enableGSMMMS");
            }
        }
        return ret;
    }

    /**
     * Mirrors beginMMSConnectivity with the same feature pairs and clears mmsSlot for slot 0 or 1.
     */
    public void endMMSConnectivity(Context context, int phoneId) {
        ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
        if (phoneId == 0) {
            this.mmsSlot = -1;
            if (dualGsmPhone) {
                connManager.stopUsingNetworkFeature(28, "enableGSMMMS");
            } else {
                connManager.stopUsingNetworkFeature(26, "enableCDMAMMS");
            }
        } else if (phoneId == 1) {
            this.mmsSlot = -1;
            if (dualGsmPhone) {
                connManager.stopUsingNetworkFeature(30, "enableSUBGSMMMS");
            } else {
                connManager.stopUsingNetworkFeature(28, "enableGSMMMS");
            }
        }
    }

    /**
     * Only broadcasts whose reason is dataEnabled or dataDisabled are attributed, to the slot
     * recorded in mmsSlot; all others give -1.
     */
    public int getConnectActionCardId(Intent intent) {
        int phoneId = -1;
        NetworkInfo ni = (NetworkInfo) intent.getParcelableExtra("networkInfo");
        intent.getIntExtra("htcCurrentActiveNetwork", -1);
        String reason = ni.getReason();
        if (reason != null && ("dataEnabled".equals(reason) || "dataDisabled".equals(reason))) {
            phoneId = this.mmsSlot != -1 ? this.mmsSlot : -1;
        }
        return phoneId;
    }

    /**
     * Copies the projection and appends the one column that getSimId reads for this type; a null
     * projection stays null.
     */
    public String[] addSimIdColumnToProjection(BaseDualTelephony.SysIdType type, String[] originalProjection) {
        if (originalProjection == null) {
            return null;
        }
        String[] newProjection = new String[originalProjection.length + 1];
        for (int i = 0; i < originalProjection.length; i++) {
            newProjection[i] = originalProjection[i];
        }
        switch (type) {
            case CALL:
                // This model's call rows are matched through the dialer call log by number and
                // date instead, so no extra column is added.
                if (DeviceModelUtils.isCurrentModel("HTC Z510d")) {
                    return originalProjection;
                }
                newProjection[newProjection.length - 1] = "phone_type";
                return newProjection;
            case MMS:
                newProjection[newProjection.length - 1] = "phone_type";
                return newProjection;
            case SMS:
                // SMS rows use is_cdma_format unless the phone runs two GSM cards or is the listed
                // model, which use sim_slot; getSimId makes the same choice.
                if (!dualGsmPhone && !DeviceModelUtils.isCurrentModel("HTC M8d")) {
                    newProjection[newProjection.length - 1] = "is_cdma_format";
                    return newProjection;
                }
                newProjection[newProjection.length - 1] = "sim_slot";
                return newProjection;
            default:
                return newProjection;
        }
    }

    /**
     * Reads the card for a row fetched with the projection from addSimIdColumnToProjection, so the
     * column it looks up must be present.
     */
    public int getSimId(BaseDualTelephony.SysIdType type, Cursor cursor) {
        switch (type) {
            case CALL:
                if (DeviceModelUtils.isCurrentModel("HTC Z510d")) {
                    String number = cursor.getString(cursor.getColumnIndexOrThrow("number"));
                    long date = cursor.getLong(cursor.getColumnIndexOrThrow("date"));
                    // Without a return here, other models fall through to the MMS case below.
                    return getPhoneTypeFromCallLog(number, date);
                }
                // other models keep the card in the phone_type column, as for MMS
            case MMS: {
                int phoneId = 0;
                int phoneType = cursor.getInt(cursor.getColumnIndex("phone_type"));
                // On the listed models, and on a second list only from SDK 19, the stored value 11
                // means card 1 and anything else card 0; one further model uses that rule only
                // when the value is 10 or 11. Other rows are card 1 only when the value equals the
                // secondary phone type.
                if (DeviceModelUtils.isCurrentModel("HTC 7088", "HTC 809d", "HTC_7060", "HTC 809d", "HTC 9060", "HTC M8Sw", "HTC M8d", "HTC 919d", "HTC 9088", "HTC M8Sd", "HTC 8060", "HTC M8e") || ((Build.VERSION.SDK_INT >= 19 && DeviceModelUtils.isCurrentModel("HTC 802d", "HTC 802t", "HTC 802t 16GB", "HTC D816w", "HTC D816v", "HTC D816d", "HTC D820u", "HTC D820t", "HTC D820mu", "HTC_D816d", "HTC D820mt")) || (DeviceModelUtils.isCurrentModel("HTC 802w") && (11 == phoneType || 10 == phoneType)))) {
                    if (phoneType == 11) {
                        phoneId = 1;
                    }
                } else if (phoneType == getSecondaryPhoneType()) {
                    phoneId = 1;
                }
                return phoneId;
            }
            case SMS: {
                // Starts at card 1; a CDMA-format flag of 1, or a sim_slot of 1, selects card 0
                // instead.
                int phoneId = 1;
                if (!dualGsmPhone && !DeviceModelUtils.isCurrentModel("HTC M8d")) {
                    int cdmaFormat = cursor.getInt(cursor.getColumnIndex("is_cdma_format"));
                    if (cdmaFormat == 1) {
                        phoneId = 0;
                    }
                } else {
                    int simSlot = cursor.getInt(cursor.getColumnIndex("sim_slot"));
                    if (simSlot == 1) {
                        phoneId = 0;
                    }
                }
                return phoneId;
            }
            default:
                return 0;
        }
    }

    /**
     * Returns 1 when the newest call-log row with this number and exact date has the secondary
     * phone type, and 0 when there is no such row, the cursor is null or the query fails. The
     * cursor is closed on every path, and errors other than Exception are rethrown after closing.
     */
    private int getPhoneTypeFromCallLog(String number, long time) {
        boolean isSub2 = false;
        Cursor csr = null;
        try {
            try {
                Uri uri = Uri.withAppendedPath(ContactsContract.AUTHORITY_URI, "dialer/calllogs");
                csr = this.appContext.getContentResolver().query(uri, new String[]{"phone_type"}, "number=? and date=?", new String[]{number, "" + time}, "_id desc limit 1");
                if (csr == null || !csr.moveToNext()) {
                    if (csr != null) {
                        try {
                            csr.close();
                        } catch (Exception e) {
                        }
                    }
                } else {
                    isSub2 = csr.getInt(csr.getColumnIndex("phone_type")) == getSecondaryPhoneType();
                    if (csr != null) {
                        try {
                            csr.close();
                        } catch (Exception e2) {
                        }
                    }
                }
            } catch (Exception e3) {
                if (csr != null) {
                    try {
                        csr.close();
                    } catch (Exception e4) {
                    }
                }
            }
            return isSub2 ? 1 : 0;
        } catch (Throwable th) {
            if (csr != null) {
                try {
                    csr.close();
                } catch (Exception e5) {
                }
            }
            throw th;
        }
    }

    /**
     * Writes the columns getSimId reads. For calls and MMS the listed models store 11 for card 1
     * and 10 for any other id; other models store the primary or secondary type, and an id outside
     * 0 and 1 keeps the value 1.
     */
    public void setSimId(BaseDualTelephony.SysIdType type, ContentValues values, int phoneId) {
        switch (type) {
            case CALL:
            case MMS:
                int phoneType = 1;
                if (DeviceModelUtils.isCurrentModel("HTC 802w", "HTC 7088", "HTC 809d", "HTC_7060", "HTC 809d", "HTC 9060", "HTC M8Sw", "HTC M8d", "HTC 919d", "HTC 9088", "HTC M8Sd", "HTC 8060", "HTC M8e") || (Build.VERSION.SDK_INT >= 19 && DeviceModelUtils.isCurrentModel("HTC 802d", "HTC 802t", "HTC 802t 16GB", "HTC D816w", "HTC D816v", "HTC D816d", "HTC D820u", "HTC D820t", "HTC D820mu", "HTC_D816d", "HTC D820mt"))) {
                    phoneType = phoneId == 1 ? 11 : 10;
                } else if (phoneId == 0) {
                    phoneType = getPrimaryPhoneType();
                } else if (phoneId == 1) {
                    phoneType = getSecondaryPhoneType();
                }
                values.put("phone_type", Integer.valueOf(phoneType));
                return;
            case SMS:
                // Example: with two GSM cards and phoneId 1, sim_slot becomes 2 and is_cdma_format
                // 0; otherwise only is_cdma_format is written, 0 for card 1 and 1 for other ids.
                if (!dualGsmPhone && !DeviceModelUtils.isCurrentModel("HTC M8d", "HTC D816d")) {
                    values.put("is_cdma_format", Integer.valueOf(toSimIdValue(phoneId)));
                    return;
                }
                values.put("sim_slot", Integer.valueOf(toSimIdValue(phoneId)));
                values.put("is_cdma_format", Integer.valueOf(toCdmaFormatFlag(phoneId)));
                return;
            default:
                return;
        }
    }

    /**
     * Card 0 and any unknown id map to 1; only card 1 maps to 0.
     */
    private int toCdmaFormatFlag(int phoneId) {
        if (phoneId == 0) {
            return 1;
        }
        return phoneId == 1 ? 0 : 1;
    }

    /**
     * Outside dual-GSM mode and the listed models, card 1 maps to 0; in that mode card 1 maps to
     * 2. Card 0 and unknown ids map to 1 in both.
     */
    private int toSimIdValue(int phoneId) {
        if (!dualGsmPhone && !DeviceModelUtils.isCurrentModel("HTC M8d", "HTC D816d")) {
            if (phoneId == 0) {
                return 1;
            }
            return phoneId == 1 ? 0 : 1;
        } else if (phoneId == 0) {
            return 1;
        } else {
            return phoneId == 1 ? 2 : 1;
        }
    }

    /**
     * Reads the phone_type extra, defaulting to 0. For calls only a value equal to the secondary
     * type but not the primary one gives card 1, and the listed model gives -1. For MMS and SMS a
     * match also stores the slot in mmsSlot, while an unmatched value returns 0 and leaves mmsSlot
     * alone.
     */
    public int getSimIdFromIntent(BaseDualTelephony.SysIdType type, Intent intent) {
        switch (type) {
            case CALL:
                if (DeviceModelUtils.isCurrentModel("HTC Z510d")) {
                    return -1;
                }
                int phoneType = intent.getIntExtra("phone_type", 0);
                return (phoneType == getPrimaryPhoneType() || phoneType != getSecondaryPhoneType()) ? 0 : 1;
            case MMS:
            case SMS:
                int phoneType2 = intent.getIntExtra("phone_type", 0);
                if (phoneType2 == getPrimaryPhoneType()) {
                    this.mmsSlot = 0;
                    return this.mmsSlot;
                } else if (phoneType2 != getSecondaryPhoneType()) {
                    return 0;
                } else {
                    this.mmsSlot = 1;
                    return this.mmsSlot;
                }
            default:
                return 0;
        }
    }

    @Override
    public ArrayList<DualPhoneStateListener> getAllPhoneStateListeners() {
        ArrayList<DualPhoneStateListener> list = new ArrayList<>();
        for (Map.Entry<DualPhoneStateListener, ListenerEntry> kv : this.listenerEntries.entrySet()) {
            list.add(kv.getKey());
        }
        return list;
    }

    /**
     * Keeps one adapter per listener so that card 0 receives the same adapter object each time its
     * mask changes.
     */
    class ListenerEntry {
        PhoneStateAdapter adapter;
        int listenFlags;

        public ListenerEntry(DualPhoneStateListener listener, int flags) {
            this.adapter = new PhoneStateAdapter(DualSimTelephony2.this, listener);
            this.listenFlags = flags;
        }
    }
}
