/*
 * Mutable builder for the protobuf descriptor's NamePart message, holding a name string, an
 * extension flag and a two-bit presence mask. Values arrive through the setters, through merging
 * another NamePart, which copies only the fields that message has set, or by reading tags from a
 * CodedInputStream. build then creates the message and rejects it unless it is initialized, while
 * buildPartial skips that check. The many override methods only route the generic builder
 * interfaces to these few typed methods.
 */
package unnamed;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

public final class NamePartBuilder extends GeneratedBuilder
  implements NamePartOrBuilder
{
  /**
   * Presence mask: bit 0 (value 1) means namePart_ was set and bit 1 (value 2) means isExtension_
   * was set; hasNamePart, hasIsExtension and isInitialized all read it.
   */
  private int bitField0;
  /**
   * Typed Object because parsing stores the readBytes result directly, while setNamePart stores a
   * String.
   */
  private Object namePart_ = "";
  private boolean isExtension_;

  /**
   * This and the following overrides adapt the generic builder interfaces to mergeFrom,
   * mergeFromStreamInto, buildPartial, clonePart and build, so every entry point ends in the typed
   * methods below.
   */
  @Override
  public AbstractMessageBuilder mergeMessage(Message2 paramMessage)
  {
    return mergeFrom(paramMessage);
  }

  @Override
  public AbstractMessageBuilder mergeStream(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
  {
    return mergeFromStreamInto(paramCodedInputStream, paramExtensionRegistryLite);
  }

  @Override
  public LiteMessageBuilder mergeFromStream(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
  {
    return mergeFromStreamInto(paramCodedInputStream, paramExtensionRegistryLite);
  }

  @Override
  public MessageBuilder mergeFromMessage(Message2 paramMessage)
  {
    return mergeFrom(paramMessage);
  }

  @Override
  public Message2 buildPartialMessage()
  {
    return buildPartial();
  }

  @Override
  public GeneratedBuilder cloneBuilder()
  {
    return clonePart();
  }

  @Override
  public LiteMessage buildLite()
  {
    return build();
  }

  @Override
  public Message2 buildMessage()
  {
    return build();
  }

  @Override
  protected FieldAccessorTable getFieldAccessorTable()
  {
    return DescriptorProtos.L();
  }

  private NamePartBuilder()
  {
    maybeForceBuilderInitialization();
  }

  public NamePartBuilder(BuilderParent paramBuilderParent, NamePartBuilder paramNamePartBuilder)
  {
    this(paramBuilderParent);
  }

  private NamePartBuilder(BuilderParent paramBuilderParent)
  {
    super(paramBuilderParent);
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization()
  {
    boolean bool = GeneratedMessage.a;
  }

  public static NamePartBuilder newBuilder()
  {
    return create();
  }

  private static NamePartBuilder create()
  {
    NamePartBuilder localNamePart = new NamePartBuilder();
    return localNamePart;
  }

  /**
   * Clones by building a partial message and merging it into a fresh builder, so the copy takes
   * only the fields the built message reports as present and this builder is left untouched.
   */
  public NamePartBuilder clonePart()
  {
    Message2 localMessage2 = buildPartial();
    NamePartBuilder localNamePart = create();
    return localNamePart.mergeFromNamePart((DescriptorProtos.UninterpretedOption.NamePart)localMessage2);
  }

  @Override
  public Descriptor getDescriptorForType()
  {
    return DescriptorProtos.UninterpretedOption.NamePart.getDescriptor();
  }

  @Override
  public DescriptorProtos.UninterpretedOption.NamePart getDefaultInstanceForType()
  {
    return DescriptorProtos.UninterpretedOption.NamePart.getDefaultInstance();
  }

  /**
   * Throws the exception made by newUninitializedException when the built message is not
   * initialized; buildPartial returns the message without that check.
   */
  public DescriptorProtos.UninterpretedOption.NamePart build()
  {
    DescriptorProtos.UninterpretedOption.NamePart localNamePart = buildPartial();
    boolean bool = localNamePart.isInitialized();
    if (!bool)
    {
      throw newUninitializedException(localNamePart);
    }
    return localNamePart;
  }

  public static DescriptorProtos.UninterpretedOption.NamePart buildParsed(NamePartBuilder paramNamePartBuilder)
    throws InvalidProtocolBufferException
  {
    return paramNamePartBuilder.buildParsedPart();
  }

  /**
   * Runs the same check as build, but converts the failure with asInvalidProtocolBufferException
   * so that parse callers get the checked parsing exception.
   */
  private DescriptorProtos.UninterpretedOption.NamePart buildParsedPart()
    throws InvalidProtocolBufferException
  {
    DescriptorProtos.UninterpretedOption.NamePart localNamePart = buildPartial();
    boolean bool = localNamePart.isInitialized();
    if (!bool)
    {
      throw newUninitializedException(localNamePart).asInvalidProtocolBufferException();
    }
    return localNamePart;
  }

  public DescriptorProtos.UninterpretedOption.NamePart buildPartial()
  {
    DescriptorProtos.UninterpretedOption.NamePart localNamePart = new DescriptorProtos.UninterpretedOption.NamePart(this, null);
    // k starts as 1 and stays 1 only when bit 0 is set, then n adds 2 when bit 1 is set; for
    // bitField0 = 2 this gives k = 0 and n = 2, and for bitField0 = 3 it gives n = 3.
    int i = this.bitField0;
    int j = i & 0x1;
    int k = 1;
    if (j != k)
      k = 0;
    Object localObject = this.namePart_;
    DescriptorProtos.UninterpretedOption.NamePart.a(localNamePart, localObject);
    // presence bits of the set fields are copied to the message
    int m = i & 0x2;
    int n = k;
    if (m == 2)
      n |= 2;
    boolean bool = this.isExtension_;
    DescriptorProtos.UninterpretedOption.NamePart.a(localNamePart, bool);
    DescriptorProtos.UninterpretedOption.NamePart.a(localNamePart, n);
    onBuilt();
    return localNamePart;
  }

  public NamePartBuilder mergeFrom(Message2 paramMessage)
  {
    // Any other message type falls back to the superclass's generic merge.
    boolean bool = paramMessage instanceof DescriptorProtos.UninterpretedOption.NamePart;
    if (bool)
    {
      return mergeFromNamePart((DescriptorProtos.UninterpretedOption.NamePart)paramMessage);
    }
    super.mergeMessage(paramMessage);
    return this;
  }

  public NamePartBuilder mergeFromNamePart(DescriptorProtos.UninterpretedOption.NamePart paramNamePart)
  {
    DescriptorProtos.UninterpretedOption.NamePart localNamePart = DescriptorProtos.UninterpretedOption.NamePart.getDefaultInstance();
    // Merging the shared default instance is skipped, and that case is detected by reference
    // comparison.
    if (paramNamePart != localNamePart)
    {
      boolean bool1 = paramNamePart.hasNamePart();
      if (bool1)
      {
        String str = paramNamePart.getNamePart();
        // Only fields present in the source overwrite this builder; absent ones keep their current
        // values.
        setNamePart(str);
      }
      boolean bool2 = paramNamePart.hasIsExtension();
      if (bool2)
      {
        boolean bool3 = paramNamePart.getIsExtension();
        setIsExtension(bool3);
      }
      // The source's unknown fields are merged in as well, so they survive into the next build.
      mergeUnknownFields(paramNamePart.getUnknownFields());
    }
    return this;
  }

  /**
   * Reads this builder's own presence bits; for example, bitField0 = 1 returns false because bit 1
   * is clear.
   */
  @Override
  public final boolean isInitialized()
  {
    boolean bool = hasNamePart();
    if (!bool)
      return false;
    bool = hasIsExtension();
    if (!bool)
      return false;
    return true;
  }

  public NamePartBuilder mergeFromStreamInto(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
  {
    // Starts from the existing unknown fields, so parsing adds to them rather than replacing them.
    UnknownFieldSetBuilder localUnknownFieldSetBuilder = UnknownFieldSet.newBuilder(getUnknownFields());
    // The loop ends when readTag returns 0 at end of input or when parseField returns false, and
    // both exits store the accumulated unknown fields.
    while (true)
    {
      int i = paramCodedInputStream.readTag();
      switch (i)
      {
      case 0:
        setUnknownFields(localUnknownFieldSetBuilder.build());
        onChanged();
        return this;
      // Protobuf tag = field number << 3 | wire type, so 10 is field 1 length-delimited and 16 is
      // field 2 varint.
      case 10:
        this.bitField0 |= 1;
        // A repeated occurrence overwrites the earlier value, so the last one wins.
        this.namePart_ = paramCodedInputStream.readBytes();
        break;
      case 16:
        this.bitField0 |= 2;
        this.isExtension_ = paramCodedInputStream.readBool();
        break;
      default:
        // Tags this builder does not know are handed to parseField together with the unknown-field
        // builder.
        boolean bool = parseField(paramCodedInputStream, localUnknownFieldSetBuilder, paramExtensionRegistryLite, i);
        if (!bool)
        {
          setUnknownFields(localUnknownFieldSetBuilder.build());
          onChanged();
          return this;
        }
        break;
      }
    }
  }

  public boolean hasNamePart()
  {
    int i = this.bitField0 & 0x1;
    int j = 1;
    return i == j;
  }

  /**
   * A null name is rejected with NullPointerException before any state changes, so the presence
   * bit is never set without a value.
   */
  public NamePartBuilder setNamePart(String paramString)
  {
    if (paramString == null)
      throw new NullPointerException();
    this.bitField0 |= 1;
    this.namePart_ = paramString;
    onChanged();
    return this;
  }

  public boolean hasIsExtension()
  {
    int i = this.bitField0 & 0x2;
    int j = 2;
    return i == j;
  }

  public NamePartBuilder setIsExtension(boolean paramBoolean)
  {
    this.bitField0 |= 2;
    this.isExtension_ = paramBoolean;
    onChanged();
    return this;
  }
}
