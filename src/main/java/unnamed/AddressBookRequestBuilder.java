/*
 * Collects the fields of an address book request and turns them into an immutable request message.
 * Values can come from the typed setters, from merging another request, or from decoding protobuf
 * wire data from a CodedInputStream. One int of presence bits records which fields were set.
 * buildPartial maps those bits into the message's own layout, and build also rejects a result that
 * is missing a required field. The nested address book and the repeated address-info list each
 * live either in a plain field or in a lazily created field builder, so every accessor first
 * checks which storage is active. The many overridden abstract methods all forward to
 * cloneBuilder, mergeFrom, build or buildPartial, so calls through the superclass types reach
 * these typed versions.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook$AddressBook;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook$AddressBookRequest;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook$AddressBookRequest$RequestType;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook$AddressInfoRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AddressBookRequestBuilder extends GeneratedBuilder implements AddressBookRequestOrBuilder {

    /**
     * The marker argument is never read; it only gives this public overload a signature distinct
     * from the private parent-only constructor it delegates to.
     */
    public AddressBookRequestBuilder(BuilderParent parent, BuilderMarker marker) {
        this(parent);
    }

    /**
     * Static entry point for parsing code: it gets the checked InvalidProtocolBufferException from
     * buildParsed instead of the unchecked exception that build throws.
     */
    public static Cloudaddressbook$AddressBookRequest buildParsedFrom(AddressBookRequestBuilder builder)
            throws InvalidProtocolBufferException {
        return builder.buildParsed();
    }

    public static AddressBookRequestBuilder create() {
        return AddressBookRequestBuilder.newInstance();
    }

    private Cloudaddressbook$AddressBookRequest buildParsed()
            throws InvalidProtocolBufferException {
        Cloudaddressbook$AddressBookRequest result = buildPartial();
        // Same required-field check as build, but the failure is converted into
        // InvalidProtocolBufferException so that parse callers see a single checked error type for
        // malformed input.
        if (!result.isInitialized()) {
            throw newUninitializedException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    /**
     * This override and the twelve that follow only forward to cloneBuilder, mergeFrom, build or
     * buildPartial; each exists so that a call through a supertype returns the same result as the
     * typed method.
     */
    @Override
    public AbstractMessageBuilder abstractClone() {
        return cloneBuilder();
    }

    @Override
    public AbstractMessageBuilder abstractMergeFrom(Message other) {
        return mergeFrom(other);
    }

    @Override
    public AbstractMessageBuilder abstractMergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    @Override
    public MessageLiteBuilder liteMergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    @Override
    public AbstractMessageLiteBuilder abstractLiteClone() {
        return cloneBuilder();
    }

    @Override
    public MessageBuilder messageMergeFrom(Message other) {
        return mergeFrom(other);
    }

    @Override
    public AbstractMessageLiteBuilder abstractLiteMergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    @Override
    public Object clone() {
        return cloneBuilder();
    }

    @Override
    public Message buildPartialMessage() {
        return buildPartial();
    }

    @Override
    public GeneratedBuilder generatedClone() {
        return cloneBuilder();
    }

    @Override
    public MessageLite buildLite() {
        return build();
    }

    @Override
    public Message buildMessage() {
        return build();
    }

    /**
     * Supplies the reflection table that the superclass uses for generic field access on this
     * request type.
     */
    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return Cloudaddressbook.getAddressBookRequestFieldAccessorTable();
    }

    /**
     * Presence bits: 0x1 request type, 0x2 id, 0x4 security token, 0x8 id encrypt version, 0x10
     * mid, 0x20 address book, 0x40 through 0x800 the six scalar fields in declaration order,
     * 0x1000 means addressInfo_ is a private mutable list, 0x2000 encrypt id.
     */
    private int bitField0;
    private Cloudaddressbook$AddressBookRequest$RequestType requestType_ = Cloudaddressbook$AddressBookRequest$RequestType.STATUS_QUERY_REQUEST;
    /**
     * The string fields are typed Object because setters store a String while the wire parser
     * stores the result of readBytes.
     */
    private Object id_ = "";
    private Object securityToken_ = "";
    private Object idEncryptVersion_ = "";
    private Object mid_ = "";
    /**
     * Once this builder exists it owns the address book value and addressBook_ is set to null, so
     * reads must go through getAddressBook rather than the field.
     */
    private SingleFieldBuilder addressBookBuilder_;
    private Cloudaddressbook$AddressBook addressBook_ = Cloudaddressbook$AddressBook.getDefaultInstance();

    private boolean forceOverride_;
    private int originalVersion_;
    private int currentVersion_;
    private int pageStartIndex_;
    private int pageCount_;
    private long timestamp_;
    /**
     * Starts as the shared immutable empty list; it is copied into an ArrayList on the first write
     * (see ensureAddressInfoIsMutable), so it is never modified while it may still be shared.
     */
    private List<Cloudaddressbook$AddressInfoRequest> addressInfo_ = Collections.emptyList();
    /**
     * When non-null, this replaces addressInfo_ as the storage for the repeated field, and
     * addressInfo_ is null.
     */
    private RepeatedFieldBuilder addressInfoBuilder;
    
    private Object encryptId_ = "";

    private AddressBookRequestBuilder() {
        maybeForceBuilderInitialization();
    }

    private AddressBookRequestBuilder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * When the message class asks for field builders, both nested builders are created at
     * construction, which moves the address book and the list out of their plain fields straight
     * away.
     */
    private void maybeForceBuilderInitialization() {
        if (Cloudaddressbook$AddressBookRequest.useFieldBuilders()) {
            getAddressBookFieldBuilder();
            getAddressInfoFieldBuilder();
        }
    }

    private static AddressBookRequestBuilder newInstance() {
        return new AddressBookRequestBuilder();
    }

    /**
     * Copies by building a partial message and merging it into a fresh builder, so the copy shares
     * no mutable list or nested builder with this one.
     */
    public AddressBookRequestBuilder cloneBuilder() {
        return newInstance().mergeFrom(buildPartial());
    }

    @Override
    public Descriptor getDescriptorForType() {
        return Cloudaddressbook$AddressBookRequest.getDescriptor();
    }

    @Override
    public Cloudaddressbook$AddressBookRequest getDefaultInstanceForType() {
        return Cloudaddressbook$AddressBookRequest.getDefaultInstance();
    }

    /**
     * For example, a builder with only setRequestType and setId called fails here, because
     * security token, id encrypt version and mid are required (see isInitialized).
     */
    public Cloudaddressbook$AddressBookRequest build() {
        Cloudaddressbook$AddressBookRequest result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedException(result);
        }
        return result;
    }

    /**
     * The result is returned even when required fields are missing. Side effect: if this builder
     * owns a mutable address-info list, the list is wrapped read-only and ownership is dropped, so
     * the message and builder share it until the next write copies it.
     */
    public Cloudaddressbook$AddressBookRequest buildPartial() {
        Cloudaddressbook$AddressBookRequest result = new Cloudaddressbook$AddressBookRequest(this, null);
        // Builder bits are translated into the message's bit layout. Bits 0x1 through 0x800 map
        // one to one, but builder bit 0x2000 becomes message bit 0x1000. For example, a builder
        // value of 0x3003 (type, id, owned list, encrypt id) yields 0x1003.
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        // Each field value is copied even when its bit is clear; the message then holds the
        // default value, and only the bit records whether the field was set.
        if ((from_bitField0_ & 0x00000001) == 0x00000001) {
            to_bitField0_ |= 0x00000001;
        }
        Cloudaddressbook$AddressBookRequest.setRequestType(result, requestType_);
        if ((from_bitField0_ & 0x00000002) == 0x00000002) {
            to_bitField0_ |= 0x00000002;
        }
        Cloudaddressbook$AddressBookRequest.setId(result, id_);
        if ((from_bitField0_ & 0x00000004) == 0x00000004) {
            to_bitField0_ |= 0x00000004;
        }
        Cloudaddressbook$AddressBookRequest.setSecurityToken(result, securityToken_);
        if ((from_bitField0_ & 0x00000008) == 0x00000008) {
            to_bitField0_ |= 0x00000008;
        }
        Cloudaddressbook$AddressBookRequest.setIdEncryptVersion(result, idEncryptVersion_);
        if ((from_bitField0_ & 0x00000010) == 0x00000010) {
            to_bitField0_ |= 0x00000010;
        }
        Cloudaddressbook$AddressBookRequest.setMid(result, mid_);
        if ((from_bitField0_ & 0x00000020) == 0x00000020) {
            to_bitField0_ |= 0x00000020;
        }
        // Uses whichever storage is active, building the nested builder's current state when one
        // exists.
        if (addressBookBuilder_ == null) {
            Cloudaddressbook$AddressBookRequest.setAddressBook(result, addressBook_);
        } else {
            Cloudaddressbook$AddressBookRequest.setAddressBook(result, (Cloudaddressbook$AddressBook) addressBookBuilder_.build());
        }
        if ((from_bitField0_ & 0x00000040) == 0x00000040) {
            to_bitField0_ |= 0x00000040;
        }
        Cloudaddressbook$AddressBookRequest.setForceOverride(result, forceOverride_);
        if ((from_bitField0_ & 0x00000080) == 0x00000080) {
            to_bitField0_ |= 0x00000080;
        }
        Cloudaddressbook$AddressBookRequest.setOriginalVersion(result, originalVersion_);
        if ((from_bitField0_ & 0x00000100) == 0x00000100) {
            to_bitField0_ |= 0x00000100;
        }
        Cloudaddressbook$AddressBookRequest.setCurrentVersion(result, currentVersion_);
        if ((from_bitField0_ & 0x00000200) == 0x00000200) {
            to_bitField0_ |= 0x00000200;
        }
        Cloudaddressbook$AddressBookRequest.setPageStartIndex(result, pageStartIndex_);
        if ((from_bitField0_ & 0x00000400) == 0x00000400) {
            to_bitField0_ |= 0x00000400;
        }
        Cloudaddressbook$AddressBookRequest.setPageCount(result, pageCount_);
        if ((from_bitField0_ & 0x00000800) == 0x00000800) {
            to_bitField0_ |= 0x00000800;
        }
        Cloudaddressbook$AddressBookRequest.setTimestamp(result, timestamp_);
        if (addressInfoBuilder == null) {
            if ((bitField0 & 0x00001000) == 0x00001000) {
                // Wrapping before sharing ensures the message cannot change the list. Clearing the
                // ownership bit forces ensureAddressInfoIsMutable to copy before this builder
                // writes to it again.
                addressInfo_ = Collections.unmodifiableList(addressInfo_);
                bitField0 = (bitField0 & ~0x00001000);
            }
            Cloudaddressbook$AddressBookRequest.setAddressInfo(result, addressInfo_);
        } else {
            Cloudaddressbook$AddressBookRequest.setAddressInfo(result, addressInfoBuilder.build());
        }
        // Bit 0x1000 is skipped in this mapping because in the builder it records list ownership,
        // not presence of a field.
        if ((from_bitField0_ & 0x00002000) == 0x00002000) {
            to_bitField0_ |= 0x00001000;
        }
        Cloudaddressbook$AddressBookRequest.setEncryptId(result, encryptId_);
        Cloudaddressbook$AddressBookRequest.setBitField(result, to_bitField0_);
        onBuilt();
        return result;
    }

    /**
     * Anything other than an AddressBookRequest is handed to the superclass's generic merge.
     */
    public AddressBookRequestBuilder mergeFrom(Message other) {
        if (other instanceof Cloudaddressbook$AddressBookRequest) {
            return mergeFrom((Cloudaddressbook$AddressBookRequest) other);
        } else {
            super.abstractMergeFrom(other);
            return this;
        }
    }

    public AddressBookRequestBuilder mergeFrom(Cloudaddressbook$AddressBookRequest other) {
        // Merging the shared default instance would change nothing, so it returns early.
        if (other == Cloudaddressbook$AddressBookRequest.getDefaultInstance()) return this;
        if (other.hasRequestType()) {
            setRequestType(other.getRequestType());
        }
        if (other.hasId()) {
            setId(other.getId());
        }
        if (other.hasSecurityToken()) {
            setSecurityToken(other.getSecurityToken());
        }
        if (other.hasIdEncryptVersion()) {
            setIdEncryptVersion(other.getIdEncryptVersion());
        }
        if (other.hasMid()) {
            setMid(other.getMid());
        }
        // The address book is merged into any existing value, not replaced; scalar and string
        // fields are overwritten.
        if (other.hasAddressBook()) {
            mergeAddressBook(other.getAddressBook());
        }

        if (other.hasForceOverride()) {
            setForceOverride(other.getForceOverride());
        }
        if (other.hasOriginalVersion()) {
            setOriginalVersion(other.getOriginalVersion());
        }
        if (other.hasCurrentVersion()) {
            setCurrentVersion(other.getCurrentVersion());
        }
        if (other.hasPageStartIndex()) {
            setPageStartIndex(other.getPageStartIndex());
        }
        if (other.hasPageCount()) {
            setPageCount(other.getPageCount());
        }
        if (other.hasTimestamp()) {
            setTimestamp(other.getTimestamp());
        }
        // The list path avoids copying: if this builder has no entries yet, it adopts the other
        // message's list directly and leaves it unowned. Otherwise it copies its own list once and
        // appends.
        if (addressInfoBuilder == null) {
            if (!Cloudaddressbook$AddressBookRequest.addressInfoListOf(other).isEmpty()) {
                if (addressInfo_.isEmpty()) {
                    addressInfo_ = Cloudaddressbook$AddressBookRequest.addressInfoListOf(other);
                    bitField0 = (bitField0 & ~0x00001000);
                } else {
                    ensureAddressInfoIsMutable();
                    addressInfo_.addAll(Cloudaddressbook$AddressBookRequest.addressInfoListOf(other));
                }
                onChanged();
            }
        } else {
            if (!Cloudaddressbook$AddressBookRequest.addressInfoListOf(other).isEmpty()) {
                // An empty field builder is thrown away so the other message's list can be adopted
                // without copying. A field builder is recreated only when useFieldBuildersOnMerge
                // asks for one.
                if (addressInfoBuilder.isEmpty()) {
                    addressInfoBuilder.dispose();
                    addressInfoBuilder = null;
                    addressInfo_ = Cloudaddressbook$AddressBookRequest.addressInfoListOf(other);
                    bitField0 = (bitField0 & ~0x00001000);
                    addressInfoBuilder =
                        Cloudaddressbook$AddressBookRequest.useFieldBuildersOnMerge() ? getAddressInfoFieldBuilder() : null;
                } else {
                    addressInfoBuilder.addAllMessages(Cloudaddressbook$AddressBookRequest.addressInfoListOf(other));
                }
            }
        }
        if (other.hasEncryptId()) {
            setEncryptId(other.getEncryptId());
        }
        // Unknown fields from the other message are also merged, so data this type does not model
        // is kept.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Required fields are request type, id, security token, id encrypt version and mid. The nested
     * address book and every address-info entry must also be initialized, but only when present.
     * An empty list therefore passes.
     */
    @Override
    public final boolean isInitialized() {
        if (!hasRequestType()) {
            return false;
        }
        if (!hasId()) {
            return false;
        }
        if (!hasSecurityToken()) {
            return false;
        }
        if (!hasIdEncryptVersion()) {
            return false;
        }
        if (!hasMid()) {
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

    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownField returns false. Each tag is
     * (field number << 3) | wire type. For example, 8 is field 1 as a varint, 18 is field 2
     * length-delimited, and 106 is field 13 length-delimited.
     */
    public AddressBookRequestBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
        UnknownFieldSetBuilder unknownFields =
            UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                // default is listed first, but Java still matches each numbered case by value, so
                // only unlisted tags reach it. The tag and its data are kept in unknown fields,
                // and a false return ends parsing with what was collected so far.
                default: {
                    if (!parseUnknownField(input, unknownFields,
                                                 extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                }
                case 8: {
                    int rawValue = input.readEnum();
                    Cloudaddressbook$AddressBookRequest$RequestType value = Cloudaddressbook$AddressBookRequest$RequestType.valueOf(rawValue);
                    // An enum number this type does not know is kept as an unknown varint under
                    // field 1, and the request type's presence bit stays clear.
                    if (value == null) {
                        unknownFields.mergeVarintField(1, rawValue);
                    } else {
                        bitField0 |= 0x00000001;
                        requestType_ = value;
                    }
                    break;
                }
                case 18: {
                    bitField0 |= 0x00000002;
                    id_ = input.readBytes();
                    break;
                }
                case 26: {
                    bitField0 |= 0x00000004;
                    securityToken_ = input.readBytes();
                    break;
                }
                case 34: {
                    bitField0 |= 0x00000008;
                    idEncryptVersion_ = input.readBytes();
                    break;
                }
                case 42: {
                    bitField0 |= 0x00000010;
                    mid_ = input.readBytes();
                    break;
                }
                // A repeated occurrence of field 6 is merged into the address book read so far,
                // not replacing it. setAddressBook then sets bit 0x20, so no explicit bit is
                // needed here.
                case 50: {
                    AddressBookBuilder subBuilder = Cloudaddressbook$AddressBook.newBuilder();
                    if (hasAddressBook()) {
                        subBuilder.mergeFrom(getAddressBook());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setAddressBook(subBuilder.buildPartial());
                    break;
                }
                case 56: {
                    bitField0 |= 0x00000040;
                    forceOverride_ = input.readBool();
                    break;
                }
                // Fields 8 through 11 arrive as varint tags 64, 72, 80 and 88, and field 12 as tag
                // 96; each case sets its presence bit before storing the value read.
                case 64: {
                    bitField0 |= 0x00000080;
                    originalVersion_ = input.g();
                    break;
                }
                case 72: {
                    bitField0 |= 0x00000100;
                    currentVersion_ = input.g();
                    break;
                }
                case 80: {
                    bitField0 |= 0x00000200;
                    pageStartIndex_ = input.g();
                    break;
                }
                case 88: {
                    bitField0 |= 0x00000400;
                    pageCount_ = input.g();
                    break;
                }
                case 96: {
                    bitField0 |= 0x00000800;
                    timestamp_ = input.f();
                    break;
                }
                // Each occurrence of field 13 appends one entry, so N occurrences on the wire give
                // a list of N elements in wire order.
                case 106: {
                    AddressInfoRequestBuilder subBuilder = Cloudaddressbook$AddressInfoRequest.newBuilder();
                    input.readMessage(subBuilder, extensionRegistry);
                    addAddressInfo(subBuilder.buildPartial());
                    break;
                }
                case 114: {
                    bitField0 |= 0x00002000;
                    encryptId_ = input.readBytes();
                    break;
                }
            }
        }
    }

    public boolean hasRequestType() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    /**
     * Null is rejected before any state changes, so a failed call leaves both the bit and the
     * value untouched.
     */
    public AddressBookRequestBuilder setRequestType(Cloudaddressbook$AddressBookRequest$RequestType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x00000001;
        requestType_ = value;
        onChanged();
        return this;
    }

    public boolean hasId() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }

    public AddressBookRequestBuilder setId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x00000002;
        id_ = value;
        onChanged();
        return this;
    }

    public boolean hasSecurityToken() {
        return ((bitField0 & 0x00000004) == 0x00000004);
    }

    public AddressBookRequestBuilder setSecurityToken(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x00000004;
        securityToken_ = value;
        onChanged();
        return this;
    }

    public boolean hasIdEncryptVersion() {
        return ((bitField0 & 0x00000008) == 0x00000008);
    }

    public AddressBookRequestBuilder setIdEncryptVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x00000008;
        idEncryptVersion_ = value;
        onChanged();
        return this;
    }

    public boolean hasMid() {
        return ((bitField0 & 0x00000010) == 0x00000010);
    }

    public AddressBookRequestBuilder setMid(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x00000010;
        mid_ = value;
        onChanged();
        return this;
    }

    public boolean hasAddressBook() {
        return ((bitField0 & 0x00000020) == 0x00000020);
    }

    /**
     * Reads from the nested field builder once one exists, because addressBook_ is null from then
     * on.
     */
    public Cloudaddressbook$AddressBook getAddressBook() {
        if (addressBookBuilder_ == null) {
            return addressBook_;
        } else {
            return (Cloudaddressbook$AddressBook) addressBookBuilder_.getMessage();
        }
    }

    /**
     * The null check applies only in the plain-field branch; in the other branch the value goes to
     * the field builder. The presence bit is set in both cases.
     */
    public AddressBookRequestBuilder setAddressBook(Cloudaddressbook$AddressBook value) {
        if (addressBookBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            addressBook_ = value;
            onChanged();
        } else {
            addressBookBuilder_.setMessage(value);
        }
        bitField0 |= 0x00000020;
        return this;
    }

    public AddressBookRequestBuilder mergeAddressBook(Cloudaddressbook$AddressBook value) {
        if (addressBookBuilder_ == null) {
            // A real merge happens only when a non-default value is already set. For example,
            // merging into an unset field just stores the incoming value, and a later merge
            // combines the two through a temporary builder.
            if (((bitField0 & 0x00000020) == 0x00000020) && addressBook_ != Cloudaddressbook$AddressBook.getDefaultInstance()) {
                addressBook_ = Cloudaddressbook$AddressBook.newBuilder(addressBook_).mergeFrom(value).buildPartial();
            } else {
                addressBook_ = value;
            }
            onChanged();
        } else {
            addressBookBuilder_.mergeFrom(value);
        }
        bitField0 |= 0x00000020;
        return this;
    }

    /**
     * Creating the field builder moves the current value into it and nulls addressBook_, which
     * transfers ownership. From then on, every getter, setter and merge takes the builder branch.
     */
    private SingleFieldBuilder
        getAddressBookFieldBuilder() {
        if (addressBookBuilder_ == null) {
            addressBookBuilder_ = new SingleFieldBuilder(
                    addressBook_,
                    getParentForChildren(),
                    isClean());
            addressBook_ = null;
        }
        return addressBookBuilder_;
    }

    public AddressBookRequestBuilder setForceOverride(boolean value) {
        bitField0 |= 0x00000040;
        forceOverride_ = value;
        onChanged();
        return this;
    }

    public AddressBookRequestBuilder setOriginalVersion(int value) {
        bitField0 |= 0x00000080;
        originalVersion_ = value;
        onChanged();
        return this;
    }

    public AddressBookRequestBuilder setCurrentVersion(int value) {
        bitField0 |= 0x00000100;
        currentVersion_ = value;
        onChanged();
        return this;
    }

    public AddressBookRequestBuilder setPageStartIndex(int value) {
        bitField0 |= 0x00000200;
        pageStartIndex_ = value;
        onChanged();
        return this;
    }

    public AddressBookRequestBuilder setPageCount(int value) {
        bitField0 |= 0x00000400;
        pageCount_ = value;
        onChanged();
        return this;
    }

    public AddressBookRequestBuilder setTimestamp(long value) {
        bitField0 |= 0x00000800;
        timestamp_ = value;
        onChanged();
        return this;
    }

    /**
     * Copies the current list (which may be the empty list or one shared with a built message)
     * into a new ArrayList once, then marks it owned so later adds write in place.
     */
    private void ensureAddressInfoIsMutable() {
        if (!((bitField0 & 0x00001000) == 0x00001000)) {
            addressInfo_ = new ArrayList<Cloudaddressbook$AddressInfoRequest>(addressInfo_);
            bitField0 |= 0x00001000;
        }
    }

    /**
     * Like every list accessor, it asks whichever storage is active. In the list branch, an index
     * outside 0 to size-1 makes get throw IndexOutOfBoundsException.
     */
    public int getAddressInfoCount() {
        if (addressInfoBuilder == null) {
            return addressInfo_.size();
        } else {
            return addressInfoBuilder.getCount();
        }
    }

    public Cloudaddressbook$AddressInfoRequest getAddressInfo(int index) {
        if (addressInfoBuilder == null) {
            return addressInfo_.get(index);
        } else {
            return (Cloudaddressbook$AddressInfoRequest) addressInfoBuilder.getMessage(index);
        }
    }

    /**
     * Null is rejected only in the list branch. The copy-on-write step runs before the add, so a
     * list shared with an earlier built message is never changed.
     */
    public AddressBookRequestBuilder addAddressInfo(Cloudaddressbook$AddressInfoRequest value) {
        if (addressInfoBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAddressInfoIsMutable();
            addressInfo_.add(value);
            onChanged();
        } else {
            addressInfoBuilder.addMessage(value);
        }
        return this;
    }

    /**
     * The ownership bit is passed along with the list so the field builder receives the same
     * mutability state. addressInfo_ is then nulled because the field builder now holds the
     * entries.
     */
    private RepeatedFieldBuilder
        getAddressInfoFieldBuilder() {
        if (addressInfoBuilder == null) {
            addressInfoBuilder = new RepeatedFieldBuilder(
                    addressInfo_,
                    ((bitField0 & 0x00001000) == 0x00001000),
                    getParentForChildren(),
                    isClean());
            addressInfo_ = null;
        }
        return addressInfoBuilder;
    }

    /**
     * Sets builder bit 0x2000, which buildPartial reports as message bit 0x1000.
     */
    public AddressBookRequestBuilder setEncryptId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x00002000;
        encryptId_ = value;
        onChanged();
        return this;
    }
}
