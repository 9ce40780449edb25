/*
 * Builder for the extension range descriptor message, holding start and end ints plus a bit mask
 * recording which of them were set. Values arrive through the setters, through mergeExtensionRange
 * from another message, or through mergeFromCodedStream reading wire tags. buildPartial then
 * copies both values and the set bits into a new message. The many short overrides route the
 * generic builder interface onto these methods. build and buildParsed add an isInitialized check
 * and differ only in the exception they throw.
 */
package unnamed;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.DescriptorProtos$DescriptorProto$ExtensionRange;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

public final class ExtensionRangeBuilder extends AbstractMessageBuilder2
        implements ExtensionRangeOrBuilder2 {
    /**
     * Bit 0x1 marks start as set and bit 0x2 marks end. The setters and the stream parser turn
     * bits on, and nothing here turns them off.
     */
    private int bitField0;
    private int start;
    private int end;

    @Override
    public AbstractBuilder2 mergeFrom(Message2 other) {
        return mergeFromAny(other);
    }

    @Override
    public AbstractBuilder2 parseFrom(CodedInputStream2 input,
                                      ExtensionRegistry2 extensionRegistry) {
        return mergeFromCodedStream(input, extensionRegistry);
    }

    @Override
    public MessageLiteBuilder2 parseStream(CodedInputStream2 input, ExtensionRegistry2 extensionRegistry) {
        return mergeFromCodedStream(input, extensionRegistry);
    }

    @Override
    public MessageBuilder2 mergeTyped(Message2 other) {
        return mergeFromAny(other);
    }

    @Override
    public Message2 buildMessage() {
        return buildPartial();
    }

    @Override
    public AbstractMessageBuilder2 cloneBuilder() {
        return clone();
    }

    @Override
    public MessageLite2 buildPartialChecked() {
        return buildChecked();
    }

    @Override
    public Message2 build() {
        return buildChecked();
    }

    @Override
    protected FieldAccessorTable2 internalGetFieldAccessorTable() {
        return DescriptorProtos.x();
    }

    private ExtensionRangeBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * The second argument is not used; it only selects this constructor.
     */
    public ExtensionRangeBuilder(BuilderParent2 parent, ExtensionRangeBuilder ignored) {
        this(parent);
    }

    private ExtensionRangeBuilder(BuilderParent2 parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.a) {
        }
    }

    public static ExtensionRangeBuilder newBuilder() {
        return create();
    }

    private static ExtensionRangeBuilder create() {
        return new ExtensionRangeBuilder();
    }

    /**
     * Copies by building a partial message from this builder and merging it into a fresh builder,
     * so only set fields and unknown fields carry over.
     */
    public ExtensionRangeBuilder clone() {
        return create().mergeExtensionRange(buildPartial());
    }

    @Override
    public Descriptor2 getDescriptorForType() {
        return DescriptorProtos$DescriptorProto$ExtensionRange.getDescriptor();
    }

    @Override
    public DescriptorProtos$DescriptorProto$ExtensionRange getDefaultInstanceForType() {
        return DescriptorProtos$DescriptorProto$ExtensionRange.getDefaultInstance();
    }

    public DescriptorProtos$DescriptorProto$ExtensionRange buildChecked() {
        DescriptorProtos$DescriptorProto$ExtensionRange result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedException(result);
        }
        return result;
    }

    public static DescriptorProtos$DescriptorProto$ExtensionRange buildParsedFrom(ExtensionRangeBuilder builder)
            throws InvalidProtocolBufferException {
        return builder.buildParsed();
    }

    private DescriptorProtos$DescriptorProto$ExtensionRange buildParsed()
            throws InvalidProtocolBufferException {
        DescriptorProtos$DescriptorProto$ExtensionRange result = buildPartial();
        if (!result.isInitialized()) {
            // Same check as buildChecked, but the failure surfaces as an
            // InvalidProtocolBufferException for parsing callers.
            throw newUninitializedException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    public DescriptorProtos$DescriptorProto$ExtensionRange buildPartial() {
        DescriptorProtos$DescriptorProto$ExtensionRange result = new DescriptorProtos$DescriptorProto$ExtensionRange(this, null);
        // Both values are copied every time, but presence bits only for fields that were set. With
        // bitField0 of 0x2, the result gets end and the default 0 for start, with only the end bit
        // set.
        int from_bitField0 = bitField0;
        int to_bitField0 = 0;
        if ((from_bitField0 & 0x00000001) == 0x00000001) {
            to_bitField0 |= 0x00000001;
        }
        DescriptorProtos$DescriptorProto$ExtensionRange.a(result, start);
        if ((from_bitField0 & 0x00000002) == 0x00000002) {
            to_bitField0 |= 0x00000002;
        }
        DescriptorProtos$DescriptorProto$ExtensionRange.b(result, end);
        DescriptorProtos$DescriptorProto$ExtensionRange.c(result, to_bitField0);
        onBuilt();
        return result;
    }

    public ExtensionRangeBuilder mergeFromAny(Message2 other) {
        if (other instanceof DescriptorProtos$DescriptorProto$ExtensionRange) {
            return mergeExtensionRange((DescriptorProtos$DescriptorProto$ExtensionRange) other);
        } else {
            // Messages of any other type fall back to the superclass's generic merge.
            super.mergeFrom(other);
            return this;
        }
    }

    public ExtensionRangeBuilder mergeExtensionRange(DescriptorProtos$DescriptorProto$ExtensionRange other) {
        // Merging the shared default instance does nothing, checked by identity. Otherwise only
        // fields whose has-flag is set overwrite this builder's values, and unknown fields are
        // merged in.
        if (other == DescriptorProtos$DescriptorProto$ExtensionRange.getDefaultInstance()) return this;
        if (other.hasStart()) {
            setStart(other.getStart());
        }
        if (other.hasEnd()) {
            setEnd(other.getEnd());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Reads tags until tag 0 (end of input) or a tag that parseUnknownField rejects. Unrecognised
     * fields are stored in a copy of the current unknown set, which replaces it on exit. Tag 8 is
     * field 1 as a varint and tag 16 is field 2. For example, bytes 08 05 10 0A followed by end of
     * input leave start 5, end 10 and bitField0 0x3.
     */
    public ExtensionRangeBuilder mergeFromCodedStream(
            CodedInputStream2 input,
            ExtensionRegistry2 extensionRegistry) {
        UnknownFieldSetBuilder unknownFields =
                UnknownFieldSets.newBuilder(
                        getUnknownFields());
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
                case 8: {
                    bitField0 |= 0x00000001;
                    start = input.readInt32();
                    break;
                }
                case 16: {
                    bitField0 |= 0x00000002;
                    end = input.readInt32();
                    break;
                }
            }
        }
    }

    public ExtensionRangeBuilder setStart(int value) {
        bitField0 |= 0x00000001;
        start = value;
        onChanged();
        return this;
    }

    public ExtensionRangeBuilder setEnd(int value) {
        bitField0 |= 0x00000002;
        end = value;
        onChanged();
        return this;
    }

}
