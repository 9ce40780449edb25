/*
 * Implementers receive a Context and a BlockManagerPhoneStateClient.PhoneState value in a single
 * call.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.mobilesafe.block.client.BlockManagerPhoneStateClient;

/**
 * 电话状态回调接口
 *
 */
public interface PhoneStateCallback {
    void onPhoneStateChanged(Context context, BlockManagerPhoneStateClient.PhoneState phoneState);
}
