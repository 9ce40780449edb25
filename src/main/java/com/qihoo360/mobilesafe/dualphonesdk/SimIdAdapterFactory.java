/*
 * Picks, once, the way the telephony database's SIM columns and ids map to the app's SysId for the
 * running device, then hands the same object to every later caller. getInstance walks an ordered
 * chain of model-name and brand checks, and the first match picks a nested subclass; if nothing
 * matches, the base class is used. Each subclass overrides only the column or table names and the
 * id conversions that differ, and inherits the rest. Three subclasses convert ids by asking the
 * DualSimTelephony passed to the first getInstance call, which is kept in a static field for them.
 */
package com.qihoo360.mobilesafe.dualphonesdk;

import android.os.SystemProperties;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.dual.base.BaseDualTelephony;

import unnamed.DeviceModelUtils;

/**
 * 定义了获取sim卡槽位、subid、sms以及mms对应的sim卡位置对应关系的一些适配方法，按机型选择对应的实现
 * <p/>
 * 方法说明：
 * getSubIdKey、getSlotKey、getSubscriptionKey
 * 在查询telephony数据库的时候使用的字段名
 * <p/>
 * getSubscriptionTableName
 * 对应数据库中Sim卡的表名
 * <p/>
 * convertToSysId 与 convertFromSysId
 * 在数据库中的值与我们的SysId之间相互转换，两者互为相反的方法
 */
public class SimIdAdapterFactory {
    /**
     * Cached result of the first getInstance call; once set, it is returned to every later call,
     * whatever provider that call passes.
     */
    private static SimIdAdapterFactory instance;
    /**
     * Set only by the first getInstance call, before the model checks run. Only the three
     * subclasses that convert through getSystemId, getSystemId2 or getSystemId3 read it, so for
     * those it must not be null.
     */
    private static DualSimTelephony systemIdProvider;

    /**
     * Private, so instances come only from getInstance; the nested subclasses can still call it
     * because they sit inside this class.
     */
    private SimIdAdapterFactory() {}

    /**
     * Column name for the subscription id; some subclasses replace it, for example with "sim_id"
     * or "sms_imsi_data".
     */
    public String getSubIdKey() {
        return "sub_id";
    }

    /**
     * In the base mapping the slot column is the same "sub_id" column as getSubIdKey, and
     * convertToSysId turns its value from a subscription id into a slot.
     */
    public String getSlotKey() {
        return "sub_id";
    }

    public String getSubscriptionKey() {
        return "subscription";
    }


    /**
     * Some subclasses return "sub_id" here, so callers should not assume that the table name and
     * getSubscriptionKey match.
     */
    public String getSubscriptionTableName() {
        return "subscription";
    }


    /**
     * Base mapping: the platform keeps the subscription id, our SysId is its slot. Overrides must
     * stay the exact inverse of convertFromSysId for each type.
     */
    public int convertToSysId(BaseDualTelephony.SysIdType sysIdType, int storedId) {
        // sysIdType is ignored here; SubscriptionManager.getSlotIndex returns an invalid-slot
        // value rather than throwing when the id has no active slot.
        return SubscriptionManager.getSlotIndex(storedId);
    }

    /**
     * Reverse lookup from slot to subscription id, also independent of sysIdType; subclasses whose
     * default branch calls super use it for their non-offset types.
     */
    public int convertFromSysId(BaseDualTelephony.SysIdType sysIdType, int sysId) {
        return SubscriptionManager.getSubscriptionId(sysId);
    }

    /**
     * Only the first call does any work: the returned object and the provider stored for it stay
     * fixed after that. Checks run top to bottom and the first match wins, so a model named in an
     * early list keeps that adapter even if a later list names it too.
     */
    public static SimIdAdapterFactory getInstance(DualSimTelephony provider) {
        if (instance != null) {
            return instance;
        }
        // Stored before the model checks so that whichever adapter is chosen below can already
        // reach it.
        systemIdProvider = provider;
        if (DeviceModelUtils.isCurrentModel("Lenovo S680")) {
            return instance = new SimSlotTypeLegacyAdapter();
        }
        if (DeviceModelUtils.isCurrentModel("ZTE N880F", "ZTE N880G")) {
            return instance = new ModeIdOffsetAdapter();
        }
        if (DeviceModelUtils.isCurrentModel("ZTE V955", "ZTE V889F")) {
            return instance = new ModeIdCallOffsetAdapter();
        }
        // Brand check with exclusions. The excluded models fall through, and several of them are
        // also named in the long list two checks below, so they end up with
        // SubscriptionDefaultAdapter.
        if (isZte() && !DeviceModelUtils.isCurrentModel("ZTE V956",
                "ZTE N818", "ZTE N980", "ZTE Q301C", "X9180", "ZTE G718C", "ZTE A880", "N958St", "N9180", "N918St", "U9180")) {
            return instance = new ModeIdSubscriptionAdapter();
        }
        if (DeviceModelUtils.isCurrentModel("K-Touch W619", "K-Touch E619")) {
            return instance = new SubscriptionCapitalAdapter();
        }
        if (DeviceModelUtils.isCurrentModel("K-Touch U86", "K-Touch S5", "K-Touch E806", "K-Touch W806+", "K-Touch W780")) {
            return instance = new SimTypeOffsetAdapter();
        }
        // Second brand check. Its single excluded model appears in none of the later lists, so it
        // reaches the base mapping.
        if (isHuawei() && !DeviceModelUtils.isCurrentModel(
                "HUAWEI Y321-C00")) {
            return instance = new SubscriptionDefaultAdapter();
        }
        // Gives models that the brand check above does not catch the same adapter type it returns.
        if (DeviceModelUtils.isCurrentModel("Coolpad 7236", "ZTE Q301C", "NX505J", "NX507J", "X9180",
                "XC2",
                "H60-L02", "J930", "HTC D516d", "NX601J", "Coolpad 5311", "Coolpad 7251", "TCL J936D",
                "Coolpad 5217", "X130va", "ZTE G718C", "HTC D516w", "ZTE A880", "E1230", "N958St",
                "Coolpad 5315", "TCL J636D+", "N9180", "Che1-CL20", "G621-TL00M", "R7005", "Che1-CL10",
                "N918St", "K-Touch M6", "NX506J", "G621-TL00", "H60-L12", "X9180", "4G", "Che2-TL00",
                "Che2-UL00", "ChanghongC888", "88 Tauri", "D10CF")) {
            return instance = new SubscriptionDefaultAdapter();
        }
        if (DeviceModelUtils.isCurrentModel("GT-S7562", "GT-S7562i", "GT-I8262D", "GT-S7572", "GT-I8552",
                "GT-S6812i", "SM-G3819D", "GT-I9192")) {
            return instance = new SimIdAdapter();
        }
        if (DeviceModelUtils.isCurrentModel("MOT-XT788")) {
            return instance = new SubslotCardAdapter();
        }
        if (DeviceModelUtils.isCurrentModel("XT685")) {
            return instance = new SimTypeCallOffsetAdapter();
        }
        if (DeviceModelUtils.isCurrentModel("Lenovo A765e", "Lenovo A580", "Lenovo S850e")) {
            return instance = new SimImsiAdapter();
        }
        if (DeviceModelUtils.isCurrentModel("Lenovo S686")) {
            return instance = new SimSlotTypeAdapter();
        }
        if (DeviceModelUtils.isCurrentModel("HS-U9", "E30", "HS-EG970", "HS-EG939", "HS-EG929", "HS-EG936D",
                "HS-EG958",
                "ZUG 3", "HS-U950", "HS-EG978")) {
            return instance = new SubtypeAdapter();
        }
        if (DeviceModelUtils.isCurrentModel("HS-EG950", "HS-EG906", "Philips_D833", "Hisense I632T")) {
            return instance = new SubtypeLegacyAdapter();
        }
        if (DeviceModelUtils.isCurrentModel("M35c", "XM50h", "S50h", "L55u", "S55t", "S55u", "D6633",
                "HTC D816d")) {
            return instance = new SubscriptionOffsetAdapter();
        }
        if (DeviceModelUtils.isCurrentModel("HM 1SC", "HM 1SW", "vivo Y27", "vivo Y13L", "vivo X3V",
                "vivo Y928", "vivo X5Max L")) {
            return instance = new SimIdSystemAdapter();
        }
        if (DeviceModelUtils.isCurrentModel("Lenovo A820e", "A820e", "Lenovo S820e", "Lenovo A750e",
                "Lenovo A706", "Lenovo K910", "Lenovo A760", "Lenovo A890e", "Lenovo K920",
                "LNV-Lenovo A785e")) {
            return instance = new SmsMmsOffsetAdapter();
        }
        if (DeviceModelUtils.isCurrentModel("LA3S", "LA4-L", "SM-W2015")) {
            return instance = new SubscriptionAdapter();
        }
        if (DeviceModelUtils.isCurrentModel("LG-D857", "LG-D858", "LG-D859", "LG-D858HK")) {
            return instance = new IccidAdapter();
        }
        if (DeviceModelUtils.isCurrentModel("U3")) {
            return instance = new SystemId2Adapter();
        }
        if (DeviceModelUtils.isCurrentModel("N5207", "R8207", "1105")) {
            return instance = new SystemId3Adapter();
        }
        // Models matching no rule use the base mapping: "sub_id" keys, the "subscription" table
        // and subscription ids read as their slots.
        return instance = new SimIdAdapterFactory();
    }

    /**
     * Lower-cases and trims the brand property before comparing; an empty property yields false
     * without calling methods on the string.
     */
    private static boolean isHuawei() {
        final String brand = SystemProperties.get("ro.product.brand");
        return !TextUtils.isEmpty(brand) && "huawei".equals(brand.toLowerCase().trim());
    }

    /**
     * Differs from the previous method only in the brand string it compares against.
     */
    private static boolean isZte() {
        final String brand = SystemProperties.get("ro.product.brand");
        return !TextUtils.isEmpty(brand) && "zte".equals(brand.toLowerCase().trim());
    }

    /**
     * Only the slot column changes; ids keep the base subscription-to-slot mapping.
     */
    static class SimSlotTypeLegacyAdapter extends SimIdAdapterFactory {
        private SimSlotTypeLegacyAdapter() {}

        @Override
        public String getSlotKey() {
            return "sim_slot_type";
        }
    }

    /**
     * For CALL, the stored value is one above the SysId; every other type passes through
     * unchanged, unlike ModeIdCallOffsetAdapter, which falls back to the base lookup.
     */
    static class ModeIdOffsetAdapter extends SimIdAdapterFactory {
        private ModeIdOffsetAdapter() {}

        @Override
        public String getSlotKey() {
            return "mode_id";
        }

        @Override
        public int convertToSysId(BaseDualTelephony.SysIdType sysIdType, int storedId) {
            // Example: a stored CALL value of 2 becomes SysId 1, and convertFromSysId maps 1 back
            // to 2; an SMS value of 2 stays 2.
            return sysIdType == BaseDualTelephony.SysIdType.CALL ? storedId - 1 : storedId;
        }

        @Override
        public int convertFromSysId(BaseDualTelephony.SysIdType sysIdType, int sysId) {
            return sysIdType == BaseDualTelephony.SysIdType.CALL ? sysId + 1 : sysId;
        }
    }

    /**
     * Same slot column and CALL offset as ModeIdOffsetAdapter, but non-CALL types use the base
     * SubscriptionManager mapping.
     */
    static class ModeIdCallOffsetAdapter extends SimIdAdapterFactory {
        private ModeIdCallOffsetAdapter() {}

        @Override
        public String getSlotKey() {
            return "mode_id";
        }

        @Override
        public int convertToSysId(BaseDualTelephony.SysIdType sysIdType, int storedId) {
            // A switch on a null sysIdType throws NullPointerException, so callers must always
            // pass a type here.
            switch (sysIdType) {
                case CALL:
                    return storedId - 1;
                default:
                    return super.convertToSysId(sysIdType, storedId);
            }
        }

        @Override
        public int convertFromSysId(BaseDualTelephony.SysIdType sysIdType, int sysId) {
            switch (sysIdType) {
                case CALL:
                    return sysId + 1;
                default:
                    return super.convertFromSysId(sysIdType, sysId);
            }
        }
    }

    /**
     * Combines the CALL offset and base fallback of ModeIdCallOffsetAdapter with a capitalised
     * subscription key and a table named "sub_id".
     */
    static class ModeIdSubscriptionAdapter extends SimIdAdapterFactory {
        private ModeIdSubscriptionAdapter() {}

        @Override
        public String getSlotKey() {
            return "mode_id";
        }

        @Override
        public String getSubscriptionKey() {
            return "Subscription";
        }

        @Override
        public String getSubscriptionTableName() {
            return "sub_id";
        }

        @Override
        public int convertToSysId(BaseDualTelephony.SysIdType sysIdType, int storedId) {
            switch (sysIdType) {
                case CALL:
                    return storedId - 1;
                default:
                    return super.convertToSysId(sysIdType, storedId);
            }

        }

        @Override
        public int convertFromSysId(BaseDualTelephony.SysIdType sysIdType, int sysId) {
            switch (sysIdType) {
                case CALL:
                    return sysId + 1;
                default:
                    return super.convertFromSysId(sysIdType, sysId);
            }
        }
    }

    /**
     * Changes only the slot column; conversions stay on the base mapping. SubscriptionAdapter
     * behaves identically.
     */
    static class SubscriptionDefaultAdapter extends SimIdAdapterFactory {
        private SubscriptionDefaultAdapter() {}

        @Override
        public String getSlotKey() {
            return "subscription";
        }
    }

    /**
     * Keeps the base slot column and conversions, but reads the capitalised key from a table named
     * "sub_id".
     */
    static class SubscriptionCapitalAdapter extends SimIdAdapterFactory {
        private SubscriptionCapitalAdapter() {}

        @Override
        public String getSubscriptionKey() {
            return "Subscription";
        }

        @Override
        public String getSubscriptionTableName() {
            return "sub_id";
        }
    }

    /**
     * CALL is offset by one and other types are unchanged, as in ModeIdOffsetAdapter, with
     * "subscription" as the slot column.
     */
    static class SubscriptionOffsetAdapter extends SimIdAdapterFactory {
        private SubscriptionOffsetAdapter() {}

        @Override
        public String getSlotKey() {
            return "subscription";
        }

        @Override
        public int convertToSysId(BaseDualTelephony.SysIdType sysIdType, int storedId) {
            // Calling equals on a null sysIdType throws NullPointerException, as does the switch
            // in the inverse method below.
            return sysIdType.equals(BaseDualTelephony.SysIdType.CALL) ? storedId - 1 : storedId;
        }

        @Override
        public int convertFromSysId(BaseDualTelephony.SysIdType sysIdType, int sysId) {
            switch (sysIdType) {
                case CALL:
                    return sysId + 1;
                default:
                    return sysId;
            }
        }
    }

    /**
     * Same conversions as SubscriptionOffsetAdapter, with the slot read from "simtype".
     */
    static class SimTypeOffsetAdapter extends SimIdAdapterFactory {
        private SimTypeOffsetAdapter() {}

        @Override
        public String getSlotKey() {
            return "simtype";
        }

        @Override
        public int convertToSysId(BaseDualTelephony.SysIdType sysIdType, int storedId) {
            return sysIdType.equals(BaseDualTelephony.SysIdType.CALL) ? storedId - 1 : storedId;
        }

        @Override
        public int convertFromSysId(BaseDualTelephony.SysIdType sysIdType, int sysId) {
            return sysIdType.equals(BaseDualTelephony.SysIdType.CALL) ? sysId + 1 : sysId;
        }
    }

    /**
     * The sub id and slot columns are both "sim_id" because getSlotKey delegates to getSubIdKey;
     * overriding getSubIdKey further down would change both.
     */
    static class SimIdAdapter extends SimIdAdapterFactory {
        private SimIdAdapter() {}

        @Override
        public String getSubIdKey() {
            return "sim_id";
        }

        @Override
        public String getSlotKey() {
            return getSubIdKey();
        }

        @Override
        public String getSubscriptionKey() {
            return "simId";
        }
    }

    /**
     * Converts through the stored DualSimTelephony instead of SubscriptionManager, and ignores
     * sysIdType.
     */
    static class SimIdSystemAdapter extends SimIdAdapterFactory {
        private SimIdSystemAdapter() {}

        @Override
        public String getSlotKey() {
            return "simid";
        }

        @Override
        public String getSubIdKey() {
            return "sim_id";
        }

        @Override
        public int convertToSysId(BaseDualTelephony.SysIdType sysIdType, int storedId) {
            // Only two SysIds come out: a stored id equal to the provider's id for slot 1 gives 1,
            // and any other value gives 0. For example, if getSystemId(1) is 7, a stored 7 gives 1
            // and a stored 5 gives 0.
            return systemIdProvider.getSystemId(1) != storedId ? 0 : 1;
        }

        @Override
        public int convertFromSysId(BaseDualTelephony.SysIdType sysIdType, int sysId) {
            // The round trip convertToSysId(convertFromSysId(0)) returns 0 only when the provider
            // gives different ids for slots 0 and 1.
            return systemIdProvider.getSystemId(sysId);
        }
    }

    /**
     * Only the slot column differs from the base.
     */
    static class SubslotCardAdapter extends SimIdAdapterFactory {
        private SubslotCardAdapter() {}

        @Override
        public String getSubIdKey() {
            return "sub_id";
        }

        @Override
        public String getSlotKey() {
            return "subslotcard";
        }
    }

    /**
     * Like SimTypeOffsetAdapter, except that CALL values sit three above the SysId.
     */
    static class SimTypeCallOffsetAdapter extends SimIdAdapterFactory {
        private SimTypeCallOffsetAdapter() {}

        @Override
        public String getSlotKey() {
            return "simtype";
        }

        @Override
        public int convertToSysId(BaseDualTelephony.SysIdType sysIdType, int storedId) {
            // Example: a stored CALL value of 3 gives SysId 0 and 4 gives 1; convertFromSysId adds
            // the 3 back.
            return sysIdType.equals(BaseDualTelephony.SysIdType.CALL) ? storedId - 3 : storedId;
        }

        @Override
        public int convertFromSysId(BaseDualTelephony.SysIdType sysIdType, int sysId) {
            return sysIdType.equals(BaseDualTelephony.SysIdType.CALL) ? sysId + 3 : sysId;
        }
    }

    /**
     * Identical in behaviour to SubscriptionDefaultAdapter.
     */
    static class SubscriptionAdapter extends SimIdAdapterFactory {
        private SubscriptionAdapter() {}

        @Override
        public String getSlotKey() {
            return "subscription";
        }
    }

    /**
     * SubtypeLegacyAdapter below returns the same slot column and adds no conversions, so the two
     * behave alike.
     */
    static class SubtypeAdapter extends SimIdAdapterFactory {
        private SubtypeAdapter() {}

        @Override
        public String getSlotKey() {
            return "subtype";
        }
    }

    static class SubtypeLegacyAdapter extends SimIdAdapterFactory {
        private SubtypeLegacyAdapter() {}

        @Override
        public String getSlotKey() {
            return "subtype";
        }

    }

    /**
     * Only SMS and MMS are offset by one; CALL and any other type keep the base mapping.
     */
    static class SmsMmsOffsetAdapter extends SimIdAdapterFactory {
        private SmsMmsOffsetAdapter() {}

        @Override
        public int convertToSysId(BaseDualTelephony.SysIdType sysIdType, int storedId) {
            // Example: a stored SMS value of 1 becomes SysId 0, while a CALL value goes through
            // SubscriptionManager.getSlotIndex.
            switch (sysIdType) {
                case SMS:
                case MMS:
                    return storedId - 1;
                default:
                    return super.convertToSysId(sysIdType, storedId);
            }
        }

        @Override
        public int convertFromSysId(BaseDualTelephony.SysIdType sysIdType, int sysId) {
            switch (sysIdType) {
                case SMS:
                case MMS:
                    return sysId + 1;
                default:
                    return super.convertFromSysId(sysIdType, sysId);
            }
        }
    }

    /**
     * Same behaviour as SimSlotTypeLegacyAdapter.
     */
    static class SimSlotTypeAdapter extends SimIdAdapterFactory {
        private SimSlotTypeAdapter() {}

        @Override
        public String getSlotKey() {
            return "sim_slot_type";
        }
    }

    /**
     * The value read from "sim_imsi" still goes through the base subscription-to-slot conversion.
     */
    static class SimImsiAdapter extends SimIdAdapterFactory {
        private SimImsiAdapter() {}

        @Override
        public String getSlotKey() {
            return "sim_imsi";
        }
    }

    /**
     * Replaces both column names; conversions stay on the base mapping.
     */
    static class IccidAdapter extends SimIdAdapterFactory {
        private IccidAdapter() {}

        @Override
        public String getSlotKey() {
            return "iccid";
        }

        @Override
        public String getSubIdKey() {
            return "sms_imsi_data";
        }
    }

    /**
     * Same pattern as SimIdSystemAdapter, but the provider call is getSystemId2.
     */
    static class SystemId2Adapter extends SimIdAdapterFactory {
        private SystemId2Adapter() {}

        @Override
        public String getSlotKey() {
            return "simid";
        }

        @Override
        public String getSubIdKey() {
            return "sim_id";
        }

        @Override
        public int convertToSysId(BaseDualTelephony.SysIdType sysIdType, int storedId) {
            // A stored value equal to getSystemId2(1) gives SysId 1; anything else gives 0.
            return systemIdProvider.getSystemId2(1) != storedId ? 0 : 1;
        }

        @Override
        public int convertFromSysId(BaseDualTelephony.SysIdType sysIdType, int sysId) {
            return systemIdProvider.getSystemId2(sysId);
        }
    }

    /**
     * Same pattern as SimIdSystemAdapter, but the provider call is getSystemId3.
     */
    static class SystemId3Adapter extends SimIdAdapterFactory {
        private SystemId3Adapter() {}

        @Override
        public String getSlotKey() {
            return "simid";
        }

        @Override
        public String getSubIdKey() {
            return "sim_id";
        }

        @Override
        public int convertToSysId(BaseDualTelephony.SysIdType sysIdType, int storedId) {
            // A stored value equal to getSystemId3(1) gives SysId 1; anything else, including an
            // unknown id, gives 0.
            return systemIdProvider.getSystemId3(1) != storedId ? 0 : 1;
        }

        @Override
        public int convertFromSysId(BaseDualTelephony.SysIdType sysIdType, int sysId) {
            return systemIdProvider.getSystemId3(sysId);
        }
    }
}
