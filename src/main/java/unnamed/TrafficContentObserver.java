/*
 * Debounces content changes for the service: each change drops any pending message 3 and posts a
 * new one 500 ms later, so a burst yields one message.
 */
package unnamed;

import android.database.ContentObserver;

class TrafficContentObserver extends ContentObserver {

    final NetTrafficService2 service;

    public TrafficContentObserver(NetTrafficService2 _service) {
        super(null);
        service = _service;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        service.internalHandler.removeMessages(3);
        service.internalHandler.sendEmptyMessageDelayed(3, 500);
    }

}
