package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileCopyPlan {


    /**
     * Only files that exist now become tasks, so the list may be empty. Each file is renamed to a
     * .prop name. Nothing is copied here; callers run the tasks.
     */
    public List collectFiles() {
        List list = new ArrayList();
        File blackListFile = new File("/data/data/com.qihoo.vpnmaster/files", "BlackList");
        if (blackListFile.exists()) {
            list.add(new FileCopyTask(blackListFile.getAbsolutePath(), "blacklist.prop"));
        }
        File appNoSaveListFile = new File("/data/data/com.qihoo.vpnmaster/files", "AppNoSaveList");
        if (appNoSaveListFile.exists()) {
            list.add(new FileCopyTask(appNoSaveListFile.getAbsolutePath(), "appnosavelist.prop"));
        }

        File file2 = new File("/data/data/com.qihoo.vpnmaster/files", "ss-local.conf");
        if (file2.exists()) {
            list.add(new FileCopyTask(file2.getAbsolutePath(), "ss_local.prop"));
        }
        File file3 = new File("/data/data/com.qihoo.vpnmaster/files", "w-ss-local.conf");
        if (file3.exists()) {
            list.add(new FileCopyTask(file3.getAbsolutePath(), "w_ss_local.prop"));
        }
        File file4 = new File("/data/data/com.qihoo.vpnmaster/files", "ziplevel.conf");
        if (file4.exists()) {
            list.add(new FileCopyTask(file4.getAbsolutePath(), "ziplevel.prop"));
        }

        return list;
    }
}
