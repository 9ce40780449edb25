/*
 * Builds a source-code Location message that holds two repeated int32 lists, path and span. Values
 * arrive through addPath and addSpan, through merging another message, or through parsing a coded
 * stream. buildPartial wraps the lists as unmodifiable and passes them to a new message.
 * builderBits records, for each list, whether the builder owns a private mutable copy: 0x1 for
 * path and 0x2 for span. Lists start as a shared empty list and are copied on their first write.
 */
package unnamed;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.DescriptorProtos$SourceCodeInfo$Location;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationBuilder extends GeneratedBuilder
   implements LocationOrBuilder {
 /**
  * The overrides from here through buildMessage only adapt base-class signatures to the typed
  * mergeFrom, build, buildPartial and copy methods.
  */
 @Override
 public AbstractBuilder mergeMessage(Message2 other) {
  return mergeFrom(other);
 }

 @Override
 public AbstractBuilder mergeStream(
   CodedInputStream input,
   ExtensionRegistryLite extensionRegistry) {
  return mergeFrom(input, extensionRegistry);
 }

 @Override
 public MessageLiteBuilder mergeLiteStream(
   CodedInputStream input,
   ExtensionRegistryLite extensionRegistry) {
  return mergeFrom(input, extensionRegistry);
 }

 @Override
 public MessageBuilder mergeIntoBuilder(Message2 other) {
  return mergeFrom(other);
 }

 @Override
 public Message2 buildPartialMessage() {
  return buildPartial();
 }

 @Override
 public GeneratedBuilder cloneBuilder() {
  return copy();
 }

 @Override
 public LiteMessage buildLite() {
  return build();
 }

 @Override
 public Message2 buildMessage() {
  return build();
 }

 private LocationBuilder() {
  maybeForceBuilderInitialization();
 }

 // Accessor constructor; the second argument is not used
 public LocationBuilder(
   BuilderParent parent, LocationBuilder ignored) {
  this(parent);
 }

 private LocationBuilder(
   BuilderParent parent) {
  super(parent);
  maybeForceBuilderInitialization();
 }
 private void maybeForceBuilderInitialization() {
  if (GeneratedMessage.a) {
  }
 }
 public static LocationBuilder newBuilder() {
  return create();
 }
 private static LocationBuilder create() {
  return new LocationBuilder();
 }

 public LocationBuilder copy() {
  // A fresh builder starts with empty lists, so this copy adopts the frozen lists of the partial
  // message and makes its own copy on its first add.
  return create().mergeFrom(buildPartial());
 }

 @Override
 protected FieldAccessorTable
     getFieldAccessorTable() {
  return DescriptorProtos.N();
 }

 @Override
 public Descriptor
     getDescriptorForType() {
  return
    DescriptorProtos$SourceCodeInfo$Location.getDescriptor();
 }

 @Override
 public DescriptorProtos$SourceCodeInfo$Location getDefaultInstanceForType() {
  return DescriptorProtos$SourceCodeInfo$Location.getDefaultInstance();
 }

 public DescriptorProtos$SourceCodeInfo$Location build() {
  DescriptorProtos$SourceCodeInfo$Location result = buildPartial();
  // Throws for an uninitialized result. buildParsed makes the same check but converts the
  // exception to InvalidProtocolBufferException for parsing callers.
  if (!result.isInitialized()) {
   throw newUninitializedMessageException(result);
  }
  return result;
 }

 public static DescriptorProtos$SourceCodeInfo$Location buildParsed(LocationBuilder builder)
     throws InvalidProtocolBufferException {
  return builder.buildParsed();
 }
 private DescriptorProtos$SourceCodeInfo$Location buildParsed()
     throws InvalidProtocolBufferException {
  DescriptorProtos$SourceCodeInfo$Location result = buildPartial();
  if (!result.isInitialized()) {
   throw newUninitializedMessageException(
     result).asInvalidProtocolBufferException();
  }
  return result;
 }

 public DescriptorProtos$SourceCodeInfo$Location buildPartial() {
  DescriptorProtos$SourceCodeInfo$Location result = new DescriptorProtos$SourceCodeInfo$Location(this, null);
  int from_bitField0_ = builderBits;
  // Freezing a list also clears its bit. A later add therefore copies the list instead of writing
  // into the one the result now holds.
  if (((builderBits & 0x00000001) == 1)) {
   path_ = Collections.unmodifiableList(path_);
   builderBits = (builderBits & ~0x00000001);
  }
  DescriptorProtos$SourceCodeInfo$Location.a(result, path_);
  if (((builderBits & 0x00000002) == 2)) {
   span_ = Collections.unmodifiableList(span_);
   builderBits = (builderBits & ~0x00000002);
  }
  DescriptorProtos$SourceCodeInfo$Location.b(result, span_);
  onBuilt();
  return result;
 }

 public LocationBuilder mergeFrom(Message2 other) {
  // Messages of any other type fall back to the generic base-class merge.
  if (other instanceof DescriptorProtos$SourceCodeInfo$Location) {
   return mergeFrom((DescriptorProtos$SourceCodeInfo$Location)other);
  } else {
   super.mergeMessage(other);
   return this;
  }
 }

 public LocationBuilder mergeFrom(DescriptorProtos$SourceCodeInfo$Location other) {
  // Merging the default instance changes nothing. Lists are appended, not replaced: merging path
  // [1,2] into a builder that holds [4] gives [4,1,2].
  if (other == DescriptorProtos$SourceCodeInfo$Location.getDefaultInstance()) return this;
  if (!DescriptorProtos$SourceCodeInfo$Location.a(other).isEmpty()) {
   // An empty builder list adopts other's list object directly and clears bit 0x1. A later add
   // then copies that list rather than mutating it.
   if (path_.isEmpty()) {
    path_ = DescriptorProtos$SourceCodeInfo$Location.a(other);
    builderBits = (builderBits & ~0x00000001);
   } else {
    ensurePathMutable();
    path_.addAll(DescriptorProtos$SourceCodeInfo$Location.a(other));
   }
   onChanged();
  }
  if (!DescriptorProtos$SourceCodeInfo$Location.b(other).isEmpty()) {
   if (span_.isEmpty()) {
    span_ = DescriptorProtos$SourceCodeInfo$Location.b(other);
    builderBits = (builderBits & ~0x00000002);
   } else {
    ensureSpanMutable();
    span_.addAll(DescriptorProtos$SourceCodeInfo$Location.b(other));
   }
   onChanged();
  }
  this.mergeUnknownFields(other.getUnknownFields());
  return this;
 }

 @Override
 public final boolean isInitialized() {
  return true;
 }

 public LocationBuilder mergeFrom(
   CodedInputStream input,
   ExtensionRegistryLite extensionRegistry) {
  UnknownFieldSetBuilder unknownFieldsBuilder =
   UnknownFieldSet.newBuilder(this.getUnknownFields());
  // Each tag is (field number << 3) | wire type. So 8 is field 1 as a varint, 10 is field 1 packed
  // (wire type 2), and 16 and 18 are the same for field 2. Tag 0 ends the input.
  while (true) {
   int tag = input.readTag();
   switch (tag) {
    case 0:
     {
      this.setUnknownFields(unknownFieldsBuilder.build());
      onChanged();
      return this;
     }
    default: {
     // Unrecognized tags are handed to parseField with the unknown-field builder. A false result
     // stops parsing after the unknown fields are stored.
     if (!parseField(input, unknownFieldsBuilder,
       extensionRegistry, tag)) {
      this.setUnknownFields(unknownFieldsBuilder.build());
      onChanged();
      return this;
     }
     break;
    }
    case 8: {
     ensurePathMutable();
     path_.add(input.readInt32());
     break;
    }
    case 10: {
     // Packed form: a varint byte length followed by int32 values, read until that limit is used
     // up. For example, the values 1, 2, 3 take one byte each, so the length is 3. popLimit
     // restores the outer bound.
     int length = input.readRawVarint32();
     int limit = input.pushLimit(length);
     while (input.getBytesUntilLimit() > 0) {
      this.addPath(input.readInt32());
     }
     input.popLimit(limit);
     break;
    }
    case 16: {
     ensureSpanMutable();
     span_.add(input.readInt32());
     break;
    }
    case 18: {
     int length = input.readRawVarint32();
     int limit = input.pushLimit(length);
     while (input.getBytesUntilLimit() > 0) {
      this.addSpan(input.readInt32());
     }
     input.popLimit(limit);
     break;
    }
   }
  }
 }

 // repeated int32 path = 1;
 private List path_ = Collections.emptyList();
 /**
  * Copies only while bit 0x1 is clear, so repeated adds reuse one builder-owned ArrayList.
  */
 private void ensurePathMutable() {
  if (!((builderBits & 0x00000001) == 1)) {
   path_ = new ArrayList(path_);
   builderBits |= 0x00000001;
  }
 }
 public LocationBuilder addPath(int value) {
  ensurePathMutable();
  path_.add(value);
  onChanged();
  return this;
 }

 // repeated int32 span = 2;
 private List span_ = Collections.emptyList();
 private void ensureSpanMutable() {
  if (!((builderBits & 0x00000002) == 2)) {
   span_ = new ArrayList(span_);
   builderBits |= 0x00000002;
  }
 }
 public LocationBuilder addSpan(int value) {
  ensureSpanMutable();
  span_.add(value);
  onChanged();
  return this;
 }

 /**
  * Bit 0x1 means path_ is a builder-owned ArrayList; bit 0x2 means the same for span_.
  */
 private int builderBits;
}
