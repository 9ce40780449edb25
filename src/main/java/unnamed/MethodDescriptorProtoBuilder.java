/*
 * Protocol-buffer builder for a method descriptor with four fields: name, input type, output type
 * and options. Bits 1, 2, 4 and 8 of bitField0 record which fields are set. Options live in the
 * options field until getOptionsFieldBuilder runs; after that a SingleFieldBuilder holds them and
 * options is null. Values come in through setters, mergeFrom of another message or
 * mergeFromStream, and leave through buildPartial, which build and buildParsedChecked wrap with an
 * initialization check. The overrides at the top only map interface names onto these typed
 * methods.
 */
package unnamed;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.DescriptorProtos$MethodDescriptorProto;
import com.google.protobuf.DescriptorProtos$MethodOptions;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

public final class MethodDescriptorProtoBuilder extends GeneratedBuilder
        implements CtrlServiceInterface {

    @Override
    public AbstractMessageBuilder mergeMessage( Message2 message )
    {
        return mergeFromMessage( message );
    }

    @Override
    public AbstractMessageBuilder mergeStream( CodedInputStream input, ExtensionRegistryLite extensionRegistry )
    {
        return mergeFromStream( input, extensionRegistry );
    }

    @Override
    public MessageLiteBuilder mergeLiteStream( CodedInputStream input, ExtensionRegistryLite extensionRegistry )
    {
        return mergeFromStream( input, extensionRegistry );
    }

    @Override
    public MessageBuilder mergeMessageBuilder( Message2 message )
    {
        return mergeFromMessage( message );
    }

    @Override
    public Message2 buildPartialMessage()
    {
        return buildPartial();
    }

    @Override
    public GeneratedBuilder cloneBuilder()
    {
        return clone();
    }

    @Override
    public MessageLite buildLite()
    {
        return build();
    }

    @Override
    public Message2 buildMessage()
    {
        return build();
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return DescriptorProtos.D();
    }

    /**
     * Reached only through create, which newBuilder and clone use.
     */
    private MethodDescriptorProtoBuilder() {
        maybeForceBuilderInitialization();
    }

    public MethodDescriptorProtoBuilder(BuilderParent parent, MethodDescriptorProtoBuilder other )
    {
        this( parent );
    }

    private MethodDescriptorProtoBuilder( BuilderParent parent )
    {
        super( parent );
        maybeForceBuilderInitialization();
    }

    /**
     * When GeneratedMessage.a is true, the options field builder is created now instead of on
     * first need.
     */
    private void maybeForceBuilderInitialization()
    {
        if ( GeneratedMessage.a )
        {
            getOptionsFieldBuilder();
        }
    }

    public static MethodDescriptorProtoBuilder newBuilder()
    {
        return create();
    }

    private static MethodDescriptorProtoBuilder create()
    {
        return new MethodDescriptorProtoBuilder();
    }

    /**
     * Copies the set fields into a fresh builder that has no parent.
     */
    public MethodDescriptorProtoBuilder clone()
    {
        return create().mergeFrom( buildPartial() );
    }

    @Override
    public Descriptor getDescriptorForType()
    {
        return DescriptorProtos$MethodDescriptorProto.getDescriptor();
    }

    @Override
    public DescriptorProtos$MethodDescriptorProto getDefaultInstanceForType()
    {
        return DescriptorProtos$MethodDescriptorProto.getDefaultInstance();
    }


    /**
     * Throws when options are present but not initialized; otherwise returns what buildPartial
     * built.
     */
    public DescriptorProtos$MethodDescriptorProto build()
    {
        DescriptorProtos$MethodDescriptorProto result = buildPartial();
        if ( !( result.isInitialized() ) )
        {
            throw newUninitializedException( result );
        }
        return result;
    }

    public static DescriptorProtos$MethodDescriptorProto buildParsed( MethodDescriptorProtoBuilder builder )
            throws InvalidProtocolBufferException
    {
        return builder.buildParsedChecked();
    }


    /**
     * Same check as build, but the failure comes out as InvalidProtocolBufferException for parsing
     * callers.
     */
    private DescriptorProtos$MethodDescriptorProto buildParsedChecked()
            throws InvalidProtocolBufferException
    {
        DescriptorProtos$MethodDescriptorProto result = buildPartial();
        if ( !( result.isInitialized() ) )
        {
            throw newUninitializedException( result ).asInvalidProtocolBufferException();
        }
        return result;
    }


    public DescriptorProtos$MethodDescriptorProto buildPartial()
    {
        DescriptorProtos$MethodDescriptorProto result = new DescriptorProtos$MethodDescriptorProto( this, null );
        // j collects only the presence bits that are set. For bitField0 = 0b1010 (input type and
        // options set), j ends as 2 | 8 = 10. Field values are passed whether or not their bit is
        // set, so an unset name goes in as its empty-string default.
        int i = this.bitField0;
        int j = 0;
        if ( ( i & 0x1 ) == 1 )
        {
            j = 0x0 | 0x1;
        }
        DescriptorProtos$MethodDescriptorProto.a( result, this.name );
        if ( ( i & 0x2 ) == 2 )
        {
            j |= 2;
        }
        DescriptorProtos$MethodDescriptorProto.b( result, this.inputType );
        if ( ( i & 0x4 ) == 4 )
        {
            j |= 4;
        }
        DescriptorProtos$MethodDescriptorProto.c( result, this.outputType );
        if ( ( i & 0x8 ) == 8 )
        {
            j |= 8;
        }
        // Without a field builder the stored options message is used; with one, its built message.
        if ( this.optionsBuilder == null )
        {
            DescriptorProtos$MethodDescriptorProto.a( result, this.options );
        }
        else
        {
            DescriptorProtos$MethodDescriptorProto.a( result, (DescriptorProtos$MethodOptions)this.optionsBuilder.build() );
        }
        DescriptorProtos$MethodDescriptorProto.a( result, j );
        onBuilt();
        return result;
    }

    public MethodDescriptorProtoBuilder mergeFromMessage(Message2 message)
    {
        if ( message instanceof DescriptorProtos$MethodDescriptorProto )
        {
            return mergeFrom( (DescriptorProtos$MethodDescriptorProto)message );
        }
        super.mergeMessage( message );
        return this;
    }


    public MethodDescriptorProtoBuilder mergeFrom(DescriptorProtos$MethodDescriptorProto other)
    {
        // Merging the default instance, compared by identity, is a no-op.
        if ( other == DescriptorProtos$MethodDescriptorProto.getDefaultInstance() )
        {
            return this;
        }
        // Copies only the fields the other message has set: strings replace, options merge and
        // unknown fields are merged in.
        if ( other.hasName() )
        {
            setName( other.getName() );
        }
        if ( other.hasInputType() )
        {
            setInputType( other.getInputType() );
        }
        if ( other.hasOutputType() )
        {
            setOutputType( other.getOutputType() );
        }
        if ( other.hasOptions() )
        {
            mergeOptions( other.getOptions() );
        }

        mergeUnknownFields( other.getUnknownFields() );
        return this;
    }

    @Override
    public final boolean isInitialized()
    {
        // Only options that are present and not themselves initialized make the builder
        // uninitialized.
        return ( ( !( hasOptions() ) ) || ( getOptions().isInitialized() ) );
    }


    public MethodDescriptorProtoBuilder mergeFromStream( CodedInputStream input, ExtensionRegistryLite extensionRegistry )
    {
        // Unknown fields start from the ones already held and are stored only when parsing stops
        // normally. An exception from the stream leaves them unchanged.
        UnknownFieldSetBuilder unknownFields = UnknownFieldSet.newBuilder( getUnknownFields() );
        while (true)
        {
            // A tag is the field number times 8 plus the wire type. So 10, 18, 26 and 34 are
            // fields 1 to 4 as length-delimited values, for example 34 = 4 * 8 + 2, and 0 means
            // end of input.
            int i = input.readTag();
            switch ( i )
            {
                case 0:
                    setUnknownFields( unknownFields.build() );
                    onChanged();
                    return this;
                case 10:
                    this.bitField0 |= 1;
                    // Stores raw bytes in the Object field, which setName would fill with a
                    // String. onChanged runs once when parsing ends, not per field.
                    this.name = input.readBytes();
                    break;
                case 18:
                    this.bitField0 |= 2;
                    this.inputType = input.readBytes();
                    break;
                case 26:
                    this.bitField0 |= 4;
                    this.outputType = input.readBytes();
                    break;
                case 34:
                {
                    // A repeated options field merges into the options already held instead of
                    // replacing them, and setOptions then sets bit 8.
                    MethodOptionsBuilder subBuilder = DescriptorProtos$MethodOptions.newBuilder();
                    if ( hasOptions() )
                    {
                        subBuilder.mergeFrom( getOptions() );
                    }
                    input.readMessage( subBuilder, extensionRegistry );
                    setOptions( subBuilder.buildPartial() );
                    break;
                }
                default:
                    // Other tags go to parseField. A false result ends parsing the same way tag 0
                    // does, keeping what was read.
                    if ( !parseField( input, unknownFields, extensionRegistry, i ) )
                    {
                        setUnknownFields( unknownFields.build() );
                        onChanged();
                        return this;
                    }
                    break;
            }
        }
    }


    /**
     * Each string setter rejects null, sets its presence bit and calls onChanged.
     */
    public MethodDescriptorProtoBuilder setName( String value )
    {
        if ( value == null )
        {
            throw new NullPointerException();
        }
        this.bitField0 |= 1;
        this.name = value;
        onChanged();
        return this;
    }


    public MethodDescriptorProtoBuilder setInputType( String value )
    {
        if ( value == null )
        {
            throw new NullPointerException();
        }
        this.bitField0 |= 2;
        this.inputType = value;
        onChanged();
        return this;
    }


    public MethodDescriptorProtoBuilder setOutputType( String value )
    {
        if ( value == null )
        {
            throw new NullPointerException();
        }
        this.bitField0 |= 4;
        this.outputType = value;
        onChanged();
        return this;
    }


    public boolean hasOptions()
    {
        return ( ( this.bitField0 & 0x8 ) == 8 );
    }


    /**
     * With a field builder present, returns that builder's current message.
     */
    public DescriptorProtos$MethodOptions getOptions()
    {
        if ( this.optionsBuilder == null )
        {
            return this.options;
        }
        return (DescriptorProtos$MethodOptions)this.optionsBuilder.getMessage();
    }


    /**
     * Null is rejected here only on the plain-field path; with a field builder the value goes to
     * setMessage. Bit 8 is set either way.
     */
    public MethodDescriptorProtoBuilder setOptions( DescriptorProtos$MethodOptions value )
    {
        if ( this.optionsBuilder == null )
        {
            if ( value == null )
            {
                throw new NullPointerException();
            }
            this.options = value;
            onChanged();
        }
        else
        {
            this.optionsBuilder.setMessage( value );
        }
        this.bitField0 |= 8;
        return this;
    }


    public MethodDescriptorProtoBuilder mergeOptions( DescriptorProtos$MethodOptions value )
    {
        if ( this.optionsBuilder == null )
        {
            // Merges only into options that are set and not the default instance; otherwise the
            // value replaces them. So the first mergeOptions on a fresh builder just stores the
            // value.
            if ( ( ( this.bitField0 & 0x8 ) == 8 ) && ( this.options != DescriptorProtos$MethodOptions.getDefaultInstance() ) )
            {
                this.options = DescriptorProtos$MethodOptions.newBuilder( this.options ).mergeFrom( value ).buildPartial();
            }
            else
            {
                this.options = value;
            }
            onChanged();
        }
        else
        {
            this.optionsBuilder.mergeFrom( value );
        }
        this.bitField0 |= 8;
        return this;
    }


    /**
     * Once created, the field builder owns the options, and every later read and write goes
     * through optionsBuilder.
     */
    private SingleFieldBuilder getOptionsFieldBuilder()
    {
        if ( this.optionsBuilder == null )
        {
            this.optionsBuilder = new SingleFieldBuilder( this.options, getParentForChildren(), isClean() );
            this.options = null;
        }
        return this.optionsBuilder;
    }

    /**
     * Presence bits: 1 name, 2 inputType, 4 outputType, 8 options.
     */
    private int bitField0;
    /**
     * Holds a String from setName or bytes from mergeFromStream.
     */
    private Object name = "";

    private Object inputType = "";

    private Object outputType = "";
    private DescriptorProtos$MethodOptions options = DescriptorProtos$MethodOptions.getDefaultInstance();
    private SingleFieldBuilder optionsBuilder;
}
