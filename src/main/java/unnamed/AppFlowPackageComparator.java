package unnamed;

import com.qihoo.vpnmaster.model.AppFlow;
import com.qihoo.vpnmaster.model.AppFlowComparatorFactory;

import java.util.Comparator;

/**
 * Apps by package name.
 */
public class AppFlowPackageComparator implements Comparator {
    final AppFlowComparatorFactory factory;

    public AppFlowPackageComparator(AppFlowComparatorFactory factory) {
        this.factory = factory;
    }

    @Override
    public int compare(Object a, Object b) {
        AppFlow fa = (AppFlow) a;
        AppFlow fb = (AppFlow) b;
        return fa.getPackageName().compareTo(fb.getPackageName());
    }
}
