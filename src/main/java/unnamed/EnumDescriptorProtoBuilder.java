/*
 * Builds DescriptorProtos$EnumDescriptorProto messages holding a name, a repeated list of enum
 * value entries and an optional options message, from setters, from another such proto or from
 * tagged wire data. bitField0_ tracks whether the name and options are set and whether value_ is a
 * private copy. The value list and the options may each move into a field builder, which then
 * becomes their only store. buildPartial copies the state into a new proto and freezes the plain
 * value list, so later adds copy it first. build and buildParsed also require every value entry,
 * and any options that are set, to be initialized.
 */
package unnamed;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.DescriptorProtos$EnumDescriptorProto;
import com.google.protobuf.DescriptorProtos$EnumOptions;
import com.google.protobuf.DescriptorProtos$EnumValueDescriptorProto;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EnumDescriptorProtoBuilder
extends GeneratedBuilder
implements EnumDescriptorProtoOrBuilder {
    private Object name_;
    private List value_;
    private RepeatedFieldBuilder valueBuilder_;
    /**
     * Holds the options while optionsBuilder_ is null; getOptionsFieldBuilder moves them into that
     * builder and nulls this field.
     */
    private DescriptorProtos$EnumOptions options_;
    private SingleFieldBuilder optionsBuilder_;
    /**
     * Bit 0x1 marks a set name, bit 0x2 means value_ is a private ArrayList that may be modified
     * in place, and bit 0x4 marks set options.
     */
    private int bitField0_;
    
    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return DescriptorProtos.A();
    }
    
    /**
     * Defaults are an empty name, the shared empty value list and the options default instance;
     * mergeOptions replaces that default instead of merging into it.
     */
    private EnumDescriptorProtoBuilder() {
        this.name_ = "";
        this.value_ = Collections.emptyList();
        this.options_ = DescriptorProtos$EnumOptions.getDefaultInstance();
        this.maybeForceBuilderInitialization();
    }
    
    // The second parameter only selects this constructor and is never read.
    public EnumDescriptorProtoBuilder(BuilderParent builderParent, EnumDescriptorProtoBuilder unused) {
        this(builderParent);
    }
    
    private EnumDescriptorProtoBuilder(BuilderParent builderParent) {
        super(builderParent);
        this.name_ = "";
        this.value_ = Collections.emptyList();
        this.options_ = DescriptorProtos$EnumOptions.getDefaultInstance();
        this.maybeForceBuilderInitialization();
    }
    
    /**
     * When GeneratedMessage.a is true, the value and options field builders are created here
     * instead of on first use.
     */
    private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.a) {
            this.getValueFieldBuilder();
            this.getOptionsFieldBuilder();
        }
    }
    
    public static EnumDescriptorProtoBuilder create() {
        return EnumDescriptorProtoBuilder.createInstance();
    }
    
    private static EnumDescriptorProtoBuilder createInstance() {
        return new EnumDescriptorProtoBuilder();
    }
    
    /**
     * A round trip through buildPartial and mergeFrom, so it also freezes this builder's plain
     * value list.
     */
    public EnumDescriptorProtoBuilder copy() {
        return EnumDescriptorProtoBuilder.createInstance().mergeFrom(this.buildPartial());
    }
    
    @Override
    public Descriptor getDescriptorForType() {
        return DescriptorProtos$EnumDescriptorProto.getDescriptor();
    }
    
    @Override
    public DescriptorProtos$EnumDescriptorProto getDefaultInstanceForType() {
        return DescriptorProtos$EnumDescriptorProto.getDefaultInstance();
    }
    
    public DescriptorProtos$EnumDescriptorProto build() {
        DescriptorProtos$EnumDescriptorProto proto = this.buildPartial();
        if (!proto.isInitialized()) {
            throw newUninitializedException(proto);
        }
        return proto;
    }
    
    public static DescriptorProtos$EnumDescriptorProto buildParsedFrom(EnumDescriptorProtoBuilder builder) throws InvalidProtocolBufferException {
        return builder.buildParsed();
    }
    
    /**
     * Same check as build, raised instead as InvalidProtocolBufferException for parsing callers.
     */
    private DescriptorProtos$EnumDescriptorProto buildParsed() throws InvalidProtocolBufferException {
        DescriptorProtos$EnumDescriptorProto proto = this.buildPartial();
        if (!proto.isInitialized()) {
            throw newUninitializedException(proto).asInvalidProtocolBufferException();
        }
        return proto;
    }
    
    /**
     * The message's presence mask differs from the builder's: name keeps bit 0x1, but options move
     * from builder bit 0x4 to message bit 0x2, because bit 0x2 here only tracks list ownership.
     * Example: a builder mask of 0x7 (name, private list, options) gives 0x3.
     */
    public DescriptorProtos$EnumDescriptorProto buildPartial() {
        int n = 0;
        DescriptorProtos$EnumDescriptorProto proto = new DescriptorProtos$EnumDescriptorProto(this, null);
        // Snapshot taken before the value-list step clears bit 0x2 in the field; only bits 0x1 and
        // 0x4 are read from it.
        int bitField0_ = this.bitField0_;
        if ((bitField0_ & 0x1) == 1) {
            n |= 0x1;
        }
        DescriptorProtos$EnumDescriptorProto.a(proto, this.name_);
        // The plain list is wrapped read-only for the proto and bit 0x2 is cleared, so a later
        // addValue copies it instead of changing the list the built proto holds.
        if (this.valueBuilder_ == null) {
            if ((this.bitField0_ & 0x2) == 2) {
                this.value_ = Collections.unmodifiableList(this.value_);
                this.bitField0_ &= 0xFFFFFFFD;
            }
            DescriptorProtos$EnumDescriptorProto.a(proto, this.value_);
        }
        else {
            DescriptorProtos$EnumDescriptorProto.a(proto, this.valueBuilder_.build());
        }
        if ((bitField0_ & 0x4) == 4) {
            n |= 0x2;
        }
        // Options are passed whether set or not; without a builder this is the default instance
        // unless setOptions or mergeOptions has run.
        if (this.optionsBuilder_ == null) {
            DescriptorProtos$EnumDescriptorProto.a(proto, this.options_);
        }
        else {
            DescriptorProtos$EnumDescriptorProto.a(proto, (DescriptorProtos$EnumOptions)this.optionsBuilder_.build());
        }
        DescriptorProtos$EnumDescriptorProto.a(proto, n);
        this.onBuilt();
        return proto;
    }
    
    public EnumDescriptorProtoBuilder mergeFrom(final Message2 message) {
        if (message instanceof DescriptorProtos$EnumDescriptorProto) {
            return this.mergeFrom((DescriptorProtos$EnumDescriptorProto)message);
        }
        super.mergeAsMessageBuilder(message);
        return this;
    }
    
    /**
     * A set name in proto overwrites ours. Value entries are appended, and proto's list is adopted
     * without copying when ours is empty. Options are merged rather than replaced, unknown fields
     * are merged last, and merging the default instance returns at once.
     */
    public EnumDescriptorProtoBuilder mergeFrom(final DescriptorProtos$EnumDescriptorProto proto) {
        if (proto == DescriptorProtos$EnumDescriptorProto.getDefaultInstance()) {
            return this;
        }
        if (proto.hasName()) {
            this.setName(proto.getName());
        }
        if (this.valueBuilder_ == null) {
            if (!DescriptorProtos$EnumDescriptorProto.a(proto).isEmpty()) {
                if (this.value_.isEmpty()) {
                    this.value_ = DescriptorProtos$EnumDescriptorProto.a(proto);
                    this.bitField0_ &= 0xFFFFFFFD;
                }
                else {
                    this.ensureValueIsMutable();
                    this.value_.addAll(DescriptorProtos$EnumDescriptorProto.a(proto));
                }
                this.onChanged();
            }
        }
        else if (!DescriptorProtos$EnumDescriptorProto.a(proto).isEmpty()) {
            // An empty value builder is discarded in favour of proto's shared list, and it is
            // recreated around that list only when GeneratedMessage.a is true.
            if (this.valueBuilder_.isEmpty()) {
                this.valueBuilder_.dispose();
                this.valueBuilder_ = null;
                this.value_ = DescriptorProtos$EnumDescriptorProto.a(proto);
                this.bitField0_ &= 0xFFFFFFFD;
                this.valueBuilder_ = (GeneratedMessage.a ? this.getValueFieldBuilder() : null);
            }
            else {
                this.valueBuilder_.addAllMessages(DescriptorProtos$EnumDescriptorProto.a(proto));
            }
        }
        if (proto.hasOptions()) {
            this.mergeOptions(proto.getOptions());
        }
        this.mergeUnknownFields(proto.getUnknownFields());
        return this;
    }
    
    /**
     * The proto has no required fields of its own: the result is true when every value entry is
     * initialized and the options are either unset or initialized.
     */
    @Override
    public final boolean isInitialized() {
        for (int i = 0; i < this.getValueCount(); ++i) {
            if (!this.getValue(i).isInitialized()) {
                return false;
            }
        }
        return !this.hasOptions() || this.getOptions().isInitialized();
    }
    
    /**
     * Tag 10 is field 1 (name, length-delimited, 1*8+2), 18 is field 2 (one value entry, appended)
     * and 26 is field 3 (options). Unrecognised tags go into an unknown-field set seeded from the
     * current one. Tag 0, or parseUnknownField returning false, ends the loop.
     */
    public EnumDescriptorProtoBuilder mergeFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        final UnknownFieldSetBuilder builder = UnknownFieldSet.toBuilder(this.getUnknownFields());
        while (true) {
            final int tag = codedInputStream.readTag();
            switch (tag) {
                case 0: {
                    this.setUnknownFields(builder.build());
                    this.onChanged();
                    return this;
                }
                case 10: {
                    this.bitField0_ |= 0x1;
                    this.name_ = codedInputStream.readBytes();
                    continue;
                }
                case 18: {
                    final EnumValueDescriptorProtoBuilder enumValueDescriptorProtoBuilder = DescriptorProtos$EnumValueDescriptorProto.newBuilder();
                    codedInputStream.readMessage(enumValueDescriptorProtoBuilder, extensionRegistryLite);
                    this.addValue(enumValueDescriptorProtoBuilder.buildPartial());
                    continue;
                }
                // A repeated options field merges into the options already held instead of
                // replacing them, because the new builder starts from getOptions when hasOptions
                // is true.
                case 26: {
                    final EnumOptionsBuilder enumOptionsBuilder = DescriptorProtos$EnumOptions.newBuilder();
                    if (this.hasOptions()) {
                        enumOptionsBuilder.mergeFromOptions(this.getOptions());
                    }
                    codedInputStream.readMessage(enumOptionsBuilder, extensionRegistryLite);
                    this.setOptions(enumOptionsBuilder.buildPartial());
                    continue;
                }
                default: {
                    if (!this.parseUnknownField(codedInputStream, builder, extensionRegistryLite, tag)) {
                        this.setUnknownFields(builder.build());
                        this.onChanged();
                        return this;
                    }
                    continue;
                }
            }
        }
    }
    
    public EnumDescriptorProtoBuilder setName(final String s) {
        if (s == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 0x1;
        this.name_ = s;
        this.onChanged();
        return this;
    }
    
    /**
     * Copies value_ into a new ArrayList unless bit 0x2 says it is already private. Until then it
     * may be the shared empty list, or a list also held by a built proto or a merged one.
     */
    private void ensureValueIsMutable() {
        if ((this.bitField0_ & 0x2) != 0x2) {
            this.value_ = new ArrayList<DescriptorProtos$EnumValueDescriptorProto>(this.value_);
            this.bitField0_ |= 0x2;
        }
    }
    
    public int getValueCount() {
        return (this.valueBuilder_ == null) ? this.value_.size() : this.valueBuilder_.getCount();
    }
    
    public DescriptorProtos$EnumValueDescriptorProto getValue(final int n) {
        return (DescriptorProtos$EnumValueDescriptorProto)((this.valueBuilder_ == null) ? this.value_.get(n) : ((DescriptorProtos$EnumValueDescriptorProto)this.valueBuilder_.getMessage(n)));
    }
    
    /**
     * Null is rejected only while entries are kept in the plain list.
     */
    public EnumDescriptorProtoBuilder addValue(final DescriptorProtos$EnumValueDescriptorProto value) {
        if (this.valueBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.ensureValueIsMutable();
            this.value_.add(value);
            this.onChanged();
        }
        else {
            this.valueBuilder_.addMessage(value);
        }
        return this;
    }
    
    /**
     * Hands value_ and its ownership bit to a new RepeatedFieldBuilder and nulls value_. From then
     * on getValueCount, getValue and addValue use the builder.
     */
    private RepeatedFieldBuilder getValueFieldBuilder() {
        if (this.valueBuilder_ == null) {
            this.valueBuilder_ = new RepeatedFieldBuilder(this.value_, (this.bitField0_ & 0x2) == 0x2, this.getParentForChildren(), this.isClean());
            this.value_ = null;
        }
        return this.valueBuilder_;
    }
    
    public boolean hasOptions() {
        return (this.bitField0_ & 0x4) == 0x4;
    }
    
    public DescriptorProtos$EnumOptions getOptions() {
        return (DescriptorProtos$EnumOptions)((this.optionsBuilder_ == null) ? this.options_ : ((DescriptorProtos$EnumOptions)this.optionsBuilder_.getMessage()));
    }
    
    /**
     * Replaces the options outright and sets bit 0x4 in both branches; with a field builder the
     * message goes to setMessage.
     */
    public EnumDescriptorProtoBuilder setOptions(final DescriptorProtos$EnumOptions options) {
        if (this.optionsBuilder_ == null) {
            if (options == null) {
                throw new NullPointerException();
            }
            this.options_ = options;
            this.onChanged();
        }
        else {
            this.optionsBuilder_.setMessage(options);
        }
        this.bitField0_ |= 0x4;
        return this;
    }
    
    /**
     * Merges into the current options only when they are set and are not the default instance;
     * otherwise the argument is stored as is. Either way bit 0x4 is set, so even merging empty
     * options makes hasOptions true.
     */
    public EnumDescriptorProtoBuilder mergeOptions(final DescriptorProtos$EnumOptions options) {
        if (this.optionsBuilder_ == null) {
            if ((this.bitField0_ & 0x4) == 0x4 && this.options_ != DescriptorProtos$EnumOptions.getDefaultInstance()) {
                this.options_ = DescriptorProtos$EnumOptions.newBuilder(this.options_).mergeFromOptions(options).buildPartial();
            }
            else {
                this.options_ = options;
            }
            this.onChanged();
        }
        else {
            this.optionsBuilder_.mergeFrom(options);
        }
        this.bitField0_ |= 0x4;
        return this;
    }
    
    /**
     * Moves the current options into a SingleFieldBuilder and nulls options_, so getOptions reads
     * from the builder afterwards; later calls return the same builder.
     */
    private SingleFieldBuilder getOptionsFieldBuilder() {
        if (this.optionsBuilder_ == null) {
            this.optionsBuilder_ = new SingleFieldBuilder(this.options_, this.getParentForChildren(), this.isClean());
            this.options_ = null;
        }
        return this.optionsBuilder_;
    }
    
    // Typed implementations of the supertypes' builder methods.
    @Override
    public MessageBuilder mergeAsMessageBuilder(final Message2 message) {
        return this.mergeFrom(message);
    }
    
    @Override
    public MessageBuilder readAsMessageBuilder(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        return this.mergeFrom(codedInputStream, extensionRegistryLite);
    }
    
    @Override
    public MessageLiteOrBuilder2 readAsLiteBuilder(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        return this.mergeFrom(codedInputStream, extensionRegistryLite);
    }
    
    @Override
    public Message2Builder mergeAsMessage2Builder(final Message2 message) {
        return this.mergeFrom(message);
    }
    
    @Override
    public Message2 buildPartialAsMessage() {
        return this.buildPartial();
    }
    
    @Override
    public GeneratedBuilder cloneAsGeneratedBuilder() {
        return this.copy();
    }
    
    /**
     * buildAsBaseMessage and buildAsMessage2 go through build and so enforce the initialization
     * check, while buildPartialAsMessage skips it.
     */
    @Override
    public BaseMessage buildAsBaseMessage() {
        return this.build();
    }
    
    @Override
    public Message2 buildAsMessage2() {
        return this.build();
    }
}
