/*
 * Describes one method of a protobuf service for a DescriptorPool. The constructor derives the
 * full name from the parent service and adds itself to the pool's symbol table. resolveTypes later
 * looks up the proto's input and output type names in that table and keeps them as
 * MessageDescriptors, so it succeeds only once those message types are registered. Through
 * DataSource it exposes the short name as label, the full name as detail, and the proto as its
 * message.
 */
package unnamed;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors.DescriptorValidationException;

public final class MethodDescriptorImpl implements DataSource {
    private final String fullName;
    private final ServiceDescriptor parent;
    private MessageDescriptor inputType;
    private MessageDescriptor outputType;
    private DescriptorProtos.MethodDescriptorProto methodProto;
    private final int index;
    private final DescriptorPool file;

    @Override
    public Message getCloudInfo() {
        return this.getMethodProto();
    }

    public DescriptorProtos.MethodDescriptorProto getMethodProto() {
        return this.methodProto;
    }

    @Override
    public String getLabel() {
        return this.methodProto.getName();
    }

    @Override
    public String getDetail() {
        return this.fullName;
    }

    @Override
    public DescriptorPool getMarkerSource() {
        return this.file;
    }

    MethodDescriptorImpl(DescriptorProtos.MethodDescriptorProto proto, DescriptorPool file, ServiceDescriptor parent, int index) throws DescriptorValidationException {
        this.index = index;
        this.methodProto = proto;
        this.file = file;
        this.parent = parent;
        // Full name is the parent's full name, a dot and the method name. For example, parent
        // "pkg.Search" and method "Find" give "pkg.Search.Find".
        this.fullName = new StringBuilder(String.valueOf(parent.getFullName())).append('.').append(proto.getName()).toString();
        DescriptorPool.getSymbolTable(file).addSymbol(this);
    }

    /**
     * The input type is resolved first and the first failure stops the method, leaving outputType
     * unset. A lookup that returns null or a non-message symbol fails the instanceof test and
     * throws, with a message such as "\"pkg.Req\" is not a message type."
     */
    final void resolveTypes() throws DescriptorValidationException {
        DataSource temp = DescriptorPool.getSymbolTable(this.file).lookupSymbol(this.methodProto.getInputType(), this);
        if(!(temp instanceof MessageDescriptor)) {
            throw new DescriptorValidationException(this, new StringBuilder(String.valueOf('\"')).append(this.methodProto.getInputType()).append("\" is not a message type.").toString(), null);
        } else {
            this.inputType = (MessageDescriptor)temp;
            temp = DescriptorPool.getSymbolTable(this.file).lookupSymbol(this.methodProto.getOutputType(), this);
            if(!(temp instanceof MessageDescriptor)) {
                throw new DescriptorValidationException(this, new StringBuilder(String.valueOf('\"')).append(this.methodProto.getOutputType()).append("\" is not a message type.").toString(), null);
            } else {
                this.outputType = (MessageDescriptor)temp;
            }
        }
    }

    /**
     * Only the proto changes. fullName stays as built in the constructor, and the types are not
     * resolved again, so getLabel follows the new proto while getDetail keeps the old name.
     */
    final void setMethodProto(DescriptorProtos.MethodDescriptorProto value) {
        this.methodProto = value;
    }
}
