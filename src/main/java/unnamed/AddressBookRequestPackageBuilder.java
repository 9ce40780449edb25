/*
 * Builds the wrapper message that pairs a RequestMd5 byte string (field 1) with one nested
 * AddressBookRequest (field 2). Values come from setters, from merging another wrapper, or from
 * wire data, where the nested request is decoded through AddressBookRequestBuilder. Two presence
 * bits record what was set, and build accepts the result only when both fields are present and the
 * nested request is itself initialized. The nested request is stored either in request_ or, once
 * created, in a field builder that takes ownership of it.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook$AddressBookRequest;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook$AddressBookRequestPackage;

public final class AddressBookRequestPackageBuilder
    extends GeneratedBuilder
    implements AddressBookRequestPackageOrBuilder {

    /**
     * The marker is never read; it only separates this public constructor's signature from the
     * private one it calls.
     */
    public AddressBookRequestPackageBuilder(BuilderParent parent, BuilderMarker marker) {
        this(parent);
    }

    /**
     * Gives parsing code the checked InvalidProtocolBufferException rather than build's unchecked
     * failure.
     */
    public static Cloudaddressbook$AddressBookRequestPackage buildParsedFrom(AddressBookRequestPackageBuilder builder)
            throws InvalidProtocolBufferException {
        return builder.buildParsed();
    }

    public static AddressBookRequestPackageBuilder createBuilder() {
        return create();
    }

    /**
     * This override and the twelve that follow forward to the typed cloneBuilder, mergeFrom, build
     * and buildPartial, so calls through supertypes behave identically.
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

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return Cloudaddressbook.getAddressBookRequestPackageFieldAccessorTable();
    }

    private AddressBookRequestPackageBuilder() {
        maybeForceBuilderInitialization();
    }

    private AddressBookRequestPackageBuilder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * When the message class asks for field builders, the nested request moves into its field
     * builder at construction.
     */
    private void maybeForceBuilderInitialization() {
        if (Cloudaddressbook$AddressBookRequestPackage.useFieldBuilders()) {
            getRequestFieldBuilder();
        }
    }

    private static AddressBookRequestPackageBuilder create() {
        return new AddressBookRequestPackageBuilder();
    }

    /**
     * Copies through a partial build and a merge, so the clone shares no nested builder with this
     * one.
     */
    public AddressBookRequestPackageBuilder cloneBuilder() {
        return AddressBookRequestPackageBuilder.create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptor getDescriptorForType() {
        return Cloudaddressbook$AddressBookRequestPackage.getDescriptor();
    }

    @Override
    public Cloudaddressbook$AddressBookRequestPackage getDefaultInstanceForType() {
        return Cloudaddressbook$AddressBookRequestPackage.getDefaultInstance();
    }

    public Cloudaddressbook$AddressBookRequestPackage build() {
        Cloudaddressbook$AddressBookRequestPackage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedException(result);
        }
        return result;
    }

    /**
     * Same required-field check as build, but failures become InvalidProtocolBufferException for
     * parse callers.
     */
    private Cloudaddressbook$AddressBookRequestPackage buildParsed()
            throws InvalidProtocolBufferException {
        Cloudaddressbook$AddressBookRequestPackage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    public Cloudaddressbook$AddressBookRequestPackage buildPartial() {
        Cloudaddressbook$AddressBookRequestPackage result = new Cloudaddressbook$AddressBookRequestPackage(this, null);
        // Both bits map one to one: 0x1 for the MD5 field and 0x2 for the request. A builder with
        // only the request set yields message bits 0x2. Values are copied even when unset, leaving
        // defaults in the message.
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x00000001) == 0x00000001) {
            to_bitField0_ |= 0x00000001;
        }
        Cloudaddressbook$AddressBookRequestPackage.setRequestMd5(result, requestMd5_);
        if ((from_bitField0_ & 0x00000002) == 0x00000002) {
            to_bitField0_ |= 0x00000002;
        }
        // Takes the request from whichever storage is active, building the field builder's current
        // state if one exists.
        if (requestBuilder == null) {
            Cloudaddressbook$AddressBookRequestPackage.setRequest(result, request_);
        } else {
            Cloudaddressbook$AddressBookRequestPackage.setRequest(result, (Cloudaddressbook$AddressBookRequest) requestBuilder.build());
        }
        Cloudaddressbook$AddressBookRequestPackage.setBitField(result, to_bitField0_);
        onBuilt();
        return result;
    }

    /**
     * Other message types fall back to the superclass's generic merge.
     */
    public AddressBookRequestPackageBuilder mergeFrom(Message other) {
        if (other instanceof Cloudaddressbook$AddressBookRequestPackage) {
            return mergeFrom((Cloudaddressbook$AddressBookRequestPackage) other);
        } else {
            super.abstractMergeFrom(other);
            return this;
        }
    }

    public AddressBookRequestPackageBuilder mergeFrom(Cloudaddressbook$AddressBookRequestPackage other) {
        // The default instance carries nothing to merge. Otherwise, RequestMd5 is overwritten
        // while the nested request is merged field by field via mergeRequest.
        if (other == Cloudaddressbook$AddressBookRequestPackage.getDefaultInstance()) return this;
        if (other.hasRequestMd5()) {
            setRequestMd5(other.getRequestMd5());
        }
        if (other.hasRequest()) {
            mergeRequest(other.getRequest());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * The && chain short-circuits, so the nested request is checked only when it is present. A
     * missing RequestMd5 alone makes the whole package uninitialized.
     */
    @Override
    public final boolean isInitialized() {
        return hasRequestMd5()
                && hasRequest()
                && getRequest().isInitialized();
    }

    /**
     * Tag 10 is field 1 length-delimited and tag 18 is field 2 length-delimited. Tag 0 ends the
     * input, and other tags are stored as unknown fields until parseUnknownField returns false.
     */
    public AddressBookRequestPackageBuilder mergeFrom(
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
                default: {
                    if (!parseUnknownField(input, unknownFields,
                             extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                }
                case 10: {
                    bitField0 |= 0x00000001;
                    requestMd5_ = input.readBytes();
                    break;
                }
                case 18: {
                    AddressBookRequestBuilder subBuilder = Cloudaddressbook$AddressBookRequest.newBuilder();
                    // A second occurrence of field 2 is merged into the request already read, and
                    // setRequest then sets bit 0x2.
                    if (hasRequest()) {
                        subBuilder.mergeFrom(getRequest());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setRequest(subBuilder.buildPartial());
                    break;
                }
            }
        }
    }

    /**
     * Bit 0x1 marks RequestMd5 as set, and bit 0x2 marks the nested request.
     */
    private int bitField0;

    // required bytes RequestMd5 = 1;
    private ByteString requestMd5_ = ByteString.EMPTY;

    public boolean hasRequestMd5() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    public AddressBookRequestPackageBuilder setRequestMd5(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x00000001;
        requestMd5_ = value;
        onChanged();
        return this;
    }

    // required .AddressBookRequest Request = 2;
    private Cloudaddressbook$AddressBookRequest request_ = Cloudaddressbook$AddressBookRequest.getDefaultInstance();

    public boolean hasRequest() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }

    /**
     * Once requestBuilder exists, request_ is null, so this getter must read from the builder.
     */
    public Cloudaddressbook$AddressBookRequest getRequest() {
        if (requestBuilder == null) {
            return request_;
        } else {
            return (Cloudaddressbook$AddressBookRequest) requestBuilder.getMessage();
        }
    }

    /**
     * Null is rejected only in the plain-field branch; otherwise the field builder receives the
     * value. The bit is set either way.
     */
    public AddressBookRequestPackageBuilder setRequest(Cloudaddressbook$AddressBookRequest value) {
        if (requestBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            request_ = value;
            onChanged();
        } else {
            requestBuilder.setMessage(value);
        }
        bitField0 |= 0x00000002;
        return this;
    }

    public AddressBookRequestPackageBuilder mergeRequest(Cloudaddressbook$AddressBookRequest value) {
        if (requestBuilder == null) {
            // Merges only into a non-default value that is already set; otherwise the incoming
            // request is stored as is.
            if (((bitField0 & 0x00000002) == 0x00000002) && request_ != Cloudaddressbook$AddressBookRequest.getDefaultInstance()) {
                request_ = Cloudaddressbook$AddressBookRequest.newBuilder(request_).mergeFrom(value).buildPartial();
            } else {
                request_ = value;
            }
            onChanged();
        } else {
            requestBuilder.mergeFrom(value);
        }
        bitField0 |= 0x00000002;
        return this;
    }

    /**
     * Null until getRequestFieldBuilder runs. While non-null, it holds the nested request instead
     * of request_.
     */
    private SingleFieldBuilder requestBuilder;

    private SingleFieldBuilder getRequestFieldBuilder() {
        if (requestBuilder == null) {
            requestBuilder = new SingleFieldBuilder(request_, getParentForChildren(), isClean());
            // Clearing request_ hands ownership to the field builder, so stale reads of the plain
            // field cannot happen.
            request_ = null;
        }
        return requestBuilder;
    }
}
