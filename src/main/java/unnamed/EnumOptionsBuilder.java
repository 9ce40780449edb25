/*
 * Accumulates a protobuf EnumOptions message: a repeated list of UninterpretedOption entries plus
 * extension and unknown fields. The repeated field lives in one of two places, and every accessor
 * checks uninterpretedBuilder to pick the live one. Until getUninterpretedFieldBuilder runs, it is
 * a plain list guarded by bit 1 of flags as a copy-on-write marker; after that it is a
 * RepeatedFieldBuilder. Input comes from merging another message or from parsing a coded stream.
 * Output goes through buildUnchecked, and buildChecked and buildCheckedForParse add the
 * initialization check on top of it.
 */
package unnamed;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.DescriptorProtos.EnumOptions;
import com.google.protobuf.DescriptorProtos.UninterpretedOption;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for {@code google.protobuf.EnumOptions}.
 */
public final class EnumOptionsBuilder extends AbstractMessageBuilder3
        implements EnumOptionsOrBuilder {
    /**
     * Holds the repeated UninterpretedOption list while uninterpretedBuilder is null; it is set to
     * null once the builder takes over.
     */
    private List uninterpreted;
    private RepeatedFieldBuilder uninterpretedBuilder;
    /**
     * Bit 1 means uninterpreted is a private ArrayList this builder may change. When the bit is
     * clear, the list may be shared or unmodifiable and is copied before the next add.
     */
    private int flags;

    /**
     * The interface overrides here only forward to the typed methods below, so behaviour changes
     * belong there.
     */
    @Override
    public AbstractMessageBuilder mergeFrom(Message2 message) {
        return mergeFromMessage(message);
    }

    @Override
    public AbstractMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistry2 registry) {
        return mergeFromStream(input, registry);
    }

    @Override
    public MessageBuilderResult parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistry2 extensionRegistry2) {
        return mergeFromStream(codedInputStream, extensionRegistry2);
    }

    @Override
    public MessageBuilder mergeFromAny(Message2 message) {
        return mergeFromMessage(message);
    }

    @Override
    public AbstractMessageBuilder3 clone() {
        return copyBuilder();
    }

    @Override
    public Message2 buildPartial() {
        return buildUnchecked();
    }

    @Override
    public MessageType build() {
        return buildChecked();
    }

    @Override
    public Message2 buildCheckedMessage() {
        return buildChecked();
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return DescriptorProtos.H();
    }

    private EnumOptionsBuilder() {
        // Starting from the shared empty list with bit 1 clear makes the first add copy it into an
        // ArrayList.
        uninterpreted = Collections.emptyList();
        maybeForceBuilderInitialization();
    }

    public EnumOptionsBuilder(BuilderParent parent, EnumOptionsBuilder unused) {
        this(parent);
    }

    private EnumOptionsBuilder(BuilderParent parent) {
        super(parent);
        uninterpreted = Collections.emptyList();
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        // When GeneratedMessage.a is true, the RepeatedFieldBuilder is created at once, and from
        // then on all access goes through it.
        if (GeneratedMessage.a) {
            getUninterpretedFieldBuilder();
        }

    }

    public static EnumOptionsBuilder create() {
        return createBuilder();
    }

    private static EnumOptionsBuilder createBuilder() {
        return new EnumOptionsBuilder();
    }

    public EnumOptionsBuilder copyBuilder
            () {

        // The snapshot comes from buildUnchecked, which also freezes this builder's list, so this
        // builder copies the list before its next add.
        return createBuilder().mergeFromOptions(buildUnchecked());
    }

    @Override
    public MessageDescriptor getDescriptorForType() {
        return DescriptorProtos.EnumOptions.getDescriptor();
    }

    @Override
    public EnumOptions getDefaultInstanceForType() {
        return EnumOptions.getDefaultInstance();
    }

    public EnumOptions buildChecked() {
        EnumOptions o = buildUnchecked();
        if (!o.isInitialized()) {
            throw newUninitializedException(o);
        }
        return o;
    }

    public static EnumOptions buildParsed(EnumOptionsBuilder builder) throws InvalidProtocolBufferException {
        return builder.buildCheckedForParse();
    }

    /**
     * Runs the same check as buildChecked but reports a failure as InvalidProtocolBufferException,
     * as parsing callers expect.
     */
    private EnumOptions buildCheckedForParse() throws InvalidProtocolBufferException {
        EnumOptions result = buildUnchecked();
        if (!result.isInitialized()) {
            throw newUninitializedException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    public EnumOptions buildUnchecked() {
        EnumOptions result = new EnumOptions(this, null);
        int fromFlags = flags;
        if (uninterpretedBuilder == null) {
            // The list is wrapped unmodifiable and bit 1 is cleared, so the built message and this
            // builder can share it. A later add here copies the list first instead of changing the
            // built message.
            if ((flags & 1) == 1) {
                uninterpreted = Collections.unmodifiableList(uninterpreted);
                flags = flags & -2;
            }

            EnumOptions.a(result, uninterpreted);
        } else {
            EnumOptions.a(result, uninterpretedBuilder.build());
        }
        onBuilt();
        return result;
    }

    public EnumOptionsBuilder mergeFromMessage(Message2 message) {
        if (message instanceof EnumOptions) {
            return mergeFromOptions((EnumOptions) message);
        } else {
            super.mergeFrom(message);
            return this;
        }
    }

    public EnumOptionsBuilder mergeFromOptions(EnumOptions options) {
        // Merging the default instance returns at once.
        if (options == EnumOptions.getDefaultInstance()) {
            return this;
        }

        if (uninterpretedBuilder == null) {
            if (!EnumOptions.a(options).isEmpty()) {
                // An empty local list adopts the incoming list without copying and clears bit 1,
                // so the next add copies it. Otherwise the local list is made private and the
                // incoming entries are appended.
                if (uninterpreted.isEmpty()) {
                    uninterpreted = EnumOptions.a(options);
                    flags = flags & -2;
                } else {
                    ensureUninterpretedIsMutable();
                    uninterpreted.addAll(EnumOptions.a(options));
                }

                onChanged();
            }
        } else if (!EnumOptions.a(options).isEmpty()) {
            // An empty field builder is dropped and rebuilt around the adopted list, or left null
            // when GeneratedMessage.a is false, which keeps the same no-copy path.
            if (uninterpretedBuilder.isEmpty()) {
                uninterpretedBuilder.dispose();
                uninterpretedBuilder = null;
                uninterpreted = EnumOptions.a(options);
                flags = flags & -2;
                uninterpretedBuilder = GeneratedMessage.a ? getUninterpretedFieldBuilder() : null;
            } else {
                uninterpretedBuilder.addAllMessages(EnumOptions.a(options)); //合并一个list
            }
        }

        mergeExtensionFields((GeneratedMessage.ExtendableMessage) options);
        mergeUnknownFields(options.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {

        // Every option and every extension must be initialized; a single failure makes the whole
        // builder uninitialized.
        for (int index = 0; index < getUninterpretedCount(); ++index) {
            if (!getUninterpretedOption(index).isInitialized()) {
                return false;
            }
        }
        if(extensionsAreInitialized())
        {
            return  true;
        }else
        {
            return  false;
        }

    }

    public EnumOptionsBuilder mergeFromStream(CodedInputStream input, ExtensionRegistry2 registry) {
        UnknownFieldSetBuilder unknownFields = UnknownFieldSets.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 marks the end of input. parseField returning false ends the loop the same
                // way, and in both cases the collected unknown fields are stored before returning.
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                default:
                    if (!parseField(input, unknownFields, registry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                // uninterpreted_option (field 999, length-delimited)
                case 7994:
                    UninterpretedOptionBuilder optionBuilder = UninterpretedOption.newBuilder();
                    // buildPartial adds the option without checking its required fields;
                    // isInitialized reports them later.
                    input.readMessage(optionBuilder, registry);
                    addUninterpretedOption(optionBuilder.buildPartial());
            }
        }
    }

    private void ensureUninterpretedIsMutable() {
        if ((flags & 1) != 1) {
            uninterpreted = new ArrayList(uninterpreted);
            flags |= 1;
        }

    }

    public int getUninterpretedCount() {
        return uninterpretedBuilder == null ? uninterpreted.size() : uninterpretedBuilder.getCount();
    }

    public UninterpretedOption getUninterpretedOption(int index) {
        return uninterpretedBuilder == null ? (UninterpretedOption) uninterpreted.get(index) : (UninterpretedOption) uninterpretedBuilder.getMessage(index);
    }

    public EnumOptionsBuilder addUninterpretedOption(UninterpretedOption option) {
        if (uninterpretedBuilder == null) {
            // Null is rejected only on the list path; the builder path passes it to addMessage as
            // it is.
            if (option == null) {
                throw new NullPointerException();
            }

            ensureUninterpretedIsMutable();
            uninterpreted.add(option);
            onChanged();
        } else {
            uninterpretedBuilder.addMessage(option);
        }

        return this;
    }

    private RepeatedFieldBuilder getUninterpretedFieldBuilder() {

        if (uninterpretedBuilder == null) {
            boolean mutable = true;
            // The list goes to the builder together with whether bit 1 allows changing it in
            // place. The field is then cleared so that later reads use the builder.
            uninterpretedBuilder = new RepeatedFieldBuilder(uninterpreted, (flags & 1) == 1 ? mutable : false, getParentForChildren(), isClean());
            uninterpreted = null;
        }

        return uninterpretedBuilder;
    }
}
