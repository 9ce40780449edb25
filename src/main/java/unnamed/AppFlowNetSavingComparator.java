package unnamed;

import com.qihoo.vpnmaster.model.AppFlow;
import com.qihoo.vpnmaster.model.AppFlowComparatorFactory;

import java.util.Comparator;

/**
 * Apps that saved most (raw less compressed flow) first.
 */
public class AppFlowNetSavingComparator implements Comparator {
    final AppFlowComparatorFactory factory;

    public AppFlowNetSavingComparator(AppFlowComparatorFactory factory) {
        this.factory = factory;
    }

    @Override
    public int compare(Object a, Object b) {
        AppFlow fa = (AppFlow) a;
        AppFlow fb = (AppFlow) b;
        return Long.compare(fb.getRawFlow() - fb.getCompressFlow(), fa.getRawFlow() - fa.getCompressFlow());
    }
}
