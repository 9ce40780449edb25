package unnamed;

import com.qihoo360.plugins.main.IPtManager;

/**
 * The host's IPtManager: the interface declares nothing beyond being a module.
 */
public class PtManagerImpl implements IPtManager {
}
