/*
 * Assembles CodeInfo messages holding two required strings, code and num. Values come from setter
 * calls, from another message through mergeFrom, or from protobuf wire input read tag by tag. One
 * int, bitField0, records which fields are set: bit 1 for code and bit 2 for num. The setters and
 * the parser set these bits, and buildPartial copies them into the message. build and
 * buildParsedChecked both go through buildPartial and then reject a result missing either field;
 * build throws the unchecked uninitialized-message exception, and buildParsedChecked turns it into
 * InvalidProtocolBufferException for parse callers.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.qihoo.nettraffic.http.protocol.TrafficSms;
import com.qihoo.nettraffic.http.protocol.TrafficSms$SmsCodeResult$CodeInfo;

/**
 * Builder for {@code TrafficSms$SmsCodeResult$CodeInfo} messages.
 */
public final class CodeInfoBuilder extends GeneratedBuilder
        implements CodeInfoOrBuilder {
    private CodeInfoBuilder() {
        maybeForceBuilderInitialization();
    }

    private CodeInfoBuilder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    // Entry points used by the message class.
    public CodeInfoBuilder(BuilderParent parent, AccessTag tag) {
        this(parent);
    }

    /**
     * Static hook for parse paths: returns the built message, or throws
     * InvalidProtocolBufferException when code or num is absent.
     */
    public static TrafficSms$SmsCodeResult$CodeInfo buildParsed(CodeInfoBuilder builder) throws InvalidProtocolBufferException {
        return builder.buildParsedChecked();
    }

    public static CodeInfoBuilder createBuilder() {
        return create();
    }

    private void maybeForceBuilderInitialization() {
        // No message-typed fields, so there are no field builders to create.
        if (TrafficSms$SmsCodeResult$CodeInfo.alwaysUseFieldBuilders()) {
        }
    }
    private static CodeInfoBuilder create() {
        return new CodeInfoBuilder();
    }

    public CodeInfoBuilder cloneBuilder() {
        // The copy is taken through buildPartial, so a builder still missing required fields can
        // be cloned without throwing.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public CodeInfoBuilder clone() {
        return cloneBuilder();
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return TrafficSms.getCodeInfoAccessorTable();
    }

    @Override
    public Descriptor getDescriptorForType() {
        return TrafficSms$SmsCodeResult$CodeInfo.getDescriptor();
    }

    @Override
    public TrafficSms$SmsCodeResult$CodeInfo getDefaultInstanceForType() {
        return TrafficSms$SmsCodeResult$CodeInfo.getDefaultInstance();
    }

    @Override
    public TrafficSms$SmsCodeResult$CodeInfo build() {
        TrafficSms$SmsCodeResult$CodeInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    private TrafficSms$SmsCodeResult$CodeInfo buildParsedChecked() throws InvalidProtocolBufferException {
        TrafficSms$SmsCodeResult$CodeInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public TrafficSms$SmsCodeResult$CodeInfo buildPartial() {
        // Field values are copied whatever their bits, so an unset field reaches the message as
        // its "" default, and only the set bits are carried. Example: with only num set, bitField0
        // is 2, to_bitField0_ ends as 2, and the message reports hasCode false.
        TrafficSms$SmsCodeResult$CodeInfo result = new TrafficSms$SmsCodeResult$CodeInfo(this, null);
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 1) == 1)) {
            to_bitField0_ |= 1;
        }
        TrafficSms$SmsCodeResult$CodeInfo.assignCode(result, code);
        if (((from_bitField0_ & 2) == 2)) {
            to_bitField0_ |= 2;
        }
        TrafficSms$SmsCodeResult$CodeInfo.assignNum(result, num);
        TrafficSms$SmsCodeResult$CodeInfo.assignBitField(result, to_bitField0_);
        onBuilt();
        return result;
    }

    @Override
    public CodeInfoBuilder mergeFrom(Message2 other) {
        // Messages of any other type fall back to the base class's generic merge.
        if (other instanceof TrafficSms$SmsCodeResult$CodeInfo) {
            return mergeFrom((TrafficSms$SmsCodeResult$CodeInfo)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public CodeInfoBuilder mergeFrom(TrafficSms$SmsCodeResult$CodeInfo other) {
        // Merging the shared default instance adds nothing, so it is skipped by an identity check.
        if (other == TrafficSms$SmsCodeResult$CodeInfo.getDefaultInstance()) return this;
        // Only fields set on other overwrite this builder's values; fields unset there leave the
        // values here alone.
        if (other.hasCode()) {
            setCode(other.getCode());
        }
        if (other.hasNum()) {
            setNum(other.getNum());
        }
        // Fields that other carried but this type does not know are kept as well.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Both fields are required, so a builder missing either one makes build throw.
        if (!hasCode()) {

            return false;
        }
        if (!hasNum()) {

            return false;
        }
        return true;
    }

    @Override
    public CodeInfoBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
        // Starts from the unknown fields already held, so parsing adds to them instead of
        // replacing them.
        UnknownFieldSetBuilder unknownFields = UnknownFieldSet.newBuilder(
                getUnknownFields());
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input is exhausted; the collected unknown fields are stored
                // before returning.
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                default: {
                    // Unrecognised tags are kept as unknown fields, and a false return ends this
                    // message.
                    if (!parseUnknownField(input, unknownFields,
                            extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited value. The
                // raw bytes are stored in the Object field, not a String.
                case 10: {
                    bitField0 |= 0x00000001;
                    code = input.readBytes();
                    break;
                }
                // Tag 18 is field 2 (2 << 3 | 2), read the same way as code.
                case 18: {
                    bitField0 |= 0x00000002;
                    num = input.readBytes();
                    break;
                }
            }
        }
    }

    /**
     * Bit 1 marks code as set and bit 2 marks num as set; no other bits are used.
     */
    private int bitField0;

    // required string code = 1;
    private Object code = "";
    public boolean hasCode() {
        return ((bitField0 & 1) == 1);
    }

    public CodeInfoBuilder setCode(String value) {
        // Null is refused, so a set bit never goes with a null value.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 1;
        code = value;
        onChanged();
        return this;
    }

    // required string num = 2;
    private Object num = "";
    public boolean hasNum() {
        return ((bitField0 & 2) == 2);
    }

    public CodeInfoBuilder setNum(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 2;
        num = value;
        onChanged();
        return this;
    }
}
