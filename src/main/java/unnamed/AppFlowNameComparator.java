package unnamed;

import com.qihoo.vpnmaster.model.AppFlow;
import com.qihoo.vpnmaster.model.AppFlowComparatorFactory;

import java.util.Comparator;

/**
 * Apps by name.
 */
public class AppFlowNameComparator implements Comparator {
    final AppFlowComparatorFactory factory;

    public AppFlowNameComparator(AppFlowComparatorFactory factory) {
        this.factory = factory;
    }

    @Override
    public int compare(Object a, Object b) {
        AppFlow fa = (AppFlow) a;
        AppFlow fb = (AppFlow) b;
        return fa.getName().compareTo(fb.getName());
    }
}
