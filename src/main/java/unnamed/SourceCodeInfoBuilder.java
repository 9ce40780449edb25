/*
 * Builds SourceCodeInfo protocol buffer messages. The repeated location field is held either as a
 * plain list or, once a nested field builder is asked for, inside a RepeatedFieldBuilder; only one
 * of the two is in use at a time. Locations come in through addLocation, through merges from
 * another message, or through stream parsing. They leave through buildPartial, which gives the new
 * message either the list or the field builder's build result. Bit 1 of bitField marks the plain
 * list as this builder's own mutable copy, and it is cleared whenever the list is shared, so the
 * next write copies first.
 */
package unnamed;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.DescriptorProtos.SourceCodeInfo;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SourceCodeInfoBuilder extends GeneratedBuilder implements SourceCodeInfoView {
    /**
     * Bit 1 set means locations is this builder's own ArrayList and may be changed in place; every
     * other bit is unused here.
     */
    private int bitField;
    /**
     * Non-null once ensureLocationBuilder has run; from then on it owns the locations and the
     * plain list field is null.
     */
    private RepeatedFieldBuilder locationBuilder;
    /**
     * Starts as the shared immutable empty list, so the first add must copy it through
     * ensureLocationsMutable.
     */
    private List locations = Collections.emptyList();

    // Typed overrides of the inherited builder methods; each delegates to the concrete implementation below.
    @Override
    public AbstractBuilder mergeMessage(ProtoMessage other) {
        return mergeFromMessage(other);
    }

    @Override
    public AbstractBuilder mergeInput(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public LiteBuilder mergeLiteInput(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public MessageBuilder mergeProto(ProtoMessage other) {
        return mergeFromMessage(other);
    }

    @Override
    public ProtoMessage buildPartialMessage() {
        return buildPartial();
    }

    @Override
    public GeneratedBuilder cloneBuilder() {
        return copy();
    }

    @Override
    public LiteMessage buildLite() {
        return buildChecked();
    }

    @Override
    public ProtoMessage buildMessage() {
        return buildChecked();
    }

    @Override
    public Descriptor getDescriptorForType() {
        return DescriptorProtos.SourceCodeInfo.getDescriptor();
    }

    @Override
    public SourceCodeInfo getDefaultInstanceForType() {
        return SourceCodeInfo.getDefaultInstance();
    }

    @Override
    protected FieldAccessorTable getFieldAccessorTable() {
        return DescriptorProtos.O();
    }

    /**
     * Private, so outside callers go through create.
     */
    private SourceCodeInfoBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * The second parameter is ignored; it only selects this public constructor over the private
     * one with the same first parameter.
     */
    public SourceCodeInfoBuilder(BuilderParent parent, SourceCodeInfoBuilder unused) {
        this(parent);
    }

    private SourceCodeInfoBuilder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * When the library's alwaysUseFieldBuilders switch is on, the field builder is created
     * eagerly, so every later change goes through it.
     */
    private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
            ensureLocationBuilder();
        }
    }

    public static SourceCodeInfoBuilder create() {
        return createBuilder();
    }

    private static SourceCodeInfoBuilder createBuilder() {
        return new SourceCodeInfoBuilder();
    }

    /**
     * Builds a partial message from the current state and merges it into a fresh builder, so the
     * copy starts from the built location list rather than from this builder's mutable one.
     */
    public SourceCodeInfoBuilder copy() {
        return createBuilder().mergeSourceCodeInfo(buildPartial());
    }

    /**
     * Throws the uninitialized-message exception instead of returning a result that reports itself
     * as not initialized.
     */
    public SourceCodeInfo buildChecked() {
        SourceCodeInfo result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedException(result);
    }

    public static SourceCodeInfo buildParsed(SourceCodeInfoBuilder builder) throws InvalidProtocolBufferException {
        return builder.buildParsedChecked();
    }

    /**
     * Same check as buildChecked, but failure is reported as InvalidProtocolBufferException, the
     * type that parsing callers declare.
     */
    private SourceCodeInfo buildParsedChecked() throws InvalidProtocolBufferException {
        SourceCodeInfo result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedException(result).asInvalidProtocolBufferException();
    }

    public SourceCodeInfo buildPartial() {
        SourceCodeInfo result = new SourceCodeInfo(this, null);
        int from_bitField = this.bitField;
        if (this.locationBuilder == null) {
            // Freezing the list and clearing bit 1 lets the built message and this builder share
            // it read-only; a later addLocation copies it first instead of changing the built
            // message.
            if ((this.bitField & 1) == 1) {
                this.locations = Collections.unmodifiableList(this.locations);
                this.bitField &= -2;
            }
            SourceCodeInfo.a(result, this.locations);
        } else {
            SourceCodeInfo.a(result, this.locationBuilder.build());
        }
        onBuilt();
        return result;
    }

    /**
     * Only SourceCodeInfo is merged directly; any other message type goes to the superclass's
     * generic field-by-field merge.
     */
    public SourceCodeInfoBuilder mergeFromMessage(ProtoMessage other) {
        if (other instanceof SourceCodeInfo) {
            return mergeSourceCodeInfo((SourceCodeInfo) other);
        }
        super.mergeMessage(other);
        return this;
    }

    public SourceCodeInfoBuilder mergeSourceCodeInfo(SourceCodeInfo other) {
        // Merging the default instance changes nothing, unknown fields included.
        if (other != SourceCodeInfo.getDefaultInstance()) {
            if (this.locationBuilder == null) {
                if (!SourceCodeInfo.a(other).isEmpty()) {
                    // With nothing local yet, the other message's list is borrowed outright and
                    // bit 1 is cleared, so the first local write copies it; otherwise the list is
                    // copied and then appended to.
                    if (this.locations.isEmpty()) {
                        this.locations = SourceCodeInfo.a(other);
                        this.bitField &= -2;
                    } else {
                        ensureLocationsMutable();
                        this.locations.addAll(SourceCodeInfo.a(other));
                    }
                    onChanged();
                }
            } else if (!SourceCodeInfo.a(other).isEmpty()) {
                // An empty field builder is disposed and replaced by the other message's list, and
                // a new builder is made over it only when alwaysUseFieldBuilders is on; a
                // non-empty builder just appends the messages.
                if (this.locationBuilder.isEmpty()) {
                    this.locationBuilder.dispose();
                    this.locationBuilder = null;
                    this.locations = SourceCodeInfo.a(other);
                    this.bitField &= -2;
                    this.locationBuilder = !GeneratedMessage.alwaysUseFieldBuilders ? null : ensureLocationBuilder();
                } else {
                    this.locationBuilder.addAllMessages(SourceCodeInfo.a(other));
                }
            }
            mergeUnknownFields(other.getUnknownFields());
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Reads tags until tag 0, meaning end of input, or until parseUnknownField declines a tag. Tag
     * 10 is field 1 with wire type 2, computed as (1 << 3) | 2, which is the location field; each
     * location is parsed into its own builder and appended as a partial message. All other tags go
     * into an unknown-field set that starts from the fields already held.
     */
    public SourceCodeInfoBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                case 10:
                    LocationBuilder subBuilder = SourceCodeInfo.Location.newBuilder();
                    input.readMessage(subBuilder, extensionRegistry);
                    addLocation(subBuilder.buildPartial());
                    break;
                default:
                    // When parseUnknownField returns false, parsing stops and the collected
                    // unknown fields are stored the same way as at end of input.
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
     * Copies the list once, so shared or immutable lists (from a built message, a merged message
     * or the empty default) are never changed in place.
     */
    private void ensureLocationsMutable() {
        if ((this.bitField & 1) != 1) {
            this.locations = new ArrayList(this.locations);
            this.bitField |= 1;
        }
    }

    /**
     * Null is rejected only on the plain-list path; on the field-builder path the value goes to
     * addMessage as it is.
     */
    public SourceCodeInfoBuilder addLocation(SourceCodeInfo.Location value) {
        if (this.locationBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureLocationsMutable();
            this.locations.add(value);
            onChanged();
        } else {
            this.locationBuilder.addMessage(value);
        }
        return this;
    }

    /**
     * Hands the current list to a RepeatedFieldBuilder, telling it through bit 1 whether the list
     * may be changed in place. The local reference is then dropped, so all later access goes
     * through the builder.
     */
    private RepeatedFieldBuilder ensureLocationBuilder() {
        boolean isMutable;
        if (this.locationBuilder == null) {
            List list = this.locations;
            if ((this.bitField & 1) == 1) {
                isMutable = true;
            } else {
                isMutable = false;
            }
            this.locationBuilder = new RepeatedFieldBuilder(list, isMutable, getParentForChildren(), isClean());
            this.locations = null;
        }
        return this.locationBuilder;
    }
}
