/*
 * Builds protobuf FieldOptions messages from ctype, packed, deprecated, experimentalMapKey and a
 * repeated list of UninterpretedOption. bitField0 records which fields were set and whether the
 * list is a private copy. Values arrive through the setters, mergeFrom of another message or
 * mergeFrom of a coded stream. buildPartial copies them into a new FieldOptions, and build also
 * checks initialization. The repeated field lives in a plain list or, once
 * getUninterpretedFieldBuilder runs, in a RepeatedFieldBuilder, and every list access branches on
 * which one is active.
 */
package unnamed;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FieldOptionsBuilder extends ExtendableBuilder implements FieldOptionsOrBuilder
{
	/**
	 * Bits 0x1, 0x2, 0x4 and 0x8 mark ctype, packed, deprecated and experimentalMapKey as present;
	 * 0x10 means uninterpretedOptions is a mutable list owned by this builder.
	 */
	private int bitField0;
	private DescriptorProtos.FieldOptions.CType ctype;
	private boolean packed;
	private boolean deprecated;
	private Object experimentalMapKey;
	/**
	 * Starts as the shared immutable empty list and must be copied before any add; it becomes null
	 * once the RepeatedFieldBuilder takes over.
	 */
	private List<DescriptorProtos.UninterpretedOption> uninterpretedOptions;
  private RepeatedFieldBuilder uninterpretedBuilder;
  
  @Override
  public AbstractMessageBuilder a(Message2 paramMessage2)
  {
    return mergeFrom(paramMessage2);
  }
  
  @Override
  public AbstractMessageBuilder a(CodedInputStream paramCodedInputStream, ExtensionRegistry2 paramExtensionRegistry2)
  {
    return mergeFrom(paramCodedInputStream, paramExtensionRegistry2);
  }
  
  @Override
  public MessageBuilderResult b(CodedInputStream paramCodedInputStream, ExtensionRegistry2 paramExtensionRegistry2)
  {
    return mergeFrom(paramCodedInputStream, paramExtensionRegistry2);
  }
  
  @Override
  public MessageBuilder c(Message2 paramMessage2)
  {
    return mergeFrom(paramMessage2);
  }
  
  @Override
  public ExtendableBuilder j()
  {
    return clone();
  }
  
  @Override
  public Message2 o()
  {
    return buildPartial();
  }
  
  @Override
  public MessageType q()
  {
    return build();
  }
  
  @Override
  public Message2 r()
  {
    return build();
  }
	
	@Override
	protected FieldAccessorTable d() {
		return DescriptorProtos.G();
	}
	
	/**
	 * The defaults match an empty message: ctype STRING, an empty map key and no uninterpreted
	 * options, with no presence bits set.
	 */
	private FieldOptionsBuilder() {
		this.ctype = DescriptorProtos.FieldOptions.CType.STRING;
		this.experimentalMapKey = "";
		this.uninterpretedOptions = Collections.emptyList();
		initFieldBuilders();
	}
	
	public FieldOptionsBuilder(BuilderParent paramBuilderParent, FieldOptionsBuilder paramGPOptions1) {
		this(paramBuilderParent);
	}
	
	private FieldOptionsBuilder(BuilderParent paramBuilderParent)
  {
    super(paramBuilderParent);
    this.ctype = DescriptorProtos.FieldOptions.CType.STRING;
    this.experimentalMapKey = "";
    this.uninterpretedOptions = Collections.emptyList();
    initFieldBuilders();
  }
	
	/**
	 * When GeneratedMessage.a is true the repeated builder is created at once, so
	 * uninterpretedOptions is null from then on.
	 */
	private void initFieldBuilders()
  {
    if (GeneratedMessage.a) {
        getUninterpretedFieldBuilder();
    }
  }

  public static FieldOptionsBuilder newBuilder()
  {
    return createBuilder();
  }

  private static FieldOptionsBuilder createBuilder()
  {
    return new FieldOptionsBuilder();
  }

  /**
   * Builds a partial message from the current state and merges it into a new parentless builder;
   * initialization is not checked.
   */
  public FieldOptionsBuilder clone()
  {
    return createBuilder().mergeFrom(buildPartial());
  }

  @Override
  public Descriptor getDescriptorForType()
  {
    return DescriptorProtos.FieldOptions.getDescriptor();
  }

  @Override
  public DescriptorProtos.FieldOptions getDefaultInstanceForType()
  {
    return DescriptorProtos.FieldOptions.getDefaultInstance();
  }

  /**
   * When the result is not initialized, the exception returned by b is thrown; buildPartial has
   * already run, so its bit changes stay in effect.
   */
  public DescriptorProtos.FieldOptions build()
  {
    DescriptorProtos.FieldOptions localFieldOptions = buildPartial();
    if (!localFieldOptions.isInitialized())
    {
      throw b(localFieldOptions);
    }
    return localFieldOptions;
  }

  public static DescriptorProtos.FieldOptions buildParsed(FieldOptionsBuilder paramFieldOptionsBuilder)
    throws InvalidProtocolBufferException
  {
    return paramFieldOptionsBuilder.buildParsedPartial();
  }

  /**
   * Runs the same check as build but turns the failure into an InvalidProtocolBufferException for
   * parse callers.
   */
  private DescriptorProtos.FieldOptions buildParsedPartial()
    throws InvalidProtocolBufferException
  {
    DescriptorProtos.FieldOptions localFieldOptions = buildPartial();
    if (!localFieldOptions.isInitialized()) {
      throw b(localFieldOptions).asInvalidProtocolBufferException();
    }
    return localFieldOptions;
  }

  /**
   * Builder bits map one to one onto the message's presence bits; for example bitField0 = 0x5
   * (ctype and deprecated set) gives j = 0x5. Each field value is copied even when its bit is
   * clear, so unset fields carry their defaults.
   */
  public DescriptorProtos.FieldOptions buildPartial()
  {
    DescriptorProtos.FieldOptions localFieldOptions = new DescriptorProtos.FieldOptions(this, null);
    int i = this.bitField0;
    int j = 0;
    if ((i & 0x1) == 1) {
      j = 1;
    }
    DescriptorProtos.FieldOptions.a(localFieldOptions, this.ctype);
    if ((i & 0x2) == 2) {
      j |= 2;
    }
    DescriptorProtos.FieldOptions.a(localFieldOptions, this.packed);
    if ((i & 0x4) == 4) {
      j |= 4;
    }
    DescriptorProtos.FieldOptions.b(localFieldOptions, this.deprecated);
    if ((i & 0x8) == 8) {
      j |= 8;
    }
    DescriptorProtos.FieldOptions.a(localFieldOptions, this.experimentalMapKey);
    if (this.uninterpretedBuilder == null)
    {
      // The list is handed over as unmodifiable and bit 0x10 is cleared, so a later add in this
      // builder copies it again instead of changing the built message.
      if ((this.bitField0 & 0x10) == 16)
      {
        this.uninterpretedOptions = Collections.unmodifiableList(this.uninterpretedOptions);
        this.bitField0 &= -17;
      }
      DescriptorProtos.FieldOptions.a(localFieldOptions, this.uninterpretedOptions);
    }
    else
    {
      // With the repeated builder active, its e() result supplies the list instead.
      DescriptorProtos.FieldOptions.a(localFieldOptions, this.uninterpretedBuilder.e());
    }
    DescriptorProtos.FieldOptions.a(localFieldOptions, j);
    w();
    return localFieldOptions;
  }
  
  public FieldOptionsBuilder mergeFrom(Message2 paramMessage2)
	{
		// A FieldOptions goes to the typed merge; any other message goes to the superclass.
		if ((paramMessage2 instanceof DescriptorProtos.FieldOptions)) return mergeFrom((DescriptorProtos.FieldOptions)paramMessage2);
		super.a(paramMessage2);
    return this;
	}
  
  /**
   * Merging the default instance changes nothing. Scalar fields are copied only when present in
   * the source and overwrite this builder's values.
   */
  public FieldOptionsBuilder mergeFrom(DescriptorProtos.FieldOptions paramFieldOptions)
  {
    if (paramFieldOptions == DescriptorProtos.FieldOptions.getDefaultInstance()) {
        return this;
    }
    if (paramFieldOptions.hasCtype()) {
        setCtype(paramFieldOptions.getCtype());
    }
    if (paramFieldOptions.hasPacked()) {
        setPacked(paramFieldOptions.getPacked());
    }
    if (paramFieldOptions.hasDeprecated()) {
        setDeprecated(paramFieldOptions.getDeprecated());
    }
    if (paramFieldOptions.hasExperimentalMapKey()) {
      setExperimentalMapKey(paramFieldOptions.getExperimentalMapKey());
    }
    if (this.uninterpretedBuilder == null)
    {
      if (!DescriptorProtos.FieldOptions.a(paramFieldOptions).isEmpty())
      {
    	// With no local options, the source list is shared as is and bit 0x10 is cleared, so it
    	// gets copied before the first local add; otherwise the source options are appended to a
    	// mutable copy.
    	if (this.uninterpretedOptions.isEmpty())
        {
          this.uninterpretedOptions = DescriptorProtos.FieldOptions.a(paramFieldOptions);
          this.bitField0 &= -17;
        }
        else
        {
          ensureUninterpretedMutable();
          this.uninterpretedOptions.addAll(DescriptorProtos.FieldOptions.a(paramFieldOptions));
        }
        A();
      }
    }
    else if (!DescriptorProtos.FieldOptions.a(paramFieldOptions).isEmpty()) {
      // When d() is true the repeated builder is dropped and replaced by the source list, and it
      // is recreated only if GeneratedMessage.a is set; otherwise the source options are appended
      // to it.
      if (this.uninterpretedBuilder.d())
      {
        this.uninterpretedBuilder.b();
        this.uninterpretedBuilder = null;
        this.uninterpretedOptions = DescriptorProtos.FieldOptions.a(paramFieldOptions);
        this.bitField0 &= -17;
        this.uninterpretedBuilder = GeneratedMessage.a ? getUninterpretedFieldBuilder() : null;
      }
      else {
        this.uninterpretedBuilder.a(DescriptorProtos.FieldOptions.a(paramFieldOptions));
      }
    }
    // Extensions and unknown fields of the source are merged after the declared fields.
    a((GeneratedMessage.ExtendableMessage) paramFieldOptions);
    c(paramFieldOptions.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized()
  {
    // Fails on the first uninitialized uninterpreted option before deferring to l().
    for (int i = 0; i < getUninterpretedCount(); i++) {
      if (!getUninterpretedOption(i).isInitialized()) {
        return false;
      }
    }
    return l();
  }
  
  /**
   * The case values are protobuf wire tags, field number shifted left by 3 ORed with the wire
   * type. So 8, 16 and 24 are varint fields 1, 2 and 3, 74 is length-delimited field 9 (9 << 3 |
   * 2), and 7994 is field 999 (999 << 3 | 2). Unhandled tags collect in a copy of the unknown
   * fields, which replaces the builder's own set on exit.
   */
  public FieldOptionsBuilder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistry2 paramExtensionRegistry2)
  {
    UnknownFieldSetBuilder localUnknownFieldSetBuilder = UnknownFieldSets.a(getUnknownFields());
    while (true)
    {
      int i = paramCodedInputStream.a();
      switch (i)
      {
      case 0:
        this.b(localUnknownFieldSetBuilder.a());
        A();
        return this;
      case 74:
        this.bitField0 |= 8;
        this.experimentalMapKey = paramCodedInputStream.l();
        break;
      case 8:
        int j = paramCodedInputStream.n();
        DescriptorProtos.FieldOptions.CType localCType = DescriptorProtos.FieldOptions.CType.valueOf(j);
        // An enum number with no CType constant is passed with field number 1 to the unknown-field
        // builder, and ctype and its bit stay unchanged.
        if (localCType == null)
        {
          localUnknownFieldSetBuilder.a(1, j);
        }
        else
        {
          this.bitField0 |= 1;
          this.ctype = localCType;
        }
        break;
      case 16:
        this.bitField0 |= 2;
        this.packed = paramCodedInputStream.j();
        break;
      case 24:
        this.bitField0 |= 4;
        this.deprecated = paramCodedInputStream.j();
        break;
      case 7994:
        UninterpretedOptionBuilder localUninterpretedOptionBuilder = DescriptorProtos.UninterpretedOption.newBuilder();
        paramCodedInputStream.a(localUninterpretedOptionBuilder, paramExtensionRegistry2);
        addUninterpretedOption(localUninterpretedOptionBuilder.buildPartial());
        break;
      // When a(...) returns false the loop ends, with the same cleanup as tag 0.
      default:
        if (a(paramCodedInputStream, localUnknownFieldSetBuilder, paramExtensionRegistry2, i))
          break;
        this.b(localUnknownFieldSetBuilder.a());
        A();
        return this;
      }
    }
  }
  
  /**
   * Like the other setters, this sets the presence bit even when the value equals the default, so
   * buildPartial marks the field present.
   */
  public FieldOptionsBuilder setCtype(DescriptorProtos.FieldOptions.CType paramCType)
  {
    if (paramCType == null) {
      throw new NullPointerException();
    }
    this.bitField0 |= 1;
    this.ctype = paramCType;
    A();
    return this;
  }
  
  public FieldOptionsBuilder setPacked(boolean paramBoolean)
  {
    this.bitField0 |= 2;
    this.packed = paramBoolean;
    A();
    return this;
  }
  
  public FieldOptionsBuilder setDeprecated(boolean paramBoolean)
  {
    this.bitField0 |= 4;
    this.deprecated = paramBoolean;
    A();
    return this;
  }
  
  public FieldOptionsBuilder setExperimentalMapKey(String paramString)
  {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField0 |= 8;
    this.experimentalMapKey = paramString;
    A();
    return this;
  }
  
  /**
   * Copies the list only while bit 0x10 is clear, then sets it; later calls do nothing until
   * buildPartial or a merge clears the bit again.
   */
  private void ensureUninterpretedMutable()
  {
    if ((this.bitField0 & 0x10) != 16)
    {
      this.uninterpretedOptions = new ArrayList(this.uninterpretedOptions);
      this.bitField0 |= 16;
    }
  }
  
  public int getUninterpretedCount()
  {
    // Reads from whichever store is active; both getters follow this rule.
    return this.uninterpretedBuilder == null ? this.uninterpretedOptions.size() : this.uninterpretedBuilder.c();
  }
  
  public DescriptorProtos.UninterpretedOption getUninterpretedOption(int paramInt)
  {
    return this.uninterpretedBuilder == null ? (DescriptorProtos.UninterpretedOption)this.uninterpretedOptions.get(paramInt) : (DescriptorProtos.UninterpretedOption)this.uninterpretedBuilder.a(paramInt);
  }
  
  /**
   * The null check applies only to the plain list; with the repeated builder active the option
   * goes straight to its a() call.
   */
  public FieldOptionsBuilder addUninterpretedOption(DescriptorProtos.UninterpretedOption paramUninterpretedOption)
  {
    if (this.uninterpretedBuilder == null)
    {
      if (paramUninterpretedOption == null) {
        throw new NullPointerException();
      }
      ensureUninterpretedMutable();
      this.uninterpretedOptions.add(paramUninterpretedOption);
      A();
    }
    else
    {
      this.uninterpretedBuilder.a(paramUninterpretedOption);
    }
    return this;
  }
  
  private RepeatedFieldBuilder getUninterpretedFieldBuilder()
  {
    if (this.uninterpretedBuilder == null)
    {
       // The repeated builder takes over the list and is told through bit 0x10 whether the list is
       // already a private copy; the list field is then nulled so later access goes through the
       // builder.
       this.uninterpretedBuilder = new RepeatedFieldBuilder(this.uninterpretedOptions, (this.bitField0 & 0x10) == 16, z(), y());
      this.uninterpretedOptions = null;
    }
    return this.uninterpretedBuilder;
  }
}
