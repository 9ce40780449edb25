/*
 * Implements NetStatusProvider. It reports flags from DefaultAppConfig and FeatureGate, refreshes
 * FeatureGate, and handleUri starts FloatIconService with a card index and a URI.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.qihoo.nettraffic.commonlibs.NotSupportException;
import com.qihoo360.mobilesafe.assist.service.FloatIconService;

class FloatIconAdapter implements NetStatusProvider {

    @Override
    public boolean isEnabledFlag() {
        return DefaultAppConfig.enabled;
    }

    @Override
    public void handleUri(Context context, Uri uri, int cardIndex) {

        // The action comes from BlockConstants, which DefaultHostFileBridge.initConfig fills in,
        // so that must run first for the action to be set.
        Intent intent = new Intent(BlockConstants.ACTION_START_NOTIFICATION);
        intent.putExtra("card_index_extra", cardIndex);
        // The URI is passed as a string, and a null uri throws here before the service is started.
        intent.putExtra("uri", uri.toString());
        intent.setClass(context, FloatIconService.class);
        context.startService(intent);
    }

    @Override
    public boolean isActive() {
        // Because of short-circuit evaluation, FeatureGate.isEnabled is not called when the
        // feature is unsupported.
        return FeatureGate.isSupported() &&
                FeatureGate.isEnabled();
    }

    @Override
    public void refresh(Context context) {
        FeatureGate.refresh(context);

    }

    @Override
    public String getStringByIndex(Context context, int index) {
        throw new NotSupportException();
    }
}
