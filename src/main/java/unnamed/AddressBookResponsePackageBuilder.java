/*
 * Builds the package message that pairs a response MD5 byte string with a nested address-book
 * response. It can be filled through setters, by merging another package, or by reading tags from
 * a CodedInputStream. Setters raise bits in bitField0, and buildPartial copies both values into a
 * new message with the same bits. build and buildParsed reject the result unless both fields are
 * set and the nested response passes its own isInitialized. The nested response lives either in a
 * plain field or in a field builder, never both at once.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook$AddressBookResponse;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook$AddressBookResponsePackage;

public final class AddressBookResponsePackageBuilder extends
        AbstractMessageBuilder2
implements AddressBookResponsePackageOrBuilder {

    // Lets the message class create a builder bound to a parent; the tag is ignored.
    public AddressBookResponsePackageBuilder(
            final BuilderParent parent, final AccessTag tag) {
        this(parent);
    }

    // Lets the message class run the private buildParsed().
    public static Cloudaddressbook$AddressBookResponsePackage buildParsedFrom(
            final AddressBookResponsePackageBuilder builder)
            throws InvalidProtocolBufferException {
        return builder.buildParsed();
    }

    public static AddressBookResponsePackageBuilder newInstance() {
        return create();
    }

    private static AddressBookResponsePackageBuilder create() {
        return new AddressBookResponsePackageBuilder();
    }

    private AddressBookResponsePackageBuilder() {
        maybeForceBuilderInitialization();
    }

    private AddressBookResponsePackageBuilder(
            final BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        // The response switches to a field builder at construction only when useFieldBuilders() is
        // true.
        if (Cloudaddressbook$AddressBookResponsePackage.useFieldBuilders()) {
            getResponseFieldBuilder();
        }
    }

    @Override
	protected FieldAccessorTable
        internalGetFieldAccessorTable() {
        return Cloudaddressbook.getAddressBookResponsePackageAccessorTable();
    }

    @Override
    public AddressBookResponsePackageBuilder clone() {
        // The copy is made by building a partial snapshot and merging it into a fresh builder.
        return create().mergeFromResponsePackage(buildPartial());
    }

    @Override
    public MessageDescriptor
        getDescriptorForType() {
        return Cloudaddressbook$AddressBookResponsePackage.getDescriptor();
    }

    @Override
    public Cloudaddressbook$AddressBookResponsePackage
        getDefaultInstanceForType() {
        return Cloudaddressbook$AddressBookResponsePackage.getDefaultInstance();
    }

    public Cloudaddressbook$AddressBookResponsePackage
        build() {
        final Cloudaddressbook$AddressBookResponsePackage result = buildPartial();
        if (!result.isInitialized()) {
            // A missing MD5 or response, or an incomplete nested response, makes build throw.
            throw newUninitializedException(result);
        }
        return result;
    }

    private Cloudaddressbook$AddressBookResponsePackage
            buildParsed()
            throws InvalidProtocolBufferException {
        final Cloudaddressbook$AddressBookResponsePackage result = buildPartial();
        if (!result.isInitialized()) {
            // During parsing, the same failure is converted to InvalidProtocolBufferException.
            throw newUninitializedException(result)
                    .asInvalidProtocolBufferException();
        }
        return result;
    }

    public Cloudaddressbook$AddressBookResponsePackage
        buildPartial() {
        final Cloudaddressbook$AddressBookResponsePackage result = new Cloudaddressbook$AddressBookResponsePackage(this, null);
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        // Both presence bits keep their positions, 0x01 for the MD5 and 0x02 for the response, so
        // builder bits 0x03 give message bits 0x03.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        Cloudaddressbook$AddressBookResponsePackage.setResponseMd5(result, responseMd5);
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        // Once a field builder exists the plain field is null, so the response is taken from c()
        // on that builder.
        if (responseBuilder == null) {
            Cloudaddressbook$AddressBookResponsePackage.setResponse(result, response);
        } else {
            Cloudaddressbook$AddressBookResponsePackage.setResponse(result, (Cloudaddressbook$AddressBookResponse) responseBuilder.c());
        }
        Cloudaddressbook$AddressBookResponsePackage.setBitField0(result, to_bitField0_);
        onBuilt();
        return result;
    }

    public AddressBookResponsePackageBuilder mergeFrom(
            final Message2 other) {
        if (other instanceof Cloudaddressbook$AddressBookResponsePackage) {
            return mergeFromResponsePackage((Cloudaddressbook$AddressBookResponsePackage)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public AddressBookResponsePackageBuilder mergeFromResponsePackage(final Cloudaddressbook$AddressBookResponsePackage other) {
        // Merging the default instance changes nothing, so it returns at once.
        if (other == Cloudaddressbook$AddressBookResponsePackage.getDefaultInstance()) {
            return this;
        }
        // A present MD5 overwrites this builder's value, while a present response is merged into
        // the held one rather than replacing it.
        if (other.hasResponseMd5()) {
            setResponseMd5(other.getResponseMd5());
        }
        if (other.hasResponse()) {
            mergeResponse(other.getResponse());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Both fields are required, and the nested response must pass its own initialization check
        // too.
        if (!hasResponseMd5()) {
            return false;
        }
        if (!hasResponse()) {
            return false;
        }
        if (!getResponse().isInitialized()) {
            return false;
        }
        return true;
    }

    public AddressBookResponsePackageBuilder parseFrom(
            final CodedInputStream input,
            final ExtensionRegistry2 extensionRegistry) {
        // Seeded from the unknown fields already held, so unrecognised input adds to them.
        final UnknownFieldSetBuilder unknownFieldsBuilder = UnknownFieldSets.newBuilder(
                this.getUnknownFields());
        while (true) {
            final int tag = input.a();
            switch (tag) {
                case 0:
                    setUnknownFields(unknownFieldsBuilder.build());
                    onChanged();
                    return this;
                // default runs only when no case matches, whatever its position, and reading stops
                // when parseUnknownField returns false.
                default: {
                    if (!parseUnknownField(input, unknownFieldsBuilder,
                            extensionRegistry, tag)) {
                        setUnknownFields(unknownFieldsBuilder.build());
                        onChanged();
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1, length-delimited (1<<3|2).
                case 10: {
                    bitField0 |= 0x00000001;
                    responseMd5 = input.l();
                    break;
                }
                case 18: {
                    // A second occurrence of field 2 is merged into the response already held,
                    // through AddressBookResponseBuilder's merge, instead of replacing it.
                    final AddressBookResponseBuilder subBuilder = Cloudaddressbook$AddressBookResponse.newBuilder();
                    if (hasResponse()) {
                        subBuilder.mergeFromResponse(getResponse());
                    }
                    input.a(subBuilder, extensionRegistry);
                    setResponse(subBuilder.buildPartial());
                    break;
                }
            }
        }
    }

    /**
     * Bit layout: 0x01 responseMd5 is set, 0x02 response is set.
     */
    private int bitField0;

    /**
     * hasResponseMd5 stays false until a setter or parseFrom sets bit 0x01, whatever this field
     * holds.
     */
    private ByteString responseMd5 = ByteString.EMPTY;
    public boolean hasResponseMd5() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    public AddressBookResponsePackageBuilder setResponseMd5(final ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x00000001;
        responseMd5 = value;
        onChanged();
        return this;
    }


    /**
     * Used only while responseBuilder is null; getResponseFieldBuilder nulls it on handover.
     */
    private Cloudaddressbook$AddressBookResponse response = Cloudaddressbook$AddressBookResponse.getDefaultInstance();

    private SingleFieldBuilder responseBuilder;

    public boolean hasResponse() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }

    public Cloudaddressbook$AddressBookResponse getResponse() {
        // In plain mode, a response that was never set reads as the default instance.
        if (responseBuilder == null) {
            return response;
        } else {
            return (Cloudaddressbook$AddressBookResponse) responseBuilder.b();
        }
    }

    public AddressBookResponsePackageBuilder setResponse(final Cloudaddressbook$AddressBookResponse value) {
        // Null is refused explicitly only on the plain-field path; bit 0x02 is set on both paths.
        if (responseBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            response = value;
            onChanged();
        } else {
            responseBuilder.a(value);
        }
        bitField0 |= 0x00000002;
        return this;
    }

    public AddressBookResponsePackageBuilder mergeResponse(final Cloudaddressbook$AddressBookResponse value) {
        if (responseBuilder == null) {
            // A held non-default response is merged with value through a new
            // AddressBookResponseBuilder; otherwise value is taken as is.
            if (((bitField0 & 0x00000002) == 0x00000002) &&
                    response !=
                    Cloudaddressbook$AddressBookResponse.getDefaultInstance()) {
                response =
                    Cloudaddressbook$AddressBookResponse.newBuilder(response)
                        .mergeFromResponse(value)
                        .buildPartial();
            } else {
                response = value;
            }
            onChanged();
        } else {
            responseBuilder.b(value);
        }
        bitField0 |= 0x00000002;
        return this;
    }

    private SingleFieldBuilder
    getResponseFieldBuilder() {
        if (responseBuilder == null) {
            // The field builder is created at most once, taking the current response and clean
            // state, after which the plain field is cleared.
            responseBuilder = new SingleFieldBuilder(
                    response,
                    getParentForChildren(),
                    isClean());
            response = null;
        }
        return responseBuilder;
    }



}
