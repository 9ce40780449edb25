/*
 * Reorders a caller's list of FirewallItem in place by exchanging positions through swapItems, so
 * neither sort returns anything.
 */
package unnamed;

import com.qihoo.nettraffic.ui.firewall.FirewallItem;

import java.util.List;

public class FirewallSorter {
    private static final String TAG = FirewallSorter.class.getSimpleName();

    /**
     * Bubble sort, largest first. Field 113 compares monthMobileTotalTrafficB and 112 compares
     * dayMobileTotalTrafficB; any other field, or any direction other than "desc", leaves the list
     * unchanged. Each outer pass sinks the smallest remaining item to the end. Equal values are
     * not swapped, so ties keep their order.
     */
    public static void sortByTraffic(List<FirewallItem> apps, String direction, int field) {
        switch (field) {
            case 113: {
                if ("desc".equals(direction)) {
                    for (int i = 0; i < apps.size() - 1; i++) {
                        for (int j = 0; j < apps.size() - i - 1; j++) {
                            if (apps.get(j).monthMobileTotalTrafficB < apps.get(j + 1).monthMobileTotalTrafficB) {
                                FirewallSorter.swapItems(apps, j, j + 1);
                            }
                        }
                    }
                }
                break;
            }
            case 112: {
                if ("desc".equals(direction)) {
                    for (int i = 0; i < apps.size() - 1; i++) {
                        for (int j = 0; j < apps.size() - i - 1; j++) {
                            if (apps.get(j).dayMobileTotalTrafficB < apps.get(j + 1).dayMobileTotalTrafficB) {
                                FirewallSorter.swapItems(apps, j, j + 1);
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Selection sort, ascending by the pinyin string, done only for "asc": pass i swaps the
     * largest item among indices 0..size-i into slot size-i. Example [c,a,b]: c moves to the end,
     * giving [b,a,c], then b moves to slot 1, giving [a,b,c].
     */
    public static void sortByName(List<FirewallItem> apps, String direction){
        if ("asc".equals(direction)) {
            for (int i = 1; i < apps.size(); i++) {
                int maxIndex = 0;
                for (int j = 1; j <= apps.size() - i; j++) {
                    if (apps.get(j).pinyin.toString().compareTo(apps.get(maxIndex).pinyin.toString()) > 0) {
                        maxIndex = j;
                    }
                }
                FirewallSorter.swapItems(apps, apps.size() - i, maxIndex);
            }
        }
    }

    private static void swapItems(List<FirewallItem> apps, int a, int b) {
        FirewallItem tmp = apps.get(a);
        apps.set(a, apps.get(b));
        apps.set(b, tmp);
    }
}
