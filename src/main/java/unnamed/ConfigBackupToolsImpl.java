/*
 * Always reports a restore flag of zero, as a new AtomicInteger on every call, so changes made to
 * it are not kept.
 */
package unnamed;

import com.qihoo360.plugins.main.IConfigBackupTools;

import java.util.concurrent.atomic.AtomicInteger;

public class ConfigBackupToolsImpl implements IConfigBackupTools {

    @Override
    public AtomicInteger getRestoreFlag() {
        return new AtomicInteger(0);
    }

}
