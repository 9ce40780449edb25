/*
 * Holds static slots for the request and response message descriptors, their field accessor tables
 * and the descriptor pool, each reached through a get and set pair. Class initialization runs the
 * static block, which builds a pool from the descriptor data with the TrafficSms pool as its one
 * dependency and a CallappSetup as initializer; until a setter runs, every slot is null.
 */
package com.qihoo.nettraffic.http.protocol;

import unnamed.CallappSetup;
import unnamed.DescriptorPool;
import unnamed.FieldAccessorTable;
import unnamed.MessageDescriptor;

public final class Callapp {

    /**
     * Each setter stores its argument and returns it, so a store and its use can share one
     * expression.
     */
    public static MessageDescriptor setRequestDescriptor(MessageDescriptor requestDescriptor) {
        Callapp.requestDescriptor = requestDescriptor;
        return requestDescriptor;
    }

    public static MessageDescriptor getRequestDescriptor() {
        return requestDescriptor;
    }

    public static FieldAccessorTable setRequestAccessor(FieldAccessorTable callappRequestAccessor) {
        Callapp.requestAccessor = callappRequestAccessor;
        return callappRequestAccessor;
    }

    public static FieldAccessorTable getRequestAccessor() {
        return requestAccessor;
    }

    public static MessageDescriptor setResponseDescriptor(MessageDescriptor responseDescriptor) {
        Callapp.responseDescriptor = responseDescriptor;
        return responseDescriptor;
    }

    public static MessageDescriptor getResponseDescriptor() {
        return responseDescriptor;
    }

    public static FieldAccessorTable setResponseAccessor(FieldAccessorTable callappResponseAccessor) {
        Callapp.responseAccessor = callappResponseAccessor;
        return callappResponseAccessor;
    }

    public static FieldAccessorTable getResponseAccessor() {
        return responseAccessor;
    }

    public static DescriptorPool setFileDescriptor(DescriptorPool fileDescriptor) {
        Callapp.fileDescriptor = fileDescriptor;
        return fileDescriptor;
    }

    public static DescriptorPool getFileDescriptor() {
        return fileDescriptor;
    }

    private static MessageDescriptor requestDescriptor;
    private static FieldAccessorTable requestAccessor;
    private static MessageDescriptor responseDescriptor;
    private static FieldAccessorTable responseAccessor;
    private static DescriptorPool fileDescriptor;

    
    static {
        String[] descriptorData = {"", ""};
        CallappSetup initializer = new CallappSetup();
        // Calling TrafficSms.getDescriptor() here first runs the static initializer of TrafficSms,
        // so the dependency passed in is whatever that class holds once its own initialization has
        // finished.
        DescriptorPool.buildFrom(descriptorData, new DescriptorPool[]{
                TrafficSms.getDescriptor(),
        }, initializer);
    }
}
