/*
 * Mutable record of one cached blocking decision, filled and read by BlockMessageHandler.
 */
package unnamed;

import com.qihoo360.mobilesafe.block.engine.BlockMessageTypeManager.MsgType;

public class CacheEntry {
    public String key;
    public String action;
    public boolean blocked;
    public long timestamp;
    public String number;
    public MsgType msgType;
}
