/*
 * Builds address-book response messages in three ways: through setters, by merging another
 * response, or by reading tagged fields from a CodedInputStream in parseFrom. Each setter stores
 * its value and raises a presence bit in bitField0. buildPartial copies every value into a new
 * message and remaps those bits; build and buildParsed also reject any result whose isInitialized
 * check fails. The nested address book and the repeated AddressInfo list are each held either as a
 * plain value or, once created, by a field builder, and every accessor checks which one is live
 * before reading or writing.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook$AddressBook;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook$AddressBookResponse;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook$AddressBookResponse$ErrorCode;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook$AddressInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AddressBookResponseBuilder extends
        AbstractMessageBuilder2
implements AddressBookResponseOrBuilder {
    // Lets the message class create a builder bound to a parent; the tag is ignored.
    public AddressBookResponseBuilder(
            final BuilderParent parent, final AccessTag tag) {
        this(parent);
    }

    // Lets the message class run the private buildParsed().
    public static Cloudaddressbook$AddressBookResponse buildParsedFrom(
            final AddressBookResponseBuilder builder)
            throws InvalidProtocolBufferException {
        return builder.buildParsed();
    }

    public static AddressBookResponseBuilder newInstance() {
        return create();
    }

    private static AddressBookResponseBuilder create() {
        return new AddressBookResponseBuilder();
    }

    private AddressBookResponseBuilder() {
        maybeForceBuilderInitialization();
    }

    private AddressBookResponseBuilder(
            final BuilderParent parent) {
        // The parent passed to the superclass is what getParentForChildren later hands to any
        // field builder created here.
        super(parent);
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        // Both message fields switch to field builders at construction only when
        // useFieldBuilders() is true; otherwise they stay plain until a field builder is first
        // requested.
        if (Cloudaddressbook$AddressBookResponse.useFieldBuilders()) {
            getAddressBookFieldBuilder();
            getAddressInfoFieldBuilder();
        }
    }

    @Override
	protected FieldAccessorTable
        internalGetFieldAccessorTable() {
        // Supplies the accessor table that protobuf's reflection-based field access uses for this
        // message type.
        return Cloudaddressbook.getAddressBookResponseAccessorTable();
    }

    @Override
    public AddressBookResponseBuilder clone() {
        // The copy is made by snapshotting with buildPartial and merging the snapshot into a fresh
        // builder. The snapshot also clears this builder's list ownership bit, so whichever
        // builder adds an AddressInfo next copies the list first instead of changing the one both
        // now hold.
        return create().mergeFromResponse(buildPartial());
    }

    @Override
    public MessageDescriptor
        getDescriptorForType() {
        return Cloudaddressbook$AddressBookResponse.getDescriptor();
    }

    @Override
    public Cloudaddressbook$AddressBookResponse
        getDefaultInstanceForType() {
        return Cloudaddressbook$AddressBookResponse.getDefaultInstance();
    }

    public Cloudaddressbook$AddressBookResponse
        build() {
        final Cloudaddressbook$AddressBookResponse result = buildPartial();
        // buildPartial never checks required fields, so the check happens here; a missing
        // errorCode, for example, throws.
        if (!result.isInitialized()) {
            throw newUninitializedException(result);
        }
        return result;
    }

    private Cloudaddressbook$AddressBookResponse
            buildParsed()
            throws InvalidProtocolBufferException {
        final Cloudaddressbook$AddressBookResponse result = buildPartial();
        if (!result.isInitialized()) {
            // When parsing, the same failure is turned into an InvalidProtocolBufferException, so
            // a missing required field surfaces as a checked parse error.
            throw newUninitializedException(result)
                    .asInvalidProtocolBufferException();
        }
        return result;
    }

    public Cloudaddressbook$AddressBookResponse
        buildPartial() {
        // Every value is copied whether or not its bit is set; presence travels separately in
        // to_bitField0_, which is written to the result last.
        final Cloudaddressbook$AddressBookResponse result = new Cloudaddressbook$AddressBookResponse(this, null);
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        // Bits 0x01 through 0x08 keep their positions in the message.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        Cloudaddressbook$AddressBookResponse.setErrorCode(result, errorCode);
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        Cloudaddressbook$AddressBookResponse.setOriginalVersion(result, originalVersion_);
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        Cloudaddressbook$AddressBookResponse.setCurrentVersion(result, currentVersion_);
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
        }
        // The address book comes from the plain field, or from c() on the field builder once one
        // exists, because the plain field is null by then.
        if (addressBookBuilder == null) {
            Cloudaddressbook$AddressBookResponse.setAddressBook(result, addressBook);
        } else {
            Cloudaddressbook$AddressBookResponse.setAddressBook(result, (Cloudaddressbook$AddressBook) addressBookBuilder.c());
        }
        if (addressInfoBuilder == null) {
            // When the list is this builder's own mutable copy (bit 0x10), it is wrapped
            // unmodifiable and the bit is cleared. The message and builder can then share it, and
            // a later addAddressInfo copies it before changing it instead of changing the built
            // message.
            if (((bitField0 & 0x00000010) == 0x00000010)) {
                addressInfo = Collections.unmodifiableList(addressInfo);
                bitField0 = (bitField0 & ~0x00000010);
            }
            Cloudaddressbook$AddressBookResponse.setAddressInfo(result, addressInfo);
        } else {
            Cloudaddressbook$AddressBookResponse.setAddressInfo(result, addressInfoBuilder.e());
        }
        // Builder bit 0x20 becomes message bit 0x10, because builder bit 0x10 only marks list
        // ownership and is not carried over. For example, builder bits 0x21 (errorCode and
        // totalCount set) yield message bits 0x11.
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
            to_bitField0_ |= 0x00000010;
        }
        Cloudaddressbook$AddressBookResponse.setTotalCount(result, totalCount_);
        Cloudaddressbook$AddressBookResponse.setBitField0(result, to_bitField0_);
        onBuilt();
        return result;
    }

    public AddressBookResponseBuilder mergeFrom(
            final Message2 other) {
        // Responses take the typed merge path; any other Message2 falls back to the superclass
        // merge.
        if (other instanceof Cloudaddressbook$AddressBookResponse) {
            return mergeFromResponse((Cloudaddressbook$AddressBookResponse)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public AddressBookResponseBuilder mergeFromResponse(final Cloudaddressbook$AddressBookResponse other) {
        // The identity check against the default instance skips all work when merging an empty
        // response.
        if (other == Cloudaddressbook$AddressBookResponse.getDefaultInstance()) {
            return this;
        }
        // Scalars present in other overwrite this builder's values and absent ones leave them
        // untouched, while the address book is merged rather than replaced.
        if (other.hasErrorCode()) {
            setErrorCode(other.getErrorCode());
        }
        if (other.hasOriginalVersion()) {
            setOriginalVersion(other.getOriginalVersion());
        }
        if (other.hasCurrentVersion()) {
            setCurrentVersion(other.getCurrentVersion());
        }
        if (other.hasAddressBook()) {
            mergeAddressBook(other.getAddressBook());
        }
        if (addressInfoBuilder == null) {
            if (!Cloudaddressbook$AddressBookResponse.getAddressInfoField(other).isEmpty()) {
                // An empty list here adopts other's list object directly and clears the ownership
                // bit, so a later add copies it first. A non-empty list is made mutable and gets
                // other's elements appended after its own.
                if (addressInfo.isEmpty()) {
                    addressInfo = Cloudaddressbook$AddressBookResponse.getAddressInfoField(other);
                    bitField0 = (bitField0 & ~0x00000010);
                } else {
                    ensureAddressInfoIsMutable();
                    addressInfo.addAll(Cloudaddressbook$AddressBookResponse.getAddressInfoField(other));
                }
                onChanged();
            }
        } else {
            if (!Cloudaddressbook$AddressBookResponse.getAddressInfoField(other).isEmpty()) {
                // With a field builder live, the branch where d() is true releases it through b()
                // and adopts other's list as the plain list. It recreates a field builder only
                // when useFieldBuildersOnMerge() is true; otherwise other's elements go to a().
                if (addressInfoBuilder.d()) {
                    addressInfoBuilder.b();
                    addressInfoBuilder = null;
                    addressInfo = Cloudaddressbook$AddressBookResponse.getAddressInfoField(other);
                    bitField0 = (bitField0 & ~0x00000010);
                    addressInfoBuilder = 
                            Cloudaddressbook$AddressBookResponse.useFieldBuildersOnMerge() ?
                            getAddressInfoFieldBuilder() : null;
                } else {
                    addressInfoBuilder.a(Cloudaddressbook$AddressBookResponse.getAddressInfoField(other));
                }
            }
        }
        if (other.hasTotalCount()) {
            setTotalCount(other.getTotalCount());
        }
        // Unknown fields of other are merged last, so input that no case here recognises still
        // survives the merge.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // errorCode is the only field required outright. The address book is checked only when
        // present, and each AddressInfo element must itself be initialized, so an empty list
        // passes.
        if (!hasErrorCode()) {
            return false;
        }
        if (hasAddressBook()) {
            if (!getAddressBook().isInitialized()) {
                return false;
            }
        }
        for (int i = 0; i < getAddressInfoCount(); i++) {
            if (!getAddressInfo(i).isInitialized()) {
                return false;
            }
        }
        return true;
    }

    public AddressBookResponseBuilder parseFrom(
            final CodedInputStream input,
            final ExtensionRegistry2 extensionRegistry) {
        // Seeded from the unknown fields already held, so unrecognised input adds to them instead
        // of replacing them.
        final UnknownFieldSetBuilder unknownFieldsBuilder = UnknownFieldSets.newBuilder(
                this.getUnknownFields());
        while (true) {
            final int tag = input.a();
            // Each tag follows protobuf's layout of field number shifted left three bits plus wire
            // type; for example 34 = 4<<3|2 is the length-delimited address book. A tag of 0 ends
            // the loop.
            switch (tag) {
                case 0:
                    setUnknownFields(unknownFieldsBuilder.build());
                    onChanged();
                    return this;
                // Java picks default only when no case matches, so its place before the numbered
                // cases has no effect. Reading stops when parseUnknownField returns false.
                default: {
                    if (!parseUnknownField(input, unknownFieldsBuilder,
                            extensionRegistry, tag)) {
                        setUnknownFields(unknownFieldsBuilder.build());
                        onChanged();
                        return this;
                    }
                    break;
                }
                case 8: {
                    final int rawValue = input.n();
                    final Cloudaddressbook$AddressBookResponse$ErrorCode value = Cloudaddressbook$AddressBookResponse$ErrorCode.valueOf(rawValue);
                    // A number with no ErrorCode constant makes valueOf return null. It is then
                    // kept as unknown varint field 1 instead of being dropped, and errorCode and
                    // its bit stay unchanged.
                    if (value == null) {
                        unknownFieldsBuilder.mergeVarintField(1, rawValue);
                    } else {
                        bitField0 |= 0x00000001;
                        errorCode = value;
                    }
                    break;
                }
                case 16: {
                    bitField0 |= 0x00000002;
                    originalVersion_ = input.g();
                    break;
                }
                case 24: {
                    bitField0 |= 0x00000004;
                    currentVersion_ = input.g();
                    break;
                }
                case 34: {
                    final AddressBookBuilder subBuilder = Cloudaddressbook$AddressBook.newBuilder();
                    // A second occurrence of field 4 is merged into the address book already held
                    // rather than replacing it.
                    if (hasAddressBook()) {
                        subBuilder.mergeFromAddressBook(getAddressBook());
                    }
                    input.a(subBuilder, extensionRegistry);
                    setAddressBook(subBuilder.buildPartial());
                    break;
                }
                case 42: {
                    // Each occurrence of field 5 appends one element. buildPartial keeps an
                    // incomplete element, and only isInitialized reports it later.
                    final AddressInfoBuilder subBuilder = Cloudaddressbook$AddressInfo.newBuilder();
                    input.a(subBuilder, extensionRegistry);
                    addAddressInfo(subBuilder.buildPartial());
                    break;
                }
                case 48: {
                    // Tag 48 is field 6 as a varint.
                    bitField0 |= 0x00000020;
                    totalCount_ = input.g();
                    break;
                }
            }
        }
    }

    /**
     * Bit layout: 0x01 errorCode, 0x02 originalVersion, 0x04 currentVersion, 0x08 addressBook,
     * 0x10 the AddressInfo list is this builder's own mutable copy, 0x20 totalCount.
     */
    private int bitField0;

    /**
     * This defaults to OK, but hasErrorCode stays false until a setter or parseFrom sets bit 0x01,
     * so isInitialized still fails.
     */
    private Cloudaddressbook$AddressBookResponse$ErrorCode errorCode = Cloudaddressbook$AddressBookResponse$ErrorCode.OK;
    public boolean hasErrorCode() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    public AddressBookResponseBuilder setErrorCode(final Cloudaddressbook$AddressBookResponse$ErrorCode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x00000001;
        errorCode = value;
        onChanged();
        return this;
    }


    private int originalVersion_;

    public AddressBookResponseBuilder setOriginalVersion(final int value) {
        bitField0 |= 0x00000002;
        originalVersion_ = value;
        onChanged();
        return this;
    }


    private int currentVersion_;

    public AddressBookResponseBuilder setCurrentVersion(final int value) {
        bitField0 |= 0x00000004;
        currentVersion_ = value;
        onChanged();
        return this;
    }


    /**
     * Holds the address book only while no field builder exists. getAddressBookFieldBuilder nulls
     * it when handing it over, so reads must go through getAddressBook.
     */
    private Cloudaddressbook$AddressBook addressBook = Cloudaddressbook$AddressBook.getDefaultInstance();

    private SingleFieldBuilder addressBookBuilder;

    public boolean hasAddressBook() {
        return ((bitField0 & 0x00000008) == 0x00000008);
    }

    public Cloudaddressbook$AddressBook getAddressBook() {
        // In plain mode, an address book that was never set reads as the default instance, not
        // null.
        if (addressBookBuilder == null) {
            return addressBook;
        } else {
            return (Cloudaddressbook$AddressBook) addressBookBuilder.b();
        }
    }

    public AddressBookResponseBuilder setAddressBook(final Cloudaddressbook$AddressBook value) {
        // Null is refused explicitly only on the plain-field path; on either path bit 0x08 is set
        // afterward.
        if (addressBookBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            addressBook = value;
            onChanged();
        } else {
            addressBookBuilder.a(value);
        }
        bitField0 |= 0x00000008;
        return this;
    }

    public AddressBookResponseBuilder mergeAddressBook(final Cloudaddressbook$AddressBook value) {
        if (addressBookBuilder == null) {
            // An existing non-default address book is combined with value through
            // newBuilder(addressBook) and mergeFromAddressBook. If none is set, or the held one is
            // the default instance, value is taken as is.
            if (((bitField0 & 0x00000008) == 0x00000008) &&
                    addressBook !=
                    Cloudaddressbook$AddressBook.getDefaultInstance()) {
                addressBook =
                    Cloudaddressbook$AddressBook.newBuilder(addressBook)
                        .mergeFromAddressBook(value).buildPartial();
            } else {
                addressBook = value;
            }
            onChanged();
        } else {
            addressBookBuilder.b(value);
        }
        bitField0 |= 0x00000008;
        return this;
    }

    private SingleFieldBuilder
    getAddressBookFieldBuilder() {
        if (addressBookBuilder == null) {
            // The field builder is created at most once. The current value and clean state are
            // handed over, and the plain field is nulled so the two never disagree.
            addressBookBuilder = new SingleFieldBuilder(
                    addressBook,
                    getParentForChildren(),
                    isClean());
            addressBook = null;
        }
        return addressBookBuilder;
    }

    /**
     * Starts as the shared empty list and is never added to directly; the first add goes through
     * ensureAddressInfoIsMutable.
     */
    private List<Cloudaddressbook$AddressInfo> addressInfo =
                Collections.emptyList();
    private void ensureAddressInfoIsMutable() {
        // The list is copied into a new ArrayList only when bit 0x10 is clear, since the current
        // list may then be the empty list or one shared with a message. Once the bit is set, adds
        // go straight in.
        if (((bitField0 & 0x00000010) != 0x00000010)) {
            addressInfo = new ArrayList<Cloudaddressbook$AddressInfo>(addressInfo);
            bitField0 |= 0x00000010;
        }
    }

    private RepeatedFieldBuilder addressInfoBuilder;

    public int getAddressInfoCount() {
        if (addressInfoBuilder == null) {
            return addressInfo.size();
        } else {
            return addressInfoBuilder.c();
        }
    }
    public Cloudaddressbook$AddressInfo getAddressInfo(final int index) {
        if (addressInfoBuilder == null) {
            // In the plain-list path, an index outside 0 to count-1 throws from List.get.
            return addressInfo.get(index);
        } else {
            return (Cloudaddressbook$AddressInfo) addressInfoBuilder.a(index);
        }
    }

    public AddressBookResponseBuilder addAddressInfo(final Cloudaddressbook$AddressInfo value) {
        // Null is rejected explicitly only in the plain-list path; the field-builder path hands
        // the value to a() without a check here.
        if (addressInfoBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAddressInfoIsMutable();
            addressInfo.add(value);
            onChanged();
        } else {
            addressInfoBuilder.a(value);
        }
        return this;
    }


    private RepeatedFieldBuilder
    getAddressInfoFieldBuilder() {
        if (addressInfoBuilder == null) {
            // Passes whether the current list is this builder's own copy (bit 0x10), then nulls
            // the plain list so only the field builder is used from then on.
            addressInfoBuilder = new RepeatedFieldBuilder(
                    addressInfo,
                    ((bitField0 & 0x00000010) == 0x00000010),
                    getParentForChildren(),
                    isClean());
            addressInfo = null;
        }
        return addressInfoBuilder;
    }

    private int totalCount_;

    public AddressBookResponseBuilder setTotalCount(final int value) {
        // Bit 0x20 here is stored by buildPartial as message bit 0x10.
        bitField0 |= 0x00000020;
        totalCount_ = value;
        onChanged();
        return this;
    }



}
