package unnamed;

import com.qihoo.vpnmaster.model.AppFlow;
import com.qihoo.vpnmaster.model.AppFlowComparatorFactory;

import java.util.Comparator;

/**
 * Flows by their seconds timestamp, oldest first.
 */
public class AppFlowTimeComparator implements Comparator {
    final AppFlowComparatorFactory factory;

    public AppFlowTimeComparator(AppFlowComparatorFactory factory) {
        this.factory = factory;
    }

    @Override
    public int compare(Object a, Object b) {
        AppFlow fa = (AppFlow) a;
        AppFlow fb = (AppFlow) b;
        return Long.compare(Long.parseLong(fa.getTimeStamp()), Long.parseLong(fb.getTimeStamp()));
    }
}
