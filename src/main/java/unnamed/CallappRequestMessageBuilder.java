/*
 * Builds and parses a protobuf RequestMessage that has eight scalar fields and two nested
 * sub-messages, sms_code_query (105) and sms_parse_query (106). Setters and the wire-parsing
 * mergeFrom store values in private fields and record presence as one bit per field in bitField0.
 * buildPartial copies every value and those bits into a new RequestMessage, and build or
 * buildParsed then reject the result when its isInitialized() is false. Each sub-message lives
 * either in a plain field or, once its field builder exists, in a SingleFieldBuilder, and every
 * reader checks which store is active.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.qihoo.nettraffic.http.protocol.Callapp;
import com.qihoo.nettraffic.http.protocol.Callapp.RequestMessage;
import com.qihoo.nettraffic.http.protocol.TrafficSms.SmsCodeQuery;
import com.qihoo.nettraffic.http.protocol.TrafficSms.SmsParseQuery;

/**
 * Setters return this so calls can be chained; onChanged, parseField and the unknown-field helpers
 * called below are inherited, not defined here.
 */
public final  class CallappRequestMessageBuilder extends 
    GeneratedBuilder
    implements CallappRequestMessageOrBuilder {
  // The marker argument is unused; it only sets this constructor apart from the private one.
  public CallappRequestMessageBuilder(BuilderParent parent, CallappConstructorMarker marker) {
    this(parent);
  }

  /**
   * Called only by newBuilderInstance, which makes a standalone builder with no parent.
   */
  private CallappRequestMessageBuilder() {
    maybeForceBuilderInitialization();
  }

  /**
   * Passes the parent to the base class; this constructor is reached only through the public
   * constructor that takes a marker.
   */
  private CallappRequestMessageBuilder(BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * When RequestMessage.alwaysUseFieldBuilders() is true, this creates both sub-message field
   * builders up front, so from then on the getters read through SingleFieldBuilder instead of the
   * plain fields.
   */
  private void maybeForceBuilderInitialization() {
    if (RequestMessage.alwaysUseFieldBuilders()) {
      getSmsCodeQueryFieldBuilder();
      getSmsParseQueryFieldBuilder();
    }
  }
  private static CallappRequestMessageBuilder newBuilderInstance() {
    return new CallappRequestMessageBuilder();
  }

  /**
   * Takes a snapshot with buildPartial, which skips the required-field check, and merges it into a
   * fresh parentless builder. mergeFrom copies only fields whose has-check is true, so unset
   * fields stay unset in the clone.
   */
  public CallappRequestMessageBuilder cloneBuilder() {
    return newBuilderInstance().mergeFrom(buildPartial());
  }

  @Override
  public CallappRequestMessageBuilder clone() {
    return cloneBuilder();
  }

  @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() {
    return Callapp.getRequestAccessor();
  }

  @Override
  public Descriptor getDescriptorForType() {
    return RequestMessage.getDescriptor();
  }

  @Override
  public RequestMessage getDefaultInstanceForType() {
    return RequestMessage.getDefaultInstance();
  }

  /**
   * Throws the exception made by newUninitializedException when the built message reports itself
   * uninitialized; use buildPartial to get the message anyway.
   */
  @Override
  public RequestMessage build() {
    RequestMessage result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedException(result);
    }
    return result;
  }

  /**
   * Runs the same check as build, but turns the failure into InvalidProtocolBufferException, the
   * checked type that parse paths declare; reached only through buildParsedHelper.
   */
  private RequestMessage buildParsed()
      throws InvalidProtocolBufferException {
    RequestMessage result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  @Override
  public RequestMessage buildPartial() {
    RequestMessage result = new RequestMessage(this, null);
    // Presence bits are copied one at a time into a fresh word. For example, with req_id, mid and
    // uv set, bitField0 is 0x83 and the result also gets 0x83.
    int from_bitField0_ = bitField0;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // Values are copied whether or not their bit is set, so an unset field carries its default (0
    // or the empty string). Only the presence bits tell it apart from an explicit value.
    RequestMessage.setReqId(result, reqId);
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    RequestMessage.setMid(result, mid);
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    RequestMessage.setImei(result, imei);
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    RequestMessage.setImsi(result, imsi);
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    RequestMessage.setSimId(result, simId);
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    RequestMessage.setProduct(result, product);
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    RequestMessage.setCombo(result, combo);
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    RequestMessage.setUv(result, uv);
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    // Takes the sub-message from whichever store is active: the plain field, or the
    // SingleFieldBuilder's build() once getSmsCodeQueryFieldBuilder has moved the value there and
    // nulled the field.
    if (smsCodeQueryBuilder_ == null) {
      RequestMessage.setSmsCodeQuery(result, smsCodeQuery);
    } else {
      RequestMessage.setSmsCodeQuery(result, (SmsCodeQuery) smsCodeQueryBuilder_.build());
    }
    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
      to_bitField0_ |= 0x00000200;
    }
    if (smsParseQueryBuilder_ == null) {
      RequestMessage.setSmsParseQuery(result, smsParseQuery);
    } else {
      RequestMessage.setSmsParseQuery(result, (SmsParseQuery) smsParseQueryBuilder_.build());
    }
    // The presence word goes in last, after all the values.
    RequestMessage.setBitField0(result, to_bitField0_);
    onBuilt();
    return result;
  }

  @Override
  public CallappRequestMessageBuilder mergeFrom(Message other) {
    // A message of this exact type takes the field-by-field path below; any other Message goes to
    // the base class's generic merge.
    if (other instanceof RequestMessage) {
      return mergeFrom((RequestMessage)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public CallappRequestMessageBuilder mergeFrom(RequestMessage other) {
    // Merging the shared default instance changes nothing, and it is detected by identity rather
    // than by comparing fields.
    if (other == RequestMessage.getDefaultInstance()) return this;
    // Scalars and strings present in other overwrite this builder's values; fields absent from
    // other leave the current values untouched.
    if (other.hasReqId()) {
      setReqId(other.getReqId());
    }
    if (other.hasMid()) {
      setMid(other.getMid());
    }
    if (other.hasImei()) {
      setImei(other.getImei());
    }
    if (other.hasImsi()) {
      setImsi(other.getImsi());
    }
    if (other.hasSimId()) {
      setSimId(other.getSimId());
    }
    if (other.hasProduct()) {
      setProduct(other.getProduct());
    }
    if (other.hasCombo()) {
      setCombo(other.getCombo());
    }
    if (other.hasUv()) {
      setUv(other.getUv());
    }
    // Sub-messages are merged, not replaced, so fields already set inside sms_code_query survive
    // unless other sets them too.
    if (other.hasSmsCodeQuery()) {
      mergeSmsCodeQuery(other.getSmsCodeQuery());
    }
    if (other.hasSmsParseQuery()) {
      mergeSmsParseQuery(other.getSmsParseQuery());
    }
    // Unknown fields from other are combined with this builder's own rather than replacing them.
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Returns false if req_id, mid or uv lacks its presence bit, or if a present sub-message reports
   * itself uninitialized; absent sub-messages are skipped.
   */
  @Override
  public final boolean isInitialized() {
    if (!hasReqId()) {
      
      return false;
    }
    if (!hasMid()) {
      
      return false;
    }
    if (!hasUv()) {
      
      return false;
    }
    if (hasSmsCodeQuery()) {
      if (!getSmsCodeQuery().isInitialized()) {
        
        return false;
      }
    }
    if (hasSmsParseQuery()) {
      if (!getSmsParseQuery().isInitialized()) {
        
        return false;
      }
    }
    return true;
  }

  @Override
  public CallappRequestMessageBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    // Starts from the unknown fields already held, so unrecognised tags read here are added to
    // them.
    UnknownFieldSetBuilder unknownFields =
        UnknownFieldSet.newBuilder(
            this.getUnknownFields());
    // Reads one tag per pass. Each tag is (field number << 3) | wire type, so 8 is field 1 as a
    // varint and 18 is field 2 as length-delimited bytes.
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        // readTag returns 0 at the end of input, which ends the loop after the collected unknown
        // fields are stored.
        case 0:
          this.setUnknownFields(unknownFields.build());
          onChanged();
          return this;
        // Any tag not listed goes to parseField along with the unknown-field builder. A false
        // return stops parsing at that point and keeps what has been read so far.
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
          reqId = input.readInt32();
          break;
        }
        // Strings are read with readBytes and kept as raw bytes in the Object-typed field, while
        // the setters store a String.
        case 18: {
          bitField0 |= 0x00000002;
          mid = input.readBytes();
          break;
        }
        case 26: {
          bitField0 |= 0x00000004;
          imei = input.readBytes();
          break;
        }
        case 34: {
          bitField0 |= 0x00000008;
          imsi = input.readBytes();
          break;
        }
        case 40: {
          bitField0 |= 0x00000010;
          simId = input.readInt32();
          break;
        }
        case 50: {
          bitField0 |= 0x00000020;
          product = input.readBytes();
          break;
        }
        case 58: {
          bitField0 |= 0x00000040;
          combo = input.readBytes();
          break;
        }
        // Tag 72 is 9 << 3 | 0, which is field 9 (uv) as a varint.
        case 72: {
          bitField0 |= 0x00000080;
          uv = input.readInt32();
          break;
        }
        // Tag 842 is 105 << 3 | 2, the length-delimited sms_code_query. A repeated occurrence
        // merges into the value already held, and buildPartial lets an incomplete nested value
        // through at this point.
        case 842: {
          SmsCodeQueryBuilder subBuilder = SmsCodeQuery.newBuilder();
          if (hasSmsCodeQuery()) {
            subBuilder.mergeFrom(getSmsCodeQuery());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setSmsCodeQuery(subBuilder.buildPartial());
          break;
        }
        // Tag 850 is 106 << 3 | 2, sms_parse_query, and it is handled the same way.
        case 850: {
          SmsParseQueryBuilder subBuilder = SmsParseQuery.newBuilder();
          if (hasSmsParseQuery()) {
            subBuilder.mergeFrom(getSmsParseQuery());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setSmsParseQuery(subBuilder.buildPartial());
          break;
        }
      }
    }
  }

  /**
   * Holds one presence bit per field: 0x1 req_id, 0x2 mid, 0x4 imei, 0x8 imsi, 0x10 sim_id, 0x20
   * product, 0x40 combo, 0x80 uv, 0x100 sms_code_query, 0x200 sms_parse_query.
   */
  private int bitField0;

  private int reqId ;
  /**
   * <code>required int32 req_id = 1;</code>
   */
  public boolean hasReqId() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  /**
   * <code>required int32 req_id = 1;</code>
   */
  public CallappRequestMessageBuilder setReqId(int value) {
    bitField0 |= 0x00000001;
    reqId = value;
    onChanged();
    return this;
  }

  /**
   * Holds either a String from setMid or the raw bytes from parsing; it starts as the empty
   * string, which an unset mid also carries into the built message.
   */
  private Object mid = "";
  /**
   * <code>required string mid = 2;</code>
   */
  public boolean hasMid() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }
  /**
   * <code>required string mid = 2;</code>
   */
  public CallappRequestMessageBuilder setMid(
      String value) {
    // Null is rejected before the presence bit is touched, so a failed call leaves the builder
    // unchanged; the other string setters follow the same rule.
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0 |= 0x00000002;
    mid = value;
    onChanged();
    return this;
  }

  private Object imei = "";
  /**
   * <code>optional string imei = 3;</code>
   */
  public CallappRequestMessageBuilder setImei(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0 |= 0x00000004;
    imei = value;
    onChanged();
    return this;
  }

  private Object imsi = "";
  /**
   * <code>optional string imsi = 4;</code>
   */
  public CallappRequestMessageBuilder setImsi(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0 |= 0x00000008;
    imsi = value;
    onChanged();
    return this;
  }

  private int simId ;
  /**
   * <code>optional int32 sim_id = 5;</code>
   */
  public CallappRequestMessageBuilder setSimId(int value) {
    bitField0 |= 0x00000010;
    simId = value;
    onChanged();
    return this;
  }

  private Object product = "";
  /**
   * <code>optional string product = 6;</code>
   */
  public CallappRequestMessageBuilder setProduct(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0 |= 0x00000020;
    product = value;
    onChanged();
    return this;
  }

  private Object combo = "";
  /**
   * <code>optional string combo = 7;</code>
   */
  public CallappRequestMessageBuilder setCombo(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0 |= 0x00000040;
    combo = value;
    onChanged();
    return this;
  }

  private int uv ;
  /**
   * <code>required int32 uv = 9;</code>
   */
  public boolean hasUv() {
    return ((bitField0 & 0x00000080) == 0x00000080);
  }
  /**
   * <code>required int32 uv = 9;</code>
   */
  public CallappRequestMessageBuilder setUv(int value) {
    bitField0 |= 0x00000080;
    uv = value;
    onChanged();
    return this;
  }

  /**
   * This plain store is used while smsCodeQueryBuilder_ is null; it starts as the default instance
   * and becomes null once the field builder takes over.
   */
  private SmsCodeQuery smsCodeQuery = SmsCodeQuery.getDefaultInstance();
  private SingleFieldBuilder smsCodeQueryBuilder_;
  /**
   * <code>optional .com.qihoo.nettraffic.http.protocol.SmsCodeQuery sms_code_query = 105;</code>
   */
  public boolean hasSmsCodeQuery() {
    return ((bitField0 & 0x00000100) == 0x00000100);
  }
  /**
   * <code>optional .com.qihoo.nettraffic.http.protocol.SmsCodeQuery sms_code_query = 105;</code>
   */
  public SmsCodeQuery getSmsCodeQuery() {
    if (smsCodeQueryBuilder_ == null) {
      return smsCodeQuery;
    } else {
      return (SmsCodeQuery) smsCodeQueryBuilder_.getMessage();
    }
  }
  /**
   * <code>optional .com.qihoo.nettraffic.http.protocol.SmsCodeQuery sms_code_query = 105;</code>
   */
  public CallappRequestMessageBuilder setSmsCodeQuery(SmsCodeQuery value) {
    // The null check applies only on the plain path; when a field builder is active, the value
    // goes straight to its setMessage.
    if (smsCodeQueryBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      smsCodeQuery = value;
      onChanged();
    } else {
      smsCodeQueryBuilder_.setMessage(value);
    }
    bitField0 |= 0x00000100;
    return this;
  }
  /**
   * <code>optional .com.qihoo.nettraffic.http.protocol.SmsCodeQuery sms_code_query = 105;</code>
   */
  public CallappRequestMessageBuilder mergeSmsCodeQuery(SmsCodeQuery value) {
    // Merges into the current value only when that value is set and is not the default instance;
    // otherwise the incoming value simply replaces it.
    if (smsCodeQueryBuilder_ == null) {
      if (((bitField0 & 0x00000100) == 0x00000100) &&
          smsCodeQuery != SmsCodeQuery.getDefaultInstance()) {
        smsCodeQuery =
          SmsCodeQuery.newBuilder(smsCodeQuery).mergeFrom(value).buildPartial();
      } else {
        smsCodeQuery = value;
      }
      onChanged();
    } else {
      smsCodeQueryBuilder_.mergeFrom(value);
    }
    bitField0 |= 0x00000100;
    return this;
  }
  /**
   * <code>optional .com.qihoo.nettraffic.http.protocol.SmsCodeQuery sms_code_query = 105;</code>
   */
  private SingleFieldBuilder
      getSmsCodeQueryFieldBuilder() {
    if (smsCodeQueryBuilder_ == null) {
      // Hands the current value to a new SingleFieldBuilder that has this builder as its parent,
      // then nulls the plain field. Later calls return the same field builder.
      smsCodeQueryBuilder_ = new SingleFieldBuilder(smsCodeQuery, getParentForChildren(), isClean());
      smsCodeQuery = null;
    }
    return smsCodeQueryBuilder_;
  }

  private SmsParseQuery smsParseQuery = SmsParseQuery.getDefaultInstance();
  private SingleFieldBuilder smsParseQueryBuilder_;
  /**
   * <code>optional .com.qihoo.nettraffic.http.protocol.SmsParseQuery sms_parse_query = 106;</code>
   */
  public boolean hasSmsParseQuery() {
    return ((bitField0 & 0x00000200) == 0x00000200);
  }
  /**
   * <code>optional .com.qihoo.nettraffic.http.protocol.SmsParseQuery sms_parse_query = 106;</code>
   */
  public SmsParseQuery getSmsParseQuery() {
    if (smsParseQueryBuilder_ == null) {
      return smsParseQuery;
    } else {
      return (SmsParseQuery) smsParseQueryBuilder_.getMessage();
    }
  }
  /**
   * <code>optional .com.qihoo.nettraffic.http.protocol.SmsParseQuery sms_parse_query = 106;</code>
   */
  public CallappRequestMessageBuilder setSmsParseQuery(SmsParseQuery value) {
    if (smsParseQueryBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      smsParseQuery = value;
      onChanged();
    } else {
      smsParseQueryBuilder_.setMessage(value);
    }
    bitField0 |= 0x00000200;
    return this;
  }
  /**
   * <code>optional .com.qihoo.nettraffic.http.protocol.SmsParseQuery sms_parse_query = 106;</code>
   */
  public CallappRequestMessageBuilder setSmsParseQuery(
      SmsParseQueryBuilder builderForValue) {
    // Stores the output of the sub-builder's build(), whereas the parsing path uses
    // buildPartial().
    if (smsParseQueryBuilder_ == null) {
      smsParseQuery = builderForValue.build();
      onChanged();
    } else {
      smsParseQueryBuilder_.setMessage(builderForValue.build());
    }
    bitField0 |= 0x00000200;
    return this;
  }
  /**
   * <code>optional .com.qihoo.nettraffic.http.protocol.SmsParseQuery sms_parse_query = 106;</code>
   */
  public CallappRequestMessageBuilder mergeSmsParseQuery(SmsParseQuery value) {
    if (smsParseQueryBuilder_ == null) {
      if (((bitField0 & 0x00000200) == 0x00000200) &&
          smsParseQuery != SmsParseQuery.getDefaultInstance()) {
        smsParseQuery =
          SmsParseQuery.newBuilder(smsParseQuery).mergeFrom(value).buildPartial();
      } else {
        smsParseQuery = value;
      }
      onChanged();
    } else {
      smsParseQueryBuilder_.mergeFrom(value);
    }
    bitField0 |= 0x00000200;
    return this;
  }
  /**
   * <code>optional .com.qihoo.nettraffic.http.protocol.SmsParseQuery sms_parse_query = 106;</code>
   */
  private SingleFieldBuilder
      getSmsParseQueryFieldBuilder() {
    if (smsParseQueryBuilder_ == null) {
      smsParseQueryBuilder_ = new SingleFieldBuilder(smsParseQuery, getParentForChildren(), isClean());
      smsParseQuery = null;
    }
    return smsParseQueryBuilder_;
  }

  /**
   * Gives parsing code outside this class static access to the private buildParsed.
   */
  static public RequestMessage buildParsedHelper(CallappRequestMessageBuilder builder)
      throws InvalidProtocolBufferException {
    return builder.buildParsed();
  }

  /**
   * Public factory for a parentless builder, needed because the no-argument constructor is
   * private.
   */
  public static CallappRequestMessageBuilder create() {
    return newBuilderInstance();
  }
}
