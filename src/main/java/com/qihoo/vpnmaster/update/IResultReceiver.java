/*
 * Callback that receives an update result code and its optional data bundle.
 */
package com.qihoo.vpnmaster.update;

import android.os.Bundle;

public interface IResultReceiver {
    public void onReceiverUpdateResult(int resultCode, Bundle resultData);
}
