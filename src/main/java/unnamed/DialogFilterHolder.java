package unnamed;

import com.qihoo.vpnmaster.service.dialog.filter.DefaultDialogFilter;

/**
 * Holds the shared DefaultDialogFilter, created when the holder is first used.
 */
public class DialogFilterHolder {
    public static final DefaultDialogFilter defaultFilter = new DefaultDialogFilter(null);
}
