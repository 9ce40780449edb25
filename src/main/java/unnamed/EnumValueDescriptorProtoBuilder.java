/*
 * Mutable builder for the protobuf EnumValueDescriptorProto message, holding its three optional
 * fields: name, number and options. Setters and the stream parser record presence in bitField0,
 * and buildPartial copies the values and those presence bits into a new message; build and
 * buildParsed add an initialization check on top. The options value lives either in the plain
 * options field or, once getOptionsFieldBuilder has run, in the optionsBuilder holder, and every
 * options accessor checks which one is active. The overridden mergeFrom and build variants only
 * adapt the base-class signatures to these typed methods.
 */
package unnamed;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.DescriptorProtos$EnumValueDescriptorProto;
import com.google.protobuf.DescriptorProtos$EnumValueOptions;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

public final class EnumValueDescriptorProtoBuilder
        extends AbstractMessageBuilder2
        implements ContextBridge {
    /**
     * Presence bits: 0x1 is name, 0x2 is number and 0x4 is options.
     */
    private int   bitField0;
    /**
     * Holds either a String from setName or whatever readBytes returns when parsing, hence the
     * Object type.
     */
    private Object                    name        = "";
    private int                       number;
    private DescriptorProtos$EnumValueOptions options     = DescriptorProtos$EnumValueOptions.getDefaultInstance();
    /**
     * Stays null until getOptionsFieldBuilder runs. After that it owns the options value, and the
     * plain options field is set to null.
     */
    private SingleFieldHolder       optionsBuilder;

    @Override
    public AbstractBuilder mergeFrom(Message2 other) {
        return mergeFromMessage(other);
    }

    @Override
    public AbstractBuilder mergeFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public LiteMessageBuilder mergeLiteFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public MessageBuilder mergeMessageFrom(Message2 other) {
        return mergeFromMessage(other);
    }

    @Override
    public Message2 buildPartialMessage() {
        return buildPartial();
    }

    @Override
    public AbstractMessageBuilder2 cloneBuilder() {
        return clone();
    }

    @Override
    public LiteMessage buildLite() {
        return build();
    }

    @Override
    public Message2 buildMessage() {
        return build();
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return DescriptorProtos.B();
    }

    private EnumValueDescriptorProtoBuilder() {
        // Creates the options holder up front only when GeneratedMessage.a is set; otherwise the
        // holder is made lazily.
        maybeForceBuilderInitialization();
    }

    // Accessor constructor; the second argument is not used.
    public EnumValueDescriptorProtoBuilder(
            BuilderParent parent, EnumValueDescriptorProtoBuilder unused) {
        this(parent);
    }

    private EnumValueDescriptorProtoBuilder(
            BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.a) {
            getOptionsFieldBuilder();
        }
    }

    public static EnumValueDescriptorProtoBuilder newBuilder() {
        return createBuilder();
    }

    private static  EnumValueDescriptorProtoBuilder createBuilder() {
        return new  EnumValueDescriptorProtoBuilder();
    }

    public  EnumValueDescriptorProtoBuilder clone() {
        // Copies state by building a partial message from this builder and merging it into a fresh
        // one, so fields absent here stay unset in the copy.
        return  createBuilder().mergeFrom(this.buildPartial());
    }

    @Override
    public MessageDescriptor
    getDescriptorForType() {
        return DescriptorProtos$EnumValueDescriptorProto.getDescriptor();
    }

    @Override
    public DescriptorProtos$EnumValueDescriptorProto getDefaultInstanceForType() {
        return DescriptorProtos$EnumValueDescriptorProto.getDefaultInstance();
    }

    public DescriptorProtos$EnumValueDescriptorProto build() {
        DescriptorProtos$EnumValueDescriptorProto result = buildPartial();
        // Only options can make the result uninitialized; see isInitialized.
        if (!result.isInitialized()) {
            throw newUninitializedException(result);
        }
        return result;
    }

    public static DescriptorProtos$EnumValueDescriptorProto
    buildParsedFrom(EnumValueDescriptorProtoBuilder builder)
            throws InvalidProtocolBufferException {
        return builder.buildParsed();
    }

    private DescriptorProtos$EnumValueDescriptorProto
    buildParsed() throws InvalidProtocolBufferException {
        DescriptorProtos$EnumValueDescriptorProto result = buildPartial();
        if (!result.isInitialized()) {
            // Parsing callers get a checked InvalidProtocolBufferException instead of the
            // exception that build throws.
            throw newUninitializedException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    public DescriptorProtos$EnumValueDescriptorProto buildPartial() {
        DescriptorProtos$EnumValueDescriptorProto result = new DescriptorProtos$EnumValueDescriptorProto(this, null);
        // Presence bits are copied one by one, but the field values are passed whether or not they
        // are present. An unset number goes out as 0 and an unset name as the empty string.
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        if (( (from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        DescriptorProtos$EnumValueDescriptorProto.a(result,name);
        if (( (from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        DescriptorProtos$EnumValueDescriptorProto.a(result,number);
        if (( (from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        // Options come from the holder whenever one exists, because the plain field is null at
        // that point.
        if (optionsBuilder == null) {
            DescriptorProtos$EnumValueDescriptorProto.a(result,options);
        } else {
            DescriptorProtos$EnumValueDescriptorProto.a(result,(DescriptorProtos$EnumValueOptions) optionsBuilder.build());
        }
        DescriptorProtos$EnumValueDescriptorProto.b(result,to_bitField0_);
        onBuilt();
        return result;
    }

    public  EnumValueDescriptorProtoBuilder mergeFromMessage(Message2 other) {
        // Typed messages take the field-by-field path, and any other Message2 falls back to the
        // base class's generic merge.
        if (other instanceof DescriptorProtos$EnumValueDescriptorProto) {
            return mergeFrom((DescriptorProtos$EnumValueDescriptorProto)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public  EnumValueDescriptorProtoBuilder mergeFrom(DescriptorProtos$EnumValueDescriptorProto other) {
        // Merging the shared default instance would change nothing, so it returns early.
        if (other == DescriptorProtos$EnumValueDescriptorProto.getDefaultInstance()) return this;
        if (other.hasName()) {
            setName(other.getName());
        }
        if (other.hasNumber()) {
            setNumber(other.getNumber());
        }
        // Options merge into the current options instead of replacing them, unlike name and
        // number, which overwrite.
        if (other.hasOptions()) {
            mergeOptions(other.getOptions());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Name and number are not required. Only a present options message that is itself
        // uninitialized fails the check.
        if (hasOptions()) {
            if (!getOptions().isInitialized()) {

                return false;
            }
        }
        return true;
    }

    public  EnumValueDescriptorProtoBuilder mergeFromStream(
            CodedInput input,
            ExtensionRegistry2 extensionRegistry) {
        // Unknown fields seen during the read are appended to the existing unknown set, and the
        // set is stored back on every exit path.
        UnknownFieldSetBuilder unknownFields =
                UnknownFieldSets.newBuilder(
                        this.getUnknownFields());
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input has ended.
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                default: {
                    // A false result from parseUnknownField ends the read early and keeps whatever
                    // was parsed so far.
                    if (!parseUnknownField(input, unknownFields,
                            extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                }
                // A tag is the field number shifted left by 3, OR'd with the wire type. So 10 =
                // 1<<3|2 is name (length-delimited), 16 = 2<<3|0 is number (varint), and 26 =
                // 3<<3|2 is options (length-delimited).
                case 10: {
                    bitField0 |= 0x00000001;
                    name = input.readBytes();
                    break;
                }
                case 16: {
                    bitField0 |= 0x00000002;
                    number = input.readInt32();
                    break;
                }
                case 26: {
                    EnumValueOptionsBuilder subBuilder = DescriptorProtos$EnumValueOptions.newBuilder();
                    // Existing options are merged in first, so a second options entry in the
                    // stream combines with the first rather than replacing it.
                    if (hasOptions()) {
                        subBuilder.mergeOptions(getOptions());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    // buildPartial skips the initialization check, which build or buildParsed
                    // applies to the outer message at the end.
                    setOptions(subBuilder.buildPartial());
                    break;
                }
            }
        }
    }

    public  EnumValueDescriptorProtoBuilder setName(
            String value) {
        // Rejects null before touching any state, so a failed call leaves the builder unchanged.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x00000001;
        name = value;
        onChanged();
        return this;
    }

    public  EnumValueDescriptorProtoBuilder setNumber(int value) {
        bitField0 |= 0x00000002;
        number = value;
        onChanged();
        return this;
    }

    public boolean hasOptions() {
        return ((bitField0 & 0x00000004) == 0x00000004);
    }
    public DescriptorProtos$EnumValueOptions getOptions() {
        if (optionsBuilder == null) {
            return options;
        } else {
            return (DescriptorProtos$EnumValueOptions) optionsBuilder.getMessage();
        }
    }
    public  EnumValueDescriptorProtoBuilder setOptions(DescriptorProtos$EnumValueOptions value) {
        // The null check applies only on the plain-field path. With a holder, the value is passed
        // to setMessage unchecked here.
        if (optionsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            options = value;
            onChanged();
        } else {
            optionsBuilder.setMessage(value);
        }
        bitField0 |= 0x00000004;
        return this;
    }
    public  EnumValueDescriptorProtoBuilder mergeOptions(DescriptorProtos$EnumValueOptions value) {
        if (optionsBuilder == null) {
            // Merges only when options were already set to something other than the default
            // instance; otherwise the incoming value replaces the field. For example, with no
            // options set, mergeOptions(x) stores x itself.
            if (((bitField0 & 0x00000004) == 0x00000004) &&
                    options != DescriptorProtos$EnumValueOptions.getDefaultInstance()) {
                options =
                        DescriptorProtos$EnumValueOptions.newBuilder(options).mergeOptions(value).buildPartial();
            } else {
                options = value;
            }
            onChanged();
        } else {
            // When a holder is present, the merge is delegated to it.
            optionsBuilder.mergeFrom(value);
        }
        bitField0 |= 0x00000004;
        return this;
    }

    private SingleFieldHolder
    getOptionsFieldBuilder() {
        if (optionsBuilder == null) {
            // Seeds the holder with the current options, then clears the plain field so the holder
            // keeps the only copy.
            optionsBuilder = new SingleFieldHolder(
                    getOptions(),
                    getParentForChildren(),
                    isClean());
            options = null;
        }
        return optionsBuilder;
    }

}
