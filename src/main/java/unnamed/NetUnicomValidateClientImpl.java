package unnamed;

import android.content.Context;

import com.qihoo360.plugins.nettraffic.INetUnicomValidateClientModule;

/**
 * Keeps what the operator's client validation hands over for a SIM (token, signature, login
 * address), where the operator API (TrafficApi) reads its validate number.
 */
public class NetUnicomValidateClientImpl implements INetUnicomValidateClientModule {

    @Override
    public void handleCommand(Context context, String validatePspToken, String validateClientSign, int sim,
            String loginUrl, String smsContent) {
        TrafficSettings.setApiValidateNumber(validatePspToken, sim);
        TrafficPreferences.getInstance().setString(QuotaKeys.buildSimKey("unicom_validate_sign", sim), validateClientSign);
        TrafficPreferences.getInstance().setString(QuotaKeys.buildSimKey("unicom_login_url", sim), loginUrl);
        TrafficPreferences.getInstance().setString(QuotaKeys.buildSimKey("unicom_validate_sms", sim), smsContent);
    }
}
