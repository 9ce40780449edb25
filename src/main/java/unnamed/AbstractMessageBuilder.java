/*
 * Gives builders a descriptor-driven way to merge messages and parse wire data. The mergeFrom2 and
 * mergeFrom3 overrides forward to numbered mergeFromN methods that return this class, and the
 * byte, ByteString and InputStream forms reach MessageBase through super calls. Stream parsing
 * runs through mergeFrom5, which hands each tag to parseField. parseField resolves the field by
 * number or through the extension registry, sends MessageSet items to parseMessageSet and collects
 * unmatched data in an unknown-field builder that mergeFrom5 writes back after its loop.
 * findMissingFields walks a message tree and names each unset field flagged by l(), feeding
 * newUninitializedException.
 */
package unnamed;

import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.FieldDescriptor.JavaType;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbstractMessageBuilder extends MessageBase
        implements MessageBuilder {

    /**
     * Each mergeFrom2/mergeFrom3 override only forwards its arguments to a numbered mergeFromN;
     * both CodedInputStream forms end in mergeFrom5, using ExtensionRegistry.a() when no registry
     * is passed.
     */
    @Override
    public MessageBuilder mergeFrom2(CodedInputStream input) {
        return mergeFrom6(input);
    }

    @Override
    public MessageBuilderResult mergeFrom2(
            CodedInputStream input, ExtensionRegistry2 extensionRegistry) {
        return mergeFrom5(input, extensionRegistry);
    }

    public abstract AbstractMessageBuilder copy();

    /**
     * Returns copy() under the MessageBase type that this override requires.
     */
    @Override
    public MessageBase copy2() {
        return copy();
    }

    @Override
    public MessageBase mergeFrom2(ByteString data) {
        return mergeFrom8(data);
    }

    @Override
    public MessageBase mergeFrom2(ByteString data,
            ExtensionRegistry2 extensionRegistry) {
        return mergeFrom7(data, extensionRegistry);
    }

    @Override
    public MessageBase mergeFrom2(byte[] data) {
        return mergeFrom13(data);
    }

    @Override
    public MessageBase mergeFrom2(byte[] data, int off, int len) {
        return mergeFrom11(data, off, len);
    }

    @Override
    public MessageBase mergeFrom2(byte[] data, int off, int len,
                                  ExtensionRegistry2 extensionRegistry) {
        return mergeFrom10(data, off, len, extensionRegistry);

    }

    @Override
    public MessageBase mergeFrom2(byte[] data, ExtensionRegistry2 extensionRegistry) {
        return mergeFrom12(data, extensionRegistry);
    }

    @Override
    public MessageBuilder mergeFrom2(Message2 other) {
        return mergeFrom9(other);
    }

    @Override
    public MessageBase mergeFrom3(CodedInputStream input) {
        return mergeFrom6(input);
    }

    @Override
    public MessageBase mergeFrom3(CodedInputStream input,
            ExtensionRegistry2 extensionRegistry) {
        return mergeFrom5(input, extensionRegistry);
    }

    @Override
    public MessageBase mergeFrom2(InputStream input) {
        return mergeFrom15(input);
    }

    @Override
    public MessageBase mergeFrom2(InputStream input,
                                  ExtensionRegistry2 extensionRegistry) {
        return mergeFrom14(input, extensionRegistry);
    }

    public AbstractMessageBuilder mergeFrom9(Message2 other) {
        // Descriptors are compared by reference, so a message of another type fails here with
        // IllegalArgumentException before any field is touched.
        if (other.getDescriptorForType() != getDescriptorForType()) {
            throw new IllegalArgumentException(
                "mergeFrom(Message) can only merge messages of the same type.");
        }

        for (final Map.Entry<FieldDescriptor, Object> entry :
                other.getAllFields().entrySet()) {
            final FieldDescriptor field = entry.getKey();
            // Repeated values are appended, not replaced: [1, 2] here merged with [3] from other
            // gives [1, 2, 3].
            if (field.n()) {
                // Repeated field.  Add all elements.
                for (final Object element : (List<?>) entry.getValue()) {
                    addRepeatedField(field, element);
                }
            } else if (field.g() ==
                       JavaType.MESSAGE) {
                // Embedded message.
                final Message2 existingValue =
                    (Message2) getField(field);
                // Reference equality with the default instance means nothing was set yet, so the
                // incoming message is stored as is. Otherwise a new builder merges the existing
                // value and then the incoming one, and the built message replaces the field.
                if (existingValue ==
                    ((MessageOrBuilder) existingValue).getDefaultInstanceForType()) {
                    setField(field, entry.getValue());
                } else {
                    setField(field,
                             existingValue
                                 .newBuilderForType()
                                 .mergeFrom2(existingValue)
                                 .mergeFrom2(((Message2) entry.getValue()))
                                 .build());
                }
            } else {
                // All other types are assigned with normal semantics.
                setField(field, entry.getValue());
            }
        }

        // Unknown fields go last, through mergeUnknownFields, which keeps those this builder
        // already holds.
        mergeUnknownFields(other.getUnknownFields());

        return this;
    }

    public AbstractMessageBuilder mergeFrom6(CodedInputStream input) {
        return mergeFrom5(input, ExtensionRegistry.a());
    }

    public AbstractMessageBuilder mergeFrom5(CodedInputStream input,
            ExtensionRegistry2 extensionRegistry) {
        // Seeded with the current unknown fields; every skipped field is added during the loop,
        // and the whole set is written back once afterwards.
        final UnknownFieldSetBuilder unknownFields =
                UnknownFieldSets.newBuilder(getUnknownFields());
        while (true) {
            final int tag = input.a();
            if (tag == 0) {
                break;
            }
            // parseField returns false only for an end-group tag, which ends this message just as
            // a zero tag does.
            if (!parseField(input, unknownFields,
                    extensionRegistry, this, tag)) {
                break;
            }
        }
        // Unknown fields change only here. If parseField throws, they stay as they were, while
        // known fields already set remain set.
        setUnknownFields(unknownFields.build());
        return this;
    }

    /**
     * Parses a single field from {@code input} into {@code builder}; fields that are unknown
     * or have the wrong wire type go to {@code unknownFields}. If the type of {@code builder}
     * is a MessageSet, the item is parsed as a MessageSet extension.
     *
     * @return {@code true} unless the tag is an end-group tag.
     */
    static boolean parseField(CodedInputStream input,
                              UnknownFieldSetBuilder unknownFields,
                              ExtensionRegistry2 extensionRegistry,
                              MessageBuilder builder,
                              int tag) {
        // Set only when the registry holds an entry for the extension number; its
        // newBuilderForType then supplies the sub-builder for group and message values.
        Message2 extensionBuilder = null;
        final MessageDescriptor type = builder.getDescriptorForType();
        // parseMessageSet takes over the whole item only for a type whose options request
        // MessageSet wire format, and only for the tag equal to WireFormat.a; true is then
        // returned.
        if (type.getOptions().getMessageSetWireFormat() &&
                tag == WireFormat.a) {
            parseMessageSet(input, unknownFields,
                    extensionRegistry, builder);
            return true;
        }
        final int wireType = WireFormat.a(tag);
        final int fieldNumber = WireFormat.b(tag);

        final FieldDescriptor field;
        boolean unknown = false;
        boolean packed = false;
        // Numbers in the extension range resolve only through an ExtensionRegistry instance. Any
        // other registry, or no entry for the number, leaves field null, and the data goes to
        // unknownFields.
        if (type.isExtensionNumber(fieldNumber)) {
            if (extensionRegistry instanceof ExtensionRegistry) {
                final FieldDescriptorPair extensionInfo =
                        ((ExtensionRegistry)extensionRegistry)
                                .a(type, fieldNumber);
                if (extensionInfo == null) {
                    field = null;
                } else {
                    field = extensionInfo.fieldDescriptor;
                    extensionBuilder = extensionInfo.value;
                    // A message-typed extension with no value to build from fails with
                    // IllegalStateException instead of being kept as unknown.
                    if (extensionBuilder == null &&
                            field.g() == JavaType.MESSAGE) {
                        throw
                                new IllegalStateException(
                                        "Message-typed extension lacked default instance: " +
                                                field.c());
                    }
                }
            } else {
                field = null;
            }
        } else {
            // Plain fields are looked up by number; a null result here also sends the data to
            // unknownFields.
            field = type.findFieldByNumber(fieldNumber);
        }
        // If wireType equals WireTypeCodec.getWireType(field.k(), false), one value is read. If
        // field.p() holds and wireType equals the result for true, a packed run is read. Any other
        // wire type is skipped, just like an unresolved field.
        if (field == null) {
            unknown = true;
        } else if (wireType == WireTypeCodec.getWireType(
                field.k(), false)) {
            packed = false;
        } else if (field.p() &&
                wireType == WireTypeCodec.getWireType(
                        field.k(), true)) {
            packed = true;
        } else {
            unknown = true;
        }
        if (unknown) { // Unknown field or wrong wire type.  Skip.
            // The result of mergeFieldFrom is returned as is, so it decides whether mergeFrom5
            // keeps looping.
            return unknownFields.mergeFieldFrom(tag, input);
        }
        if (packed) {
            // The value returned by input.d(length) is kept and passed to input.e only after all
            // elements; each element loop goes on while input.w() is above zero.
            final int length = input.s();
            final int limit = input.d(length);
            if (field.k() ==
                    WireFormat.FieldType.ENUM) {
                // An unrecognized enum number in a packed run is dropped, unlike the unpacked ENUM
                // case below, which keeps it in unknownFields.
                while (input.w() > 0) {
                    final int rawValue = input.n();
                    final EnumValueDescriptor value =
                            field.w()
                                    .a(rawValue);
                    if (value == null) {
                        // Unrecognized enum value: skip this element.
                        continue;
                    }
                    builder.addRepeatedField(field, value);
                }
            } else {
                while (input.w() > 0) {
                    final Object value =
                            WireTypeCodec.readPrimitiveField(input,
                                    field.k());
                    builder.addRepeatedField(field, value);
                }
            }
            input.e(limit);
        } else {
            Object value;
            switch (field.i()) {
                case GROUP: {
                    final MessageBuilder subBuilder;
                    // Extension values build from the registered value; regular fields get their
                    // builder from newBuilderForField.
                    if (extensionBuilder != null) {
                        subBuilder = extensionBuilder.newBuilderForType();
                    } else {
                        subBuilder = builder.newBuilderForField(field);
                    }
                    // A singular field first takes its current value, so parsed data is merged
                    // over it; for a repeated field the built message is added as a new element.
                    if (!field.n()) {
                        subBuilder.mergeFrom2((Message2) builder.getField(field));
                    }
                    input.a(field.f(), subBuilder,
                            extensionRegistry);
                    value = subBuilder.build();
                    break;
                }
                case MESSAGE: {
                    final MessageBuilder subBuilder;
                    if (extensionBuilder != null) {
                        subBuilder = extensionBuilder.newBuilderForType();
                    } else {
                        subBuilder = builder.newBuilderForField(field);
                    }
                    if (!field.n()) {
                        subBuilder.mergeFrom2((Message2) builder.getField(field));
                    }
                    input.a(subBuilder, extensionRegistry);
                    value = subBuilder.build();
                    break;
                }
                case ENUM: {
                    final int rawValue = input.n();
                    // An unknown number is kept rather than set: raw value 7 on field 3 becomes
                    // unknown varint field 3 with value 7, and the method returns true with the
                    // builder unchanged.
                    value = field.w().a(rawValue);
                    // Unrecognized enum values are kept as unknown varint fields.
                    if (value ==
                            null) {
                        unknownFields.mergeVarintField(fieldNumber, rawValue);
                        return true;
                    }
                    break;
                }
                default: {
                    value = WireTypeCodec.readPrimitiveField(input, field.k());
                    break;
                }
            }
            // Singular fields are overwritten, so a second occurrence of a singular scalar
            // replaces the first.
            if (field.n()) {
                builder.addRepeatedField(field, value);
            } else {
                builder.setField(field, value);
            }
        }
        return true;
    }
    /**
     * Parses a MessageSet item into {@code builder}.
     */
    private static void parseMessageSet(CodedInputStream input,
            final UnknownFieldSetBuilder unknownFields,
            final ExtensionRegistry2 extensionRegistry,
            final MessageBuilder builder) {
        final MessageDescriptor type = builder.getDescriptorForType();
        FieldDescriptor field = null;
        MessageBuilder subBuilder = null;
        ByteString rawBytes = null; //  If we encounter "message" before "typeId"
        // 0 also means no typeId seen yet, so a typeId of 0 read from input is handled as if it
        // were absent.
        int typeId = 0;
        while (true) {
            final int tag = input.a();
            if (tag == 0) {
                break;
            } else if (tag == WireFormat.c) {
                typeId = input.m();
                if (typeId != 0) {
                    FieldDescriptorPair extension = null;
                    if (extensionRegistry instanceof ExtensionRegistry) {
                        extension = ((ExtensionRegistry)extensionRegistry)
                                .a(type, typeId);
                    }
                    if (extension != null) {
                        field = extension.fieldDescriptor;
                        // The sub-builder starts from the builder's current value of that
                        // extension when that value is non-null, so parsed data is merged over it.
                        subBuilder = extension.value.newBuilderForType();
                        final Message2 originalMessage =
                                (Message2) builder.getField(field);
                        if (originalMessage != null) {
                            subBuilder.mergeFrom2(originalMessage);
                        }
                        if (rawBytes != null) {
                            // The message bytes came before the typeId; parse them now.
                            subBuilder.mergeFrom2(CodedInputStream.a(rawBytes.c()));
                            rawBytes = null;
                        }
                    } else {
                        // No known extension: keep the cached message bytes as an unknown field.
                        if (rawBytes != null) {
                            // Example: message bytes first, then typeId 5 with no registry entry,
                            // leaves those bytes as unknown field 5.
                            unknownFields.mergeField(typeId,
                                            dt.a().a(rawBytes).a());
                            rawBytes = null;
                        }
                    }
                }
            } else if (tag == WireFormat.d) {
                if (typeId == 0) {
                    // "typeId" not seen yet: cache the message content.
                    rawBytes = input.l();
                } else {
                    // If we encounter "message" after "typeId"
                    if (subBuilder == null) {
                        // A typeId was seen but no extension matched, so each message after it is
                        // stored raw under typeId.
                        unknownFields.mergeField(typeId,
                                dt.a().a(input.l()).a());
                    } else {
                        input.a(subBuilder, extensionRegistry);
                    }
                }
            } else {
                // Other tags are skipped through input.b; a false result ends the item.
                if (!input.b(tag)) {
                    break; // Must be an end-group tag.
                }
            }
        }
        input.a(WireFormat.b);
        // subBuilder is non-null only after an extension matched, so field is set as well here.
        if 	(subBuilder != null) {
            builder.setField(field, subBuilder.build());
        }
    }

    /**
     * Builds a new set from the current unknown fields plus the given ones, then replaces the old
     * set with it.
     */
    public AbstractMessageBuilder mergeUnknownFields(
            UnknownFieldSets unknownFields) {
        setUnknownFields(UnknownFieldSets.newBuilder(getUnknownFields()).mergeFrom(unknownFields).build());
        return this;
    }
    /**
     * Construct an UninitializedMessageException reporting missing fields in the given message.
     */
    protected static UninitializedMessageException
    newUninitializedException(final Message2 message) {
        // Returns the exception without throwing it; its list comes from a walk that starts at
        // message with an empty prefix.
        return new UninitializedMessageException(findMissingFields(message));
    }

    /**
     * Populates {@code results} with the full "path" of each missing required field in the given message.
     */
    private static void findMissingFields(final Message2 message,
                                          final String prefix,
                                          final List<String> results) {
        // First pass: each field of the type that is flagged by l() and not set on message is
        // reported as prefix followed by field.b().
        for (final FieldDescriptor field : message.getDescriptorForType().getFields()) {
            if (field.l() && !message.hasField(field)) {
                results.add(prefix + field.b());
            }
        }

        // Second pass recurses only into message-typed values in getAllFields. List elements carry
        // their index in the path; a single message gets -1, so no brackets are added.
        for (final Map.Entry<FieldDescriptor, Object> entry : message.getAllFields().entrySet()) {
            final FieldDescriptor field = entry.getKey();
            final Object value = entry.getValue();

            if (field.g() == JavaType.MESSAGE) {
                if (field.n()) {
                    int i = 0;
                    for (final Object element : (List<?>) value) {
                        final Message2 message1 = (Message2) element;
                        // Example: with an empty prefix, field.b() of "items", and a second
                        // element lacking a flagged field whose b() is "id", the entry is
                        // "items[1].id".
                        findMissingFields(message1, subMessagePath(prefix, field, i++), results);
                    }
                } else {
                    if (message.hasField(field)) {
                        findMissingFields((Message2) value,
                                          subMessagePath(prefix, field, -1),
                                          results);
                    }
                }
            }
        }
    }

    /**
     * Constructs the new prefix for a Message's child.  This is useful for constructing paths to missing required fields.
     * @param prefix the prefix for the Message
     * @param field the field corresponding to Message's child
     * @param index the index into field if it's a List
     * @return the new prefix
     */
    private static String subMessagePath(final String prefix,
                                         final FieldDescriptor field,
                                         final int index)
    {
        final StringBuilder path = new StringBuilder(prefix);
        // When field.s() holds, the segment is field.c() in parentheses, e.g. "(x.y)", instead of
        // field.b().
        if (field.s()) {
            path
                .append('(')
                .append(field.c())
                .append(')');
        } else {
            path
                .append(field.b());
        }
        if (index != -1) {
            path
                .append('[')
                .append(index)
                .append(']');
        }
        // Every prefix ends in '.', so the next field name follows directly: "" with "items" at
        // index 1 gives "items[1].".
        return path
            .append('.')
            .toString();
    }

    /**
     * Top-level entries carry no prefix because the walk starts with "".
     */
    private static List<String> findMissingFields(final Message2 message) {
        final List<String> results = new ArrayList<String>();
        findMissingFields(message, "", results);
        return results;
    }

    /**
     * The numbered mergeFrom methods call MessageBase's versions through super, which bypasses
     * this class's overrides and cannot loop back into them. A ClassCastException follows if
     * MessageBase returns an object that is not an AbstractMessageBuilder.
     */
    public AbstractMessageBuilder mergeFrom8(ByteString data) {
        return (AbstractMessageBuilder) super.mergeFrom2(data);
    }

    public AbstractMessageBuilder mergeFrom7(ByteString data,
                                             ExtensionRegistry2 extensionRegistry) {
        return (AbstractMessageBuilder) super.mergeFrom2(data, extensionRegistry);
    }

    public AbstractMessageBuilder mergeFrom13(byte[] data) {
        return (AbstractMessageBuilder) super.mergeFrom2(data);
    }

    public AbstractMessageBuilder mergeFrom11(byte[] data, int off, int len) {
        return (AbstractMessageBuilder) super.mergeFrom2(data, off, len);
    }

    public AbstractMessageBuilder mergeFrom12(byte[] data,
                                              ExtensionRegistry2 extensionRegistry) {
        return (AbstractMessageBuilder) super.mergeFrom2(data, extensionRegistry);
    }

    public AbstractMessageBuilder mergeFrom10(byte[] data, int off, int len,
                                              ExtensionRegistry2 extensionRegistry) {
        return (AbstractMessageBuilder) super.mergeFrom2(data, off, len, extensionRegistry);
    }

    public AbstractMessageBuilder mergeFrom15(InputStream input) {
        return (AbstractMessageBuilder) super.mergeFrom2(input);
    }

    public AbstractMessageBuilder mergeFrom14(InputStream input,
                                              ExtensionRegistry2 extensionRegistry) {
        return (AbstractMessageBuilder) super.mergeFrom2(input, extensionRegistry);
    }

    /**
     * Both parseDelimitedFrom overrides pass straight through to MessageBase.
     */
    @Override
    public boolean parseDelimitedFrom(InputStream input) throws IOException {
        return super.parseDelimitedFrom(input);
    }

    @Override
    public boolean parseDelimitedFrom(InputStream input,
                                      ExtensionRegistry2 extensionRegistry)
            throws IOException {
        return super.parseDelimitedFrom(input, extensionRegistry);
    }
}
