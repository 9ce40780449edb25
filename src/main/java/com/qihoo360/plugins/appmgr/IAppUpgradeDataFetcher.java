/*
 * Results of fetchCount reach the FetchListener set with setListener as an untyped Pair; clear is
 * the only other operation.
 */
package com.qihoo360.plugins.appmgr;

import android.util.Pair;

import com.qihoo360.framework.IPluginModule;

public interface IAppUpgradeDataFetcher extends IPluginModule{

    void fetchCount();

    void setListener(FetchListener l);

    public interface FetchListener
    {
        void onFetchedCount(Pair p);
    }

    void clear();
}
