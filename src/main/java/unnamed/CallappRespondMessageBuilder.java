/*
 * Builds and parses a protobuf RespondMessage that holds a required error code (field 1) and two
 * optional sub-messages, sms_code_result (105) and sms_parse_result (106). Setters and the
 * wire-parsing mergeFrom record presence as bits in bitField0. buildPartial copies the values and
 * bits into a new RespondMessage, and build or buildParsed reject it when its isInitialized() is
 * false. Each sub-message is held either in a plain field or, after its field builder is created,
 * in a SingleFieldBuilder, and getters, setters and buildPartial all check which store is active.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.qihoo.nettraffic.http.protocol.Callapp;
import com.qihoo.nettraffic.http.protocol.Callapp.RespondMessage;
import com.qihoo.nettraffic.http.protocol.TrafficSms.SmsCodeResult;
import com.qihoo.nettraffic.http.protocol.TrafficSms.SmsParseResult;

public final  class CallappRespondMessageBuilder extends 
    GeneratedBuilder
    implements CallappRespondMessageOrBuilder {
  // The marker argument is unused; it only sets this constructor apart from the private one.
  public CallappRespondMessageBuilder(BuilderParent parent, CallappConstructorMarker marker) {
    this(parent);
  }

  private CallappRespondMessageBuilder() {
    maybeForceBuilderInitialization();
  }

  private CallappRespondMessageBuilder(BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * When RespondMessage.alwaysUseFieldBuilders() is true, this creates both field builders
   * eagerly, so the sub-messages use their SingleFieldBuilder stores from the start.
   */
  private void maybeForceBuilderInitialization() {
    if (RespondMessage.alwaysUseFieldBuilders()) {
      getSmsCodeResultFieldBuilder();
      getSmsParseResultFieldBuilder();
    }
  }
  private static CallappRespondMessageBuilder newBuilderInstance() {
    return new CallappRespondMessageBuilder();
  }

  /**
   * Takes a snapshot with buildPartial, so a clone can be made even without error_code, and merges
   * it into a fresh parentless builder.
   */
  public CallappRespondMessageBuilder cloneBuilder() {
    return newBuilderInstance().mergeFrom(buildPartial());
  }

  @Override
  public CallappRespondMessageBuilder clone() {
    return cloneBuilder();
  }

  @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() {
    return Callapp.getResponseAccessor();
  }

  @Override
  public Descriptor getDescriptorForType() {
    return RespondMessage.getDescriptor();
  }

  @Override
  public RespondMessage getDefaultInstanceForType() {
    return RespondMessage.getDefaultInstance();
  }

  /**
   * Fails with the exception from newUninitializedException when the built message is not
   * initialized.
   */
  @Override
  public RespondMessage build() {
    RespondMessage result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedException(result);
    }
    return result;
  }

  /**
   * Works like build, but the failure becomes an InvalidProtocolBufferException for parse callers;
   * reached through buildParsedHelper.
   */
  private RespondMessage buildParsed()
      throws InvalidProtocolBufferException {
    RespondMessage result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  @Override
  public RespondMessage buildPartial() {
    RespondMessage result = new RespondMessage(this, null);
    // For example, with error_code and sms_parse_result set, bitField0 is 0x5 and exactly those
    // two bits reach the result.
    int from_bitField0_ = bitField0;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // error_code is copied even when unset, in which case it carries 0; the presence bits are what
    // mark it absent.
    RespondMessage.setErrorCode(result, errorCode);
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    // Uses the plain field unless getSmsCodeResultFieldBuilder has moved the value into its
    // SingleFieldBuilder.
    if (smsCodeResultBuilder_ == null) {
      RespondMessage.setSmsCodeResult(result, smsCodeResult);
    } else {
      RespondMessage.setSmsCodeResult(result, (SmsCodeResult) smsCodeResultBuilder_.build());
    }
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    if (smsParseResultBuilder_ == null) {
      RespondMessage.setSmsParseResult(result, smsParseResult);
    } else {
      RespondMessage.setSmsParseResult(result, (SmsParseResult) smsParseResultBuilder_.build());
    }
    RespondMessage.setBitField0(result, to_bitField0_);
    onBuilt();
    return result;
  }

  @Override
  public CallappRespondMessageBuilder mergeFrom(Message other) {
    if (other instanceof RespondMessage) {
      return mergeFrom((RespondMessage)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public CallappRespondMessageBuilder mergeFrom(RespondMessage other) {
    // Merging the default instance, detected by identity, changes nothing.
    if (other == RespondMessage.getDefaultInstance()) return this;
    if (other.hasErrorCode()) {
      setErrorCode(other.getErrorCode());
    }
    // Sub-messages merge into the existing values, while error_code is overwritten.
    if (other.hasSmsCodeResult()) {
      mergeSmsCodeResult(other.getSmsCodeResult());
    }
    if (other.hasSmsParseResult()) {
      mergeSmsParseResult(other.getSmsParseResult());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Requires error_code and, when sms_code_result is present, requires that it is initialized too.
   */
  @Override
  public final boolean isInitialized() {
    if (!hasErrorCode()) {
      
      return false;
    }
    if (hasSmsCodeResult()) {
      if (!getSmsCodeResult().isInitialized()) {
        
        return false;
      }
    }
    return true;
  }

  @Override
  public CallappRespondMessageBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    // Starts from the unknown fields already held, so newly read unrecognised tags are added to
    // them.
    UnknownFieldSetBuilder unknownFields =
        UnknownFieldSet.newBuilder(
            this.getUnknownFields());
    // Tags are (field number << 3) | wire type: 8 is error_code as a varint, while 842 (105 << 3 |
    // 2) and 850 (106 << 3 | 2) are both length-delimited.
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        // A zero tag means the end of input; the collected unknown fields are stored before
        // returning.
        case 0:
          this.setUnknownFields(unknownFields.build());
          onChanged();
          return this;
        // Unlisted tags go to parseField with the unknown-field builder; a false result ends
        // parsing and keeps what has been read so far.
        default: {
          if (!parseField(input, unknownFields,
                          extensionRegistry, tag)) {
            this.setUnknownFields(unknownFields.build());
            onChanged();
            return this;
          }
          break;
        }
        case 8: {
          bitField0 |= 0x00000001;
          errorCode = input.readInt32();
          break;
        }
        // A second occurrence of this sub-message merges into the one already read instead of
        // replacing it.
        case 842: {
          SmsCodeResultBuilder subBuilder = SmsCodeResult.newBuilder();
          if (hasSmsCodeResult()) {
            subBuilder.mergeFrom(getSmsCodeResult());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setSmsCodeResult(subBuilder.buildPartial());
          break;
        }
        case 850: {
          SmsParseResultResponseBuilder subBuilder = SmsParseResult.newBuilder();
          if (hasSmsParseResult()) {
            subBuilder.mergeFrom(getSmsParseResult());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setSmsParseResult(subBuilder.buildPartial());
          break;
        }
      }
    }
  }

  /**
   * Holds the presence bits: 0x1 error_code, 0x2 sms_code_result, 0x4 sms_parse_result.
   */
  private int bitField0;

  private int errorCode ;
  /**
   * <code>required int32 error_code = 1;</code>
   */
  public boolean hasErrorCode() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  /**
   * <code>required int32 error_code = 1;</code>
   */
  public CallappRespondMessageBuilder setErrorCode(int value) {
    bitField0 |= 0x00000001;
    errorCode = value;
    onChanged();
    return this;
  }

  /**
   * This plain store is used while smsCodeResultBuilder_ is null and becomes null once that field
   * builder exists, so read it only through getSmsCodeResult.
   */
  private SmsCodeResult smsCodeResult = SmsCodeResult.getDefaultInstance();
  private SingleFieldBuilder smsCodeResultBuilder_;
  /**
   * <code>optional .com.qihoo.nettraffic.http.protocol.SmsCodeResult sms_code_result = 105;</code>
   */
  public boolean hasSmsCodeResult() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }
  /**
   * <code>optional .com.qihoo.nettraffic.http.protocol.SmsCodeResult sms_code_result = 105;</code>
   */
  public SmsCodeResult getSmsCodeResult() {
    if (smsCodeResultBuilder_ == null) {
      return smsCodeResult;
    } else {
      return (SmsCodeResult) smsCodeResultBuilder_.getMessage();
    }
  }
  /**
   * <code>optional .com.qihoo.nettraffic.http.protocol.SmsCodeResult sms_code_result = 105;</code>
   */
  public CallappRespondMessageBuilder setSmsCodeResult(SmsCodeResult value) {
    // Null is rejected only on the plain path; when a field builder is active, the value goes to
    // its setMessage.
    if (smsCodeResultBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      smsCodeResult = value;
      onChanged();
    } else {
      smsCodeResultBuilder_.setMessage(value);
    }
    bitField0 |= 0x00000002;
    return this;
  }
  /**
   * <code>optional .com.qihoo.nettraffic.http.protocol.SmsCodeResult sms_code_result = 105;</code>
   */
  public CallappRespondMessageBuilder mergeSmsCodeResult(SmsCodeResult value) {
    // Merges only into a value that is set and is not the default instance; otherwise the incoming
    // value replaces it outright.
    if (smsCodeResultBuilder_ == null) {
      if (((bitField0 & 0x00000002) == 0x00000002) &&
          smsCodeResult != SmsCodeResult.getDefaultInstance()) {
        smsCodeResult =
          SmsCodeResult.newBuilder(smsCodeResult).mergeFrom(value).buildPartial();
      } else {
        smsCodeResult = value;
      }
      onChanged();
    } else {
      smsCodeResultBuilder_.mergeFrom(value);
    }
    bitField0 |= 0x00000002;
    return this;
  }
  /**
   * <code>optional .com.qihoo.nettraffic.http.protocol.SmsCodeResult sms_code_result = 105;</code>
   */
  private SingleFieldBuilder
      getSmsCodeResultFieldBuilder() {
    if (smsCodeResultBuilder_ == null) {
      // Moves the value into a new SingleFieldBuilder whose parent is this builder and clears the
      // plain field; after the first call, the same field builder is returned.
      smsCodeResultBuilder_ = new SingleFieldBuilder(smsCodeResult, getParentForChildren(), isClean());
      smsCodeResult = null;
    }
    return smsCodeResultBuilder_;
  }

  /**
   * Uses the same two-store arrangement as sms_code_result, under presence bit 0x4.
   */
  private SmsParseResult smsParseResult = SmsParseResult.getDefaultInstance();
  private SingleFieldBuilder smsParseResultBuilder_;
  /**
   * <code>optional .com.qihoo.nettraffic.http.protocol.SmsParseResult sms_parse_result = 106;</code>
   */
  public boolean hasSmsParseResult() {
    return ((bitField0 & 0x00000004) == 0x00000004);
  }
  /**
   * <code>optional .com.qihoo.nettraffic.http.protocol.SmsParseResult sms_parse_result = 106;</code>
   */
  public SmsParseResult getSmsParseResult() {
    if (smsParseResultBuilder_ == null) {
      return smsParseResult;
    } else {
      return (SmsParseResult) smsParseResultBuilder_.getMessage();
    }
  }
  /**
   * <code>optional .com.qihoo.nettraffic.http.protocol.SmsParseResult sms_parse_result = 106;</code>
   */
  public CallappRespondMessageBuilder setSmsParseResult(SmsParseResult value) {
    if (smsParseResultBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      smsParseResult = value;
      onChanged();
    } else {
      smsParseResultBuilder_.setMessage(value);
    }
    bitField0 |= 0x00000004;
    return this;
  }
  /**
   * <code>optional .com.qihoo.nettraffic.http.protocol.SmsParseResult sms_parse_result = 106;</code>
   */
  public CallappRespondMessageBuilder mergeSmsParseResult(SmsParseResult value) {
    if (smsParseResultBuilder_ == null) {
      if (((bitField0 & 0x00000004) == 0x00000004) &&
          smsParseResult != SmsParseResult.getDefaultInstance()) {
        smsParseResult =
          SmsParseResult.newBuilder(smsParseResult).mergeFrom(value).buildPartial();
      } else {
        smsParseResult = value;
      }
      onChanged();
    } else {
      smsParseResultBuilder_.mergeFrom(value);
    }
    bitField0 |= 0x00000004;
    return this;
  }
  /**
   * <code>optional .com.qihoo.nettraffic.http.protocol.SmsParseResult sms_parse_result = 106;</code>
   */
  private SingleFieldBuilder
      getSmsParseResultFieldBuilder() {
    if (smsParseResultBuilder_ == null) {
      smsParseResultBuilder_ = new SingleFieldBuilder(smsParseResult, getParentForChildren(), isClean());
      smsParseResult = null;
    }
    return smsParseResultBuilder_;
  }

  /**
   * Gives parsing code static access to the private buildParsed.
   */
  static public RespondMessage buildParsedHelper(CallappRespondMessageBuilder builder)
      throws InvalidProtocolBufferException {
    return builder.buildParsed();
  }

  /**
   * Factory for a parentless builder, since the no-argument constructor is private.
   */
  public static CallappRespondMessageBuilder create() {
    return newBuilderInstance();
  }
}
