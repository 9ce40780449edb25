/*
 * Four operation kinds, ADD through GET numbered 0 to 3, convertible to and from their numbers via
 * getNumber(), valueOf(int) and valueOf(bg), with descriptor access through entry 0 of the i()
 * list on Cloudaddressbook$AddressInfoRequest's descriptor.
 */
package com.qihoo.nettraffic.http.protocol;

  public enum Cloudaddressbook$AddressInfoRequest$OperationType
      implements unnamed.da {
    ADD(0, 0),
    UPDATE(1, 1),
    DELETE(2, 2),
    GET(3, 3),
    ;

    public static final int ADD_VALUE = 0;
    public static final int UPDATE_VALUE = 1;
    public static final int DELETE_VALUE = 2;
    public static final int GET_VALUE = 3;


    @Override
    public final int getNumber() { return value; }

    public static Cloudaddressbook$AddressInfoRequest$OperationType valueOf(int value) {
      switch (value) {
        case 0: return ADD;
        case 1: return UPDATE;
        case 2: return DELETE;
        case 3: return GET;
        // Any number outside 0 to 3 yields null.
        default: return null;
      }
    }

    public static unnamed.cr
        internalGetValueMap() {
      return internalValueMap;
    }
    private static unnamed.cr
        internalValueMap =
          new unnamed.OperationTypeValueMap();
    public final unnamed.bg getValueDescriptor() {
      // Uses index rather than value to choose the entry from e(), so this lookup depends only on
      // the constant's position.
      return (unnamed.bg) getDescriptor().e().get(index);
    }
    public final unnamed.bf getDescriptorForType() {
      return getDescriptor();
    }
    public static final unnamed.bf getDescriptor() {
      return (unnamed.bf) com.qihoo.nettraffic.http.protocol.Cloudaddressbook$AddressInfoRequest.getDescriptor().i().get(0);
    }

    private static final Cloudaddressbook$AddressInfoRequest$OperationType[] VALUES = values();

    public static Cloudaddressbook$AddressInfoRequest$OperationType valueOf(
        unnamed.bg desc) {
      if (desc.f() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // desc.a() is used as a position in declaration order, so an a() of 2 selects DELETE. This
      // relies on each constant's index matching its position.
      return VALUES[desc.a()];
    }

    private final int index;
    private final int value;

    private Cloudaddressbook$AddressInfoRequest$OperationType(int index, int value) {
      this.index = index;
      this.value = value;
    }
  }
