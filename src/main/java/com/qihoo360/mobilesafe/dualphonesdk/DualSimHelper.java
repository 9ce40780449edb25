/*
 * Picks, on the first call, a helper that supplies the key names and ID conversions for a dual-SIM
 * device, based on its model and brand, and reuses it afterwards. getInstance runs an ordered
 * chain of model and brand checks and caches the first matching subclass in a static field. The
 * base class returns shared default keys and passes IDs through unchanged, and each nested
 * subclass overrides only the getters or conversions that differ. toSimIndex turns a system-stored
 * number for a given SysIdType into a SIM index, and toSystemId goes the other way; two subclasses
 * do both through the stored provider.
 */
package com.qihoo360.mobilesafe.dualphonesdk;

import android.os.SystemProperties;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.dual.base.BaseDualTelephony;

public class DualSimHelper {
    /**
     * Cached helper, set on the first getInstance call and never replaced, so the device checks
     * run only once.
     */
    private static DualSimHelper instance;
    /**
     * Provider stored by the first getInstance call only; arguments passed on later calls are
     * ignored. SimIdSystemAdapter and SimIdLegacyAdapter read it each time they convert an ID.
     */
    private static SystemIdProvider systemIdProvider;

    // Picks the column/ID mapping that fits the current device model or brand.
    public static DualSimHelper getInstance(SystemIdProvider systemIdProvider) {
        // Only the first call stores the provider and chooses a subclass. Branches are tried top
        // to bottom and the first match wins, so a model that fits two branches gets the earlier
        // one.
        if (instance == null) {
            DualSimHelper.systemIdProvider = systemIdProvider;

            if (DeviceModels.isModel("Lenovo S680")) {
                instance = new SlotTypeBasicAdapter();
            } else if (DeviceModels.isModel("ZTE N880F", "ZTE N880G")) {
                instance = new ModeIdOffsetAdapter();
            } else if (DeviceModels.isModel("ZTE V955", "ZTE V889F")) {
                instance = new ModeIdCallOffsetAdapter();
            } else if (isZte() && !DeviceModels.isModel("ZTE V956", "ZTE N818", "ZTE N980", "ZTE Q301C", "X9180", "ZTE G718C", "ZTE A880", "N958St", "N9180", "N918St")) {
                instance = new ModeSubscriptionAdapter();
            } else if (DeviceModels.isModel("K-Touch W619", "K-Touch E619")) {
                instance = new CapitalSubscriptionAdapter();
            } else if (DeviceModels.isModel("K-Touch W806+")) {
                instance = new SimTypeBasicAdapter();
            } else if (DeviceModels.isModel("K-Touch U86", "K-Touch S5")) {
                instance = new SimTypeAdapter();
            } else if (isHuawei() && !DeviceModels.isModel("HUAWEI Y321-C00")) {
                instance = new SubscriptionBasicAdapter();
            } else if (DeviceModels.isModel("Coolpad 7236", "ZTE Q301C", "NX505J", "NX507J", "X9180", "XC2", "H60-L02",
                    "J930", "HTC D516d", "NX601J", "Coolpad 5311", "Coolpad 7251", "TCL J936D",
                    "Coolpad 5217", "X130va", "ZTE G718C", "HTC D516w", "ZTE A880", "E1230",
                    "N958St", "Coolpad 5315", "TCL J636D+", "N9180", "Che1-CL20", "G621_TL00M",
                    "R7005", "Che1-CL10", "N918St", "K-Touch M6")) {
                instance = new SubscriptionBasicAdapter();
            } else if (DeviceModels.isModel("GT-S7562", "GT-S7562i", "GT-I8262D", "GT-S7572", "GT-I8552", "GT-S6812i", "SM-G3819D",
                    "GT-I9192")) {
                instance = new SimIdCamelAdapter();
            } else if (DeviceModels.isModel("MOT-XT788")) {
                instance = new SubslotCardAdapter();
            } else if (DeviceModels.isModel("XT685")) {
                instance = new SimTypeOffsetAdapter();
            } else if (DeviceModels.isModel("Lenovo A765e", "Lenovo A580", "Lenovo S850e")) {
                instance = new ImsiAdapter();
            } else if (DeviceModels.isModel("Lenovo S686")) {
                instance = new SlotTypeAdapter();
            } else if (DeviceModels.isModel("HS-U9", "E30", "HS-EG970", "HS-EG939", "HS-EG929", "HS-EG936D", "HS-EG958", "ZUG 3", "HS-U950")) {
                instance = new SubtypeAltAdapter();
            } else if (DeviceModels.isModel("HS-EG950", "HS-EG906", "Philips_D833")) {
                instance = new SubtypeAdapter();
            } else if (DeviceModels.isModel("M35c", "XM50h", "S50h", "L55u", "S55t", "S55u", "D6633")) {
                instance = new SubscriptionOffsetAdapter();
            } else if (DeviceModels.isModel("HM 1SC", "HM 1SW", "vivo Y27", "vivo Y13L", "vivo X3V")) {
                instance = new SimIdLegacyAdapter();
            } else if (DeviceModels.isModel("Lenovo A820e", "A820e", "Lenovo S820e", "Lenovo A750e", "Lenovo A706", "Lenovo K910", "Lenovo A760", "Lenovo A890e", "Lenovo K920")) {
                instance = new SmsOffsetAdapter();
            } else if (DeviceModels.isModel("LA3S")) {
                instance = new SubscriptionAdapter();
            } else if (DeviceModels.isModel("LG-D857","LG-D858","LG-D859")) {
                instance = new IccidAdapter();
            } else if (DeviceModels.isModel("U3")) {
                instance = new SimIdSystemAdapter();
            } else {
                instance = new DualSimHelper();
            }
        }
        return instance;
    }

    /**
     * Reads the brand property, then lower-cases and trims it and compares it exactly. An empty
     * brand yields false before toLowerCase is reached.
     */
    private static boolean isHuawei() {
        String brandName = SystemProperties.get("ro.product.brand");
        return !TextUtils.isEmpty(brandName) && "huawei".equals(brandName.toLowerCase().trim());
    }

    /**
     * Same test as isHuawei but against "zte", so brands such as "Zte" or "ZTE " with a trailing
     * space also match.
     */
    private static boolean isZte() {
        String brandName = SystemProperties.get("ro.product.brand");
        return !TextUtils.isEmpty(brandName) && "zte".equals(brandName.toLowerCase().trim());
    }

    /**
     * Private, so instances come only from getInstance; the nested subclasses can still call it
     * because they are members of this class.
     */
    private DualSimHelper() {
    }

    /**
     * Default sim id key; it equals the default sub id key, and subclasses set one or both apart
     * where the device needs it.
     */
    public String getSimIdKey() {
        return "sub_id";
    }

    public String getSubIdKey() {
        return "sub_id";
    }

    /**
     * Both subscription keys default to the same name. CapitalSubscriptionAdapter and
     * ModeSubscriptionAdapter are the only subclasses that give the alternate key a different
     * value.
     */
    public String getSubscriptionKey() {
        return "subscription";
    }

    public String getSubscriptionKeyAlt() {
        return "subscription";
    }

    /**
     * Identity mapping for every SysIdType: system ID 1 gives index 1. Offset subclasses fall back
     * here for the types they leave unadjusted.
     */
    public int toSimIndex(BaseDualTelephony.SysIdType sysIdType, int systemId) {
        return systemId;
    }

    public int toSystemId(BaseDualTelephony.SysIdType sysIdType, int simIndex) {
        return simIndex;
    }

    /**
     * Chosen for model "U3". Both conversions ignore sysIdType and go through getSystemId2 on the
     * stored provider.
     */
    static class SimIdSystemAdapter extends DualSimHelper {
        private SimIdSystemAdapter() {
        }

        @Override
        public String getSimIdKey() {
            return "simid";
        }

        @Override
        public String getSubIdKey() {
            return "sim_id";
        }

        @Override
        public int toSimIndex(BaseDualTelephony.SysIdType sysIdType, int systemId) {
            // Only an exact match with slot 1's system ID yields index 1; any other value,
            // including an unknown ID, maps to 0.
            return systemId == systemIdProvider.getSystemId2(1) ? 1 : 0;
        }

        @Override
        public int toSystemId(BaseDualTelephony.SysIdType sysIdType, int simIndex) {
            return systemIdProvider.getSystemId2(simIndex);
        }
    }

    /**
     * Chosen for the LG-D857, LG-D858 and LG-D859 models. Only the two id key names change, and
     * conversion stays identity.
     */
    static class IccidAdapter extends DualSimHelper {

        private IccidAdapter() {
        }

        @Override
        public String getSimIdKey() {
            return "iccid";
        }

        @Override
        public String getSubIdKey() {
            return "sms_imsi_data";
        }
    }

    /**
     * Chosen for model "LA3S"; only the sim id key differs from the base class.
     */
    static class SubscriptionAdapter extends DualSimHelper {

        private SubscriptionAdapter() {
        }

        @Override
        public String getSimIdKey() {
            return "subscription";
        }
    }

    /**
     * Chosen for the listed Lenovo models. For SMS and MMS the stored value is one above the
     * index: system ID 1 gives index 0, and index 1 gives system ID 2. CALL and any other type
     * pass through unchanged.
     */
    static class SmsOffsetAdapter extends DualSimHelper {

        private SmsOffsetAdapter() {
        }

        @Override
        public int toSimIndex(BaseDualTelephony.SysIdType sysIdType, int systemId) {
            switch (sysIdType) {
                case SMS:
                case MMS:
                    return systemId - 1;
                default:
                    return super.toSimIndex(sysIdType, systemId);
            }
        }

        @Override
        public int toSystemId(BaseDualTelephony.SysIdType sysIdType, int simIndex) {
            switch (sysIdType) {
                case SMS:
                case MMS:
                    return simIndex + 1;
                default:
                    return super.toSystemId(sysIdType, simIndex);
            }
        }

    }

    /**
     * Returns the same key as SubtypeAltAdapter. The two are chosen for different model lists but
     * behave the same.
     */
    static class SubtypeAdapter extends DualSimHelper {
        private SubtypeAdapter() {
        }

        @Override
        public String getSimIdKey() {
            return "subtype";
        }
    }


    static class SubtypeAltAdapter extends DualSimHelper {
        private SubtypeAltAdapter() {
        }

        @Override
        public String getSimIdKey() {
            return "subtype";
        }
    }

    /**
     * Chosen for "Lenovo S686"; it uses the same key as SlotTypeBasicAdapter.
     */
    static class SlotTypeAdapter extends DualSimHelper {
        private SlotTypeAdapter() {
        }

        @Override
        public String getSimIdKey() {
            return "sim_slot_type";
        }
    }

    /**
     * Chosen for three Lenovo models; only the sim id key changes, and IDs convert unchanged.
     */
    static class ImsiAdapter extends DualSimHelper {
        private ImsiAdapter() {
        }

        @Override
        public String getSimIdKey() {
            return "sim_imsi";
        }
    }

    /**
     * Chosen for ZTE V955 and ZTE V889F. Only CALL IDs shift by one, for example system ID 2 gives
     * index 1 and index 0 gives system ID 1. Other types return their input unchanged in both
     * directions.
     */
    static class ModeIdCallOffsetAdapter extends DualSimHelper {
        private ModeIdCallOffsetAdapter() {
        }

        @Override
        public String getSimIdKey() {
            return "mode_id";
        }

        @Override
        public int toSimIndex(BaseDualTelephony.SysIdType sysIdType, int systemId) {
            switch (sysIdType) {
                case CALL:
                    return systemId - 1;
                default:
                    return super.toSimIndex(sysIdType, systemId);
            }
        }

        @Override
        public int toSystemId(BaseDualTelephony.SysIdType sysIdType, int simIndex) {
            switch (sysIdType) {
                case CALL:
                    return simIndex + 1;
                default:
                    return super.toSimIndex(sysIdType, simIndex);
            }
        }
    }

    /**
     * For CALL, system IDs start at 3: system ID 3 maps to index 0 and 4 maps to 1, and toSystemId
     * adds the 3 back. SMS, MMS and other types pass through unchanged.
     */
    static class SimTypeOffsetAdapter extends DualSimHelper {
        private SimTypeOffsetAdapter() {
        }

        @Override
        public String getSimIdKey() {
            return "simtype";
        }

        @Override
        public int toSimIndex(BaseDualTelephony.SysIdType sysIdType, int systemId) {
            return sysIdType.equals(BaseDualTelephony.SysIdType.CALL) ? systemId - 3 : systemId;
        }

        @Override
        public int toSystemId(BaseDualTelephony.SysIdType sysIdType, int simIndex) {
            return sysIdType.equals(BaseDualTelephony.SysIdType.CALL) ? simIndex + 3 : simIndex;
        }
    }

    /**
     * getSubIdKey returns the same value as the base class, so only the sim id key actually
     * differs.
     */
    static class SubslotCardAdapter extends DualSimHelper {
        private SubslotCardAdapter() {
        }

        @Override
        public String getSubIdKey() {
            return "sub_id";
        }

        @Override
        public String getSimIdKey() {
            return "subslotcard";
        }
    }

    /**
     * Chosen for the listed GT- and SM- models. Both id keys become "sim_id" and the main
     * subscription key becomes "simId", while the alternate key keeps the base value.
     */
    static class SimIdCamelAdapter extends DualSimHelper {
        private SimIdCamelAdapter() {
        }

        @Override
        public String getSubIdKey() {
            return "sim_id";
        }

        @Override
        public String getSimIdKey() {
            return "sim_id";
        }

        @Override
        public String getSubscriptionKey() {
            return "simId";
        }
    }

    /**
     * Shared by Huawei-brand devices that are not excluded and by the long mixed model list; only
     * the sim id key changes.
     */
    static class SubscriptionBasicAdapter extends DualSimHelper {
        private SubscriptionBasicAdapter() {
        }

        @Override
        public String getSimIdKey() {
            return "subscription";
        }
    }

    /**
     * Uses the same key as SimTypeBasicAdapter, but CALL IDs are shifted by one. For example,
     * index 0 becomes system ID 1 and system ID 2 becomes index 1.
     */
    static class SimTypeAdapter extends DualSimHelper {
        private SimTypeAdapter() {
        }

        @Override
        public String getSimIdKey() {
            return "simtype";
        }

        @Override
        public int toSystemId(BaseDualTelephony.SysIdType sysIdType, int simIndex) {
            return sysIdType.equals(BaseDualTelephony.SysIdType.CALL) ? simIndex + 1 : simIndex;
        }

        @Override
        public int toSimIndex(BaseDualTelephony.SysIdType sysIdType, int systemId) {
            return sysIdType.equals(BaseDualTelephony.SysIdType.CALL) ? systemId - 1 : systemId;
        }
    }

    /**
     * Chosen only for "K-Touch W806+"; it keeps the base ID conversions.
     */
    static class SimTypeBasicAdapter extends DualSimHelper {
        private SimTypeBasicAdapter() {
        }

        @Override
        public String getSimIdKey() {
            return "simtype";
        }
    }

    /**
     * Built like SimIdSystemAdapter but calls the provider's getSystemId instead of getSystemId2.
     * Any system ID other than slot 1's maps to index 0.
     */
    static class SimIdLegacyAdapter extends DualSimHelper {
        private SimIdLegacyAdapter() {
        }

        @Override
        public String getSimIdKey() {
            return "simid";
        }

        @Override
        public String getSubIdKey() {
            return "sim_id";
        }

        @Override
        public int toSimIndex(BaseDualTelephony.SysIdType sysIdType, int systemId) {
            return systemId == systemIdProvider.getSystemId(1) ? 1 : 0;
        }

        @Override
        public int toSystemId(BaseDualTelephony.SysIdType sysIdType, int simIndex) {
            return systemIdProvider.getSystemId(simIndex);
        }
    }

    /**
     * Chosen for K-Touch W619 and E619. Only the subscription keys change: the main key is
     * capitalised and the alternate becomes "sub_id". IDs convert unchanged.
     */
    static class CapitalSubscriptionAdapter extends DualSimHelper {
        private CapitalSubscriptionAdapter() {
        }

        @Override
        public String getSubscriptionKey() {
            return "Subscription";
        }

        @Override
        public String getSubscriptionKeyAlt() {
            return "sub_id";
        }
    }

    /**
     * Chosen for the listed M35c/S55-style models. CALL system IDs are one above the index; for
     * other types both directions return the input unchanged.
     */
    static class SubscriptionOffsetAdapter extends DualSimHelper {
        private SubscriptionOffsetAdapter() {
        }

        @Override
        public String getSimIdKey() {
            return "subscription";
        }

        @Override
        public int toSystemId(BaseDualTelephony.SysIdType sysIdType, int simIndex) {
            switch (sysIdType) {
                case CALL:
                    return simIndex + 1;
                default:
                    return super.toSimIndex(sysIdType, simIndex);
            }
        }

        @Override
        public int toSimIndex(BaseDualTelephony.SysIdType sysIdType, int systemId) {
            return sysIdType.equals(BaseDualTelephony.SysIdType.CALL) ? systemId - 1 : systemId;
        }
    }

    /**
     * Applied to ZTE-brand devices that are not otherwise listed. It combines the "mode_id" sim id
     * key, the capitalised and alternate subscription keys, and a one-step CALL offset; SMS and
     * MMS values pass through.
     */
    static class ModeSubscriptionAdapter extends DualSimHelper {
        private ModeSubscriptionAdapter() {
        }

        @Override
        public String getSimIdKey() {
            return "mode_id";
        }

        @Override
        public String getSubscriptionKey() {
            return "Subscription";
        }

        @Override
        public String getSubscriptionKeyAlt() {
            return "sub_id";
        }

        @Override
        public int toSimIndex(BaseDualTelephony.SysIdType sysIdType, int systemId) {
            switch (sysIdType) {
                case CALL:
                    return systemId - 1;
                default:
                    return super.toSimIndex(sysIdType, systemId);
            }
        }

        @Override
        public int toSystemId(BaseDualTelephony.SysIdType sysIdType, int simIndex) {
            switch (sysIdType) {
                case CALL:
                    return simIndex + 1;
                default:
                    return super.toSimIndex(sysIdType, simIndex);
            }
        }
    }

    /**
     * Chosen for ZTE N880F and N880G. It converts like ModeIdCallOffsetAdapter, shifting only CALL
     * by one, and changes only the sim id key.
     */
    static class ModeIdOffsetAdapter extends DualSimHelper {
        private ModeIdOffsetAdapter() {
        }

        @Override
        public String getSimIdKey() {
            return "mode_id";
        }

        @Override
        public int toSimIndex(BaseDualTelephony.SysIdType sysIdType, int systemId) {
            return (sysIdType == BaseDualTelephony.SysIdType.CALL) ? (systemId - 1) : systemId;
        }

        @Override
        public int toSystemId(BaseDualTelephony.SysIdType sysIdType, int simIndex) {
            return (sysIdType == BaseDualTelephony.SysIdType.CALL) ? (simIndex + 1) : simIndex;
        }
    }

    /**
     * Uses the same key as SlotTypeAdapter but is reached only by "Lenovo S680", the first check
     * in getInstance.
     */
    static class SlotTypeBasicAdapter extends DualSimHelper {
        private SlotTypeBasicAdapter() {
        }

        @Override
        public String getSimIdKey() {
            return "sim_slot_type";
        }
    }

}
