package unnamed;

import com.qihoo.vpnmaster.model.AppFlow;
import com.qihoo.vpnmaster.model.AppFlowComparatorFactory;

import java.util.Comparator;

/**
 * Apps that used most compressed flow first.
 */
public class AppFlowCompressComparator implements Comparator {
    final AppFlowComparatorFactory factory;

    public AppFlowCompressComparator(AppFlowComparatorFactory factory) {
        this.factory = factory;
    }

    @Override
    public int compare(Object a, Object b) {
        AppFlow fa = (AppFlow) a;
        AppFlow fb = (AppFlow) b;
        return Long.compare(fb.getCompressFlow(), fa.getCompressFlow());
    }
}
