/*
 * Builds protobuf DescriptorProto messages from a name, five repeated lists (fields, extensions,
 * nested types, enum types and extension ranges) and a MessageOptions value. Data comes in through
 * the setters and adders, through mergeFromProto from another message, or through mergeFromStream,
 * which parses tagged input. It goes out through buildPartial, which build and buildPartialOrThrow
 * wrap with an initialization check. All of these share bitField0, which records whether name and
 * options were set and whether each list is a private mutable copy. Each list and the options sit
 * either as a plain value or inside a db or df instance, never both, and every accessor branches
 * on which one is present.
 */
package unnamed;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.DescriptorProtos$DescriptorProto;
import com.google.protobuf.DescriptorProtos$DescriptorProto$ExtensionRange;
import com.google.protobuf.DescriptorProtos$EnumDescriptorProto;
import com.google.protobuf.DescriptorProtos$FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos$MessageOptions;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DescriptorProtoBuilder
    extends AbstractMessageBuilder2
    implements UploadCallback {
    /**
     * The overrides down to buildMessage only adapt the generic builder interfaces to the typed
     * methods below. Merging, parsing, cloning and building are therefore done by
     * mergeFromMessage, mergeFromStream, clone, buildPartial and build.
     */
    @Override
    public MessageBuilderBase mergeFrom(Message2 other) {
        return mergeFromMessage(other);
    }

    @Override
    public MessageBuilderBase mergeFrom(h input, ExtensionRegistry2 extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public LiteMessageBuilder mergeFromInput(h input, ExtensionRegistry2 extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public MessageBuilderApi mergeFromOther(Message2 other) {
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
    protected AccessorTable internalGetFieldAccessorTable() {
        return DescriptorProtos.y();
    }

    /**
     * Reached only through createBuilder; no parent is passed to the superclass on this path.
     */
    private DescriptorProtoBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Public entry that delegates to the private parent constructor, so the parent reaches the
     * superclass before any field builders are forced.
     */
    public DescriptorProtoBuilder(bx parent, DescriptorProtoBuilder ignored) {
        this(parent);
    }

    private DescriptorProtoBuilder(bx parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * When GeneratedMessage.alwaysUseFieldBuilders is set, each repeated list and the options move
     * into their db or df instances at construction. From then on every accessor takes the builder
     * branch and the plain fields stay null.
     */
    private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
            getFieldsFieldBuilder();
            getExtensionsFieldBuilder();
            getNestedTypesFieldBuilder();
            getEnumTypesFieldBuilder();
            getExtensionRangesFieldBuilder();
            getOptionsFieldBuilder();
        }
    }

    public static DescriptorProtoBuilder newBuilder() {
        return createBuilder();
    }

    private static DescriptorProtoBuilder createBuilder() {
        return new DescriptorProtoBuilder();
    }

    /**
     * Copies through buildPartial, which changes this builder: its owned lists are wrapped
     * unmodifiable, their mutable bits are cleared and onBuilt runs. The new builder then shares
     * those list references, so whichever builder writes next copies its list first.
     */
    public DescriptorProtoBuilder clone() {
        return createBuilder().mergeFromProto(buildPartial());
    }

    @Override
    public MessageDescriptor getDescriptorForType() {
        return DescriptorProtos$DescriptorProto.getDescriptor();
    }

    @Override
    public DescriptorProtos$DescriptorProto getDefaultInstanceForType() {
        return DescriptorProtos$DescriptorProto.getDefaultInstance();
    }

    /**
     * Same as buildPartial, but a result whose isInitialized is false is rejected with what
     * newUninitializedException returns. The partial result is built before the check, so this
     * builder's lists are frozen either way.
     */
    public DescriptorProtos$DescriptorProto build() {
        DescriptorProtos$DescriptorProto result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedException((Message2) result);
        }
        return result;
    }

    /**
     * Static path for parsed data: an uninitialized result becomes an
     * InvalidProtocolBufferException through asInvalidProtocolBufferException, instead of the
     * exception build throws.
     */
    public static DescriptorProtos$DescriptorProto buildParsed(
        DescriptorProtoBuilder builder)
        throws InvalidProtocolBufferException {
        return builder.buildPartialOrThrow();
    }

    private DescriptorProtos$DescriptorProto buildPartialOrThrow()
        throws InvalidProtocolBufferException {
        DescriptorProtos$DescriptorProto result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedException((Message2) result).asInvalidProtocolBufferException();
        }
        return result;
    }

    /**
     * Creates the message and copies state into it. bitField0 maps onto the message's own bits:
     * name's 0x01 stays 0x01 and options' 0x40 becomes 0x02, while the list ownership bits 0x02
     * through 0x20 are not carried over. Example: bitField0 0x43 (name, owned fields, options)
     * yields toBitField 0x03.
     */
    public DescriptorProtos$DescriptorProto buildPartial() {
        DescriptorProtos$DescriptorProto result = new DescriptorProtos$DescriptorProto(this, null);
        int fromBitField = bitField0;
        int toBitField = 0;
        toBitField |= (fromBitField & 0x00000001) == 0x00000001 ? 0x00000001 : 0x00000000;
        // name is passed over whether or not bit 0x01 is set; only the bit tells the message that
        // it was set.
        DescriptorProtos$DescriptorProto.a(result, name);
        if (fieldsBuilder == null) {
            // An owned list is wrapped unmodifiable and its bit is cleared. The message and this
            // builder then share one read-only list, and the next add in this builder copies it
            // first through ensureFieldsIsMutable.
            if ((bitField0 & 0x00000002) == 0x00000002) {
                fields = Collections.unmodifiableList(fields);
                bitField0 = (bitField0 & ~0x00000002);
            }
            DescriptorProtos$DescriptorProto.a(result, fields);
        } else {
            DescriptorProtos$DescriptorProto.a(result, fieldsBuilder.e());
        }
        // The same freeze-and-share step repeats for extensions (0x04), nested types (0x08), enum
        // types (0x10) and extension ranges (0x20), each taking the list from its db instance's
        // e() when one exists.
        if (extensionsBuilder == null) {
            if ((bitField0 & 0x00000004) == 0x00000004) {
                extensions = Collections.unmodifiableList(
                    extensions);
                bitField0 = (bitField0 & ~0x00000004);
            }
            DescriptorProtos$DescriptorProto.b(result, extensions);
        } else {
            DescriptorProtos$DescriptorProto.b(result, extensionsBuilder.e());
        }
        if (nestedTypesBuilder == null) {
            if ((bitField0 & 0x00000008) == 0x00000008) {
                nestedTypes = Collections.unmodifiableList(
                    nestedTypes);
                bitField0 = (bitField0 & ~0x00000008);
            }
            DescriptorProtos$DescriptorProto.c(result, nestedTypes);
        } else {
            DescriptorProtos$DescriptorProto.c(result, nestedTypesBuilder.e());
        }
        if (enumTypesBuilder == null) {
            if ((bitField0 & 0x00000010) == 0x00000010) {
                enumTypes = Collections.unmodifiableList(
                    enumTypes);
                bitField0 = (bitField0 & ~0x00000010);
            }
            DescriptorProtos$DescriptorProto.d(result, enumTypes);
        } else {
            DescriptorProtos$DescriptorProto.d(result, enumTypesBuilder.e());
        }
        if (extensionRangesBuilder == null) {
            if ((bitField0 & 0x00000020) == 0x00000020) {
                extensionRanges = Collections.unmodifiableList(
                    extensionRanges);
                bitField0 = (bitField0 & ~0x00000020);
            }
            DescriptorProtos$DescriptorProto.e(result, extensionRanges);
        } else {
            DescriptorProtos$DescriptorProto.e(result, extensionRangesBuilder.e());
        }
        if ((fromBitField & 0x00000040) == 0x00000040) {
            toBitField |= 0x00000002;
        }
        // options is passed as is, or read from optionsBuilder.c() when a df instance holds it.
        if (optionsBuilder == null) {
            DescriptorProtos$DescriptorProto.a(result, options);
        } else {
            DescriptorProtos$DescriptorProto.a(result, (DescriptorProtos$MessageOptions) optionsBuilder.c());
        }
        // The computed bits are stored last, after every value is in place.
        DescriptorProtos$DescriptorProto.a(result, toBitField);
        onBuilt();
        return result;
    }

    /**
     * A DescriptorProto takes the typed merge path; any other message goes through the
     * superclass's generic merge.
     */
    public DescriptorProtoBuilder mergeFromMessage(Message2 other) {
        if (other instanceof DescriptorProtos$DescriptorProto) {
            return mergeFromProto((DescriptorProtos$DescriptorProto) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Merge rules: the default instance is skipped by identity, a set name overwrites this one,
     * and each non-empty list in other is appended after this builder's entries. Options are
     * combined through mergeOptions, and unknown fields are merged last.
     */
    public DescriptorProtoBuilder mergeFromProto(DescriptorProtos$DescriptorProto other) {
        if (other == DescriptorProtos$DescriptorProto
            .getDefaultInstance()) {
            return this;
        }
        if (other.hasName()) {
            setName(other.getName());
        }
        if (fieldsBuilder == null) {
            if (!DescriptorProtos$DescriptorProto
                .a(other).isEmpty()) {
                // When this list is empty, other's list is adopted by reference with no copy and
                // the owned bit is cleared, so ensureFieldsIsMutable will copy it before any later
                // write. Example: merging a message with three fields into a fresh builder leaves
                // fields pointing at that message's own list.
                if (fields.isEmpty()) {
                    fields = DescriptorProtos$DescriptorProto.a(other);
                    bitField0 = (bitField0 & ~0x00000002);
                } else {
                    ensureFieldsIsMutable();
                    fields.addAll(
                        DescriptorProtos$DescriptorProto.a(other));
                }
                onChanged();
            }
        } else {
            // In builder mode, when fieldsBuilder.d() is true, the db instance is dropped after
            // fieldsBuilder.b() and other's list is adopted as above. A new db instance is then
            // made only if alwaysUseFieldBuilders is set. Otherwise other's entries go to
            // fieldsBuilder.a.
            if (!DescriptorProtos$DescriptorProto.a(other).isEmpty()) {
                if (fieldsBuilder.d()) {
                    fieldsBuilder.b();
                    fieldsBuilder = null;
                    fields = DescriptorProtos$DescriptorProto.a(other);
                    bitField0 = (bitField0 & ~0x00000002);
                    fieldsBuilder =
                        GeneratedMessage.alwaysUseFieldBuilders ? getFieldsFieldBuilder() : null;
                } else {
                    fieldsBuilder.a(DescriptorProtos$DescriptorProto.a(other));
                }
            }
        }
        // Extensions, nested types, enum types and extension ranges below follow the same
        // adopt-or-append rules, each with its own bit and db instance.
        if (extensionsBuilder == null) {
            if (!DescriptorProtos$DescriptorProto
                .b(other).isEmpty()) {
                if (extensions.isEmpty()) {
                    extensions = DescriptorProtos$DescriptorProto.b(other);
                    bitField0 = (bitField0 & ~0x00000004);
                } else {
                    ensureExtensionsIsMutable();
                    extensions.addAll(
                        DescriptorProtos$DescriptorProto.b(other));
                }
                onChanged();
            }
        } else {
            if (!DescriptorProtos$DescriptorProto.b(other).isEmpty()) {
                if (extensionsBuilder.d()) {
                    extensionsBuilder.b();
                    extensionsBuilder = null;
                    extensions = DescriptorProtos$DescriptorProto.b(other);
                    bitField0 = (bitField0 & ~0x00000004);
                    extensionsBuilder =
                        GeneratedMessage.alwaysUseFieldBuilders ? getExtensionsFieldBuilder() : null;
                } else {
                    extensionsBuilder.a(DescriptorProtos$DescriptorProto.b(other));
                }
            }
        }
        if (nestedTypesBuilder == null) {
            if (!DescriptorProtos$DescriptorProto
                .c(other).isEmpty()) {
                if (nestedTypes.isEmpty()) {
                    nestedTypes = DescriptorProtos$DescriptorProto.c(other);
                    bitField0 = (bitField0 & ~0x00000008);
                } else {
                    ensureNestedTypesIsMutable();
                    nestedTypes.addAll(
                        DescriptorProtos$DescriptorProto.c(other));
                }
                onChanged();
            }
        } else {
            if (!DescriptorProtos$DescriptorProto.c(other).isEmpty()) {
                if (nestedTypesBuilder.d()) {
                    nestedTypesBuilder.b();
                    nestedTypesBuilder = null;
                    nestedTypes = DescriptorProtos$DescriptorProto.c(other);
                    bitField0 = (bitField0 & ~0x00000008);
                    nestedTypesBuilder =
                        GeneratedMessage.alwaysUseFieldBuilders ? getNestedTypesFieldBuilder() : null;
                } else {
                    nestedTypesBuilder.a(DescriptorProtos$DescriptorProto.c(other));
                }
            }
        }
        if (enumTypesBuilder == null) {
            if (!DescriptorProtos$DescriptorProto.d(other)
                .isEmpty()) {
                if (enumTypes.isEmpty()) {
                    enumTypes = DescriptorProtos$DescriptorProto.d(other);
                    bitField0 = (bitField0 & ~0x00000010);
                } else {
                    ensureEnumTypesIsMutable();
                    enumTypes.addAll(
                        DescriptorProtos$DescriptorProto.d(other));
                }
                onChanged();
            }
        } else {
            if (!DescriptorProtos$DescriptorProto.d(other).isEmpty()) {
                if (enumTypesBuilder.d()) {
                    enumTypesBuilder.b();
                    enumTypesBuilder = null;
                    enumTypes = DescriptorProtos$DescriptorProto.d(other);
                    bitField0 = (bitField0 & ~0x00000010);
                    enumTypesBuilder =
                        GeneratedMessage.alwaysUseFieldBuilders ? getEnumTypesFieldBuilder() : null;
                } else {
                    enumTypesBuilder.a(DescriptorProtos$DescriptorProto.d(other));
                }
            }
        }
        if (extensionRangesBuilder == null) {
            if (!DescriptorProtos$DescriptorProto.e(other).isEmpty()) {
                if (extensionRanges.isEmpty()) {
                    extensionRanges = DescriptorProtos$DescriptorProto.e(other);
                    bitField0 = (bitField0 & ~0x00000020);
                } else {
                    ensureExtensionRangesIsMutable();
                    extensionRanges.addAll(
                        DescriptorProtos$DescriptorProto.e(other));
                }
                onChanged();
            }
        } else {
            if (!DescriptorProtos$DescriptorProto.e(other).isEmpty()) {
                if (extensionRangesBuilder.d()) {
                    extensionRangesBuilder.b();
                    extensionRangesBuilder = null;
                    extensionRanges = DescriptorProtos$DescriptorProto.e(other);
                    bitField0 = (bitField0 & ~0x00000020);
                    extensionRangesBuilder =
                        GeneratedMessage.alwaysUseFieldBuilders ? getExtensionRangesFieldBuilder() : null;
                } else {
                    extensionRangesBuilder.a(DescriptorProtos$DescriptorProto.e(other));
                }
            }
        }
        // Options are merged only when other has them set; otherwise this builder's options and
        // bit 0x40 are left as they were.
        if (other.hasOptions()) {
            mergeOptions(other.getOptions());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Requires every field, extension, nested type and enum type, plus the options when bit 0x40
     * is set, to report isInitialized, and returns false at the first failure. Name and extension
     * ranges are not consulted, so an empty builder counts as initialized.
     */
    @Override
    public final boolean isInitialized() {
        for (int i = 0; i < getFieldCount(); i++) {
            if (!getField(i).isInitialized()) {
                return false;
            }
        }
        for (int i = 0; i < getExtensionCount(); i++) {
            if (!getExtension(i).isInitialized()) {
                return false;
            }
        }
        for (int i = 0; i < getNestedTypeCount(); i++) {
            if (!getNestedType(i).isInitialized()) {
                return false;
            }
        }
        for (int i = 0; i < getEnumTypeCount(); i++) {
            if (!getEnumType(i).isInitialized()) {
                return false;
            }
        }
        if (hasOptions()) {
            if (!getOptions().isInitialized()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads tags until tag 0 or until parseUnknownField returns false, starting its unknown-field
     * set from the one already held. Each tag is a field number shifted left by three, with wire
     * type 2 (length-delimited) in the low bits, so 10, 18, 26, 34, 42, 50 and 58 are fields 1 to
     * 7. Example: 34 = (4 << 3) | 2, an enum type.
     */
    public DescriptorProtoBuilder mergeFromStream(
        h input,
        ExtensionRegistry2 extensionRegistry) {
        UnknownFieldSetBuilder unknownFields =
            UnknownFieldSets.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.a();
            switch (tag) {
                // Tag 0 ends the input; the collected unknown fields replace the old set before
                // the method returns.
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                // Unrecognised tags go to parseUnknownField along with unknownFields, and a false
                // result ends parsing the same way as tag 0. The default label's place before the
                // other cases does not matter, since Java matches cases by value.
                default: {
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Field 1: the presence bit is set and name takes input.l()'s result.
                    bitField0 |= 0x00000001;
                    name = input.l();
                    break;
                }
                case 18: {
                    // Fields 2 and 6 both parse a FieldDescriptorProto and differ only in the
                    // target list: 18 appends to fields and 50 to extensions. Each entry gets a
                    // fresh sub-builder, passed to input.a with the registry, and its partial
                    // build is appended, so repeated entries accumulate.
                    FieldDescriptorProtoBuilder subBuilder =
                        DescriptorProtos$FieldDescriptorProto.newBuilder();
                    input.a(
                        subBuilder,
                        extensionRegistry);
                    addField(subBuilder.buildPartial());
                    break;
                }
                case 26: {
                    DescriptorProtoBuilder subBuilder =
                        DescriptorProtos$DescriptorProto.newBuilder();
                    input.a(
                        subBuilder,
                        extensionRegistry);
                    addNestedType(subBuilder.buildPartial());
                    break;
                }
                case 34: {
                    EnumDescriptorProtoBuilder subBuilder =
                        DescriptorProtos$EnumDescriptorProto.newBuilder();
                    input.a(
                        subBuilder,
                        extensionRegistry);
                    addEnumType(subBuilder.buildPartial());
                    break;
                }
                case 42: {
                    ExtensionRangeBuilder subBuilder =
                        DescriptorProtos$DescriptorProto$ExtensionRange.newBuilder();
                    input.a(
                        subBuilder,
                        extensionRegistry);
                    addExtensionRange(subBuilder.buildPartial());
                    break;
                }
                case 50: {
                    FieldDescriptorProtoBuilder subBuilder =
                        DescriptorProtos$FieldDescriptorProto.newBuilder();
                    input.a(
                        subBuilder,
                        extensionRegistry);
                    addExtension(subBuilder.buildPartial());
                    break;
                }
                case 58: {
                    // Field 7 starts from the current options when they are set, so a second
                    // options entry in the input merges into the first instead of replacing it.
                    MessageOptionsBuilder subBuilder =
                        DescriptorProtos$MessageOptions.newBuilder();
                    if (hasOptions()) {
                        subBuilder.mergeFrom(getOptions());
                    }
                    input.a(subBuilder, extensionRegistry);
                    setOptions(subBuilder.buildPartial());
                    break;
                }
            }
        }
    }

    /**
     * Bits: 0x01 name set and 0x40 options set. 0x02 fields, 0x04 extensions, 0x08 nested types,
     * 0x10 enum types and 0x20 extension ranges each mean that list is held as an owned mutable
     * copy.
     */
    private int bitField0;

    /**
     * Object-typed: setName stores a String, while mergeFromStream stores whatever input.l()
     * returns.
     */
    private Object name = "";
    
    /**
     * Null is rejected before bit 0x01 or name is touched, so a failed call leaves the builder
     * unchanged.
     */
    public DescriptorProtoBuilder setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x00000001;
        name = value;
        onChanged();
        return this;
    }

    /**
     * Starts as the shared immutable empty list. With bit 0x02 clear, the reference may be shared
     * and must be copied before writing.
     */
    private List fields = Collections.emptyList();
    
    /**
     * Copies into a fresh ArrayList only while bit 0x02 is clear, so a run of adds copies once.
     * Example: after buildPartial clears the bit, the next addField copies the frozen list and
     * sets 0x02 again.
     */
    private void ensureFieldsIsMutable() {
        if ((bitField0 & 0x00000002) != 0x00000002) {
            fields = new ArrayList(fields);
            bitField0 |= 0x00000002;
        }
    }

    /**
     * Null until getFieldsFieldBuilder runs; once set, fields is null and every fields accessor
     * goes through it.
     */
    private db fieldsBuilder;
    
    public int getFieldCount() {
        if (fieldsBuilder == null) {
            return fields.size();
        } else {
            return fieldsBuilder.c();
        }
    }
    
    /**
     * In list mode an index outside zero to count minus one throws, as List.get does.
     */
    public DescriptorProtos$FieldDescriptorProto getField(int index) {
        if (fieldsBuilder == null) {
            return (DescriptorProtos$FieldDescriptorProto) fields.get(index);
        } else {
            return (DescriptorProtos$FieldDescriptorProto) fieldsBuilder.a(index);
        }
    }
    
    /**
     * Null is rejected only in list mode. In builder mode the value goes straight to
     * fieldsBuilder.a, and onChanged is not called here.
     */
    public DescriptorProtoBuilder addField(DescriptorProtos$FieldDescriptorProto value) {
        if (fieldsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureFieldsIsMutable();
            fields.add(value);
            onChanged();
        } else {
            fieldsBuilder.a(value);
        }
        return this;
    }
    
    /**
     * Hands the list to a new db instance together with its ownership (bit 0x02), the parent for
     * children and isClean(). It then nulls fields so no accessor reads the old list, and later
     * calls return the same instance.
     */
    private db
        getFieldsFieldBuilder() {
        if (fieldsBuilder == null) {
            fieldsBuilder = new db(fields,
                                   ((bitField0 & 0x00000002) == 0x00000002),
                                   getParentForChildren(),
                                   isClean());
            fields = null;
        }
        return fieldsBuilder;
    }

    /**
     * Extensions, nested types, enum types and extension ranges below repeat the fields pattern.
     * Each has a copy-on-write list, an ensure method keyed to its bit, a db instance that takes
     * over the list, and an add method that rejects null only in list mode.
     */
    private List extensions = Collections.emptyList();
    
    private void ensureExtensionsIsMutable() {
        if ((bitField0 & 0x00000004) != 0x00000004) {
            extensions = new ArrayList(extensions);
            bitField0 |= 0x00000004;
        }
    }

    private db extensionsBuilder;
    
    public int getExtensionCount() {
        if (extensionsBuilder == null) {
            return extensions.size();
        } else {
            return extensionsBuilder.c();
        }
    }
    
    public DescriptorProtos$FieldDescriptorProto getExtension(int index) {
        if (extensionsBuilder == null) {
            return (DescriptorProtos$FieldDescriptorProto) extensions.get(index);
        } else {
            return (DescriptorProtos$FieldDescriptorProto) extensionsBuilder.a(index);
        }
    }
    
    public DescriptorProtoBuilder addExtension(DescriptorProtos$FieldDescriptorProto value) {
        if (extensionsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureExtensionsIsMutable();
            extensions.add(value);
            onChanged();
        } else {
            extensionsBuilder.a(value);
        }
        return this;
    }
    
    private db
        getExtensionsFieldBuilder() {
        if (extensionsBuilder == null) {
            extensionsBuilder = new db(extensions,
                                       ((bitField0 & 0x00000004) == 0x00000004),
                                       getParentForChildren(),
                                       isClean());
            extensions = null;
        }
        return extensionsBuilder;
    }
    
    private List nestedTypes = Collections.emptyList();
    
    private void ensureNestedTypesIsMutable() {
        if ((bitField0 & 0x00000008) != 0x00000008) {
            nestedTypes = new ArrayList(nestedTypes);
            bitField0 |= 0x00000008;
        }
    }

    private db nestedTypesBuilder;
    
    public int getNestedTypeCount() {
        if (nestedTypesBuilder == null) {
            return nestedTypes.size();
        } else {
            return nestedTypesBuilder.c();
        }
    }
    
    /**
     * Nested types are DescriptorProto values themselves, so isInitialized recurses into them
     * through this getter.
     */
    public DescriptorProtos$DescriptorProto getNestedType(int index) {
        if (nestedTypesBuilder == null) {
            return (DescriptorProtos$DescriptorProto) nestedTypes.get(index);
        } else {
            return (DescriptorProtos$DescriptorProto) nestedTypesBuilder.a(index);
        }
    }
    
    public DescriptorProtoBuilder addNestedType(DescriptorProtos$DescriptorProto value) {
        if (nestedTypesBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureNestedTypesIsMutable();
            nestedTypes.add(value);
            onChanged();
        } else {
            nestedTypesBuilder.a(value);
        }
        return this;
    }
    
    private db
        getNestedTypesFieldBuilder() {
        if (nestedTypesBuilder == null) {
            nestedTypesBuilder = new db(nestedTypes,
                                        ((bitField0 & 0x00000008) == 0x00000008),
                                        getParentForChildren(),
                                        isClean());
            nestedTypes = null;
        }
        return nestedTypesBuilder;
    }
    
    private List enumTypes = Collections.emptyList();
    
    private void ensureEnumTypesIsMutable() {
        if ((bitField0 & 0x00000010) != 0x00000010) {
            enumTypes = new ArrayList(enumTypes);
            bitField0 |= 0x00000010;
        }
    }

    private db enumTypesBuilder;
    
    public int getEnumTypeCount() {
        if (enumTypesBuilder == null) {
            return enumTypes.size();
        } else {
            return enumTypesBuilder.c();
        }
    }
    
    public DescriptorProtos$EnumDescriptorProto getEnumType(int index) {
        if (enumTypesBuilder == null) {
            return (DescriptorProtos$EnumDescriptorProto) enumTypes.get(index);
        } else {
            return (DescriptorProtos$EnumDescriptorProto) enumTypesBuilder.a(index);
        }
    }
    
    public DescriptorProtoBuilder addEnumType(DescriptorProtos$EnumDescriptorProto value) {
        if (enumTypesBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureEnumTypesIsMutable();
            enumTypes.add(value);
            onChanged();
        } else {
            enumTypesBuilder.a(value);
        }
        return this;
    }
    
    private db
        getEnumTypesFieldBuilder() {
        if (enumTypesBuilder == null) {
            enumTypesBuilder = new db(enumTypes,
                                      ((bitField0 & 0x00000010) == 0x00000010),
                                      getParentForChildren(),
                                      isClean());
            enumTypes = null;
        }
        return enumTypesBuilder;
    }
    
    private List extensionRanges = Collections.emptyList();
    
    private void ensureExtensionRangesIsMutable() {
        if ((bitField0 & 0x00000020) != 0x00000020) {
            extensionRanges = new ArrayList(extensionRanges);
            bitField0 |= 0x00000020;
        }
    }

    private db extensionRangesBuilder;
    
    public DescriptorProtoBuilder addExtensionRange(DescriptorProtos$DescriptorProto$ExtensionRange value) {
        if (extensionRangesBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureExtensionRangesIsMutable();
            extensionRanges.add(value);
            onChanged();
        } else {
            extensionRangesBuilder.a(value);
        }
        return this;
    }
    
    private db
        getExtensionRangesFieldBuilder() {
        if (extensionRangesBuilder == null) {
            extensionRangesBuilder = new db(extensionRanges,
                                            ((bitField0 & 0x00000020) == 0x00000020),
                                            getParentForChildren(),
                                            isClean());
            extensionRanges = null;
        }
        return extensionRangesBuilder;
    }
    
    /**
     * Starts as the default MessageOptions instance, which mergeOptions treats as empty and
     * replaces rather than merges into.
     */
    private DescriptorProtos$MessageOptions options = DescriptorProtos$MessageOptions.getDefaultInstance();

    /**
     * Null until getOptionsFieldBuilder runs; afterwards options is null and reads go through
     * optionsBuilder.b().
     */
    private df optionsBuilder;
    
    /**
     * Only bit 0x40 decides, so setOptions with the default instance still makes this true.
     */
    public boolean hasOptions() {
        return ((bitField0 & 0x00000040) == 0x00000040);
    }
    
    public DescriptorProtos$MessageOptions getOptions() {
        if (optionsBuilder == null) {
            return options;
        } else {
            return (DescriptorProtos$MessageOptions) optionsBuilder.b();
        }
    }
    
    /**
     * Bit 0x40 is set in both modes; the null check applies only when no df instance exists.
     */
    public DescriptorProtoBuilder setOptions(DescriptorProtos$MessageOptions value) {
        if (optionsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            options = value;
            onChanged();
        } else {
            optionsBuilder.a(value);
        }
        bitField0 |= 0x00000040;
        return this;
    }
    
    /**
     * Merges into the current options only when they are set and are not the default instance;
     * otherwise value simply replaces them. Example: with bit 0x40 clear, mergeOptions(v) just
     * stores v and sets the bit.
     */
    public DescriptorProtoBuilder mergeOptions(DescriptorProtos$MessageOptions value) {
        if (optionsBuilder == null) {
            if (((bitField0 & 0x00000040) == 0x00000040) &&
                options != DescriptorProtos$MessageOptions.getDefaultInstance()) {
                options =
                    DescriptorProtos$MessageOptions.newBuilder(options).mergeFrom(value).buildPartial();
            } else {
                options = value;
            }
            onChanged();
        } else {
            optionsBuilder.b(value);
        }
        bitField0 |= 0x00000040;
        return this;
    }
    
    /**
     * Same hand-over as the lists but without an ownership flag: options moves into a new df
     * instance and the field is nulled.
     */
    private df 
    getOptionsFieldBuilder() {
        if (optionsBuilder == null) {
            optionsBuilder = new df(options,
                                    getParentForChildren(),
                                    isClean());
            options = null;
        }
        return optionsBuilder;
    }

}
