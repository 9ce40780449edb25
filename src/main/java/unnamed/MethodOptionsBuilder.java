/*
 * Builder for protobuf MethodOptions messages. Its own repeated field is uninterpreted_option
 * (field 999); it also carries extensions and unknown fields. The list lives in one of two places.
 * The first is the plain options list, whose ownership is tracked by bit 1 of bitField. The second
 * is a RepeatedMessageBuilder that takes the list over the first time
 * getUninterpretedOptionsFieldBuilder runs; after that, options is null and every accessor goes
 * through fieldBuilder. Messages are produced by buildPartial, which build and buildChecked wrap
 * with an initialization check. mergeOptions, mergeFromMessage and mergeFromStream add content
 * from a message or a coded stream.
 */
package unnamed;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MethodOptionsBuilder extends ExtendableMessageBuilder
    implements MethodOptionsReader {

  private MethodOptionsBuilder() {
    maybeForceBuilderInitialization();
  }

  public MethodOptionsBuilder(final ParentBuilder parent, final MethodOptionsBuilder arg) {
    this(parent);
  }

  private MethodOptionsBuilder(final ParentBuilder parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }

  /**
   * When field builders are forced globally, the list is handed to a field builder at
   * construction, so the plain-list paths are not used.
   */
  private void maybeForceBuilderInitialization() {
    if (GeneratedMessage.alwaysUseFieldBuilders) {
      getUninterpretedOptionsFieldBuilder();
    }
  }

  public static MethodOptionsBuilder newBuilder() {
    return create();
  }

  private static MethodOptionsBuilder create() {
    final MethodOptionsBuilder builder = new MethodOptionsBuilder();
    return builder;
  }

  @Override
  public MethodOptionsBuilder clone() {
    // Copies by building a snapshot of this builder and merging it into a fresh one. In list mode
    // the fresh builder adopts the snapshot's list without copying it.
    return create().mergeOptions(buildPartial());
  }

  @Override
  protected AccessorTable internalGetFieldAccessorTable() {
    return DescriptorProtos.K();
  }

  @Override
  public MessageDescriptor getDescriptorForType() {
    return DescriptorProtos.MethodOptions.getDescriptor();
  }

  @Override
  public DescriptorProtos.MethodOptions getDefaultInstanceForType() {
    return DescriptorProtos.MethodOptions.getDefaultInstance();
  }

  @Override
  public DescriptorProtos.MethodOptions build() {
    final DescriptorProtos.MethodOptions options = buildPartial();
    // Unlike buildPartial, build refuses a message whose options or extensions are not all
    // initialized.
    if (!options.isInitialized()) {
      throw newUninitializedException(options);
    }
    return options;
  }

  public static DescriptorProtos.MethodOptions buildCheckedOf(final MethodOptionsBuilder arg)
      throws InvalidProtocolBufferException {
    return arg.buildChecked();
  }

  /**
   * Applies the same check as build, but reports failure as InvalidProtocolBufferException so
   * parsing callers can treat it as bad input.
   */
  private DescriptorProtos.MethodOptions buildChecked() throws InvalidProtocolBufferException {
    final DescriptorProtos.MethodOptions options = buildPartial();
    if (!options.isInitialized()) {
      throw newUninitializedException(options).asInvalidProtocolBufferException();
    }
    return options;
  }

  @Override
  public DescriptorProtos.MethodOptions buildPartial() {
    final DescriptorProtos.MethodOptions returnMe = new DescriptorProtos.MethodOptions(this, null);
    int fromBitField = bitField;
    if (fieldBuilder == null) {
      // Bit 1 set means the builder owns a mutable list. The list is wrapped read-only and the bit
      // is cleared, so the built message can share it and any later add first copies it through
      // ensureMutableList.
      if ((bitField & 1) == 1) {
        options = Collections.unmodifiableList(options);  // lock down
        bitField &= ~1;
      }
      DescriptorProtos.MethodOptions.a(returnMe, options);
    } else {
      // In field-builder mode the list comes from the field builder's own build.
      DescriptorProtos.MethodOptions.a(returnMe, fieldBuilder.build());
    }
    onBuilt();
    return returnMe;
  }

  @Override
  public MethodOptionsBuilder mergeFromMessage(final ProtoMessage arg) {
    MethodOptionsBuilder merged = this;
    if (arg instanceof DescriptorProtos.MethodOptions) {
      merged = mergeOptions((DescriptorProtos.MethodOptions) arg);
    } else {
      super.mergeFromMessage(arg);
    }
    return merged;
  }

  public MethodOptionsBuilder mergeOptions(final DescriptorProtos.MethodOptions arg) {
    // Merging the default instance, compared by identity, changes nothing, so the method returns
    // at once.
    if (arg == DescriptorProtos.MethodOptions.getDefaultInstance()) {
      return this;
    }
    if (fieldBuilder == null) {
      if (!DescriptorProtos.MethodOptions.a(arg).isEmpty()) {
        // An empty builder list adopts the other message's list as is and clears bit 1, so it
        // stays shared until ensureMutableList copies it. A non-empty list is copied first and
        // then appended to.
        if (options.isEmpty()) {
          options = DescriptorProtos.MethodOptions.a(arg);
          bitField &= ~1;
        } else {
          ensureMutableList();
          options.addAll(DescriptorProtos.MethodOptions.a(arg));
        }
        onChanged();
      }
    } else if (!DescriptorProtos.MethodOptions.a(arg).isEmpty()) {
      // An empty field builder is discarded. A new one is made only when field builders are
      // forced; otherwise the builder drops back to list mode with the adopted list.
      if (fieldBuilder.isEmpty()) {
        fieldBuilder.dispose();
        fieldBuilder = null;
        options = DescriptorProtos.MethodOptions.a(arg);
        bitField &= ~1;
        fieldBuilder =
            GeneratedMessage.alwaysUseFieldBuilders
                ? getUninterpretedOptionsFieldBuilder()
                : null;
      } else {
        fieldBuilder.addAllMessages(DescriptorProtos.MethodOptions.a(arg));
      }
    }
    // Extensions and unknown fields are merged in every non-default case, after the repeated
    // field.
    this.mergeExtensionFields(arg);
    this.mergeUnknownFields(arg.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    boolean initialized = false;
    // Returns false as soon as any uninterpreted option is uninitialized. Otherwise, including
    // with zero options, the result is whatever extensionsAreInitialized reports.
    for (int i = 0; i < getUninterpretedOptionCount(); i++) {
      if (!getUninterpretedOption(i).isInitialized()) {
        return initialized;
      }
    }
    if (extensionsAreInitialized()) {
      initialized = true;
    }
    return initialized;
  }

  @Override
  public MethodOptionsBuilder mergeFromStream(
      final CodedReader input,
      final ExtensionLookup extensionRegistry) {
    final UnknownFieldSetBuilder unknownFieldsBuilder =
        UnknownFieldSets.newBuilder(
            this.getUnknownFields());
    while (true) {
      final int tag = input.readTag();
      switch (tag) {
        // Tag 0 ends a top-level message. The unknown fields gathered so far are stored before
        // returning.
        case 0:  // spotted end of stream
          this.setUnknownFields(unknownFieldsBuilder.build());
          onChanged();
          return this;
        // 7994 is the wire tag of field 999 with wire type 2 (length-delimited): 999 * 8 + 2 =
        // 7994.
        case 7994: {  // uninterpreted_option, field 999
          final UninterpretedOptionBuilder subBuilder =
              DescriptorProtos.UninterpretedOption.newBuilder()
          ;
          input.readMessage(subBuilder, extensionRegistry);
          // buildPartial keeps a sub-message even when it lacks required fields. The check comes
          // later, in isInitialized or build.
          addUninterpretedOption(subBuilder.buildPartial());
          break;
        }
        default: {
          // A false return from parseField ends the message at this tag, after storing the unknown
          // fields collected so far.
          if (!this.parseField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
            // it's an endgroup tag
            this.setUnknownFields(unknownFieldsBuilder.build());
            onChanged();
            return this;
          }
          break;
        }
      }  // switch
    }  // while
  }

  /**
   * Bit 1 records that options is a private ArrayList this builder may change. When the bit is
   * clear, options may be shared or read-only.
   */
  private int bitField;
  /**
   * Starts as the shared empty list, so the first add always copies it into a new ArrayList.
   */
  private List<DescriptorProtos.UninterpretedOption> options = Collections.emptyList();

  // copies the shared list before the first change
  private void ensureMutableList() {
    if ((bitField & 1) != 1) {
      options = new ArrayList<DescriptorProtos.UninterpretedOption>(options);
      bitField |= 1;
     }
  }

  /**
   * Count and indexed access read whichever storage is active. An index out of range fails in the
   * underlying list or builder.
   */
  public int getUninterpretedOptionCount() {
    if (fieldBuilder == null) {
      return options.size();
    } else {
      return fieldBuilder.getCount();
    }
  }

  public DescriptorProtos.UninterpretedOption getUninterpretedOption(int index) {
    if (fieldBuilder == null) {
      return options.get(index);
    } else {
      return (DescriptorProtos.UninterpretedOption) fieldBuilder.getMessage(index);
    }
  }

  public MethodOptionsBuilder addUninterpretedOption(final DescriptorProtos.UninterpretedOption value) {
    if (fieldBuilder == null) {
      if (value == null) {
        // Nulls are rejected explicitly in list mode, because a plain ArrayList would accept them.
        throw new NullPointerException();
      }
      ensureMutableList();
      options.add(value);
      onChanged();
    } else {
      fieldBuilder.addMessage(value);
    }
    return this;
  }

  /**
   * Non-null only after getUninterpretedOptionsFieldBuilder has run. mergeOptions sets it to null
   * briefly while replacing an empty one.
   */
  private RepeatedMessageBuilder fieldBuilder;

  // hands the option list over to a field builder on first use
  private RepeatedMessageBuilder getUninterpretedOptionsFieldBuilder() {
    if (fieldBuilder == null) {
      // The field builder receives the current list together with the bit 1 ownership flag.
      fieldBuilder = new RepeatedMessageBuilder(
          options,
          ((bitField & 1) == 1),
          this.getParentForChildren(),
          this.isClean());
      // options is cleared so that no code keeps using the list after the hand-over.
      options = null;
    }
    return fieldBuilder;
  }
}
