/*
 * Fourteen response outcomes, OK at 0 and the rest numbered 1 through 13, that convert between
 * constant and number in both directions. getNumber() returns the stored value, valueOf(int) maps
 * a number back through an explicit switch, and valueOf(bg) maps through the cached VALUES array
 * after checking that the argument belongs to this type's descriptor. That descriptor is entry 0
 * of the i() list on Cloudaddressbook$AddressBookResponse's descriptor, and every constant shares
 * it.
 */
package com.qihoo.nettraffic.http.protocol;

  public enum Cloudaddressbook$AddressBookResponse$ErrorCode
      implements unnamed.da {
    OK(0, 0),
    NOT_FOUND(1, 1),
    REQUEST_FORMAT_ERROR(2, 2),
    INCOMPATIBLE_VERSION(3, 3),
    INCOMPATIBLE_MID(4, 4),
    INTERNAL_ERROR(5, 5),
    SERVER_ADDRESSBOOK_ERROR(6, 6),
    ID_CONFLICT(7, 7),
    FAIL2_GET_ADDRESSBOOK(8, 8),
    FAIL2_SAVE_ADDRESSBOOK(9, 9),
    ADDRESS_INFO_NOT_FOUND(10, 10),
    ADDRESS_INFO_ID_CONFLICT(11, 11),
    USER_CERTIFICATION_NET_ERROR(12, 12),
    USER_CERTIFICATION_FAILED(13, 13),
    ;

    public static final int OK_VALUE = 0;
    public static final int NOT_FOUND_VALUE = 1;
    public static final int REQUEST_FORMAT_ERROR_VALUE = 2;
    public static final int INCOMPATIBLE_VERSION_VALUE = 3;
    public static final int INCOMPATIBLE_MID_VALUE = 4;
    public static final int INTERNAL_ERROR_VALUE = 5;
    public static final int SERVER_ADDRESSBOOK_ERROR_VALUE = 6;
    public static final int ID_CONFLICT_VALUE = 7;
    public static final int FAIL2_GET_ADDRESSBOOK_VALUE = 8;
    public static final int FAIL2_SAVE_ADDRESSBOOK_VALUE = 9;
    public static final int ADDRESS_INFO_NOT_FOUND_VALUE = 10;
    public static final int ADDRESS_INFO_ID_CONFLICT_VALUE = 11;
    public static final int USER_CERTIFICATION_NET_ERROR_VALUE = 12;
    public static final int USER_CERTIFICATION_FAILED_VALUE = 13;


    @Override
    public final int getNumber() { return value; }

    public static Cloudaddressbook$AddressBookResponse$ErrorCode valueOf(int value) {
      switch (value) {
        case 0: return OK;
        case 1: return NOT_FOUND;
        case 2: return REQUEST_FORMAT_ERROR;
        case 3: return INCOMPATIBLE_VERSION;
        case 4: return INCOMPATIBLE_MID;
        case 5: return INTERNAL_ERROR;
        case 6: return SERVER_ADDRESSBOOK_ERROR;
        case 7: return ID_CONFLICT;
        case 8: return FAIL2_GET_ADDRESSBOOK;
        case 9: return FAIL2_SAVE_ADDRESSBOOK;
        case 10: return ADDRESS_INFO_NOT_FOUND;
        case 11: return ADDRESS_INFO_ID_CONFLICT;
        case 12: return USER_CERTIFICATION_NET_ERROR;
        case 13: return USER_CERTIFICATION_FAILED;
        // A number this switch does not list, for example 14, yields null, so comparing the result
        // to OK alone treats an unknown code the same as any other non-OK outcome.
        default: return null;
      }
    }

    public static unnamed.cr
        internalGetValueMap() {
      return internalValueMap;
    }
    private static unnamed.cr
        internalValueMap =
          new unnamed.ErrorCodeValueMap();
    public final unnamed.bg getValueDescriptor() {
      return (unnamed.bg) getDescriptor().e().get(index);
    }
    public final unnamed.bf getDescriptorForType() {
      return getDescriptor();
    }
    public static final unnamed.bf getDescriptor() {
      return (unnamed.bf) com.qihoo.nettraffic.http.protocol.Cloudaddressbook$AddressBookResponse.getDescriptor().i().get(0);
    }

    private static final Cloudaddressbook$AddressBookResponse$ErrorCode[] VALUES = values();

    public static Cloudaddressbook$AddressBookResponse$ErrorCode valueOf(
        unnamed.bg desc) {
      // This is an identity comparison: a bg whose f() returns a different object is rejected with
      // IllegalArgumentException before VALUES is indexed.
      if (desc.f() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.a()];
    }

    /**
     * index locates this constant's entry in the descriptor's e() list, while value is what
     * getNumber() reports. Every constant here passes the same number for both, e.g.
     * INTERNAL_ERROR(5, 5).
     */
    private final int index;
    private final int value;

    private Cloudaddressbook$AddressBookResponse$ErrorCode(int index, int value) {
      this.index = index;
      this.value = value;
    }
  }
