package com.qihoo.nettraffic.service;

import android.content.Context;

import unnamed.MessageHandler;

/**
 * Entry of a module that NetTrafficService hosts, such as the adjust receiver.
 */
public interface ModuleProvider {
    public MessageHandler getModuleEntry(Context context, ParameterSet ps);
}
