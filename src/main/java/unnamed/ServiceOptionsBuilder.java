/*
 * Protocol-buffer builder for ServiceOptions messages, where the only field handled here is the
 * repeated uninterpreted_option, plus extensions and unknown fields. The repeated values live
 * either in the plain list uninterpretedOptions or, once getUninterpretedFieldBuilder has run, in
 * the RepeatedFieldBuilder, and on every path here one of the two is null. The low bit of
 * bitField0 marks the list as this builder's own mutable copy, so a shared list is copied before
 * it is changed. Data enters through mergeFrom or mergeFromStream and leaves through buildPartial,
 * buildChecked or buildParsed.
 */
package unnamed;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.DescriptorProtos$ServiceOptions;
import com.google.protobuf.DescriptorProtos$UninterpretedOption;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage$ExtendableMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ServiceOptionsBuilder extends AbstractMessageBuilder implements ServiceOptionsOrBuilder {
    private int bitField0;
    private RepeatedFieldBuilder uninterpretedBuilder;
    /**
     * Starts as the immutable shared emptyList with the low bit clear, so the first add copies it.
     */
    private List uninterpretedOptions = Collections.emptyList();

    /**
     * These overrides adapt the generic builder interfaces to the typed methods below; build and
     * buildMessage both go through buildChecked.
     */
    @Override
    public BaseMessageBuilder mergeFromMessage(Message other) {
        return mergeFrom(other);
    }

    @Override
    public BaseMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public Builder readFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public MessageBuilder mergeFromGeneric(Message other) {
        return mergeFrom(other);
    }

    @Override
    public AbstractMessageBuilder cloneBuilder() {
        return clone();
    }

    @Override
    public Message buildPartialGeneric() {
        return buildPartial();
    }

    @Override
    public MessageLite build() {
        return buildChecked();
    }

    @Override
    public Message buildMessage() {
        return buildChecked();
    }

    @Override
    protected FieldAccessorTable getFieldAccessorTable() {
        return DescriptorProtos.J();
    }

    private ServiceOptionsBuilder() {
        // When GeneratedMessage.a is true, the field builder is created at once and the list field
        // is null from the start.
        initFieldBuilders();
    }

    public ServiceOptionsBuilder(BuilderParent parent, ServiceOptionsBuilder ignored) {
        this(parent);
    }

    private ServiceOptionsBuilder(BuilderParent parent) {
        super(parent);
        initFieldBuilders();
    }

    private void initFieldBuilders() {
        if (GeneratedMessage.a) {
            getUninterpretedFieldBuilder();
        }
    }

    public static ServiceOptionsBuilder createBuilder() {
        return createBuilderInstance();
    }

    private static ServiceOptionsBuilder createBuilderInstance() {
        return new ServiceOptionsBuilder();
    }

    public ServiceOptionsBuilder clone() {
        // buildPartial freezes the list and clears the low bit, and the new builder adopts that
        // list with its own bit clear, so both copy before their next change and never write into
        // each other.
        return createBuilderInstance().mergeFrom(buildPartial());
    }

    @Override
    public Descriptor getDescriptorForType() {
        return DescriptorProtos$ServiceOptions.getDescriptor();
    }

    @Override
    public DescriptorProtos$ServiceOptions getDefaultInstanceForType() {
        return DescriptorProtos$ServiceOptions.getDefaultInstance();
    }

    public DescriptorProtos$ServiceOptions buildChecked() {
        DescriptorProtos$ServiceOptions result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedException(result);
    }

    public static DescriptorProtos$ServiceOptions buildParsed(ServiceOptionsBuilder result) throws InvalidProtocolBufferException {
        return result.buildParsedPartial();
    }

    private DescriptorProtos$ServiceOptions buildParsedPartial() throws InvalidProtocolBufferException {
        DescriptorProtos$ServiceOptions result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        // The parse path reports the same failure as InvalidProtocolBufferException, so stream
        // readers see a parse error.
        throw newUninitializedException(result).asInvalidProtocolBufferException();
    }

    public DescriptorProtos$ServiceOptions buildPartial() {
        DescriptorProtos$ServiceOptions result = new DescriptorProtos$ServiceOptions(this, null);
        int fromBitField0 = this.bitField0;
        if (this.uninterpretedBuilder == null) {
            // The result gets the list read-only, and bitField0 &= -2 clears the low bit (1
            // becomes 0), so a later add copies instead of changing the built message's list.
            if ((this.bitField0 & 1) == 1) {
                this.uninterpretedOptions = Collections.unmodifiableList(this.uninterpretedOptions);
                this.bitField0 &= -2;
            }
            DescriptorProtos$ServiceOptions.a(result, this.uninterpretedOptions);
        } else {
            DescriptorProtos$ServiceOptions.a(result, this.uninterpretedBuilder.getMessageList());
        }
        onBuilt();
        return result;
    }

    public ServiceOptionsBuilder mergeFrom(Message other) {
        // A typed message takes the field-aware merge; any other Message falls back to the generic
        // merge in the superclass.
        if (other instanceof DescriptorProtos$ServiceOptions) {
            return mergeFrom((DescriptorProtos$ServiceOptions) other);
        }
        super.mergeFromMessage(other);
        return this;
    }

    public ServiceOptionsBuilder mergeFrom(DescriptorProtos$ServiceOptions other) {
        // Merging the shared default instance itself is skipped.
        if (other != DescriptorProtos$ServiceOptions.getDefaultInstance()) {
            if (this.uninterpretedBuilder == null) {
                if (!DescriptorProtos$ServiceOptions.a(other).isEmpty()) {
                    // An empty list adopts the other message's list as it is, with the bit
                    // cleared, so no copy is made until this builder changes it; otherwise the
                    // list is copied if needed and extended. Example: ours holds 2 options and
                    // other holds 3, leaving 5.
                    if (this.uninterpretedOptions.isEmpty()) {
                        this.uninterpretedOptions = DescriptorProtos$ServiceOptions.a(other);
                        this.bitField0 &= -2;
                    } else {
                        ensureUninterpretedMutable();
                        this.uninterpretedOptions.addAll(DescriptorProtos$ServiceOptions.a(other));
                    }
                    onChanged();
                }
            } else if (!DescriptorProtos$ServiceOptions.a(other).isEmpty()) {
                // An empty field builder is disposed and replaced by the other message's list,
                // then recreated only when GeneratedMessage.a is true; a non-empty one simply
                // appends.
                if (this.uninterpretedBuilder.isEmpty()) {
                    this.uninterpretedBuilder.dispose();
                    this.uninterpretedBuilder = null;
                    this.uninterpretedOptions = DescriptorProtos$ServiceOptions.a(other);
                    this.bitField0 &= -2;
                    this.uninterpretedBuilder = GeneratedMessage.a ? getUninterpretedFieldBuilder() : null;
                } else {
                    this.uninterpretedBuilder.addAllMessages(DescriptorProtos$ServiceOptions.a(other));
                }
            }
            mergeExtensionFields((GeneratedMessage$ExtendableMessage) other);
            mergeUnknownFields(other.getUnknownFields());
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // The first uninitialized option ends the check with false; extensions are checked only
        // after every option passes.
        int i = 0;
        while (i < getUninterpretedOptionCount()) {
            if (!getUninterpretedOption(i).isInitialized()) {
                return false;
            }
            i++;
        }
        return extensionsInitialized();
    }

    public ServiceOptionsBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        // Unknown fields gather in a builder seeded with the current ones and are stored back on
        // each exit from the loop.
        PackageStatisticsBuilder unknownFieldsBuilder = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // A tag of 0 marks the end of input.
                case 0:
                    setUnknownFields(unknownFieldsBuilder.build());
                    onChanged();
                    return this;
                // field 999 (uninterpreted_option), wire type 2
                case 7994:
                    // 7994 is 999 * 8 + 2, the field number shifted left by 3 plus wire type 2;
                    // each occurrence adds one option, built partially so missing required fields
                    // do not stop parsing.
                    TypeDefinitionBuilder subBuilder = DescriptorProtos$UninterpretedOption.newBuilder();
                    input.readMessage(subBuilder, extensionRegistry);
                    addUninterpretedOption(subBuilder.buildPartial());
                    break;
                default:
                    // Unrecognized tags are kept as unknown fields; a false return ends parsing
                    // early and keeps what was read.
                    if (parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                        break;
                    } else {
                        setUnknownFields(unknownFieldsBuilder.build());
                        onChanged();
                        return this;
                    }
            }
        }
    }

    private void ensureUninterpretedMutable() {
        // Copies once per frozen list; the bit then stays set until buildPartial or mergeFrom
        // clears it.
        if ((this.bitField0 & 1) != 1) {
            this.uninterpretedOptions = new ArrayList(this.uninterpretedOptions);
            this.bitField0 |= 1;
        }
    }

    public int getUninterpretedOptionCount() {
        if (this.uninterpretedBuilder == null) {
            return this.uninterpretedOptions.size();
        }
        return this.uninterpretedBuilder.getCount();
    }

    public DescriptorProtos$UninterpretedOption getUninterpretedOption(int index) {
        // Both accessors read whichever storage is active; in list mode, an index out of range
        // throws from List.get.
        if (this.uninterpretedBuilder == null) {
            return (DescriptorProtos$UninterpretedOption) this.uninterpretedOptions.get(index);
        }
        return (DescriptorProtos$UninterpretedOption) this.uninterpretedBuilder.getMessage(index);
    }

    public ServiceOptionsBuilder addUninterpretedOption(DescriptorProtos$UninterpretedOption value) {
        if (this.uninterpretedBuilder == null) {
            // List mode rejects null before copying the list.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureUninterpretedMutable();
            this.uninterpretedOptions.add(value);
            onChanged();
        } else {
            this.uninterpretedBuilder.addMessage(value);
        }
        return this;
    }

    private RepeatedFieldBuilder getUninterpretedFieldBuilder() {
        boolean mutable = true;
        if (this.uninterpretedBuilder == null) {
            List list = this.uninterpretedOptions;
            if ((this.bitField0 & 1) != 1) {
                mutable = false;
            }
            // The field builder takes over the list and is told whether it may edit it in place
            // (low bit set) or must copy it first; the list field is then nulled, so later access
            // goes through the builder.
            this.uninterpretedBuilder = new RepeatedFieldBuilder(list, mutable, getParent(), isClean());
            this.uninterpretedOptions = null;
        }
        return this.uninterpretedBuilder;
    }
}
