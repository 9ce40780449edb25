/*
 * Works out which dual-SIM configuration section fits the running device and caches the result in
 * static fields: a package id (pePackage) and a numeric schemeCode. loadScheme opens the encrypted
 * config through EncryptedAssetReader, parses it into a SectionConfig and asks matchScheme for a
 * section. matchScheme runs detectMtkGemini, detectSpNew, detectMtkEx and detectSubscriptionCount
 * in that order, and the first that gives a definite answer wins. Otherwise it scores sections by
 * CPU and model priority and then applies model-specific overrides. Each stage records a flag
 * through recordStep, getStateString packs these flags into a diagnostic string, and getScheme
 * runs loadScheme lazily.
 */
package com.qihoo360.mobilesafe.dualphonesdk;

import android.content.Context;
import android.os.Build;
import android.os.SystemProperties;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.dual.DualMainEntry;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Iterator;

import unnamed.DeviceModelUtils;

/**
 * Dual配置检测器
 */
public class DualSchemeDetector {

    /**
     * 检测状态码
     */
    public static int schemeCode = 100000;

    /**
     * 配置id
     */
    private static String pePackage = null;

    /**
     * 记录检测步骤
     */
    private static boolean[] stepFlags = null;

    /**
     * 保存设备信息
     */
    private static String deviceInfo = null;

    /**
     * 保存匹配结果
     */
    private static String matchResult = null;

    /**
     * 记录设备信息
     *
     * @param info
     */
    private static synchronized void setDeviceInfo(String info) {
        if (info != null) {
            deviceInfo = info;
        }
    }

    /**
     * 记录配置id
     *
     * @param result
     */
    private static synchronized void setMatchResult(String result) {
        if (result != null) {
            matchResult = result;
        }
    }

    /**
     * 标记步骤
     *
     * @param step 检测步骤
     */
    public static synchronized void recordStep(Step step) {
        if (stepFlags == null) {
            // Length is StepValueMax's code plus one (0x19 + 1 = 26), so every Step code is a
            // valid index. Indexes 0 and 0x18 belong to no constant and always print as '0'.
            stepFlags = new boolean[Step.StepValueMax.getCode() + 1];

            for (int i = 0; i < stepFlags.length; ++i) {
                stepFlags[i] = false;
            }
        }
        // Codes at or beyond the array length are dropped silently rather than throwing.
        if (step.getCode() < stepFlags.length) {
            stepFlags[step.getCode()] = true;
        }
    }

    /**
     * 返回判断dual配置正常的逻辑辅助信息
     *
     * @return
     */
    public static synchronized String getStateString() {
        // The result is "1;<deviceInfo>;<matchResult>;<flags>", and each part is left out while it
        // is null. With only init (index 1) and decryptAssetsFailed (index 9) set, the flags part
        // is "0100000001" followed by sixteen '0's. deviceInfo itself holds a ';' between hardware
        // and model.
        String result = "1";

        if (deviceInfo != null) {
            result += (";" + deviceInfo);
        }

        if (matchResult != null) {
            result += (";" + matchResult);
        }

        StringBuffer sb = new StringBuffer();
        if (stepFlags != null) {
            for (boolean i : stepFlags) {
                if (i) {
                    sb.append('1');
                } else {
                    sb.append('0');
                }
            }
            result += (";" + sb.toString());
        }

        return result;
    }

    /**
     * 载入配置id
     *
     * @param context
     */
    public static void loadScheme(Context context) {
        SectionConfig config = new SectionConfig();
        InputStream in = null;
        EncryptedAssetReader reader = new EncryptedAssetReader(context);

        try {
            in = reader.openSchemeStream();
            // A null stream means the reader could not open the file or build the stream. The
            // scheme falls back to package "00", but schemeCode keeps whatever value it already
            // had.
            if (in != null) {
                recordStep(Step.init);
                config.load(in);
                String section = matchScheme(context, config);

                // Unlike the "00" fallbacks below, setDefaultScheme also resets schemeCode to
                // 100101.
                if (isCoolpadQrd(section)) {
                    recordStep(Step.checkCoolpadQRD);
                    setDefaultScheme(context);
                } else {
                    // A value from the config wins, and SchemeDefaults is used only when the
                    // config has none for this section.
                    pePackage = config.getValue(section, "pe_pkg");

                    if (TextUtils.isEmpty(pePackage)) {
                        pePackage = SchemeDefaults.getDefaultPackage(section);
                    }

                    try {
                        String strSchemeCode = config.getValue(section, "");
                        if (TextUtils.isEmpty(strSchemeCode)) {
                            strSchemeCode = SchemeDefaults.getDefaultCode(section);
                        }
                        // On a parse failure the step is recorded and schemeCode keeps its
                        // previous value, while pePackage from above is still used.
                        schemeCode = Integer.valueOf(strSchemeCode);
                    } catch (Exception e) {
                        recordStep(Step.IntegervalueOfFailed);
                    }
                }
            } else {
                recordStep(Step.decryptAssetsFailed);
                pePackage = "00";
            }
        } catch (Exception e) {
            recordStep(Step.ExceptionOne);
            pePackage = "00";
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ignored) {
            }
        }

        // setMatchResult ignores null, so a null pePackage leaves any earlier match result in
        // place.
        setMatchResult(pePackage);
    }

    /**
     * 根据设备型号、CPU型号等匹配配置
     *
     * @param context
     * @param config
     * @return
     */
    private static String matchScheme(Context context, SectionConfig config) {
        // Every probe returns 0 for unknown, 1 for single-standby and 2 for dual. Only a 0 lets
        // control fall through to the next probe.
        String section = "default";
        final int ret = detectMtkGemini(context);

        if (ret == 2) {
            recordStep(Step.matchSectionMTKDouble);
            return "";
        } else if (ret == 1) {
            recordStep(Step.matchSectionMTKDefault);
            return "default";
        }

        final int result = detectSpNew();

        if (result == 2) {
            recordStep(Step.matchSectionSPDouble);
            return "";
        } else if (result == 1) {
            recordStep(Step.matchSectionSPDefault);
            return "default";
        }

        // The two remaining probes record no steps, so a section they decide leaves no trace in
        // getStateString.
        final int mtkExResult = detectMtkEx(context);

        if (mtkExResult == 2) {
            return "";
        } else if (mtkExResult == 1) {
            return "default";
        }

        // Two phone slots select "android5", and any other count reported by the API selects
        // "default".
        final int cardsCount = detectSubscriptionCount(context);

        if (cardsCount == 2) {
            return "android5";
        } else if (cardsCount == 1) {
            return "default";
        }

        // Reached only when all four probes return 0, so device info is recorded only on this
        // path.
        String deviceModel = Build.MODEL;
        String hardware = getHardware();

        setDeviceInfo(hardware + ";" + deviceModel);

        Iterator<String> iterator = config.sectionNames();
        if (iterator != null) {
            // The lowest priority wins, and because the test is strict a tie keeps the section
            // found first. A section whose priority is missing or not numeric gets MAX_VALUE and
            // can never replace the starting MAX_VALUE. Example: section A matching the CPU with
            // priority 5 and section B matching the model with priority 3 give B.
            int minPriority = Integer.MAX_VALUE;

            while (iterator.hasNext()) {
                String tmpSection = iterator.next();
                String cpus = config.getValue(tmpSection, "match_cpu");

                if (!TextUtils.isEmpty(cpus) && !TextUtils.isEmpty(hardware)) {
                    // Entries are split on bare commas without trimming, so "x, y" holds " y",
                    // which matches no hardware or model. Case is ignored by equalsIgnoreCase.
                    String[] cpuArray = cpus.split(",");
                    for (String cpu : cpuArray) {
                        if (hardware.equalsIgnoreCase(cpu)) {
                            int priority = Integer.MAX_VALUE;
                            try {
                                priority = Integer.valueOf(config.getValue(tmpSection, "priority"));
                            } catch (Exception e) {
                            }

                            if (minPriority > priority) {
                                recordStep(Step.matchSectionCPUMatch);
                                section = tmpSection;
                                minPriority = priority;
                            }
                        }
                    }
                }

                String models = config.getValue(tmpSection, "match_model");
                if (!TextUtils.isEmpty(models) && !TextUtils.isEmpty(deviceModel)) {
                    String[] modelArray = models.split(",");
                    for (String model : modelArray) {
                        if (deviceModel.equalsIgnoreCase(model)) {
                            int priority = Integer.MAX_VALUE;
                            try {
                                priority = Integer.valueOf(config.getValue(tmpSection, "priority"));
                            } catch (Exception e) {
                            }

                            if (minPriority > priority) {
                                recordStep(Step.matchSectionModelMatch);
                                section = tmpSection;
                                minPriority = priority;
                            }
                        }
                    }
                }
            }
        }

        // These model checks run after the priority search and can replace whatever section it
        // picked.
        if (DeviceModelUtils.isCurrentModel("", "", "")) {
            // 根据是否有MSim服务判断是否是双卡机
            if (hasTelephonyMSim()) {
                section = "";
            } else {
                section = "default";
            }
        } else if (!DeviceModelUtils.isCurrentModel("")
                && (!DeviceModelUtils.isCurrentModel("") || hasIsmsService())) {
            if (DeviceModelUtils.isCurrentModel("")) {
                if (hasTelephonyMSim()) {
                    section = "";
                } else {
                    section = "";
                }
            } else if ("default".equals(section)) {
                // Only when no CPU or model rule matched does CardSelector choose the section. It
                // also stores the chosen SIM in the static CardSelector.selectedSim for other code
                // to read.
                final CardSelector cardSelector = new CardSelector(context);
                final byte sim = cardSelector.detectSim();
                section = cardSelector.getSection(sim);
                CardSelector.selectedSim = sim;
            } else if ("".equals(section)) {
                recordStep(Step.matchSectionSPTryAgain);
                // The decision reads only the ro.msms.phone_count property, not the section passed
                // in.
                if (isSinglePhoneCount(section)) {
                    recordStep(Step.checkSp8810ForSingleCard);
                    section = "default";
                }
            }
        } else {
            section = "default";
        }

        return section;
    }

    public static boolean hasIsmsService() {
        // True when ReflectHelper.getService returns a non-null object for the ISms interface
        // under the name "isms2".
        return ReflectHelper.getService("com.android.internal.telephony.ISms", "isms2") != null;
    }

    public static boolean hasTelephonyMSim() {
        // The interface is looked up in a different package on SDK 16 and later than on older
        // releases.
        return ReflectHelper.classExists(Build.VERSION.SDK_INT >= 16 ?
                "com.android.internal.telephony.msim.ITelephonyMSim" : "com.android.internal.telephony.ITelephonyMSim");
    }

    /**
     * 根据MTK属性判断是否是双卡设备。
     *
     * @param context
     * @return 0 未知(需要系统尝试) 1 非双卡单待 2 系统允许使用双卡双待
     */
    private static int detectMtkGemini(Context context) {
        try {
            // The TelephonyManager comes from DualMainEntry's application context, not from the
            // context argument.
            TelephonyManager tm = (TelephonyManager) DualMainEntry.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            boolean hasListenGemini = ReflectHelper.hasMethod(tm, "listenGemini",
                    new Class[]{PhoneStateListener.class, int.class, int.class});
            boolean hasGetDeviceIdGemini = ReflectHelper.hasMethod(tm, "getDeviceIdGemini", new Class[]{int.class});
            boolean hasGetDataStateGemini = ReflectHelper.hasMethod(tm, "getDataStateGemini", new Class[]{int.class});

            if (hasListenGemini && hasGetDeviceIdGemini && hasGetDataStateGemini) {
                recordStep(Step.MTKHasMethond);
                // All three methods must exist. Boolean.parseBoolean accepts "true" in any case
                // and gives 2; any other value, including a missing property, gives 1.
                return Boolean.parseBoolean(SystemProperties.get("ro.mediatek.gemini_support")) ? 2 : 1;
            }
        } catch (Exception e) {
            recordStep(Step.ExceptioncheckMTK);
        }

        return 0;
    }

    /**
     * 判断是否为SprdTelephony新版本
     *
     * @return 0 未知(需要系统尝试) 1 非双卡单待 2 系统允许使用双卡双待
     */
    private static int detectSpNew() {
        int ret = 0;
        BufferedReader reader = null;
        try {
            // A missing file makes FileReader throw, so the exception step is recorded and 0 is
            // returned.
            reader = new BufferedReader(new FileReader("/sys/class/mach_class/mach_dev"));
            // A first line passing this comparison returns 2 before SPNewReadSuccess is recorded.
            if ("".equalsIgnoreCase(reader.readLine())) {
                return 2;
            }

            recordStep(Step.SPNewReadSuccess);
            final String phoneCountStr = SystemProperties.get("ro.msms.phone_count");
            // An empty or missing phone count means unknown (0), and any non-empty value means
            // single-standby (1).
            if (TextUtils.isEmpty(phoneCountStr)) {
                return ret;
            } else {
                return 1;
            }
        } catch (Exception e) {
            recordStep(Step.ExceptioncheckSPNew);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }

        return ret;
    }

    /**
     * 判断某项特定配置是否是Coolpad的cool qrd 的状况
     *
     * @param peSchemeSection 配置id
     * @return 符合条件返回true,否则返回false
     */
    private static boolean isCoolpadQrd(String peSchemeSection) {
        // Only for the one section compared here is ro.product.brand consulted, and every other
        // section gives false.
        if ("".equals(peSchemeSection)) {
            return "Coolpad".equals(SystemProperties.get("ro.product.brand"));
        } else {
            return false;
        }
    }

    /**
     * 判断某项配置是否是单待机手机根据cardSelector获取到的配置
     *
     * @param dualSchemeSection 配置id
     * @return 是返回true, 否则返回false
     */
    private static boolean isSinglePhoneCount(String dualSchemeSection) {
        return "".equals(SystemProperties.get("ro.msms.phone_count"));
    }

    /**
     * 获取硬件型号(cpu型号)
     *
     * @return cpu型号
     */
    public static String getHardware() {
        String ret = "";
        BufferedReader reader = null;
        try {
            // The first line that contains "hardware" after lowercasing supplies the value between
            // its first and second colons, trimmed. For example "Hardware\t: QCOM" gives "qcom".
            // The result stays "" when no such line exists or reading fails, and matchScheme then
            // skips CPU matching.
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.toLowerCase();
                if (line.contains("hardware")) {
                    String[] values = line.split(":");
                    if (values != null && values.length >= 2) {
                        ret = values[1].toLowerCase().trim();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            recordStep(Step.ExceptiongetHardWare);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }

        return ret;
    }

    /**
     * 获取配置id
     *
     * @param context 上下文环境
     * @param force   是否强制获取配置
     * @return 配置id
     */
    public static String getScheme(Context context, boolean force) {
        // The load repeats on every call while pePackage is still null, and also whenever force is
        // true.
        if (pePackage == null || force) {
            loadScheme(context);
        }

        return pePackage;
    }

    /**
     * 设置为默认配置
     *
     * @param context
     */
    public static void setDefaultScheme(Context context) {
        schemeCode = 100101;
        pePackage = "00";
    }

    /**
     * 通过EX接口判断是否具有双卡
     *
     * @param context
     * @return 0 未知(需要系统尝试) 1 非双卡单待 2 系统允许使用双卡双待
     */
    private static int detectMtkEx(Context context) {
        try {
            // getDeclaredMethod throws when a method is absent, so on devices without these APIs
            // the catch block returns 0.
            Class<?> clazz = Class.forName("com.mediatek.common.telephony.ITelephonyEx");
            Method getDataStateGemini = clazz.getDeclaredMethod("getDataStateGemini", int.class);
            Method getSubscriberId = clazz.getDeclaredMethod("getSubscriberId", int.class);

            if (getDataStateGemini == null || getSubscriberId == null) {
                return 0;
            }

            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            clazz = tm.getClass();
            // getDeclaredMethod on the runtime class of the manager finds only methods declared in
            // that exact class, not inherited ones.
            Method getNetworkTypeGemini = clazz.getDeclaredMethod("getNetworkTypeGemini", int.class);

            if (getNetworkTypeGemini != null) {
                return Boolean.parseBoolean(SystemProperties.get("ro.mediatek.gemini_support")) ? 2 : 1;
            }
        } catch (Exception ignored) {
        }

        return 0;
    }

    /**
     * 通过SubscriptionManager/ TelephonyManager判断是否具有双卡.
     *
     * @param context
     * @return 0 未知(需要系统尝试) 1 非双卡单待 2 系统允许使用双卡双待
     */
    private static int detectSubscriptionCount(Context context) {
        int ret = 0;

        try {
            // Below API 21 the probe gives 0, and matchScheme moves on to CPU and model matching.
            if (Build.VERSION.SDK_INT < 21) {
                // API too old
                return ret;
            }

            Class<?> subMngr = Class.forName("android.telephony.SubscriptionManager");
            Method getSubId = subMngr.getDeclaredMethod("getSubId", int.class);

            Class<?> telMngr = Class.forName("android.telephony.TelephonyManager");
            // The long-typed overloads are looked up; if any is absent the lookup throws and
            // Throwable is caught, giving 0.
            Method getNetType = telMngr.getDeclaredMethod("getNetworkType", long.class);
            Method getSubscriberId = telMngr.getDeclaredMethod("getSubscriberId", long.class);

            if (getSubId == null || getNetType == null || getSubscriberId == null) {
                return ret;
            }

            Method getPhoneCount = telMngr.getDeclaredMethod("getPhoneCount");
            if (getPhoneCount == null) {
                return ret;
            }

            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // invoke returns a boxed count that is parsed through its string form. Exactly 2 gives
            // 2, and any other count gives 1.
            if (2 == Integer.parseInt(String.valueOf(getPhoneCount.invoke(tm)))) {
                return 2;
            }

            return 1;
        } catch (Throwable ignored) {
        }

        return ret;
    }

    /**
     * Each code is an index into stepFlags. StepValueMax must keep the largest code, because
     * recordStep drops any code outside the array.
     */
    public enum Step {
        /**
         * 开始载入配置
         */
        init(0x1),
        /**
         * 清除异常状态
         */
        clearCrashState(0x2),
        /**
         * 检测到Coolpad的cool qrd
         */
        checkCoolpadQRD(0x3),
        /**
         * SCHEME_MT类型检测异常
         */
        detectSchemeSCHEME_MT(0x4),
        /**
         * SCHEME_QRD类型检测异常
         */
        detectSchemeSCHEME_QRD(0x5),
        /**
         * SCHEME_HTC类型检测异常
         */
        detectSchemeSCHEME_HTC(0x6),
        /**
         * SCHEME_GALAXY类型检测异常
         */
        detectSchemeSCHEME_GALAXY(0x7),
        /**
         * 字符串转整型失败
         */
        IntegervalueOfFailed(0x8),
        /**
         * 解密Assets失败
         */
        decryptAssetsFailed(0x9),
        /**
         * 加载配置文件异常
         */
        ExceptionOne(0xa),
        /**
         * MTK检测为双卡双待
         */
        matchSectionMTKDouble(0xb),
        /**
         * MTK检测为默认值
         */
        matchSectionMTKDefault(0xc),
        /**
         * SP检测为双卡双待
         */
        matchSectionSPDouble(0xd),
        /**
         * SP检测为默认值
         */
        matchSectionSPDefault(0xe),
        /**
         * CPU匹配成功
         */
        matchSectionCPUMatch(0xf),
        /**
         * MODEL匹配成功
         */
        matchSectionModelMatch(0x10),
        /**
         * SP手机再次获取时的接口
         */
        matchSectionSPTryAgain(0x11),
        /**
         * SP8810单、双卡手机检测
         */
        checkSp8810ForSingleCard(0x12),
        /**
         * 检测MTK双卡双待机时的异常
         */
        ExceptioncheckMTK(0x13),
        /**
         * 检测SP新的方式时的异常
         */
        ExceptioncheckSPNew(0x14),
        /**
         * 获取cpu型号时的异常
         */
        ExceptiongetHardWare(0x15),
        /**
         * 检测到有mtk特定的方法
         */
        MTKHasMethond(0x16),
        /**
         * SPNew读/sys/class/mach_class/mach_dev成功
         */
        SPNewReadSuccess(0x17),

        // 最大值,一定放在枚举的最末尾
        StepValueMax(0x19);

        private final int code;

        Step(int step) {
            code = step;
        }

        public int getCode() {
            return code;
        }
    }
}
