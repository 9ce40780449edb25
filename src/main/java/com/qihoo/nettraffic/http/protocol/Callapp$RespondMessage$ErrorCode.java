/*
 * Enumerates the error codes a response message can carry and converts between three forms: the
 * enum constant, its wire number from getNumber, and a value descriptor looked up by position.
 * Integer lookup goes through a switch and descriptor lookup through the VALUES array, so both
 * must list the same seven codes in the same order.
 */
package com.qihoo.nettraffic.http.protocol;

import unnamed.EnumDescriptor;
import unnamed.EnumValueDescriptor;
import unnamed.ErrorCodeValueMap;
import unnamed.ProtocolEnum;
import unnamed.ProtocolEnumExtensionMap;

public enum Callapp$RespondMessage$ErrorCode implements
        ProtocolEnum {

    kOK(0, 0),

    kNotFound(1, 1),

    kRequestDataError(2, 2),

    kVKFailed(3, 3),

    kRequestPackageTooLarge(4, 4),

    kServerInternalError(5, 5),

    kPCSlimitError(6, 6),;

    /**
     * Position of the constant in the descriptor's value list, used by getValueDescriptor; value
     * is the number returned by getNumber. Every constant passes the same number for both.
     */
    private final int index;
    private final int value;

    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * Maps a wire number back to its constant, for example 4 gives kRequestPackageTooLarge; any
     * number outside 0 to 6, negatives included, gives null rather than throwing, so callers must
     * check the result.
     */
    public static Callapp$RespondMessage$ErrorCode valueOf(int value) {
        Callapp$RespondMessage$ErrorCode e;
        switch (value) {
            case 0:
                e = kOK;
                break;
            case 1:
                e = kNotFound;
                break;
            case 2:
                e = kRequestDataError;
                break;
            case 3:
                e = kVKFailed;
                break;
            case 4:
                e = kRequestPackageTooLarge;
                break;
            case 5:
                e = kServerInternalError;
                break;
            case 6:
                e = kPCSlimitError;
                break;
            default:
                e = null;
                break;
        }
        return e;
    }

    public static ProtocolEnumExtensionMap internalGetValueMap() {
        return valueMap;
    }

    public final EnumValueDescriptor getValueDescriptor() {
        return (EnumValueDescriptor) getDescriptor().getValues().get(index);
    }

    public final EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final EnumDescriptor getDescriptor() {
        return (EnumDescriptor) Callapp$RespondMessage.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Rejects a descriptor of another enum type by identity, then indexes VALUES by its position;
     * an index past 6 would throw ArrayIndexOutOfBoundsException.
     */
    public static Callapp$RespondMessage$ErrorCode valueOf(EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }

    private static ProtocolEnumExtensionMap valueMap = new ErrorCodeValueMap();

    /**
     * Ordered by index so VALUES[i] has index i; enum constants are created before this static
     * field, so no entry is null.
     */
    private static final Callapp$RespondMessage$ErrorCode[] VALUES = {kOK, kNotFound, kRequestDataError, kVKFailed, kRequestPackageTooLarge, kServerInternalError, kPCSlimitError,};

    /**
     * Compile-time copies of the numbers, usable as case labels where getNumber results cannot be.
     */
    public static final int kOK_VALUE = 0;
    public static final int kNotFound_VALUE = 1;
    public static final int kRequestDataError_VALUE = 2;
    public static final int kVKFailed_VALUE = 3;
    public static final int kRequestPackageTooLarge_VALUE = 4;
    public static final int kServerInternalError_VALUE = 5;
    public static final int kPCSlimitError_VALUE = 6;

    private Callapp$RespondMessage$ErrorCode(int index, int value) {
        this.index = index;
        this.value = value;
    }
}
