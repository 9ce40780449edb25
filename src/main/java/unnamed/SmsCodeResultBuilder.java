/*
 * Assembles SmsCodeResult messages, which carry five optional CodeInfo sub-messages named charge,
 * traffic, vas, talktime and message, recorded in bitField0 as bits 1, 2, 4, 8 and 16. Each
 * sub-message lives either in its plain field or, once its get...FieldBuilder method has run, in a
 * SingleFieldBuilder, and the plain field is then nulled. Getters, setters, merges and
 * buildPartial all check the builder first. Values arrive through setters, through mergeFrom of
 * another message, or from protobuf wire input, where each nested message is parsed by a
 * CodeInfoBuilder and merged into any value already present. build requires every set sub-message
 * to hold both of its required strings; unset ones are not checked.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.qihoo.nettraffic.http.protocol.TrafficSms;
import com.qihoo.nettraffic.http.protocol.TrafficSms$SmsCodeResult;
import com.qihoo.nettraffic.http.protocol.TrafficSms$SmsCodeResult$CodeInfo;

/**
 * Builder for {@code TrafficSms$SmsCodeResult} messages.
 */
public final class SmsCodeResultBuilder extends GeneratedBuilder
        implements SmsCodeResultOrBuilder {
    private SmsCodeResultBuilder() {
        maybeForceBuilderInitialization();
    }

    private SmsCodeResultBuilder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    // Entry points used by the message class.
    public SmsCodeResultBuilder(BuilderParent parent, AccessTag tag) {
        this(parent);
    }

    /**
     * Returns a fresh builder with no bits set.
     */
    public static SmsCodeResultBuilder createBuilder() {
        return create();
    }

    /**
     * Parse-path hook: a set sub-message missing code or num surfaces as
     * InvalidProtocolBufferException instead of the unchecked exception that build throws.
     */
    public static TrafficSms$SmsCodeResult buildParsed(SmsCodeResultBuilder builder) throws InvalidProtocolBufferException {
        return builder.buildParsedChecked();
    }

    private void maybeForceBuilderInitialization() {
        // When the message class asks for field builders, all five are created at once, which
        // moves each current value into its SingleFieldBuilder and nulls the plain field.
        if (TrafficSms$SmsCodeResult.alwaysUseFieldBuilders()) {
            getChargeFieldBuilder();
            getTrafficFieldBuilder();
            getVasFieldBuilder();
            getTalktimeFieldBuilder();
            getMessageFieldBuilder();
        }
    }
    private static SmsCodeResultBuilder create() {
        return new SmsCodeResultBuilder();
    }

    public SmsCodeResultBuilder cloneBuilder() {
        // The copy is taken through buildPartial, so an uninitialized builder can still be cloned.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public SmsCodeResultBuilder clone() {
        return cloneBuilder();
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return TrafficSms.getSmsCodeResultAccessorTable();
    }

    @Override
    public Descriptor getDescriptorForType() {
        return TrafficSms$SmsCodeResult.getDescriptor();
    }

    @Override
    public TrafficSms$SmsCodeResult getDefaultInstanceForType() {
        return TrafficSms$SmsCodeResult.getDefaultInstance();
    }

    @Override
    public TrafficSms$SmsCodeResult build() {
        TrafficSms$SmsCodeResult result = buildPartial();
        // Fails only when a set sub-message lacks code or num; an empty builder passes, since all
        // five fields are optional.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    private TrafficSms$SmsCodeResult buildParsedChecked() throws InvalidProtocolBufferException {
        TrafficSms$SmsCodeResult result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public TrafficSms$SmsCodeResult buildPartial() {
        // Each field follows the same two steps. Its bit is copied only if set, and its value is
        // taken from the field builder when one exists, otherwise from the plain field, whether or
        // not the bit is set.
        TrafficSms$SmsCodeResult result = new TrafficSms$SmsCodeResult(this, null);
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 1) == 1)) {
            to_bitField0_ |= 1;
        }
        // Without a field builder the plain field holds the value; it is the default CodeInfo when
        // the field was never set.
        if (chargeBuilder == null) {
            TrafficSms$SmsCodeResult.assignCharge(result, charge);
        } else {
            // With a field builder the plain field is null, so the value must come from the
            // builder.
            TrafficSms$SmsCodeResult.assignCharge(result, (TrafficSms$SmsCodeResult$CodeInfo)chargeBuilder.build());
        }
        if (((from_bitField0_ & 2) == 2)) {
            to_bitField0_ |= 2;
        }
        if (trafficBuilder == null) {
            TrafficSms$SmsCodeResult.assignTraffic(result, traffic);
        } else {
            TrafficSms$SmsCodeResult.assignTraffic(result, (TrafficSms$SmsCodeResult$CodeInfo)trafficBuilder.build());
        }
        if (((from_bitField0_ & 4) == 4)) {
            to_bitField0_ |= 4;
        }
        if (vasBuilder == null) {
            TrafficSms$SmsCodeResult.assignVas(result, vas);
        } else {
            TrafficSms$SmsCodeResult.assignVas(result, (TrafficSms$SmsCodeResult$CodeInfo)vasBuilder.build());
        }
        if (((from_bitField0_ & 8) == 8)) {
            to_bitField0_ |= 8;
        }
        if (talktimeBuilder == null) {
            TrafficSms$SmsCodeResult.assignTalktime(result, talktime);
        } else {
            TrafficSms$SmsCodeResult.assignTalktime(result, (TrafficSms$SmsCodeResult$CodeInfo)talktimeBuilder.build());
        }
        // Bit 16 belongs to message, the fifth field. Example: a bitField0 of 5 (1 | 4) yields a
        // result with charge and vas set and the other three reported absent.
        if (((from_bitField0_ & 16) == 16)) {
            to_bitField0_ |= 16;
        }
        if (messageBuilder == null) {
            TrafficSms$SmsCodeResult.assignMessage(result, message);
        } else {
            TrafficSms$SmsCodeResult.assignMessage(result, (TrafficSms$SmsCodeResult$CodeInfo)messageBuilder.build());
        }
        TrafficSms$SmsCodeResult.assignBitField(result, to_bitField0_);
        onBuilt();
        return result;
    }

    @Override
    public SmsCodeResultBuilder mergeFrom(Message2 other) {
        // Other message types go to the base class's generic merge.
        if (other instanceof TrafficSms$SmsCodeResult) {
            return mergeFrom((TrafficSms$SmsCodeResult)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public SmsCodeResultBuilder mergeFrom(TrafficSms$SmsCodeResult other) {
        // Merging the shared default instance changes nothing, so the method returns early on an
        // identity match.
        if (other == TrafficSms$SmsCodeResult.getDefaultInstance()) return this;
        // Each sub-message present in other goes through the matching merge method, so it is
        // combined field by field rather than replaced.
        if (other.hasCharge()) {
            mergeCharge(other.getCharge());
        }
        if (other.hasTraffic()) {
            mergeTraffic(other.getTraffic());
        }
        if (other.hasVas()) {
            mergeVas(other.getVas());
        }
        if (other.hasTalktime()) {
            mergeTalktime(other.getTalktime());
        }
        if (other.hasMessage()) {
            mergeMessage(other.getMessage());
        }
        // Unknown fields from other are kept too.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Required-field checks apply only to sub-messages whose bit is set; unset fields are not
        // checked at all.
        if (hasCharge()) {
            if (!getCharge().isInitialized()) {
                return false;
            }
        }
        if (hasTraffic()) {
            if (!getTraffic().isInitialized()) {
                return false;
            }
        }
        if (hasVas()) {
            if (!getVas().isInitialized()) {
                return false;
            }
        }
        if (hasTalktime()) {
            if (!getTalktime().isInitialized()) {
                return false;
            }
        }
        if (hasMessage()) {
            if (!getMessage().isInitialized()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public SmsCodeResultBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
        // Seeds the collector with the unknown fields already held, so parsing adds to them.
        UnknownFieldSetBuilder unknownFields = UnknownFieldSet.newBuilder(
                getUnknownFields());
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 signals the end of input; the unknown fields gathered so far are stored
                // before returning.
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                default: {
                    // Unrecognised tags are stored as unknown fields, and a false return ends this
                    // message.
                    if (!parseUnknownField(input, unknownFields,
                            extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited nested
                // message. A new CodeInfo builder is seeded with the current charge when one is
                // set, so a field repeated in the input merges into the earlier value instead of
                // replacing it.
                case 10: {
                    CodeInfoBuilder subBuilder = TrafficSms$SmsCodeResult$CodeInfo.newBuilder();
                    if (hasCharge()) {
                        subBuilder.mergeFrom(getCharge());
                    }
                    // readMessage limits reading to the nested message's declared length and fills
                    // subBuilder from those bytes.
                    input.readMessage(subBuilder, extensionRegistry);
                    // buildPartial skips the required-field check, so a nested message missing
                    // code or num is kept here and fails only later, in build or
                    // buildParsedChecked.
                    setCharge(subBuilder.buildPartial());
                    break;
                }
                // Tag 18 is field 2 (2 << 3 | 2), traffic, handled the same way as charge.
                case 18: {
                    CodeInfoBuilder subBuilder = TrafficSms$SmsCodeResult$CodeInfo.newBuilder();
                    if (hasTraffic()) {
                        subBuilder.mergeFrom(getTraffic());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setTraffic(subBuilder.buildPartial());
                    break;
                }
                // Tag 26 is field 3 (3 << 3 | 2), vas.
                case 26: {
                    CodeInfoBuilder subBuilder = TrafficSms$SmsCodeResult$CodeInfo.newBuilder();
                    if (hasVas()) {
                        subBuilder.mergeFrom(getVas());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setVas(subBuilder.buildPartial());
                    break;
                }
                // Tag 34 is field 4 (4 << 3 | 2), talktime.
                case 34: {
                    CodeInfoBuilder subBuilder = TrafficSms$SmsCodeResult$CodeInfo.newBuilder();
                    if (hasTalktime()) {
                        subBuilder.mergeFrom(getTalktime());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setTalktime(subBuilder.buildPartial());
                    break;
                }
                // Tag 42 is field 5 (5 << 3 | 2), message.
                case 42: {
                    CodeInfoBuilder subBuilder = TrafficSms$SmsCodeResult$CodeInfo.newBuilder();
                    if (hasMessage()) {
                        subBuilder.mergeFrom(getMessage());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setMessage(subBuilder.buildPartial());
                    break;
                }
            }
        }
    }

    /**
     * Presence bits: 1 for charge, 2 for traffic, 4 for vas, 8 for talktime and 16 for message.
     */
    private int bitField0;

    // optional CodeInfo charge = 1;
    private TrafficSms$SmsCodeResult$CodeInfo charge = TrafficSms$SmsCodeResult$CodeInfo.getDefaultInstance();
    /**
     * Null until getChargeFieldBuilder runs; after that it owns the value and charge is null.
     */
    private SingleFieldBuilder chargeBuilder;
    public boolean hasCharge() {
        return ((bitField0 & 1) == 1);
    }

    public TrafficSms$SmsCodeResult$CodeInfo getCharge() {
        // The builder is checked first, because the plain field is null once a builder exists.
        if (chargeBuilder == null) {
            return charge;
        } else {
            return (TrafficSms$SmsCodeResult$CodeInfo)chargeBuilder.getMessage();
        }
    }

    public SmsCodeResultBuilder setCharge(TrafficSms$SmsCodeResult$CodeInfo value) {
        // The null check guards only the plain field; the builder branch passes the value on to
        // SingleFieldBuilder.setMessage, and the bit is set after either branch.
        if (chargeBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            charge = value;
            onChanged();
        } else {
            chargeBuilder.setMessage(value);
        }
        bitField0 |= 1;
        return this;
    }

    public SmsCodeResultBuilder mergeCharge(TrafficSms$SmsCodeResult$CodeInfo value) {
        if (chargeBuilder == null) {
            // The value is merged field by field only over a set, non-default charge; otherwise it
            // simply becomes charge.
            if (((bitField0 & 1) == 1) &&
                    charge != TrafficSms$SmsCodeResult$CodeInfo.getDefaultInstance()) {
                // Example: a charge with code "a" and num "1", merged with a value holding only
                // num "2", gives code "a" and num "2".
                charge =
                        TrafficSms$SmsCodeResult$CodeInfo.newBuilder(charge).mergeFrom(value).buildPartial();
            } else {
                charge = value;
            }
            onChanged();
        } else {
            chargeBuilder.mergeFrom(value);
        }
        bitField0 |= 1;
        return this;
    }

    private SingleFieldBuilder
            getChargeFieldBuilder() {
        if (chargeBuilder == null) {
            // Hands the current charge, the parent for children and the current clean state to the
            // new SingleFieldBuilder.
            chargeBuilder = new SingleFieldBuilder(
                    charge,
                    getParentForChildren(),
                    isClean());
            // Nulling charge leaves the builder as the only holder of the value; later calls
            // return the same builder.
            charge = null;
        }
        return chargeBuilder;
    }

    // optional CodeInfo traffic = 2;
    private TrafficSms$SmsCodeResult$CodeInfo traffic = TrafficSms$SmsCodeResult$CodeInfo.getDefaultInstance();
    /**
     * Same ownership rule as chargeBuilder: while it is non-null, traffic is null.
     */
    private SingleFieldBuilder trafficBuilder;
    public boolean hasTraffic() {
        return ((bitField0 & 2) == 2);
    }

    public TrafficSms$SmsCodeResult$CodeInfo getTraffic() {
        if (trafficBuilder == null) {
            return traffic;
        } else {
            return (TrafficSms$SmsCodeResult$CodeInfo)trafficBuilder.getMessage();
        }
    }

    public SmsCodeResultBuilder setTraffic(TrafficSms$SmsCodeResult$CodeInfo value) {
        if (trafficBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            traffic = value;
            onChanged();
        } else {
            trafficBuilder.setMessage(value);
        }
        bitField0 |= 2;
        return this;
    }

    public SmsCodeResultBuilder mergeTraffic(TrafficSms$SmsCodeResult$CodeInfo value) {
        if (trafficBuilder == null) {
            // An unset or default traffic is replaced outright; otherwise the two are combined
            // through a CodeInfo builder.
            if (((bitField0 & 2) == 2) &&
                    traffic != TrafficSms$SmsCodeResult$CodeInfo.getDefaultInstance()) {
                traffic =
                        TrafficSms$SmsCodeResult$CodeInfo.newBuilder(traffic).mergeFrom(value).buildPartial();
            } else {
                traffic = value;
            }
            onChanged();
        } else {
            trafficBuilder.mergeFrom(value);
        }
        bitField0 |= 2;
        return this;
    }

    private SingleFieldBuilder
            getTrafficFieldBuilder() {
        if (trafficBuilder == null) {
            // Once created, this builder stays in place, and buildPartial builds traffic from it
            // from then on.
            trafficBuilder = new SingleFieldBuilder(
                    traffic,
                    getParentForChildren(),
                    isClean());
            traffic = null;
        }
        return trafficBuilder;
    }

    // optional CodeInfo vas = 3;
    private TrafficSms$SmsCodeResult$CodeInfo vas = TrafficSms$SmsCodeResult$CodeInfo.getDefaultInstance();
    /**
     * vasBuilder and vas never both hold the value, because the factory below nulls vas.
     */
    private SingleFieldBuilder vasBuilder;
    public boolean hasVas() {
        return ((bitField0 & 4) == 4);
    }

    public TrafficSms$SmsCodeResult$CodeInfo getVas() {
        if (vasBuilder == null) {
            return vas;
        } else {
            return (TrafficSms$SmsCodeResult$CodeInfo)vasBuilder.getMessage();
        }
    }

    public SmsCodeResultBuilder setVas(TrafficSms$SmsCodeResult$CodeInfo value) {
        if (vasBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            vas = value;
            onChanged();
        } else {
            vasBuilder.setMessage(value);
        }
        bitField0 |= 4;
        return this;
    }

    public SmsCodeResultBuilder mergeVas(TrafficSms$SmsCodeResult$CodeInfo value) {
        if (vasBuilder == null) {
            if (((bitField0 & 4) == 4) &&
                    vas != TrafficSms$SmsCodeResult$CodeInfo.getDefaultInstance()) {
                vas =
                        TrafficSms$SmsCodeResult$CodeInfo.newBuilder(vas).mergeFrom(value).buildPartial();
            } else {
                vas = value;
            }
            onChanged();
        } else {
            vasBuilder.mergeFrom(value);
        }
        // Bit 4 is set whether the value was merged or assigned.
        bitField0 |= 4;
        return this;
    }

    private SingleFieldBuilder
            getVasFieldBuilder() {
        if (vasBuilder == null) {
            vasBuilder = new SingleFieldBuilder(
                    vas,
                    getParentForChildren(),
                    isClean());
            vas = null;
        }
        return vasBuilder;
    }

    // optional CodeInfo talktime = 4;
    private TrafficSms$SmsCodeResult$CodeInfo talktime = TrafficSms$SmsCodeResult$CodeInfo.getDefaultInstance();
    /**
     * While non-null, getters and buildPartial read talktime from here.
     */
    private SingleFieldBuilder talktimeBuilder;
    public boolean hasTalktime() {
        return ((bitField0 & 8) == 8);
    }

    public TrafficSms$SmsCodeResult$CodeInfo getTalktime() {
        if (talktimeBuilder == null) {
            return talktime;
        } else {
            return (TrafficSms$SmsCodeResult$CodeInfo)talktimeBuilder.getMessage();
        }
    }

    public SmsCodeResultBuilder setTalktime(TrafficSms$SmsCodeResult$CodeInfo value) {
        if (talktimeBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            talktime = value;
            onChanged();
        } else {
            talktimeBuilder.setMessage(value);
        }
        bitField0 |= 8;
        return this;
    }

    public SmsCodeResultBuilder mergeTalktime(TrafficSms$SmsCodeResult$CodeInfo value) {
        if (talktimeBuilder == null) {
            // Same rule as the other merges: field-by-field merging happens only over a set,
            // non-default talktime.
            if (((bitField0 & 8) == 8) &&
                    talktime != TrafficSms$SmsCodeResult$CodeInfo.getDefaultInstance()) {
                talktime =
                        TrafficSms$SmsCodeResult$CodeInfo.newBuilder(talktime).mergeFrom(value).buildPartial();
            } else {
                talktime = value;
            }
            onChanged();
        } else {
            talktimeBuilder.mergeFrom(value);
        }
        bitField0 |= 8;
        return this;
    }

    private SingleFieldBuilder
            getTalktimeFieldBuilder() {
        if (talktimeBuilder == null) {
            talktimeBuilder = new SingleFieldBuilder(
                    talktime,
                    getParentForChildren(),
                    isClean());
            talktime = null;
        }
        return talktimeBuilder;
    }

    // optional CodeInfo message = 5;
    private TrafficSms$SmsCodeResult$CodeInfo message = TrafficSms$SmsCodeResult$CodeInfo.getDefaultInstance();
    /**
     * Backs field 5; bit 16 in bitField0 marks it as present.
     */
    private SingleFieldBuilder messageBuilder;
    public boolean hasMessage() {
        return ((bitField0 & 16) == 16);
    }

    public TrafficSms$SmsCodeResult$CodeInfo getMessage() {
        if (messageBuilder == null) {
            return message;
        } else {
            // The inner getMessage call is the SingleFieldBuilder's own accessor, not this method.
            return (TrafficSms$SmsCodeResult$CodeInfo)messageBuilder.getMessage();
        }
    }

    public SmsCodeResultBuilder setMessage(TrafficSms$SmsCodeResult$CodeInfo value) {
        if (messageBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            message = value;
            onChanged();
        } else {
            messageBuilder.setMessage(value);
        }
        // Bit 16 is set after either branch, so hasMessage becomes true even when the value goes
        // into messageBuilder.
        bitField0 |= 16;
        return this;
    }

    public SmsCodeResultBuilder mergeMessage(TrafficSms$SmsCodeResult$CodeInfo value) {
        if (messageBuilder == null) {
            if (((bitField0 & 16) == 16) &&
                    message != TrafficSms$SmsCodeResult$CodeInfo.getDefaultInstance()) {
                message =
                        TrafficSms$SmsCodeResult$CodeInfo.newBuilder(message).mergeFrom(value).buildPartial();
            } else {
                message = value;
            }
            onChanged();
        } else {
            messageBuilder.mergeFrom(value);
        }
        bitField0 |= 16;
        return this;
    }

    private SingleFieldBuilder
            getMessageFieldBuilder() {
        // Last of the five factories; maybeForceBuilderInitialization calls it after the other
        // four.
        if (messageBuilder == null) {
            messageBuilder = new SingleFieldBuilder(
                    message,
                    getParentForChildren(),
                    isClean());
            message = null;
        }
        return messageBuilder;
    }
}
