/*
 * Implements IPhoneUtils without state by forwarding each call to PhoneUtil, NumberNormalizer or
 * the per-slot card object from DualMainEntry. getSelectionArg is the one member that always
 * throws NotSupportException.
 */
package unnamed;

import android.content.Context;

import com.qihoo.nettraffic.commonlibs.NotSupportException;
import com.qihoo360.mobilesafe.dual.DualMainEntry;
import com.qihoo360.mobilesafe.util.PhoneUtil;
import com.qihoo360.plugins.contacts.IPhoneUtils;

/**
 *         号码相关实现
 */
public class PhoneUtilsImpl implements IPhoneUtils {
    @Override
    public boolean isMobileAvail(Context context, int slotID) {
        // slotID passes straight through, with no range check here.
        return PhoneUtil.isMobileAvail(context, slotID);
    }

    @Override
    public boolean phoneCallForwarding(Context context, int slotId, String phoneNumber) {
        // The card object is looked up for slotId on every call, and its result is returned
        // directly.
        return DualMainEntry.getPhoneCard(context, slotId).phoneCallForwarding(context, phoneNumber);
    }

    @Override
    public void dailPhone(Context context, String number) {
        NumberNormalizer.dial(context, number);
    }

    @Override
    public boolean isAvailableImsi(String imsi) {
        return NumberNormalizer.isAvailableImsi(imsi);
    }

    @Override
    public boolean isTelNum(String s1) {
        return NumberNormalizer.isTelNumber(s1);
    }

    @Override
    public boolean isChinaMobileNumber(String phoneNumber) {
        return NumberNormalizer.isChinaMobileNumber(phoneNumber);
    }

    @Override
    public String queryPhoneLocation(Context context, String phoneNumber, int slotId,
                                     boolean isNeedMatchNumber) {
        // All four arguments pass unchanged to PhoneUtil.queryPhoneLocation.
        return PhoneUtil.queryPhoneLocation(context, phoneNumber, slotId, isNeedMatchNumber);
    }

    @Override
    public String remove86Header(String numberString) {
        return NumberNormalizer.remove86Header(numberString);
    }

    @Override
    public String getISPStr(Context context) {
        return PhoneUtil.getIspName(context);
    }

    @Override
    public String getSelectionArg(String mNumber) {
        // Throws NotSupportException for any input, including null.
        throw new NotSupportException();
    }

    @Override
    public boolean isDataConnected(Context context) {
        return PhoneUtil.isDataConnected(context);
    }

    /**
     * The three getRealPhoneNumber overloads call different NumberNormalizer methods: both flags
     * go to formatRealNumber, one flag to getRealNumberForSearch and no flag to getRealNumber.
     */
    @Override
    public String getRealPhoneNumber(String phoneNumber, boolean includeSearchStr,
                                     boolean includeDash) {
        return NumberNormalizer.formatRealNumber(phoneNumber, includeSearchStr, includeDash);
    }

    @Override
    public String getRealPhoneNumber(String phoneNumber, boolean includeSearchStr) {
        return NumberNormalizer.getRealNumberForSearch(phoneNumber, includeSearchStr);
    }

    @Override
    public String getRealPhoneNumber(String phoneNumber) {
        return NumberNormalizer.getRealNumber(phoneNumber);
    }

    @Override
    public String filterPhoneNumber(String displayNumber) {
        return NumberNormalizer.filterNumber(displayNumber);
    }

    /**
     * Answers from PhoneUtil.getTelecomIndexFromImsi, while SysUtilsImpl answers the same method
     * name from TrafficUtils.getOperatorType.
     */
    @Override
    public int getTelecomIndexFromIMSI(Context context, int slotId) {
        return PhoneUtil.getTelecomIndexFromImsi(context, slotId);
    }
}
