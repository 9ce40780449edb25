/*
 * Answers yes-or-no questions about the current phone for choosing dual-SIM handling. The inputs
 * are model lists matched through DeviceModelUtils.isCurrentModel, Build brand, manufacturer and
 * SDK level, the ro.product.model property and the scheme id from DualMainEntry.getDualSchemeId.
 * The methods are stateless and reread these sources on every call.
 */
package com.qihoo360.mobilesafe.dualphonesdk;

import android.content.Context;
import android.os.Build;
import android.os.SystemProperties;

import com.qihoo360.mobilesafe.dual.DualMainEntry;

import unnamed.DeviceModelUtils;

/**
 * 机型判断规则
 */
public class SchemeDeviceRules {

    /**
     * 型号与系统版本不属于特定组合时返回true
     *
     * @return
     */
    public static boolean useSchemeOne() {
        // The result is false only when the first checked model runs SDK 19 or 20, or the second
        // checked model runs SDK 19 or later. For example, a second-model match on SDK 22 fails
        // the second clause and gives false.
        return (!DeviceModelUtils.isCurrentModel("") || Build.VERSION.SDK_INT < 19 || Build.VERSION.SDK_INT >= 21)
                && (!DeviceModelUtils.isCurrentModel("") || Build.VERSION.SDK_INT < 19);
    }


    /**
     * 不在机型列表中时返回true
     *
     * @return
     */
    public static boolean isNotListedModel() {
        // True exactly when isCurrentModel reports no match against any name in the list.
        return (!DeviceModelUtils.isCurrentModel("7260",
                "",
                "5832",
                "Coolpad 9070",
                "Coolpad 9970",
                "Coolpad 7269",
                "Coolpad 7236",
                "Coolpad 9150",
                "",
                "Coolpad 9190L",
                "Coolpad 7620L",
                "Coolpad 5930",
                "",
                "",
                "Coolpad 5952",
                "YL-Coolpad 9960",
                "",
                "",
                "",
                "Coolpad 5311",
                "5910",
                "Coolpad 7251",
                "",
                "Coolpad 5217",

                "",
                "Coolpad 5315",

                "",
                "",
                "",
                "",
                "",
                "",

                "ChanghongC888"
        ));
    }


    /**
     * 不在机型列表中且满足系统版本与配置条件时返回true
     *
     * @return
     */
    public static boolean isNotListedModelTwo() {
        // Three conditions must all hold. The model is outside the list; the SDK is below 21 or
        // the trailing single-model check fails; and the phone is not both a prefix-matched model
        // from isCoolpadModel and on scheme id "19". For example, an unlisted model that fails the
        // trailing check on SDK 23 still passes.
        return (!DeviceModelUtils.isCurrentModel("7260",
                "",
                "",
                "5832",
                "Coolpad 9070",
                "Coolpad 9970",
                "Coolpad 7269",
                "",
                "Coolpad 7236",
                "",
                "Coolpad 7019",
                "",
                "Coolpad 9150",
                "Coolpad8198T",
                "",
                "",
                "Coolpad 9190L",
                "Coolpad 7620L",
                "Coolpad 5930",
                "",
                "Lenovo A890e",
                "",
                "",
                "Coolpad 5951",
                "",
                "Coolpad 5952",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "YL-Coolpad 9960",
                "",
                "",
                "",
                "",
                "Coolpad 8675",
                "5910",
                "Coolpad 7251",
                "",
                "Coolpad 5217",
                "",
                "",
                "",
                "vivo Y27",
                "vanzo92_cwet_kk",
                "",
                "vivo Y13L",
                "NokiaX2DS",
                "",
                "",
                "",
                "",
                "",
                "Coolpad 5315",
                "",
                "",
                "vivo X3V",
                "",
                "",
                "",
                "K-Touch M6",
                "",
                "",
                "Coolpad V1-C",
                "",
                "",
                "Coolpad 8675-A",
                "Hisense I632T",
                "",
                "",
                "",
                "",
                "",
                "ChanghongC888",
                "MI NOTE LTE",
                "88 Tauri",
                "",
                "",
                "vivo Y928",
                "",
                "m1 note",
                "",
                "",
                "",
                "",
                "",
                "1105",
                "",
                ""


        ) && (Build.VERSION.SDK_INT < 21 || !DeviceModelUtils.isCurrentModel("")))
                && !(isCoolpadModel() && DualMainEntry.getDualSchemeId().equalsIgnoreCase("19"));
    }

    /**
     * 始终返回true
     *
     * @return
     */
    public static boolean alwaysSupported() {
        return true;
    }

    /**
     * 判断是不是以下的类型的手机中的一种
     *
     * @return
     */
    public static boolean isSchemeTwoDevice(Context context) {
        // Any one of four alternatives is enough. Build.BRAND must equal the fixed brand exactly,
        // with case significant. The model may be in the list. The manufacturer may match
        // case-insensitively while the scheme id is "01". Or the model property may match the
        // prefix while the scheme id is "19".
        return "Coolpad".equals(Build.BRAND)
                || DeviceModelUtils.isCurrentModel("Lenovo P700",
                "Lenovo S890",
                "Lenovo A750e",
                "Lenovo K910",
                "",
                "Coolpad 8675",
                "",
                "",
                "vanzo92_cwet_kk",
                "",
                "MALATA S520",
                "",
                "",
                "dazen X7"
        ) || (
                "lenovo".equalsIgnoreCase(Build.MANUFACTURER)
                        && DualMainEntry.getDualSchemeId().equalsIgnoreCase("01")
        ) || (
                isCoolpadModel() && DualMainEntry.getDualSchemeId().equalsIgnoreCase("19")
        );
    }

    /**
     * 判断是否为特殊机型
     *
     * @return
     */
    public static boolean isSpecialPhone() {
        // The first three models qualify on any SDK, and the fourth qualifies only from SDK 18 up.
        return DeviceModelUtils.isCurrentModel("",
                "",
                "")
                || (DeviceModelUtils.isCurrentModel("") && Build.VERSION.SDK_INT >= 18);
    }

    /**
     * 判断是不是的coolpad机型
     *
     * @return
     */
    private static boolean isCoolpadModel() {
        // The property is lowercased and trimmed before the prefix test, so case and leading or
        // trailing spaces do not affect the result.
        return SystemProperties.get("ro.product.model")
                .toLowerCase().trim().startsWith("coolpad");
    }
}
