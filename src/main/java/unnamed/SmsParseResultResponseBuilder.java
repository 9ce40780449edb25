/*
 * Holds the mutable state for building a TrafficSms.SmsParseResult message made of 23 optional
 * TrafficSms.SmsParseResult.Response sub-messages, each tracked by one bit of bitField0. Values
 * come in three ways: through the per-field set and merge methods, through mergeFromResult copying
 * the present fields of another message, or through mergeFromStream reading length-delimited
 * protobuf fields from a CodedInputStream. buildPartial copies every value and the presence bits
 * into a new message, and build and buildStrict add an initialization check that throws. Each
 * field lives either in a plain Response field or, when SmsParseResult.alwaysUseFieldBuilders() is
 * true at construction, in a SingleFieldBuilder created for all 23 fields at once.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.qihoo.nettraffic.http.protocol.TrafficSms;

/**
 * Every sub-message field follows one pattern: a has-method that tests a bitField0 bit, a getter,
 * a setter, a merger and a private ensure method. The bit for the n-th field is 1 << (n - 1), and
 * its protobuf tag in mergeFromStream is (n << 3) | 2. These masks appear in the has-methods, the
 * setters, the mergers and buildPartial, so they must stay aligned in all four places. The
 * overrides from cloneAbstractBuilder through buildMessage only forward the inherited interfaces
 * to copyBuilder, mergeFrom, mergeFromStream, build and buildPartial, so those five carry the real
 * behavior.
 */
public final class SmsParseResultResponseBuilder extends GeneratedBuilder implements SmsParseResultResponseOrBuilder {

    // Entry point for the message class; the marker argument is not used.
    public SmsParseResultResponseBuilder(BuilderParent p, BuilderMarker marker) {
        // Delegating to the private one-argument constructor keeps the parent hookup and the
        // maybeInitFieldBuilders step in one place. A builder created through this entry point
        // therefore gets field builders under exactly the same condition as one created through
        // newBuilder.
        this(p);
    }

    /**
     * Static helper that finishes a builder through buildStrict. An uninitialized result then
     * surfaces as the checked InvalidProtocolBufferException that parsing callers declare, rather
     * than as the unchecked exception that build throws.
     */
    public static TrafficSms.SmsParseResult buildParsed(SmsParseResultResponseBuilder builder) throws InvalidProtocolBufferException {
        return builder.buildStrict();
    }

    /**
     * Starts an empty builder with no parent. All 23 fields hold the Response default instance and
     * bitField0 is 0, so every has-method reports false until a set, merge or parse call runs.
     */
    public static SmsParseResultResponseBuilder newBuilder() {
        return createBuilder();
    }

    /**
     * This override and the ten after it up to buildMessage only bridge the inherited builder
     * interfaces, each of which declares its own return type. A change of behavior belongs in the
     * targets (copyBuilder, mergeFrom, mergeFromStream, build, buildPartial), not in these
     * forwarding methods.
     */
    @Override
    public AbstractMessageBuilder cloneAbstractBuilder() {
        return copyBuilder();
    }

    @Override
    public AbstractMessageBuilder mergeFromMessage(Message other) {
        return mergeFrom(other);
    }

    @Override
    public AbstractMessageBuilder mergeFromInput(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public MessageLiteBuilder mergeFromCodedInput(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public AbstractMessageLiteBuilder cloneLiteBuilder() {
        return copyBuilder();
    }

    @Override
    public MessageBuilder mergeMessage(Message other) {
        return mergeFrom(other);
    }

    @Override
    public AbstractMessageLiteBuilder mergeFromLiteInput(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    /**
     * Returns the message without the initialization check. buildMessage and buildMessageLite
     * differ here: they go through build and may throw.
     */
    @Override
    public Message buildPartialMessage() {
        return buildPartial();
    }

    @Override
    public GeneratedBuilder cloneGeneratedBuilder() {
        return copyBuilder();
    }

    @Override
    public MessageLite buildMessageLite() {
        return build();
    }

    @Override
    public Message buildMessage() {
        return build();
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return TrafficSms.getFifthResponse();
    }

    /**
     * Parentless constructor used by createBuilder. It calls maybeInitFieldBuilders so that the
     * choice between plain fields and field builders is made once, at construction. Java runs the
     * field initializers near the end of the class before this body, so every plain field already
     * holds the Response default instance when that choice is made.
     */
    private SmsParseResultResponseBuilder() {
        maybeInitFieldBuilders();
    }

    /**
     * Child constructor for a builder nested under a parent. super(p) stores the parent before
     * maybeInitFieldBuilders runs. That order matters because each ensure method passes
     * getParent() to the SingleFieldBuilder it creates.
     */
    private SmsParseResultResponseBuilder(BuilderParent p) {
        super(p);
        maybeInitFieldBuilders();
    }

    /**
     * Creates field builders for all 23 fields at once, and only when
     * SmsParseResult.alwaysUseFieldBuilders() is true. These are the only calls to the ensure
     * methods in this class. After construction, therefore, either every field uses its builder or
     * none does. The set, merge, get and buildPartial code each test the builder for null to pick
     * the matching path.
     */
    private void maybeInitFieldBuilders() {
        if (TrafficSms.SmsParseResult.alwaysUseFieldBuilders()) {
            ensureTrafficNorBuilder();
            ensureTalktimeNorBuilder();
            ensureTrafficLcBuilder();
            ensureTrafficIpBuilder();
            ensureTrafficIcBuilder();
            ensureTrafficLsrBuilder();
            ensureTrafficDrtBuilder();
            ensureTrafficQpBuilder();
            ensureTrafficHpBuilder();
            ensureTrafficWlanBuilder();
            ensureTalktimeLcBuilder();
            ensureTalktimeIpBuilder();
            ensureTalktimeIcBuilder();
            ensureTalktimeP2PBuilder();
            ensureTalktimeIgnBuilder();
            ensureTalktimeLsrBuilder();
            ensureTalktimeVpBuilder();
            ensureTalktimeWlanBuilder();
            ensureMessageNorBuilder();
            ensureMessageP2PBuilder();
            ensureMmsNorBuilder();
            ensureMmsP2PBuilder();
            ensureChargeNorBuilder();
        }
    }

    /**
     * The single factory for fresh parentless builders, shared by newBuilder, copyBuilder and
     * clone.
     */
    private static SmsParseResultResponseBuilder createBuilder() {
        return new SmsParseResultResponseBuilder();
    }

    /**
     * Copies by snapshot: buildPartial turns the current state into a message, and mergeFromResult
     * replays that message's present fields into a new builder. Fields whose has bit is clear are
     * not carried over. The copy has no parent even when this builder has one, because
     * createBuilder uses the parentless constructor.
     */
    public SmsParseResultResponseBuilder copyBuilder() {
        SmsParseResultResponseBuilder result = createBuilder();
        result.mergeFromResult(buildPartial());
        return result;
    }

    @Override
    public Descriptor getDescriptorForType() {
        // Reports the descriptor of SmsParseResult, the same type that buildPartial produces and
        // getDefaultInstanceForType returns.
        return TrafficSms.SmsParseResult.getDescriptor();
    }

    @Override
    public TrafficSms.SmsParseResult getDefaultInstanceForType() {
        return TrafficSms.SmsParseResult.getDefaultInstance();
    }

    @Override
    public Object clone() {
        // The same snapshot copy as copyBuilder, returned as Object to fit clone(). It calls
        // createBuilder directly instead of going through copyBuilder.
        return createBuilder().mergeFromResult(buildPartial());
    }

    /**
     * Builds first, then rejects a result whose isInitialized() is false by throwing the exception
     * made by newUninitializedException. This method declares no checked exception, so that
     * exception must be unchecked.
     */
    public TrafficSms.SmsParseResult build() {
        TrafficSms.SmsParseResult result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedException(result);
        }
        return result;
    }

    /**
     * The parse-path twin of build, and called only by buildParsed. It makes the same check, but
     * asInvalidProtocolBufferException converts the failure so that callers see a checked parse
     * error.
     */
    private TrafficSms.SmsParseResult buildStrict() throws InvalidProtocolBufferException {
        TrafficSms.SmsParseResult result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    /**
     * Builds without checking initialization, and handles each of the 23 fields the same way.
     * First it copies the field's has bit from bitField0 into to_bitField0_. Then it stores the
     * value into the result: from the plain field when no field builder exists, or from the
     * builder's c() otherwise. On the plain path, a field whose bit is clear still holds its
     * declared default instance, because only set and merge change it and both of them set the
     * bit.
     */
    public TrafficSms.SmsParseResult buildPartial() {
        // The result is created up front and then filled through the static setters of
        // SmsParseResult, one field at a time.
        TrafficSms.SmsParseResult result = new TrafficSms.SmsParseResult(this, null);
        // Reading bitField0 once into a local gives one consistent view of presence for the whole
        // build.
        int from_bitField0_ = this.bitField0;
        // Only bits copied below reach the message. For example, a bitField0 of 0x5 (trafficNor
        // and trafficLc set) yields a to_bitField0_ of 0x5.
        int to_bitField0_ = 0;
        // Bit 0x1 belongs to trafficNor. The test and the OR use the same mask, so the bit lands
        // in the same position in the message.
        if ((from_bitField0_ & 0x1) == 1) {
            to_bitField0_ |= 1;
        }
        // A null builder means the plain field is current. After an ensure method runs, the plain
        // field is null and only the builder holds the value, so this branch must follow the
        // builder and not the field.
        if (this.trafficNorBuilder == null) {
            TrafficSms.SmsParseResult.setTrafficNor(result, this.trafficNor);
        } else {
            // The cast to Response is needed because SingleFieldBuilder is used here without a
            // type argument.
            TrafficSms.SmsParseResult.setTrafficNor(result, (TrafficSms.SmsParseResult.Response) this.trafficNorBuilder.c());
        }
        if ((from_bitField0_ & 0x2) == 2) {
            to_bitField0_ |= 2;
        }
        if (this.talktimeNorBuilder == null) {
            TrafficSms.SmsParseResult.setTalktimeNor(result, this.talktimeNor);
        } else {
            TrafficSms.SmsParseResult.setTalktimeNor(result, (TrafficSms.SmsParseResult.Response) this.talktimeNorBuilder.c());
        }
        if ((from_bitField0_ & 0x4) == 4) {
            to_bitField0_ |= 4;
        }
        if (this.trafficLcBuilder == null) {
            TrafficSms.SmsParseResult.setTrafficLc(result, this.trafficLc);
        } else {
            TrafficSms.SmsParseResult.setTrafficLc(result, (TrafficSms.SmsParseResult.Response) this.trafficLcBuilder.c());
        }
        if ((from_bitField0_ & 0x8) == 8) {
            to_bitField0_ |= 8;
        }
        if (this.trafficIpBuilder == null) {
            TrafficSms.SmsParseResult.setTrafficIp(result, this.trafficIp);
        } else {
            TrafficSms.SmsParseResult.setTrafficIp(result, (TrafficSms.SmsParseResult.Response) this.trafficIpBuilder.c());
        }
        if ((from_bitField0_ & 0x10) == 16) {
            to_bitField0_ |= 16;
        }
        if (this.trafficIcBuilder == null) {
            TrafficSms.SmsParseResult.setTrafficIc(result, this.trafficIc);
        } else {
            TrafficSms.SmsParseResult.setTrafficIc(result, (TrafficSms.SmsParseResult.Response) this.trafficIcBuilder.c());
        }
        if ((from_bitField0_ & 0x20) == 32) {
            to_bitField0_ |= 32;
        }
        if (this.trafficLsrBuilder == null) {
            TrafficSms.SmsParseResult.setTrafficLsr(result, this.trafficLsr);
        } else {
            TrafficSms.SmsParseResult.setTrafficLsr(result, (TrafficSms.SmsParseResult.Response) this.trafficLsrBuilder.c());
        }
        if ((from_bitField0_ & 0x40) == 64) {
            to_bitField0_ |= 64;
        }
        if (this.trafficDrtBuilder == null) {
            TrafficSms.SmsParseResult.setTrafficDrt(result, this.trafficDrt);
        } else {
            TrafficSms.SmsParseResult.setTrafficDrt(result, (TrafficSms.SmsParseResult.Response) this.trafficDrtBuilder.c());
        }
        if ((from_bitField0_ & 0x80) == 128) {
            to_bitField0_ |= 128;
        }
        if (this.trafficQpBuilder == null) {
            TrafficSms.SmsParseResult.setTrafficQp(result, this.trafficQp);
        } else {
            TrafficSms.SmsParseResult.setTrafficQp(result, (TrafficSms.SmsParseResult.Response) this.trafficQpBuilder.c());
        }
        if ((from_bitField0_ & 0x100) == 256) {
            to_bitField0_ |= 256;
        }
        if (this.trafficHpBuilder == null) {
            TrafficSms.SmsParseResult.setTrafficHp(result, this.trafficHp);
        } else {
            TrafficSms.SmsParseResult.setTrafficHp(result, (TrafficSms.SmsParseResult.Response) this.trafficHpBuilder.c());
        }
        if ((from_bitField0_ & 0x200) == 512) {
            to_bitField0_ |= 512;
        }
        if (this.trafficWlanBuilder == null) {
            TrafficSms.SmsParseResult.setTrafficWlan(result, this.trafficWlan);
        } else {
            TrafficSms.SmsParseResult.setTrafficWlan(result, (TrafficSms.SmsParseResult.Response) this.trafficWlanBuilder.c());
        }
        if ((from_bitField0_ & 0x400) == 1024) {
            to_bitField0_ |= 1024;
        }
        if (this.talktimeLcBuilder == null) {
            TrafficSms.SmsParseResult.setTalktimeLc(result, this.talktimeLc);
        } else {
            TrafficSms.SmsParseResult.setTalktimeLc(result, (TrafficSms.SmsParseResult.Response) this.talktimeLcBuilder.c());
        }
        if ((from_bitField0_ & 0x800) == 2048) {
            to_bitField0_ |= 2048;
        }
        if (this.talktimeIpBuilder == null) {
            TrafficSms.SmsParseResult.setTalktimeIp(result, this.talktimeIp);
        } else {
            TrafficSms.SmsParseResult.setTalktimeIp(result, (TrafficSms.SmsParseResult.Response) this.talktimeIpBuilder.c());
        }
        if ((from_bitField0_ & 0x1000) == 4096) {
            to_bitField0_ |= 4096;
        }
        if (this.talktimeIcBuilder == null) {
            TrafficSms.SmsParseResult.setTalktimeIc(result, this.talktimeIc);
        } else {
            TrafficSms.SmsParseResult.setTalktimeIc(result, (TrafficSms.SmsParseResult.Response) this.talktimeIcBuilder.c());
        }
        if ((from_bitField0_ & 0x2000) == 8192) {
            to_bitField0_ |= 8192;
        }
        if (this.talktimeP2PBuilder == null) {
            TrafficSms.SmsParseResult.setTalktimeP2P(result, this.talktimeP2P);
        } else {
            TrafficSms.SmsParseResult.setTalktimeP2P(result, (TrafficSms.SmsParseResult.Response) this.talktimeP2PBuilder.c());
        }
        if ((from_bitField0_ & 0x4000) == 16384) {
            to_bitField0_ |= 16384;
        }
        if (this.talktimeIgnBuilder == null) {
            TrafficSms.SmsParseResult.setTalktimeIgn(result, this.talktimeIgn);
        } else {
            TrafficSms.SmsParseResult.setTalktimeIgn(result, (TrafficSms.SmsParseResult.Response) this.talktimeIgnBuilder.c());
        }
        if ((from_bitField0_ & 0x8000) == 32768) {
            to_bitField0_ |= 32768;
        }
        if (this.talktimeLsrBuilder == null) {
            TrafficSms.SmsParseResult.setTalktimeLsr(result, this.talktimeLsr);
        } else {
            TrafficSms.SmsParseResult.setTalktimeLsr(result, (TrafficSms.SmsParseResult.Response) this.talktimeLsrBuilder.c());
        }
        // From here on the masks are above 0xFFFF and are written in decimal with the operands
        // swapped. 65536 is 1 << 16, the bit for talktimeVp, and the test works the same as the
        // ones above.
        if ((65536 & from_bitField0_) == 65536) {
            to_bitField0_ |= 65536;
        }
        if (this.talktimeVpBuilder == null) {
            TrafficSms.SmsParseResult.setTalktimeVp(result, this.talktimeVp);
        } else {
            TrafficSms.SmsParseResult.setTalktimeVp(result, (TrafficSms.SmsParseResult.Response) this.talktimeVpBuilder.c());
        }
        if ((131072 & from_bitField0_) == 131072) {
            to_bitField0_ |= 131072;
        }
        if (this.talktimeWlanBuilder == null) {
            TrafficSms.SmsParseResult.setTalktimeWlan(result, this.talktimeWlan);
        } else {
            TrafficSms.SmsParseResult.setTalktimeWlan(result, (TrafficSms.SmsParseResult.Response) this.talktimeWlanBuilder.c());
        }
        if ((262144 & from_bitField0_) == 262144) {
            to_bitField0_ |= 262144;
        }
        if (this.messageNorBuilder == null) {
            TrafficSms.SmsParseResult.setMessageNor(result, this.messageNor);
        } else {
            TrafficSms.SmsParseResult.setMessageNor(result, (TrafficSms.SmsParseResult.Response) this.messageNorBuilder.c());
        }
        if ((524288 & from_bitField0_) == 524288) {
            to_bitField0_ |= 524288;
        }
        if (this.messageP2PBuilder == null) {
            TrafficSms.SmsParseResult.setMessageP2P(result, this.messageP2P);
        } else {
            TrafficSms.SmsParseResult.setMessageP2P(result, (TrafficSms.SmsParseResult.Response) this.messageP2PBuilder.c());
        }
        if ((1048576 & from_bitField0_) == 1048576) {
            to_bitField0_ |= 1048576;
        }
        if (this.mmsNorBuilder == null) {
            TrafficSms.SmsParseResult.setMmsNor(result, this.mmsNor);
        } else {
            TrafficSms.SmsParseResult.setMmsNor(result, (TrafficSms.SmsParseResult.Response) this.mmsNorBuilder.c());
        }
        if ((2097152 & from_bitField0_) == 2097152) {
            to_bitField0_ |= 2097152;
        }
        if (this.mmsP2PBuilder == null) {
            TrafficSms.SmsParseResult.setMmsP2P(result, this.mmsP2P);
        } else {
            TrafficSms.SmsParseResult.setMmsP2P(result, (TrafficSms.SmsParseResult.Response) this.mmsP2PBuilder.c());
        }
        // 4194304 is 1 << 22, the highest of the 23 presence bits, used for chargeNor.
        if ((4194304 & from_bitField0_) == 4194304) {
            to_bitField0_ |= 4194304;
        }
        if (this.chargeNorBuilder == null) {
            TrafficSms.SmsParseResult.setChargeNor(result, this.chargeNor);
        } else {
            TrafficSms.SmsParseResult.setChargeNor(result, (TrafficSms.SmsParseResult.Response) this.chargeNorBuilder.c());
        }
        // Presence is written after all values, so the message's bit field matches exactly the
        // bits copied above.
        TrafficSms.SmsParseResult.setBitField0(result, to_bitField0_);
        // onBuilt() runs only after the result is complete. An exception from any setter above
        // leaves the method before this call.
        onBuilt();
        return result;
    }

    /**
     * The generic merge entry. An SmsParseResult takes the typed path through mergeFromResult; any
     * other Message goes to the inherited super.mergeFromMessage.
     */
    public SmsParseResultResponseBuilder mergeFrom(Message other) {
        if ((other instanceof TrafficSms.SmsParseResult)) {
            return mergeFromResult((TrafficSms.SmsParseResult) other);
        }
        // super is required here. Calling this class's own mergeFromMessage would come straight
        // back to mergeFrom and recurse.
        super.mergeFromMessage(other);
        return this;
    }

    /**
     * Merges only the fields that other reports as present, each through its merge method. A field
     * present in both is combined rather than overwritten. A field absent from other leaves this
     * builder's value and has bit untouched.
     */
    public SmsParseResultResponseBuilder mergeFromResult(TrafficSms.SmsParseResult other) {
        // Identity check against the shared default instance. That instance carries no fields, so
        // the method returns before merging unknown fields or reaching any onChanged().
        if (other == TrafficSms.SmsParseResult.getDefaultInstance()) {
            return this;
        }
        // Fields are merged in field-number order, 1 through 23. The order does not change the
        // outcome, because each call touches only its own field and bit.
        if (other.hasTrafficNor()) {
            mergeTrafficNor(other.getTrafficNor());
        }
        if (other.hasTalktimeNor()) {
            mergeTalktimeNor(other.getTalktimeNor());
        }
        if (other.hasTrafficLc()) {
            mergeTrafficLc(other.getTrafficLc());
        }
        if (other.hasTrafficIp()) {
            mergeTrafficIp(other.getTrafficIp());
        }
        if (other.hasTrafficIc()) {
            mergeTrafficIc(other.getTrafficIc());
        }
        if (other.hasTrafficLsr()) {
            mergeTrafficLsr(other.getTrafficLsr());
        }
        if (other.hasTrafficDrt()) {
            mergeTrafficDrt(other.getTrafficDrt());
        }
        if (other.hasTrafficQp()) {
            mergeTrafficQp(other.getTrafficQp());
        }
        if (other.hasTrafficHp()) {
            mergeTrafficHp(other.getTrafficHp());
        }
        if (other.hasTrafficWlan()) {
            mergeTrafficWlan(other.getTrafficWlan());
        }
        if (other.hasTalktimeLc()) {
            mergeTalktimeLc(other.getTalktimeLc());
        }
        if (other.hasTalktimeIp()) {
            mergeTalktimeIp(other.getTalktimeIp());
        }
        if (other.hasTalktimeIc()) {
            mergeTalktimeIc(other.getTalktimeIc());
        }
        if (other.hasTalktimeP2P()) {
            mergeTalktimeP2P(other.getTalktimeP2P());
        }
        if (other.hasTalktimeIgn()) {
            mergeTalktimeIgn(other.getTalktimeIgn());
        }
        if (other.hasTalktimeLsr()) {
            mergeTalktimeLsr(other.getTalktimeLsr());
        }
        if (other.hasTalktimeVp()) {
            mergeTalktimeVp(other.getTalktimeVp());
        }
        if (other.hasTalktimeWlan()) {
            mergeTalktimeWlan(other.getTalktimeWlan());
        }
        if (other.hasMessageNor()) {
            mergeMessageNor(other.getMessageNor());
        }
        if (other.hasMessageP2P()) {
            mergeMessageP2P(other.getMessageP2P());
        }
        if (other.hasMmsNor()) {
            mergeMmsNor(other.getMmsNor());
        }
        if (other.hasMmsP2P()) {
            mergeMmsP2P(other.getMmsP2P());
        }
        if (other.hasChargeNor()) {
            mergeChargeNor(other.getChargeNor());
        }
        // Unknown fields from other are merged last, after the 23 known fields.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Always true for the builder itself. The check that can fail is result.isInitialized()
        // inside build and buildStrict.
        return true;
    }

    /**
     * Reads fields from input until it meets tag 0 or parseUnknownField returns false, merging
     * each recognized sub-message into any value already present. Each known tag equals (field
     * number << 3) | 2, the protobuf wire tag of a length-delimited field. For example, 10 is
     * field 1 (trafficNor) and 186 is field 23 (chargeNor), and the tags rise by 8 from one field
     * to the next.
     */
    public SmsParseResultResponseBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        // unknownFields is obtained from the builder's current unknown fields and receives each
        // unrecognized field through parseUnknownField. It is built into the builder's unknown
        // fields only at the two returns of the loop.
        UnknownFieldSetBuilder unknownFields = UnknownFieldSet.a(getUnknownFields());
        // The two returns are the only exits. An exception from input propagates out of the
        // method. Fields already stored by set calls during this pass stay in place, but the
        // unknown fields gathered in this pass are not stored.
        while (true) {
            int tag = input.a();
            switch (tag) {
                // A tag of 0 is not a valid protobuf field tag, so it is treated as the end of the
                // message and is the normal exit.
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                // Field 1, trafficNor: (1 << 3) | 2 = 10.
                case 10: {
                    // A fresh Response builder is used for each occurrence. When the field is
                    // already present, the builder is seeded with the current value first. A
                    // repeated occurrence in the stream therefore merges into the earlier one
                    // instead of replacing it, as protobuf requires for message fields.
                    ResponseBuilder subBuilder = TrafficSms.SmsParseResult.Response.newBuilder();
                    if (hasTrafficNor()) {
                        subBuilder.mergeFromResponse(getTrafficNor());
                    }
                    input.a(subBuilder, extensionRegistry);
                    // The combined value is stored through buildPartial, so no initialization
                    // check happens at this level. setTrafficNor also sets bit 0x1.
                    setTrafficNor(subBuilder.buildPartial());
                    break;
                }
                // Field 2, talktimeNor: 2 * 8 + 2 = 18. It uses the same seed, read and store
                // steps as field 1.
                case 18: {
                    ResponseBuilder subBuilder = TrafficSms.SmsParseResult.Response.newBuilder();
                    if (hasTalktimeNor()) {
                        subBuilder.mergeFromResponse(getTalktimeNor());
                    }
                    input.a(subBuilder, extensionRegistry);
                    setTalktimeNor(subBuilder.buildPartial());
                    break;
                }
                // Field 3, trafficLc: 3 * 8 + 2 = 26.
                case 26: {
                    ResponseBuilder subBuilder = TrafficSms.SmsParseResult.Response.newBuilder();
                    if (hasTrafficLc()) {
                        subBuilder.mergeFromResponse(getTrafficLc());
                    }
                    input.a(subBuilder, extensionRegistry);
                    setTrafficLc(subBuilder.buildPartial());
                    break;
                }
                case 34: {
                    ResponseBuilder subBuilder = TrafficSms.SmsParseResult.Response.newBuilder();
                    if (hasTrafficIp()) {
                        subBuilder.mergeFromResponse(getTrafficIp());
                    }
                    input.a(subBuilder, extensionRegistry);
                    setTrafficIp(subBuilder.buildPartial());
                    break;
                }
                case 42: {
                    ResponseBuilder subBuilder = TrafficSms.SmsParseResult.Response.newBuilder();
                    if (hasTrafficIc()) {
                        subBuilder.mergeFromResponse(getTrafficIc());
                    }
                    input.a(subBuilder, extensionRegistry);
                    setTrafficIc(subBuilder.buildPartial());
                    break;
                }
                case 50: {
                    ResponseBuilder subBuilder = TrafficSms.SmsParseResult.Response.newBuilder();
                    if (hasTrafficLsr()) {
                        subBuilder.mergeFromResponse(getTrafficLsr());
                    }
                    input.a(subBuilder, extensionRegistry);
                    setTrafficLsr(subBuilder.buildPartial());
                    break;
                }
                case 58: {
                    ResponseBuilder subBuilder = TrafficSms.SmsParseResult.Response.newBuilder();
                    if (hasTrafficDrt()) {
                        subBuilder.mergeFromResponse(getTrafficDrt());
                    }
                    input.a(subBuilder, extensionRegistry);
                    setTrafficDrt(subBuilder.buildPartial());
                    break;
                }
                case 66: {
                    ResponseBuilder subBuilder = TrafficSms.SmsParseResult.Response.newBuilder();
                    if (hasTrafficQp()) {
                        subBuilder.mergeFromResponse(getTrafficQp());
                    }
                    input.a(subBuilder, extensionRegistry);
                    setTrafficQp(subBuilder.buildPartial());
                    break;
                }
                case 74: {
                    ResponseBuilder subBuilder = TrafficSms.SmsParseResult.Response.newBuilder();
                    if (hasTrafficHp()) {
                        subBuilder.mergeFromResponse(getTrafficHp());
                    }
                    input.a(subBuilder, extensionRegistry);
                    setTrafficHp(subBuilder.buildPartial());
                    break;
                }
                // Field 10, trafficWlan: 10 * 8 + 2 = 82.
                case 82: {
                    ResponseBuilder subBuilder = TrafficSms.SmsParseResult.Response.newBuilder();
                    if (hasTrafficWlan()) {
                        subBuilder.mergeFromResponse(getTrafficWlan());
                    }
                    input.a(subBuilder, extensionRegistry);
                    setTrafficWlan(subBuilder.buildPartial());
                    break;
                }
                case 90: {
                    ResponseBuilder subBuilder = TrafficSms.SmsParseResult.Response.newBuilder();
                    if (hasTalktimeLc()) {
                        subBuilder.mergeFromResponse(getTalktimeLc());
                    }
                    input.a(subBuilder, extensionRegistry);
                    setTalktimeLc(subBuilder.buildPartial());
                    break;
                }
                case 98: {
                    ResponseBuilder subBuilder = TrafficSms.SmsParseResult.Response.newBuilder();
                    if (hasTalktimeIp()) {
                        subBuilder.mergeFromResponse(getTalktimeIp());
                    }
                    input.a(subBuilder, extensionRegistry);
                    setTalktimeIp(subBuilder.buildPartial());
                    break;
                }
                case 106: {
                    ResponseBuilder subBuilder = TrafficSms.SmsParseResult.Response.newBuilder();
                    if (hasTalktimeIc()) {
                        subBuilder.mergeFromResponse(getTalktimeIc());
                    }
                    input.a(subBuilder, extensionRegistry);
                    setTalktimeIc(subBuilder.buildPartial());
                    break;
                }
                case 114: {
                    ResponseBuilder subBuilder = TrafficSms.SmsParseResult.Response.newBuilder();
                    if (hasTalktimeP2P()) {
                        subBuilder.mergeFromResponse(getTalktimeP2P());
                    }
                    input.a(subBuilder, extensionRegistry);
                    setTalktimeP2P(subBuilder.buildPartial());
                    break;
                }
                case 122: {
                    ResponseBuilder subBuilder = TrafficSms.SmsParseResult.Response.newBuilder();
                    if (hasTalktimeIgn()) {
                        subBuilder.mergeFromResponse(getTalktimeIgn());
                    }
                    input.a(subBuilder, extensionRegistry);
                    setTalktimeIgn(subBuilder.buildPartial());
                    break;
                }
                // Field 16, talktimeLsr: 16 * 8 + 2 = 130. This is the first tag above 127, so it
                // takes two bytes as a protobuf varint, but the switch sees only the int value.
                case 130: {
                    ResponseBuilder subBuilder = TrafficSms.SmsParseResult.Response.newBuilder();
                    if (hasTalktimeLsr()) {
                        subBuilder.mergeFromResponse(getTalktimeLsr());
                    }
                    input.a(subBuilder, extensionRegistry);
                    setTalktimeLsr(subBuilder.buildPartial());
                    break;
                }
                case 138: {
                    ResponseBuilder subBuilder = TrafficSms.SmsParseResult.Response.newBuilder();
                    if (hasTalktimeVp()) {
                        subBuilder.mergeFromResponse(getTalktimeVp());
                    }
                    input.a(subBuilder, extensionRegistry);
                    setTalktimeVp(subBuilder.buildPartial());
                    break;
                }
                case 146: {
                    ResponseBuilder subBuilder = TrafficSms.SmsParseResult.Response.newBuilder();
                    if (hasTalktimeWlan()) {
                        subBuilder.mergeFromResponse(getTalktimeWlan());
                    }
                    input.a(subBuilder, extensionRegistry);
                    setTalktimeWlan(subBuilder.buildPartial());
                    break;
                }
                case 154: {
                    ResponseBuilder subBuilder = TrafficSms.SmsParseResult.Response.newBuilder();
                    if (hasMessageNor()) {
                        subBuilder.mergeFromResponse(getMessageNor());
                    }
                    input.a(subBuilder, extensionRegistry);
                    setMessageNor(subBuilder.buildPartial());
                    break;
                }
                case 162: {
                    ResponseBuilder subBuilder = TrafficSms.SmsParseResult.Response.newBuilder();
                    if (hasMessageP2P()) {
                        subBuilder.mergeFromResponse(getMessageP2P());
                    }
                    input.a(subBuilder, extensionRegistry);
                    setMessageP2P(subBuilder.buildPartial());
                    break;
                }
                case 170: {
                    ResponseBuilder subBuilder = TrafficSms.SmsParseResult.Response.newBuilder();
                    if (hasMmsNor()) {
                        subBuilder.mergeFromResponse(getMmsNor());
                    }
                    input.a(subBuilder, extensionRegistry);
                    setMmsNor(subBuilder.buildPartial());
                    break;
                }
                case 178: {
                    ResponseBuilder subBuilder = TrafficSms.SmsParseResult.Response.newBuilder();
                    if (hasMmsP2P()) {
                        subBuilder.mergeFromResponse(getMmsP2P());
                    }
                    input.a(subBuilder, extensionRegistry);
                    setMmsP2P(subBuilder.buildPartial());
                    break;
                }
                // Field 23, chargeNor: 23 * 8 + 2 = 186, the highest tag this builder recognizes.
                case 186: {
                    ResponseBuilder subBuilder = TrafficSms.SmsParseResult.Response.newBuilder();
                    if (hasChargeNor()) {
                        subBuilder.mergeFromResponse(getChargeNor());
                    }
                    input.a(subBuilder, extensionRegistry);
                    setChargeNor(subBuilder.buildPartial());
                    break;
                }
                // Any other tag, including those of fields this builder does not know, goes to
                // parseUnknownField.
                default:
                    // A false return ends parsing the same way tag 0 does, and keeps every field
                    // read so far.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Presence bits for the 23 fields, with bit 1 << (n - 1) for field n. The has-methods read it
     * and the set and merge methods OR into it. Nothing in this class clears a bit, so once a
     * field is marked present it stays present for this builder's life.
     */
    private int bitField0;
    /**
     * Each plain field starts as the Response default instance, never null. It changes only when
     * its ensure method moves the value into the field builder and nulls the field.
     */
    private TrafficSms.SmsParseResult.Response trafficNor = TrafficSms.SmsParseResult.Response.getDefaultInstance();
    /**
     * Null unless maybeInitFieldBuilders created it. When non-null, it replaces trafficNor as the
     * holder of the value for get, set, merge and buildPartial.
     */
    private SingleFieldBuilder trafficNorBuilder;
    private TrafficSms.SmsParseResult.Response talktimeNor = TrafficSms.SmsParseResult.Response.getDefaultInstance();
    private SingleFieldBuilder talktimeNorBuilder;
    private TrafficSms.SmsParseResult.Response trafficLc = TrafficSms.SmsParseResult.Response.getDefaultInstance();
    private SingleFieldBuilder trafficLcBuilder;
    private TrafficSms.SmsParseResult.Response trafficIp = TrafficSms.SmsParseResult.Response.getDefaultInstance();
    private SingleFieldBuilder trafficIpBuilder;
    private TrafficSms.SmsParseResult.Response trafficIc = TrafficSms.SmsParseResult.Response.getDefaultInstance();
    private SingleFieldBuilder trafficIcBuilder;
    private TrafficSms.SmsParseResult.Response trafficLsr = TrafficSms.SmsParseResult.Response.getDefaultInstance();
    private SingleFieldBuilder trafficLsrBuilder;
    private TrafficSms.SmsParseResult.Response trafficDrt = TrafficSms.SmsParseResult.Response.getDefaultInstance();
    private SingleFieldBuilder trafficDrtBuilder;
    private TrafficSms.SmsParseResult.Response trafficQp = TrafficSms.SmsParseResult.Response.getDefaultInstance();
    private SingleFieldBuilder trafficQpBuilder;
    private TrafficSms.SmsParseResult.Response trafficHp = TrafficSms.SmsParseResult.Response.getDefaultInstance();
    private SingleFieldBuilder trafficHpBuilder;
    private TrafficSms.SmsParseResult.Response trafficWlan = TrafficSms.SmsParseResult.Response.getDefaultInstance();
    private SingleFieldBuilder trafficWlanBuilder;
    private TrafficSms.SmsParseResult.Response talktimeLc = TrafficSms.SmsParseResult.Response.getDefaultInstance();
    private SingleFieldBuilder talktimeLcBuilder;
    private TrafficSms.SmsParseResult.Response talktimeIp = TrafficSms.SmsParseResult.Response.getDefaultInstance();
    private SingleFieldBuilder talktimeIpBuilder;
    private TrafficSms.SmsParseResult.Response talktimeIc = TrafficSms.SmsParseResult.Response.getDefaultInstance();
    private SingleFieldBuilder talktimeIcBuilder;
    private TrafficSms.SmsParseResult.Response talktimeP2P = TrafficSms.SmsParseResult.Response.getDefaultInstance();
    private SingleFieldBuilder talktimeP2PBuilder;
    private TrafficSms.SmsParseResult.Response talktimeIgn = TrafficSms.SmsParseResult.Response.getDefaultInstance();
    private SingleFieldBuilder talktimeIgnBuilder;
    private TrafficSms.SmsParseResult.Response talktimeLsr = TrafficSms.SmsParseResult.Response.getDefaultInstance();
    private SingleFieldBuilder talktimeLsrBuilder;
    private TrafficSms.SmsParseResult.Response talktimeVp = TrafficSms.SmsParseResult.Response.getDefaultInstance();
    private SingleFieldBuilder talktimeVpBuilder;
    private TrafficSms.SmsParseResult.Response talktimeWlan = TrafficSms.SmsParseResult.Response.getDefaultInstance();
    private SingleFieldBuilder talktimeWlanBuilder;
    private TrafficSms.SmsParseResult.Response messageNor = TrafficSms.SmsParseResult.Response.getDefaultInstance();
    private SingleFieldBuilder messageNorBuilder;
    private TrafficSms.SmsParseResult.Response messageP2P = TrafficSms.SmsParseResult.Response.getDefaultInstance();
    private SingleFieldBuilder messageP2PBuilder;
    private TrafficSms.SmsParseResult.Response mmsNor = TrafficSms.SmsParseResult.Response.getDefaultInstance();
    private SingleFieldBuilder mmsNorBuilder;
    private TrafficSms.SmsParseResult.Response mmsP2P = TrafficSms.SmsParseResult.Response.getDefaultInstance();
    private SingleFieldBuilder mmsP2PBuilder;
    private TrafficSms.SmsParseResult.Response chargeNor = TrafficSms.SmsParseResult.Response.getDefaultInstance();
    private SingleFieldBuilder chargeNorBuilder;

    /**
     * Tests bit 0x1. It becomes true only after setTrafficNor, after mergeTrafficNor, or after
     * mergeFromStream reads tag 10, which ends in setTrafficNor.
     */
    public boolean hasTrafficNor() {
        return (this.bitField0 & 0x1) == 1;
    }

    /**
     * Without a field builder, the plain field is returned; it is the default instance when the
     * field was never set. With a builder, the value comes from the builder's b().
     */
    public TrafficSms.SmsParseResult.Response getTrafficNor() {
        if (this.trafficNorBuilder == null) {
            return this.trafficNor;
        }
        return (TrafficSms.SmsParseResult.Response) this.trafficNorBuilder.b();
    }

    /**
     * Replaces the value outright, unlike mergeTrafficNor, which combines it with the current one.
     */
    public SmsParseResultResponseBuilder setTrafficNor(TrafficSms.SmsParseResult.Response value) {
        if (this.trafficNorBuilder == null) {
            // The null check guards only the plain-field path. With a field builder, the value
            // goes straight to its a(value).
            if (value == null) {
                throw new NullPointerException();
            }
            this.trafficNor = value;
            onChanged();
        } else {
            this.trafficNorBuilder.a(value);
        }
        // Both paths set bit 0x1, so hasTrafficNor becomes true even when the value given is the
        // default instance.
        this.bitField0 |= 1;
        return this;
    }

    /**
     * Combines value with the current one. A real field-by-field merge through a Response builder
     * happens only when the has bit is set and the current value is not the default instance;
     * otherwise value simply becomes the field. Example: with trafficNor never set,
     * mergeTrafficNor(v) leaves trafficNor == v and bit 0x1 set.
     */
    public SmsParseResultResponseBuilder mergeTrafficNor(TrafficSms.SmsParseResult.Response value) {
        if (this.trafficNorBuilder == null) {
            if (((this.bitField0 & 0x1) == 1) && (this.trafficNor != TrafficSms.SmsParseResult.Response.getDefaultInstance())) {
                // The combined value is built with buildPartial, so it is stored without any
                // initialization check.
                this.trafficNor = TrafficSms.SmsParseResult.Response.newBuilder(this.trafficNor).mergeFromResponse(value).buildPartial();
            } else {
                this.trafficNor = value;
            }
            onChanged();
        } else {
            // With a field builder, merging is left to its b(value). The bit is set below on
            // either path.
            this.trafficNorBuilder.b(value);
        }

        this.bitField0 |= 1;
        return this;
    }

    /**
     * Moves trafficNor into a new SingleFieldBuilder, passing getParent() and isClean() as they
     * are at this moment. It then nulls the plain field so the builder is the only holder. Because
     * of the null check, a second call returns the existing builder unchanged.
     */
    private SingleFieldBuilder ensureTrafficNorBuilder() {
        if (this.trafficNorBuilder == null) {
            this.trafficNorBuilder = new SingleFieldBuilder(this.trafficNor, getParent(), isClean());

            // Clearing the plain field is what makes the null test on trafficNorBuilder the single
            // switch that every other method relies on.
            this.trafficNor = null;
        }
        return this.trafficNorBuilder;
    }

    /**
     * Bit 0x2, field 2. mergeFromStream sets it through setTalktimeNor when it reads tag 18.
     */
    public boolean hasTalktimeNor() {
        return (this.bitField0 & 0x2) == 2;
    }

    public TrafficSms.SmsParseResult.Response getTalktimeNor() {
        if (this.talktimeNorBuilder == null) {
            return this.talktimeNor;
        }
        return (TrafficSms.SmsParseResult.Response) this.talktimeNorBuilder.b();
    }

    /**
     * Same shape as setTrafficNor. A null value throws NullPointerException only on the plain
     * path, and bit 0x2 is set on both paths.
     */
    public SmsParseResultResponseBuilder setTalktimeNor(TrafficSms.SmsParseResult.Response value) {
        if (this.talktimeNorBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.talktimeNor = value;
            onChanged();
        } else {
            this.talktimeNorBuilder.a(value);
        }
        this.bitField0 |= 0x2;
        return this;
    }

    public SmsParseResultResponseBuilder mergeTalktimeNor(TrafficSms.SmsParseResult.Response value) {
        if (this.talktimeNorBuilder == null) {
            // The identity comparison with getDefaultInstance() skips the merge when the field
            // holds the shared empty instance, so value is stored as given.
            if (((this.bitField0 & 0x2) == 2) && (this.talktimeNor != TrafficSms.SmsParseResult.Response.getDefaultInstance())) {
                this.talktimeNor = TrafficSms.SmsParseResult.Response.newBuilder(this.talktimeNor).mergeFromResponse(value).buildPartial();
            } else {
                this.talktimeNor = value;
            }
            onChanged();
        } else {
            this.talktimeNorBuilder.b(value);
        }

        this.bitField0 |= 0x2;
        return this;
    }

    /**
     * Called only from maybeInitFieldBuilders during construction, before any setter can run, so
     * it always wraps the default instance the field was declared with.
     */
    private SingleFieldBuilder ensureTalktimeNorBuilder() {
        if (this.talktimeNorBuilder == null) {
            this.talktimeNorBuilder = new SingleFieldBuilder(this.talktimeNor, getParent(), isClean());

            this.talktimeNor = null;
        }
        return this.talktimeNorBuilder;
    }

    /**
     * Bit 0x4 (decimal 4) marks field 3, which has wire tag 26.
     */
    public boolean hasTrafficLc() {
        return (this.bitField0 & 0x4) == 4;
    }

    public TrafficSms.SmsParseResult.Response getTrafficLc() {
        if (this.trafficLcBuilder == null) {
            return this.trafficLc;
        }
        return (TrafficSms.SmsParseResult.Response) this.trafficLcBuilder.b();
    }

    public SmsParseResultResponseBuilder setTrafficLc(TrafficSms.SmsParseResult.Response value) {
        if (this.trafficLcBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.trafficLc = value;
            onChanged();
        } else {
            this.trafficLcBuilder.a(value);
        }
        this.bitField0 |= 0x4;
        return this;
    }

    public SmsParseResultResponseBuilder mergeTrafficLc(TrafficSms.SmsParseResult.Response value) {
        if (this.trafficLcBuilder == null) {
            // Both conditions are needed. The bit shows the field was set, and the identity test
            // avoids building a merge copy of an untouched default.
            if (((this.bitField0 & 0x4) == 4) && (this.trafficLc != TrafficSms.SmsParseResult.Response.getDefaultInstance())) {
                this.trafficLc = TrafficSms.SmsParseResult.Response.newBuilder(this.trafficLc).mergeFromResponse(value).buildPartial();
            } else {
                this.trafficLc = value;
            }
            onChanged();
        } else {
            this.trafficLcBuilder.b(value);
        }

        this.bitField0 |= 0x4;
        return this;
    }

    private SingleFieldBuilder ensureTrafficLcBuilder() {
        if (this.trafficLcBuilder == null) {
            // isClean() is evaluated here once, as the builder is created.
            this.trafficLcBuilder = new SingleFieldBuilder(this.trafficLc, getParent(), isClean());

            this.trafficLc = null;
        }
        return this.trafficLcBuilder;
    }

    /**
     * Bit 0x8 marks field 4. Each test compares the masked value with the mask itself, so
     * bitField0 & 0x8 is either 0 or 8.
     */
    public boolean hasTrafficIp() {
        return (this.bitField0 & 0x8) == 8;
    }

    public TrafficSms.SmsParseResult.Response getTrafficIp() {
        if (this.trafficIpBuilder == null) {
            return this.trafficIp;
        }
        return (TrafficSms.SmsParseResult.Response) this.trafficIpBuilder.b();
    }

    public SmsParseResultResponseBuilder setTrafficIp(TrafficSms.SmsParseResult.Response value) {
        if (this.trafficIpBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.trafficIp = value;
            onChanged();
        } else {
            this.trafficIpBuilder.a(value);
        }
        this.bitField0 |= 0x8;
        return this;
    }

    /**
     * Same rules as mergeTrafficNor, with bit 0x8. A present, non-default value is combined
     * through Response.newBuilder(trafficIp).mergeFromResponse(value); in every other case value
     * replaces it.
     */
    public SmsParseResultResponseBuilder mergeTrafficIp(TrafficSms.SmsParseResult.Response value) {
        if (this.trafficIpBuilder == null) {
            if (((this.bitField0 & 0x8) == 8) && (this.trafficIp != TrafficSms.SmsParseResult.Response.getDefaultInstance())) {
                this.trafficIp = TrafficSms.SmsParseResult.Response.newBuilder(this.trafficIp).mergeFromResponse(value).buildPartial();
            } else {
                this.trafficIp = value;
            }
            onChanged();
        } else {
            this.trafficIpBuilder.b(value);
        }

        this.bitField0 |= 0x8;
        return this;
    }

    private SingleFieldBuilder ensureTrafficIpBuilder() {
        if (this.trafficIpBuilder == null) {
            this.trafficIpBuilder = new SingleFieldBuilder(this.trafficIp, getParent(), isClean());

            this.trafficIp = null;
        }
        return this.trafficIpBuilder;
    }

    /**
     * Bit 0x10 is 16 in decimal, the fifth presence bit (1 << 4), for wire tag 42.
     */
    public boolean hasTrafficIc() {
        return (this.bitField0 & 0x10) == 16;
    }

    public TrafficSms.SmsParseResult.Response getTrafficIc() {
        if (this.trafficIcBuilder == null) {
            return this.trafficIc;
        }
        return (TrafficSms.SmsParseResult.Response) this.trafficIcBuilder.b();
    }

    /**
     * Setting does not merge. A value read earlier from a stream is discarded here, and its bit
     * stays set.
     */
    public SmsParseResultResponseBuilder setTrafficIc(TrafficSms.SmsParseResult.Response value) {
        if (this.trafficIcBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.trafficIc = value;
            onChanged();
        } else {
            this.trafficIcBuilder.a(value);
        }
        this.bitField0 |= 0x10;
        return this;
    }

    public SmsParseResultResponseBuilder mergeTrafficIc(TrafficSms.SmsParseResult.Response value) {
        if (this.trafficIcBuilder == null) {
            if (((this.bitField0 & 0x10) == 16) && (this.trafficIc != TrafficSms.SmsParseResult.Response.getDefaultInstance())) {
                this.trafficIc = TrafficSms.SmsParseResult.Response.newBuilder(this.trafficIc).mergeFromResponse(value).buildPartial();
            } else {
                this.trafficIc = value;
            }
            onChanged();
        } else {
            this.trafficIcBuilder.b(value);
        }

        this.bitField0 |= 0x10;
        return this;
    }

    /**
     * After this runs, getTrafficIc reads through the builder and trafficIc stays null, because
     * the setter and the merger assign the plain field only on the no-builder path.
     */
    private SingleFieldBuilder ensureTrafficIcBuilder() {
        if (this.trafficIcBuilder == null) {
            this.trafficIcBuilder = new SingleFieldBuilder(this.trafficIc, getParent(), isClean());

            this.trafficIc = null;
        }
        return this.trafficIcBuilder;
    }

    /**
     * Bit 0x20 = 32 = 1 << 5, for field 6, tag 50.
     */
    public boolean hasTrafficLsr() {
        return (this.bitField0 & 0x20) == 32;
    }

    public TrafficSms.SmsParseResult.Response getTrafficLsr() {
        if (this.trafficLsrBuilder == null) {
            return this.trafficLsr;
        }
        return (TrafficSms.SmsParseResult.Response) this.trafficLsrBuilder.b();
    }

    public SmsParseResultResponseBuilder setTrafficLsr(TrafficSms.SmsParseResult.Response value) {
        if (this.trafficLsrBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.trafficLsr = value;
            onChanged();
        } else {
            this.trafficLsrBuilder.a(value);
        }
        this.bitField0 |= 0x20;
        return this;
    }

    /**
     * mergeFromResult calls this only when other.hasTrafficLsr() is true. A copy made by
     * copyBuilder therefore arrives through this merge method, not through the setter.
     */
    public SmsParseResultResponseBuilder mergeTrafficLsr(TrafficSms.SmsParseResult.Response value) {
        if (this.trafficLsrBuilder == null) {
            if (((this.bitField0 & 0x20) == 32) && (this.trafficLsr != TrafficSms.SmsParseResult.Response.getDefaultInstance())) {
                this.trafficLsr = TrafficSms.SmsParseResult.Response.newBuilder(this.trafficLsr).mergeFromResponse(value).buildPartial();
            } else {
                this.trafficLsr = value;
            }
            onChanged();
        } else {
            this.trafficLsrBuilder.b(value);
        }

        this.bitField0 |= 0x20;
        return this;
    }

    private SingleFieldBuilder ensureTrafficLsrBuilder() {
        if (this.trafficLsrBuilder == null) {
            // Same move as the other ensure methods: the current trafficLsr becomes the builder's
            // content, and the plain field is nulled two lines later.
            this.trafficLsrBuilder = new SingleFieldBuilder(this.trafficLsr, getParent(), isClean());

            this.trafficLsr = null;
        }
        return this.trafficLsrBuilder;
    }

    /**
     * Bit 0x40 = 64, for field 7, tag 58 (7 * 8 + 2).
     */
    public boolean hasTrafficDrt() {
        return (this.bitField0 & 0x40) == 64;
    }

    public TrafficSms.SmsParseResult.Response getTrafficDrt() {
        if (this.trafficDrtBuilder == null) {
            return this.trafficDrt;
        }
        return (TrafficSms.SmsParseResult.Response) this.trafficDrtBuilder.b();
    }

    /**
     * On the plain path, trafficDrt is replaced and onChanged() is called. On the builder path,
     * the builder receives the value through a(value). The bit is set on both.
     */
    public SmsParseResultResponseBuilder setTrafficDrt(TrafficSms.SmsParseResult.Response value) {
        if (this.trafficDrtBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.trafficDrt = value;
            onChanged();
        } else {
            this.trafficDrtBuilder.a(value);
        }
        this.bitField0 |= 0x40;
        return this;
    }

    public SmsParseResultResponseBuilder mergeTrafficDrt(TrafficSms.SmsParseResult.Response value) {
        if (this.trafficDrtBuilder == null) {
            // If trafficDrt is the default instance even with bit 0x40 set, for example after
            // setTrafficDrt(getDefaultInstance()), value replaces it without a merge copy.
            if (((this.bitField0 & 0x40) == 64) && (this.trafficDrt != TrafficSms.SmsParseResult.Response.getDefaultInstance())) {
                this.trafficDrt = TrafficSms.SmsParseResult.Response.newBuilder(this.trafficDrt).mergeFromResponse(value).buildPartial();
            } else {
                this.trafficDrt = value;
            }
            onChanged();
        } else {
            this.trafficDrtBuilder.b(value);
        }

        this.bitField0 |= 0x40;
        return this;
    }

    private SingleFieldBuilder ensureTrafficDrtBuilder() {
        if (this.trafficDrtBuilder == null) {
            this.trafficDrtBuilder = new SingleFieldBuilder(this.trafficDrt, getParent(), isClean());

            this.trafficDrt = null;
        }
        return this.trafficDrtBuilder;
    }

    /**
     * Bit 0x80 = 128, for field 8, tag 66. It is the last presence bit that fits in the low byte
     * of bitField0.
     */
    public boolean hasTrafficQp() {
        return (this.bitField0 & 0x80) == 128;
    }

    public TrafficSms.SmsParseResult.Response getTrafficQp() {
        if (this.trafficQpBuilder == null) {
            return this.trafficQp;
        }
        return (TrafficSms.SmsParseResult.Response) this.trafficQpBuilder.b();
    }

    public SmsParseResultResponseBuilder setTrafficQp(TrafficSms.SmsParseResult.Response value) {
        if (this.trafficQpBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.trafficQp = value;
            onChanged();
        } else {
            this.trafficQpBuilder.a(value);
        }
        this.bitField0 |= 0x80;
        return this;
    }

    /**
     * Same merge rules as every other field, here with mask 0x80. The bit is set after either
     * branch.
     */
    public SmsParseResultResponseBuilder mergeTrafficQp(TrafficSms.SmsParseResult.Response value) {
        if (this.trafficQpBuilder == null) {
            if (((this.bitField0 & 0x80) == 128) && (this.trafficQp != TrafficSms.SmsParseResult.Response.getDefaultInstance())) {
                this.trafficQp = TrafficSms.SmsParseResult.Response.newBuilder(this.trafficQp).mergeFromResponse(value).buildPartial();
            } else {
                this.trafficQp = value;
            }
            onChanged();
        } else {
            this.trafficQpBuilder.b(value);
        }

        this.bitField0 |= 0x80;
        return this;
    }

    private SingleFieldBuilder ensureTrafficQpBuilder() {
        if (this.trafficQpBuilder == null) {
            this.trafficQpBuilder = new SingleFieldBuilder(this.trafficQp, getParent(), isClean());

            this.trafficQp = null;
        }
        return this.trafficQpBuilder;
    }

    /**
     * Bit 0x100 = 256, for field 9, tag 74.
     */
    public boolean hasTrafficHp() {
        return (this.bitField0 & 0x100) == 256;
    }

    public TrafficSms.SmsParseResult.Response getTrafficHp() {
        if (this.trafficHpBuilder == null) {
            return this.trafficHp;
        }
        return (TrafficSms.SmsParseResult.Response) this.trafficHpBuilder.b();
    }

    public SmsParseResultResponseBuilder setTrafficHp(TrafficSms.SmsParseResult.Response value) {
        if (this.trafficHpBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.trafficHp = value;
            onChanged();
        } else {
            this.trafficHpBuilder.a(value);
        }
        this.bitField0 |= 0x100;
        return this;
    }

    /**
     * Merging seeds a Response builder with the current trafficHp and merges value into it. The
     * order matters: fields set in value are merged on top of the current ones.
     */
    public SmsParseResultResponseBuilder mergeTrafficHp(TrafficSms.SmsParseResult.Response value) {
        if (this.trafficHpBuilder == null) {
            if (((this.bitField0 & 0x100) == 256) && (this.trafficHp != TrafficSms.SmsParseResult.Response.getDefaultInstance())) {
                this.trafficHp = TrafficSms.SmsParseResult.Response.newBuilder(this.trafficHp).mergeFromResponse(value).buildPartial();
            } else {
                this.trafficHp = value;
            }
            onChanged();
        } else {
            this.trafficHpBuilder.b(value);
        }

        this.bitField0 |= 0x100;
        return this;
    }

    private SingleFieldBuilder ensureTrafficHpBuilder() {
        if (this.trafficHpBuilder == null) {
            this.trafficHpBuilder = new SingleFieldBuilder(this.trafficHp, getParent(), isClean());

            this.trafficHp = null;
        }
        return this.trafficHpBuilder;
    }

    /**
     * Bit 0x200 = 512, for field 10, tag 82. It is the last of the traffic fields in field-number
     * order.
     */
    public boolean hasTrafficWlan() {
        return (this.bitField0 & 0x200) == 512;
    }

    public TrafficSms.SmsParseResult.Response getTrafficWlan() {
        if (this.trafficWlanBuilder == null) {
            return this.trafficWlan;
        }
        return (TrafficSms.SmsParseResult.Response) this.trafficWlanBuilder.b();
    }

    public SmsParseResultResponseBuilder setTrafficWlan(TrafficSms.SmsParseResult.Response value) {
        if (this.trafficWlanBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.trafficWlan = value;
            onChanged();
        } else {
            this.trafficWlanBuilder.a(value);
        }
        this.bitField0 |= 0x200;
        return this;
    }

    public SmsParseResultResponseBuilder mergeTrafficWlan(TrafficSms.SmsParseResult.Response value) {
        if (this.trafficWlanBuilder == null) {
            if (((this.bitField0 & 0x200) == 512) && (this.trafficWlan != TrafficSms.SmsParseResult.Response.getDefaultInstance())) {
                this.trafficWlan = TrafficSms.SmsParseResult.Response.newBuilder(this.trafficWlan).mergeFromResponse(value).buildPartial();
            } else {
                this.trafficWlan = value;
            }
            onChanged();
        } else {
            this.trafficWlanBuilder.b(value);
        }

        this.bitField0 |= 0x200;
        return this;
    }

    /**
     * Skipped entirely when the builder already exists, so repeated calls leave the original
     * builder and its parent link in place.
     */
    private SingleFieldBuilder ensureTrafficWlanBuilder() {
        if (this.trafficWlanBuilder == null) {
            this.trafficWlanBuilder = new SingleFieldBuilder(this.trafficWlan, getParent(), isClean());

            this.trafficWlan = null;
        }
        return this.trafficWlanBuilder;
    }

    /**
     * Bit 0x400 = 1024, for field 11, tag 90.
     */
    public boolean hasTalktimeLc() {
        return (this.bitField0 & 0x400) == 1024;
    }

    public TrafficSms.SmsParseResult.Response getTalktimeLc() {
        if (this.talktimeLcBuilder == null) {
            return this.talktimeLc;
        }
        return (TrafficSms.SmsParseResult.Response) this.talktimeLcBuilder.b();
    }

    public SmsParseResultResponseBuilder setTalktimeLc(TrafficSms.SmsParseResult.Response value) {
        if (this.talktimeLcBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.talktimeLc = value;
            onChanged();
        } else {
            this.talktimeLcBuilder.a(value);
        }
        this.bitField0 |= 0x400;
        return this;
    }

    public SmsParseResultResponseBuilder mergeTalktimeLc(TrafficSms.SmsParseResult.Response value) {
        if (this.talktimeLcBuilder == null) {
            // Uses mask 0x400 for both the presence test and, below, the final OR, so a merge into
            // an unset field marks it present.
            if (((this.bitField0 & 0x400) == 1024) && (this.talktimeLc != TrafficSms.SmsParseResult.Response.getDefaultInstance())) {
                this.talktimeLc = TrafficSms.SmsParseResult.Response.newBuilder(this.talktimeLc).mergeFromResponse(value).buildPartial();
            } else {
                this.talktimeLc = value;
            }
            onChanged();
        } else {
            this.talktimeLcBuilder.b(value);
        }

        this.bitField0 |= 0x400;
        return this;
    }

    private SingleFieldBuilder ensureTalktimeLcBuilder() {
        if (this.talktimeLcBuilder == null) {
            this.talktimeLcBuilder = new SingleFieldBuilder(this.talktimeLc, getParent(), isClean());

            this.talktimeLc = null;
        }
        return this.talktimeLcBuilder;
    }

    /**
     * Bit 0x800 = 2048, for field 12, tag 98.
     */
    public boolean hasTalktimeIp() {
        return (this.bitField0 & 0x800) == 2048;
    }

    public TrafficSms.SmsParseResult.Response getTalktimeIp() {
        if (this.talktimeIpBuilder == null) {
            return this.talktimeIp;
        }
        return (TrafficSms.SmsParseResult.Response) this.talktimeIpBuilder.b();
    }

    /**
     * The null check runs before any assignment, so a rejected null leaves talktimeIp and bit
     * 0x800 as they were.
     */
    public SmsParseResultResponseBuilder setTalktimeIp(TrafficSms.SmsParseResult.Response value) {
        if (this.talktimeIpBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.talktimeIp = value;
            onChanged();
        } else {
            this.talktimeIpBuilder.a(value);
        }
        this.bitField0 |= 0x800;
        return this;
    }

    public SmsParseResultResponseBuilder mergeTalktimeIp(TrafficSms.SmsParseResult.Response value) {
        if (this.talktimeIpBuilder == null) {
            if (((this.bitField0 & 0x800) == 2048) && (this.talktimeIp != TrafficSms.SmsParseResult.Response.getDefaultInstance())) {
                this.talktimeIp = TrafficSms.SmsParseResult.Response.newBuilder(this.talktimeIp).mergeFromResponse(value).buildPartial();
            } else {
                this.talktimeIp = value;
            }
            onChanged();
        } else {
            this.talktimeIpBuilder.b(value);
        }

        this.bitField0 |= 0x800;
        return this;
    }

    private SingleFieldBuilder ensureTalktimeIpBuilder() {
        if (this.talktimeIpBuilder == null) {
            this.talktimeIpBuilder = new SingleFieldBuilder(this.talktimeIp, getParent(), isClean());

            this.talktimeIp = null;
        }
        return this.talktimeIpBuilder;
    }

    /**
     * Bit 0x1000 = 4096, for field 13, tag 106.
     */
    public boolean hasTalktimeIc() {
        return (this.bitField0 & 0x1000) == 4096;
    }

    public TrafficSms.SmsParseResult.Response getTalktimeIc() {
        if (this.talktimeIcBuilder == null) {
            return this.talktimeIc;
        }
        return (TrafficSms.SmsParseResult.Response) this.talktimeIcBuilder.b();
    }

    public SmsParseResultResponseBuilder setTalktimeIc(TrafficSms.SmsParseResult.Response value) {
        if (this.talktimeIcBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.talktimeIc = value;
            onChanged();
        } else {
            this.talktimeIcBuilder.a(value);
        }
        this.bitField0 |= 0x1000;
        return this;
    }

    /**
     * Same merge rules with mask 0x1000. For example, with bitField0 = 0x1000 and talktimeIc
     * holding a non-default value, the combined value is built and the bit stays set.
     */
    public SmsParseResultResponseBuilder mergeTalktimeIc(TrafficSms.SmsParseResult.Response value) {
        if (this.talktimeIcBuilder == null) {
            if (((this.bitField0 & 0x1000) == 4096) && (this.talktimeIc != TrafficSms.SmsParseResult.Response.getDefaultInstance())) {
                this.talktimeIc = TrafficSms.SmsParseResult.Response.newBuilder(this.talktimeIc).mergeFromResponse(value).buildPartial();
            } else {
                this.talktimeIc = value;
            }
            onChanged();
        } else {
            this.talktimeIcBuilder.b(value);
        }

        this.bitField0 |= 0x1000;
        return this;
    }

    private SingleFieldBuilder ensureTalktimeIcBuilder() {
        if (this.talktimeIcBuilder == null) {
            this.talktimeIcBuilder = new SingleFieldBuilder(this.talktimeIc, getParent(), isClean());

            this.talktimeIc = null;
        }
        return this.talktimeIcBuilder;
    }

    /**
     * Bit 0x2000 = 8192, for field 14, tag 114.
     */
    public boolean hasTalktimeP2P() {
        return (this.bitField0 & 0x2000) == 8192;
    }

    public TrafficSms.SmsParseResult.Response getTalktimeP2P() {
        if (this.talktimeP2PBuilder == null) {
            return this.talktimeP2P;
        }
        return (TrafficSms.SmsParseResult.Response) this.talktimeP2PBuilder.b();
    }

    public SmsParseResultResponseBuilder setTalktimeP2P(TrafficSms.SmsParseResult.Response value) {
        if (this.talktimeP2PBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.talktimeP2P = value;
            onChanged();
        } else {
            this.talktimeP2PBuilder.a(value);
        }
        this.bitField0 |= 0x2000;
        return this;
    }

    public SmsParseResultResponseBuilder mergeTalktimeP2P(TrafficSms.SmsParseResult.Response value) {
        if (this.talktimeP2PBuilder == null) {
            if (((this.bitField0 & 0x2000) == 8192) && (this.talktimeP2P != TrafficSms.SmsParseResult.Response.getDefaultInstance())) {
                this.talktimeP2P = TrafficSms.SmsParseResult.Response.newBuilder(this.talktimeP2P).mergeFromResponse(value).buildPartial();
            } else {
                this.talktimeP2P = value;
            }
            onChanged();
        } else {
            this.talktimeP2PBuilder.b(value);
        }

        this.bitField0 |= 0x2000;
        return this;
    }

    /**
     * Wraps talktimeP2P in a SingleFieldBuilder tied to getParent(), then nulls the plain field.
     * From then on, getTalktimeP2P and buildPartial read the builder.
     */
    private SingleFieldBuilder ensureTalktimeP2PBuilder() {
        if (this.talktimeP2PBuilder == null) {
            this.talktimeP2PBuilder = new SingleFieldBuilder(this.talktimeP2P, getParent(), isClean());

            this.talktimeP2P = null;
        }
        return this.talktimeP2PBuilder;
    }

    /**
     * Bit 0x4000 = 16384, for field 15, tag 122. It is the last field whose tag fits in a single
     * varint byte.
     */
    public boolean hasTalktimeIgn() {
        return (this.bitField0 & 0x4000) == 16384;
    }

    public TrafficSms.SmsParseResult.Response getTalktimeIgn() {
        if (this.talktimeIgnBuilder == null) {
            return this.talktimeIgn;
        }
        return (TrafficSms.SmsParseResult.Response) this.talktimeIgnBuilder.b();
    }

    public SmsParseResultResponseBuilder setTalktimeIgn(TrafficSms.SmsParseResult.Response value) {
        if (this.talktimeIgnBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.talktimeIgn = value;
            onChanged();
        } else {
            this.talktimeIgnBuilder.a(value);
        }
        this.bitField0 |= 0x4000;
        return this;
    }

    /**
     * Same merge rules with mask 0x4000. The merge copy is built with buildPartial, so no
     * initialization check runs.
     */
    public SmsParseResultResponseBuilder mergeTalktimeIgn(TrafficSms.SmsParseResult.Response value) {
        if (this.talktimeIgnBuilder == null) {
            if (((this.bitField0 & 0x4000) == 16384) && (this.talktimeIgn != TrafficSms.SmsParseResult.Response.getDefaultInstance())) {
                this.talktimeIgn = TrafficSms.SmsParseResult.Response.newBuilder(this.talktimeIgn).mergeFromResponse(value).buildPartial();
            } else {
                this.talktimeIgn = value;
            }
            onChanged();
        } else {
            this.talktimeIgnBuilder.b(value);
        }

        this.bitField0 |= 0x4000;
        return this;
    }

    private SingleFieldBuilder ensureTalktimeIgnBuilder() {
        if (this.talktimeIgnBuilder == null) {
            this.talktimeIgnBuilder = new SingleFieldBuilder(this.talktimeIgn, getParent(), isClean());

            this.talktimeIgn = null;
        }
        return this.talktimeIgnBuilder;
    }

    /**
     * Bit 0x8000 = 32768 = 1 << 15, for field 16, tag 130. It is the last mask written in
     * hexadecimal.
     */
    public boolean hasTalktimeLsr() {
        return (this.bitField0 & 0x8000) == 32768;
    }

    public TrafficSms.SmsParseResult.Response getTalktimeLsr() {
        if (this.talktimeLsrBuilder == null) {
            return this.talktimeLsr;
        }
        return (TrafficSms.SmsParseResult.Response) this.talktimeLsrBuilder.b();
    }

    /**
     * A null value on the plain path throws before anything changes. Otherwise talktimeLsr is
     * replaced and bit 0x8000 is set.
     */
    public SmsParseResultResponseBuilder setTalktimeLsr(TrafficSms.SmsParseResult.Response value) {
        if (this.talktimeLsrBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.talktimeLsr = value;
            onChanged();
        } else {
            this.talktimeLsrBuilder.a(value);
        }
        this.bitField0 |= 0x8000;
        return this;
    }

    public SmsParseResultResponseBuilder mergeTalktimeLsr(TrafficSms.SmsParseResult.Response value) {
        if (this.talktimeLsrBuilder == null) {
            if (((this.bitField0 & 0x8000) == 32768) && (this.talktimeLsr != TrafficSms.SmsParseResult.Response.getDefaultInstance())) {
                this.talktimeLsr = TrafficSms.SmsParseResult.Response.newBuilder(this.talktimeLsr).mergeFromResponse(value).buildPartial();
            } else {
                this.talktimeLsr = value;
            }
            onChanged();
        } else {
            this.talktimeLsrBuilder.b(value);
        }

        this.bitField0 |= 0x8000;
        return this;
    }

    private SingleFieldBuilder ensureTalktimeLsrBuilder() {
        if (this.talktimeLsrBuilder == null) {
            this.talktimeLsrBuilder = new SingleFieldBuilder(this.talktimeLsr, getParent(), isClean());

            this.talktimeLsr = null;
        }
        return this.talktimeLsrBuilder;
    }

    /**
     * From here the masks are decimal with the constant first: 65536 = 1 << 16, for field 17, tag
     * 138.
     */
    public boolean hasTalktimeVp() {
        return (65536 & this.bitField0) == 65536;
    }

    public TrafficSms.SmsParseResult.Response getTalktimeVp() {
        if (this.talktimeVpBuilder == null) {
            return this.talktimeVp;
        }
        return (TrafficSms.SmsParseResult.Response) this.talktimeVpBuilder.b();
    }

    public SmsParseResultResponseBuilder setTalktimeVp(TrafficSms.SmsParseResult.Response value) {
        if (this.talktimeVpBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.talktimeVp = value;
            onChanged();
        } else {
            this.talktimeVpBuilder.a(value);
        }
        this.bitField0 |= 65536;
        return this;
    }

    /**
     * The merge test uses the same 65536 mask as hasTalktimeVp and buildPartial. Changing one of
     * them without the others would desynchronize presence.
     */
    public SmsParseResultResponseBuilder mergeTalktimeVp(TrafficSms.SmsParseResult.Response value) {
        if (this.talktimeVpBuilder == null) {
            if (((this.bitField0 & 65536) == 65536) && (this.talktimeVp != TrafficSms.SmsParseResult.Response.getDefaultInstance())) {
                this.talktimeVp = TrafficSms.SmsParseResult.Response.newBuilder(this.talktimeVp).mergeFromResponse(value).buildPartial();
            } else {
                this.talktimeVp = value;
            }
            onChanged();
        } else {
            this.talktimeVpBuilder.b(value);
        }

        this.bitField0 |= 65536;
        return this;
    }

    private SingleFieldBuilder ensureTalktimeVpBuilder() {
        if (this.talktimeVpBuilder == null) {
            this.talktimeVpBuilder = new SingleFieldBuilder(this.talktimeVp, getParent(), isClean());

            this.talktimeVp = null;
        }
        return this.talktimeVpBuilder;
    }

    /**
     * 131072 = 1 << 17, for field 18, tag 146. It is the last of the talktime fields.
     */
    public boolean hasTalktimeWlan() {
        return (131072 & this.bitField0) == 131072;
    }

    public TrafficSms.SmsParseResult.Response getTalktimeWlan() {
        if (this.talktimeWlanBuilder == null) {
            return this.talktimeWlan;
        }
        return (TrafficSms.SmsParseResult.Response) this.talktimeWlanBuilder.b();
    }

    public SmsParseResultResponseBuilder setTalktimeWlan(TrafficSms.SmsParseResult.Response value) {
        if (this.talktimeWlanBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.talktimeWlan = value;
            onChanged();
        } else {
            this.talktimeWlanBuilder.a(value);
        }
        this.bitField0 |= 131072;
        return this;
    }

    public SmsParseResultResponseBuilder mergeTalktimeWlan(TrafficSms.SmsParseResult.Response value) {
        if (this.talktimeWlanBuilder == null) {
            if (((this.bitField0 & 131072) == 131072) && (this.talktimeWlan != TrafficSms.SmsParseResult.Response.getDefaultInstance())) {
                this.talktimeWlan = TrafficSms.SmsParseResult.Response.newBuilder(this.talktimeWlan).mergeFromResponse(value).buildPartial();
            } else {
                this.talktimeWlan = value;
            }
            onChanged();
        } else {
            this.talktimeWlanBuilder.b(value);
        }

        this.bitField0 |= 131072;
        return this;
    }

    /**
     * Runs only during construction through maybeInitFieldBuilders, so getParent() here is the
     * parent given to the constructor, or none for createBuilder.
     */
    private SingleFieldBuilder ensureTalktimeWlanBuilder() {
        if (this.talktimeWlanBuilder == null) {
            this.talktimeWlanBuilder = new SingleFieldBuilder(this.talktimeWlan, getParent(), isClean());

            this.talktimeWlan = null;
        }
        return this.talktimeWlanBuilder;
    }

    /**
     * 262144 = 1 << 18, for field 19, tag 154.
     */
    public boolean hasMessageNor() {
        return (262144 & this.bitField0) == 262144;
    }

    public TrafficSms.SmsParseResult.Response getMessageNor() {
        if (this.messageNorBuilder == null) {
            return this.messageNor;
        }
        return (TrafficSms.SmsParseResult.Response) this.messageNorBuilder.b();
    }

    public SmsParseResultResponseBuilder setMessageNor(TrafficSms.SmsParseResult.Response value) {
        if (this.messageNorBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.messageNor = value;
            onChanged();
        } else {
            this.messageNorBuilder.a(value);
        }
        this.bitField0 |= 262144;
        return this;
    }

    /**
     * Same merge rules with mask 262144. A present, non-default messageNor is combined with value;
     * anything else is replaced.
     */
    public SmsParseResultResponseBuilder mergeMessageNor(TrafficSms.SmsParseResult.Response value) {
        if (this.messageNorBuilder == null) {
            if (((this.bitField0 & 262144) == 262144) && (this.messageNor != TrafficSms.SmsParseResult.Response.getDefaultInstance())) {
                this.messageNor = TrafficSms.SmsParseResult.Response.newBuilder(this.messageNor).mergeFromResponse(value).buildPartial();
            } else {
                this.messageNor = value;
            }
            onChanged();
        } else {
            this.messageNorBuilder.b(value);
        }

        this.bitField0 |= 262144;
        return this;
    }

    private SingleFieldBuilder ensureMessageNorBuilder() {
        if (this.messageNorBuilder == null) {
            this.messageNorBuilder = new SingleFieldBuilder(this.messageNor, getParent(), isClean());

            this.messageNor = null;
        }
        return this.messageNorBuilder;
    }

    /**
     * 524288 = 1 << 19, for field 20, tag 162.
     */
    public boolean hasMessageP2P() {
        return (524288 & this.bitField0) == 524288;
    }

    public TrafficSms.SmsParseResult.Response getMessageP2P() {
        if (this.messageP2PBuilder == null) {
            return this.messageP2P;
        }
        return (TrafficSms.SmsParseResult.Response) this.messageP2PBuilder.b();
    }

    public SmsParseResultResponseBuilder setMessageP2P(TrafficSms.SmsParseResult.Response value) {
        if (this.messageP2PBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.messageP2P = value;
            onChanged();
        } else {
            this.messageP2PBuilder.a(value);
        }
        this.bitField0 |= 524288;
        return this;
    }

    /**
     * mergeFromResult reaches this only when other.hasMessageP2P() is true. mergeFromStream does
     * not call it; the parser merges through its own sub-builder and then calls setMessageP2P.
     */
    public SmsParseResultResponseBuilder mergeMessageP2P(TrafficSms.SmsParseResult.Response value) {
        if (this.messageP2PBuilder == null) {
            if (((this.bitField0 & 524288) == 524288) && (this.messageP2P != TrafficSms.SmsParseResult.Response.getDefaultInstance())) {
                this.messageP2P = TrafficSms.SmsParseResult.Response.newBuilder(this.messageP2P).mergeFromResponse(value).buildPartial();
            } else {
                this.messageP2P = value;
            }
            onChanged();
        } else {
            this.messageP2PBuilder.b(value);
        }

        this.bitField0 |= 524288;
        return this;
    }

    private SingleFieldBuilder ensureMessageP2PBuilder() {
        if (this.messageP2PBuilder == null) {
            this.messageP2PBuilder = new SingleFieldBuilder(this.messageP2P, getParent(), isClean());

            this.messageP2P = null;
        }
        return this.messageP2PBuilder;
    }

    /**
     * 1048576 = 1 << 20, for field 21, tag 170.
     */
    public boolean hasMmsNor() {
        return (1048576 & this.bitField0) == 1048576;
    }

    public TrafficSms.SmsParseResult.Response getMmsNor() {
        if (this.mmsNorBuilder == null) {
            return this.mmsNor;
        }
        return (TrafficSms.SmsParseResult.Response) this.mmsNorBuilder.b();
    }

    /**
     * As with every setter, the value is stored as given and returned as is by getMmsNor on the
     * plain path.
     */
    public SmsParseResultResponseBuilder setMmsNor(TrafficSms.SmsParseResult.Response value) {
        if (this.mmsNorBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.mmsNor = value;
            onChanged();
        } else {
            this.mmsNorBuilder.a(value);
        }
        this.bitField0 |= 1048576;
        return this;
    }

    public SmsParseResultResponseBuilder mergeMmsNor(TrafficSms.SmsParseResult.Response value) {
        if (this.mmsNorBuilder == null) {
            if (((this.bitField0 & 1048576) == 1048576) && (this.mmsNor != TrafficSms.SmsParseResult.Response.getDefaultInstance())) {
                this.mmsNor = TrafficSms.SmsParseResult.Response.newBuilder(this.mmsNor).mergeFromResponse(value).buildPartial();
            } else {
                this.mmsNor = value;
            }
            onChanged();
        } else {
            this.mmsNorBuilder.b(value);
        }

        this.bitField0 |= 1048576;
        return this;
    }

    private SingleFieldBuilder ensureMmsNorBuilder() {
        if (this.mmsNorBuilder == null) {
            this.mmsNorBuilder = new SingleFieldBuilder(this.mmsNor, getParent(), isClean());

            this.mmsNor = null;
        }
        return this.mmsNorBuilder;
    }

    /**
     * 2097152 = 1 << 21, for field 22, tag 178.
     */
    public boolean hasMmsP2P() {
        return (2097152 & this.bitField0) == 2097152;
    }

    public TrafficSms.SmsParseResult.Response getMmsP2P() {
        if (this.mmsP2PBuilder == null) {
            return this.mmsP2P;
        }
        return (TrafficSms.SmsParseResult.Response) this.mmsP2PBuilder.b();
    }

    public SmsParseResultResponseBuilder setMmsP2P(TrafficSms.SmsParseResult.Response value) {
        if (this.mmsP2PBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.mmsP2P = value;
            onChanged();
        } else {
            this.mmsP2PBuilder.a(value);
        }
        this.bitField0 |= 2097152;
        return this;
    }

    /**
     * Same merge rules with mask 2097152. After this call, hasMmsP2P is true on both branches.
     */
    public SmsParseResultResponseBuilder mergeMmsP2P(TrafficSms.SmsParseResult.Response value) {
        if (this.mmsP2PBuilder == null) {
            if (((this.bitField0 & 2097152) == 2097152) && (this.mmsP2P != TrafficSms.SmsParseResult.Response.getDefaultInstance())) {
                this.mmsP2P = TrafficSms.SmsParseResult.Response.newBuilder(this.mmsP2P).mergeFromResponse(value).buildPartial();
            } else {
                this.mmsP2P = value;
            }
            onChanged();
        } else {
            this.mmsP2PBuilder.b(value);
        }

        this.bitField0 |= 2097152;
        return this;
    }

    private SingleFieldBuilder ensureMmsP2PBuilder() {
        if (this.mmsP2PBuilder == null) {
            this.mmsP2PBuilder = new SingleFieldBuilder(this.mmsP2P, getParent(), isClean());

            this.mmsP2P = null;
        }
        return this.mmsP2PBuilder;
    }

    /**
     * 4194304 = 1 << 22, for field 23, tag 186. It is the highest bit in use, so bitField0 never
     * exceeds 0x7FFFFF (all 23 bits set, 8388607).
     */
    public boolean hasChargeNor() {
        return (4194304 & this.bitField0) == 4194304;
    }

    public TrafficSms.SmsParseResult.Response getChargeNor() {
        if (this.chargeNorBuilder == null) {
            return this.chargeNor;
        }
        return (TrafficSms.SmsParseResult.Response) this.chargeNorBuilder.b();
    }

    public SmsParseResultResponseBuilder setChargeNor(TrafficSms.SmsParseResult.Response value) {
        if (this.chargeNorBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.chargeNor = value;
            onChanged();
        } else {
            this.chargeNorBuilder.a(value);
        }
        this.bitField0 |= 4194304;
        return this;
    }

    /**
     * The last merger, called last by mergeFromResult before unknown fields are merged. Its rules
     * match every other field's, with mask 4194304.
     */
    public SmsParseResultResponseBuilder mergeChargeNor(TrafficSms.SmsParseResult.Response value) {
        if (this.chargeNorBuilder == null) {
            if (((this.bitField0 & 4194304) == 4194304) && (this.chargeNor != TrafficSms.SmsParseResult.Response.getDefaultInstance())) {
                this.chargeNor = TrafficSms.SmsParseResult.Response.newBuilder(this.chargeNor).mergeFromResponse(value).buildPartial();
            } else {
                this.chargeNor = value;
            }
            onChanged();
        } else {
            this.chargeNorBuilder.b(value);
        }

        this.bitField0 |= 4194304;
        return this;
    }

    /**
     * The last of the ensure methods called by maybeInitFieldBuilders. Once it returns, all 23
     * plain fields are null and every access goes through a builder.
     */
    private SingleFieldBuilder ensureChargeNorBuilder() {
        if (this.chargeNorBuilder == null) {
            this.chargeNorBuilder = new SingleFieldBuilder(this.chargeNor, getParent(), isClean());

            this.chargeNor = null;
        }
        return this.chargeNorBuilder;
    }
}
