/*
 * Callback for a finished query, where the result arrives as a raw Map with open key and value
 * types.
 */
package com.qihoo360.plugins.main.pt;

import java.util.Map;

public interface IPtQueryCallBack {
    void onQueryFinish(Map rtMap);
}
