/*
 * Holds static slots for six numbered pairs of a message descriptor and a field accessor table,
 * plus the descriptor pool they belong to, each behind a get and set pair whose setter returns
 * what it stored. The static block builds a pool from five descriptor data entries with no
 * dependencies and a BuilderContext as initializer. Callapp lists this class's pool as a
 * dependency, so this class is initialized first whenever Callapp is.
 */
package com.qihoo.nettraffic.http.protocol;

import unnamed.BuilderContext;
import unnamed.DescriptorPool;
import unnamed.FieldAccessorTable;
import unnamed.MessageDescriptor;

public final class TrafficSms {
    /**
     * Setters return their argument unchanged so a store and its use can be chained in one
     * expression; they do no checking, so passing null simply clears the slot.
     */
    public static MessageDescriptor setFirstRequest(MessageDescriptor firstRequest) {
        TrafficSms.firstRequest = firstRequest;
        return firstRequest;
    }

    public static MessageDescriptor getFirstRequest() {
        return firstRequest;
    }

    /**
     * Each Response slot holds a FieldAccessorTable and each Request slot a MessageDescriptor; the
     * two slots of one ordinal form a pair, and the pairs from second to sixth follow this same
     * shape.
     */
    public static FieldAccessorTable setFirstResponse(FieldAccessorTable fieldAccessorTable) {
        TrafficSms.firstResponse = fieldAccessorTable;
        return fieldAccessorTable;
    }

    public static FieldAccessorTable getFirstResponse() {
        return firstResponse;
    }

    public static MessageDescriptor setSecondRequest(MessageDescriptor secondRequest) {
        TrafficSms.secondRequest = secondRequest;
        return secondRequest;
    }

    public static MessageDescriptor getSecondRequest() {
        return secondRequest;
    }

    public static FieldAccessorTable setSecondResponse(FieldAccessorTable secondResponse) {
        TrafficSms.secondResponse = secondResponse;
        return secondResponse;
    }

    public static FieldAccessorTable getSecondResponse() {
        return secondResponse;
    }

    public static MessageDescriptor setThirdRequest(MessageDescriptor thirdRequest) {
        TrafficSms.thirdRequest = thirdRequest;
        return thirdRequest;
    }

    public static MessageDescriptor getThirdRequest() {
        return thirdRequest;
    }

    public static FieldAccessorTable setThirdResponse(FieldAccessorTable thirdResponse) {
        TrafficSms.thirdResponse = thirdResponse;
        return thirdResponse;
    }

    public static FieldAccessorTable getThirdResponse() {
        return thirdResponse;
    }

    public static MessageDescriptor setFourthRequest(MessageDescriptor fourthRequest) {
       TrafficSms. fourthRequest = fourthRequest;
        return fourthRequest;
    }

    public static MessageDescriptor getFourthRequest() {
        return fourthRequest;
    }

    public static FieldAccessorTable setFourthResponse(FieldAccessorTable fourthResponse) {
        TrafficSms.fourthResponse = fourthResponse;
        return fourthResponse;
    }

    public static FieldAccessorTable getFourthResponse() {
        return fourthResponse;
    }

    public static MessageDescriptor setFifthRequest(MessageDescriptor fifthRequest) {
        TrafficSms.fifthRequest = fifthRequest;
        return fifthRequest;
    }

    public static MessageDescriptor getFifthRequest() {
        return fifthRequest;
    }

    public static FieldAccessorTable setFifthResponse(FieldAccessorTable fifthResponse) {
        TrafficSms.fifthResponse = fifthResponse;
        return fifthResponse;
    }

    public static FieldAccessorTable getFifthResponse() {
        return fifthResponse;
    }

    public static MessageDescriptor setSixthRequest(MessageDescriptor sixthRequest) {
        TrafficSms.sixthRequest = sixthRequest;
        return sixthRequest;
    }

    public static MessageDescriptor getSixthRequest() {
        return sixthRequest;
    }

    public static FieldAccessorTable setSixthResponse(FieldAccessorTable sixthResponse) {
        TrafficSms.sixthResponse = sixthResponse;
        return sixthResponse;
    }

    public static FieldAccessorTable getSixthResponse() {
        return sixthResponse;
    }

    public static DescriptorPool setDescriptor(DescriptorPool descriptor) {
        TrafficSms.descriptor = descriptor;
        return descriptor;
    }

    /**
     * Returns null until setDescriptor has run; the static block of Callapp reads this value
     * during its own initialization, so whatever is stored by then becomes that pool's dependency.
     */
    public static DescriptorPool getDescriptor() {
        return descriptor;
    }

    /**
     * Plain static fields: a later setter call replaces the earlier value for every reader.
     */
    private static MessageDescriptor firstRequest;
    private static FieldAccessorTable firstResponse;
    private static MessageDescriptor secondRequest;
    private static FieldAccessorTable secondResponse;
    private static MessageDescriptor thirdRequest;
    private static FieldAccessorTable thirdResponse;
    private static MessageDescriptor fourthRequest;
    private static FieldAccessorTable fourthResponse;
    private static MessageDescriptor fifthRequest;
    private static FieldAccessorTable fifthResponse;
    private static MessageDescriptor sixthRequest;
    private static FieldAccessorTable sixthResponse;
    private static DescriptorPool descriptor;

    static {
        // Five data entries feed the build; the empty dependency array means this pool refers to
        // no other pool, unlike the one Callapp builds.
        String[] descriptorData = { "", "", "", "", "",  };
        BuilderContext initializer = new BuilderContext();
        DescriptorPool.buildFrom(descriptorData, new DescriptorPool[]{

        }, initializer);
    }

}
