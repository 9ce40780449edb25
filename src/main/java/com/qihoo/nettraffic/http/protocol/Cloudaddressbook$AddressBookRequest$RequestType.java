/*
 * Ten request kinds, numbered 0 through 9, each convertible to its number with getNumber() and
 * back with valueOf(int) or valueOf(bg). The int constants repeat the same numbers as compile-time
 * values, which, unlike enum constants, can serve as case labels in a switch over a raw number.
 * getDescriptor() takes entry 0 of the i() list on Cloudaddressbook$AddressBookRequest's
 * descriptor, and getValueDescriptor() picks this constant's own entry from it by index.
 */
package com.qihoo.nettraffic.http.protocol;

  public enum Cloudaddressbook$AddressBookRequest$RequestType
      implements unnamed.da {
    STATUS_QUERY_REQUEST(0, 0),
    GET_ADDRESSBOOK_REQUEST(1, 1),
    GET_ADDRESSBOOK_PAGE_REQUEST(2, 2),
    PUT_ADDRESSBOOK_REQUEST(3, 3),
    ADDRESS_INFO_REQUEST(4, 4),
    DELETE_ADDRESSBOOK(5, 5),
    CONFIRM_MID(6, 6),
    GET_DELETED_RECORDS(7, 7),
    GET_DELETED_RECORDS_PAGE(8, 8),
    CLEAR_DELETED_RECORDS(9, 9),
    ;

    public static final int STATUS_QUERY_REQUEST_VALUE = 0;
    public static final int GET_ADDRESSBOOK_REQUEST_VALUE = 1;
    public static final int GET_ADDRESSBOOK_PAGE_REQUEST_VALUE = 2;
    public static final int PUT_ADDRESSBOOK_REQUEST_VALUE = 3;
    public static final int ADDRESS_INFO_REQUEST_VALUE = 4;
    public static final int DELETE_ADDRESSBOOK_VALUE = 5;
    public static final int CONFIRM_MID_VALUE = 6;
    public static final int GET_DELETED_RECORDS_VALUE = 7;
    public static final int GET_DELETED_RECORDS_PAGE_VALUE = 8;
    public static final int CLEAR_DELETED_RECORDS_VALUE = 9;


    @Override
    public final int getNumber() { return value; }

    public static Cloudaddressbook$AddressBookRequest$RequestType valueOf(int value) {
      switch (value) {
        case 0: return STATUS_QUERY_REQUEST;
        case 1: return GET_ADDRESSBOOK_REQUEST;
        case 2: return GET_ADDRESSBOOK_PAGE_REQUEST;
        case 3: return PUT_ADDRESSBOOK_REQUEST;
        case 4: return ADDRESS_INFO_REQUEST;
        case 5: return DELETE_ADDRESSBOOK;
        case 6: return CONFIRM_MID;
        case 7: return GET_DELETED_RECORDS;
        case 8: return GET_DELETED_RECORDS_PAGE;
        case 9: return CLEAR_DELETED_RECORDS;
        // Out-of-range input such as 10 or -1 returns null rather than throwing.
        default: return null;
      }
    }

    public static unnamed.cr
        internalGetValueMap() {
      return internalValueMap;
    }
    private static unnamed.cr
        internalValueMap =
          new unnamed.RequestTypeValueMap();
    public final unnamed.bg getValueDescriptor() {
      return (unnamed.bg) getDescriptor().e().get(index);
    }
    public final unnamed.bf getDescriptorForType() {
      return getDescriptor();
    }
    public static final unnamed.bf getDescriptor() {
      return (unnamed.bf) com.qihoo.nettraffic.http.protocol.Cloudaddressbook$AddressBookRequest.getDescriptor().i().get(0);
    }

    /**
     * Cached once because values() builds a new array on every call. Its declaration order is what
     * valueOf(bg) indexes into, so reordering the constants changes which one a given a() selects.
     */
    private static final Cloudaddressbook$AddressBookRequest$RequestType[] VALUES = values();

    public static Cloudaddressbook$AddressBookRequest$RequestType valueOf(
        unnamed.bg desc) {
      if (desc.f() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // An a() outside 0 to 9 throws ArrayIndexOutOfBoundsException here.
      return VALUES[desc.a()];
    }

    private final int index;
    private final int value;

    private Cloudaddressbook$AddressBookRequest$RequestType(int index, int value) {
      this.index = index;
      this.value = value;
    }
  }
