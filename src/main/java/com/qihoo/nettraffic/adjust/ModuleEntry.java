/*
 * Supplies this module's message handler; each call builds a new AdjustReceiver from the given
 * context and parameter set.
 */
package com.qihoo.nettraffic.adjust;

import android.content.Context;

import com.qihoo.nettraffic.service.ParameterSet;

import unnamed.AdjustReceiver;
import unnamed.MessageHandler;
import com.qihoo.nettraffic.service.ModuleProvider;

public class ModuleEntry implements ModuleProvider{

    @Override
    public MessageHandler getModuleEntry(Context context, ParameterSet ps) {

        return new AdjustReceiver(context,ps);
    }
}
