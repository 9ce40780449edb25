/*
 * Two-constant enum that maps each status to a number and back. getNumber() reads the stored
 * value, valueOf(int) switches on a number, and valueOf(bg) picks from a cached array by the
 * argument's a(). Descriptor lookups start at getDescriptor(), which takes entry 0 of the i() list
 * on Cloudaddressbook$AddressBook's descriptor, and each constant's index selects its own entry
 * from that result's e().
 */
package com.qihoo.nettraffic.http.protocol;

  public enum Cloudaddressbook$AddressBook$BookStatus
      implements unnamed.da {
    ACTIVE(0, 0),
    DELETED(1, 1),
    ;

    public static final int ACTIVE_VALUE = 0;
    public static final int DELETED_VALUE = 1;


    @Override
    public final int getNumber() { return value; }

    public static Cloudaddressbook$AddressBook$BookStatus valueOf(int value) {
      switch (value) {
        case 0: return ACTIVE;
        case 1: return DELETED;
        // Numbers other than 0 and 1 give null, not an exception, so callers must check the
        // result; for example, valueOf(2) is null.
        default: return null;
      }
    }

    public static unnamed.cr
        internalGetValueMap() {
      return internalValueMap;
    }
    private static unnamed.cr
        internalValueMap =
          new unnamed.BookStatusValueMap();
    public final unnamed.bg getValueDescriptor() {
      return (unnamed.bg) getDescriptor().e().get(index);
    }
    public final unnamed.bf getDescriptorForType() {
      return getDescriptor();
    }
    public static final unnamed.bf getDescriptor() {
      return (unnamed.bf) com.qihoo.nettraffic.http.protocol.Cloudaddressbook$AddressBook.getDescriptor().i().get(0);
    }

    private static final Cloudaddressbook$AddressBook$BookStatus[] VALUES = values();

    public static Cloudaddressbook$AddressBook$BookStatus valueOf(
        unnamed.bg desc) {
      if (desc.f() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.a()];
    }

    private final int index;
    private final int value;

    private Cloudaddressbook$AddressBook$BookStatus(int index, int value) {
      this.index = index;
      this.value = value;
    }
  }
