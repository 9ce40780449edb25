package unnamed;

import com.qihoo.nettraffic.opti.floatwindows.ParcelableSparseArray;

/** One sample's speeds (bytes per second): per app by uid, the total, and what no app accounts for. */
public class SpeedResult {
    public ParcelableSparseArray appSpeeds = new ParcelableSparseArray();
    public long totalSpeed;
    public long otherSpeed;
}
