/*
 * Forwards uid traffic to NetTrafficManager through its internal handler: updates post message 32
 * with the change flag as 1 or 0 and the array in obj, skipping null or empty arrays, and
 * forceSave posts 33, which pauses the data handler.
 */
package unnamed;

import com.qihoo.nettraffic.opti.floatwindows.ParcelableSparseArray;

class UidTrafficStorageBinder extends UidTrafficStorageStub {

    final NetTrafficManager service;

    UidTrafficStorageBinder(NetTrafficManager _service) {
        service = _service;
    }

    @Override
    public void updateUidTraffic(boolean isChange, ParcelableSparseArray children) {
        if (children != null && children.size() > 0) {
            int extra = isChange ? 1 : 0;
            service.internalHandler.obtainMessage(32, extra, 0, children)
                    .sendToTarget();
        }
    }

    @Override
    public void forceSave() {
        service.internalHandler.obtainMessage(33).sendToTarget();
    }
}
