package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * External storage mounted or ejected: apps installed there come or go, so PackageInfoCache drops
 * its caches.
 */
class MediaChangeReceiver extends BroadcastReceiver {
    final PackageInfoCache cache;

    MediaChangeReceiver(PackageInfoCache cache) {
        this.cache = cache;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        cache.onResult(Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction()), null, intent);
    }
}
