/*
 * Declares the pay plugin: paying mobile charges for a number, paying credit cards, checking
 * repayments, bank links and opening the main payment screen. payMobile takes a needResult flag,
 * while payMobileForResult takes an int requestCode instead.
 */
package com.qihoo360.plugins.pay;

import android.content.Context;

import com.qihoo360.framework.IPluginModule;

public interface IPayUtils extends IPluginModule {

    /**
     * Intent action and extra keys: "number" carries the phone number and "pay_result" the
     * outcome.
     */
    public static final String ACTION_MOBILE_PAY = "com.qihoo360.mobilesafe.pay";
    public static final String PARAM_PHONE_NUMBER = "number";
    public static final String PARAM_PAY_RESULT = "pay_result";

    public static final String PKG_NAME = "pay";

    // 支付手机流量
    void payMobile(Context context, String number, boolean needResult);

    void payMobileForResult(Context context, String number, int requestCode);

    void payCreditCard(Context context, boolean needResult);

    // 欠费账单
    void checkRepayment(Context context, int actionId);

    // 银行关联
    boolean isBankSign(Context context, int apptype, String number);

    int getBankPkgId(Context context, String pkg);

    // 快钱支付
    void payMainActivity(Context context);
}
