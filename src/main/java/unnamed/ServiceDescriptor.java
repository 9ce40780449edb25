/*
 * Wraps a ServiceDescriptorProto inside a DescriptorPool. The constructor computes the full name,
 * builds one MethodDescriptorImpl per proto method and registers itself in the pool. crossLink is
 * a separate later pass that resolves each method's types, and setProto swaps in a new proto and
 * hands each method its matching entry.
 */
package unnamed;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;

/**
 * Describes an RPC service.
 */
public final class ServiceDescriptor
        implements DataSource
{

    @Override
    public Message2 getCloudInfo()
    {
        // Returns the current proto, which setProto may have replaced since construction.
        return getProto();
    }

    public DescriptorProtos.ServiceDescriptorProto getProto()
    {
        return proto;
    }

    @Override
    public String getLabel()
    {
        // The label is the proto's short name, while getDetail returns the full name computed at
        // construction.
        return this.proto.getName();
    }

    @Override
    public String getDetail()
    {
        return this.fullName;
    }

    @Override
    public DescriptorPool getMarkerSource()
    {
        return this.file;
    }

    private final DescriptorPool file;
    private final String fullName;
    private final int index;
    private MethodDescriptorImpl[] methods;

    private DescriptorProtos.ServiceDescriptorProto proto;

    ServiceDescriptor(
            final DescriptorProtos.ServiceDescriptorProto proto,
            final DescriptorPool file,
            final int index)
            throws Descriptors.DescriptorValidationException
    {
        this.index = index;
        this.proto = proto;
        fullName = Descriptors.a(
                file, null, proto.getName());
        this.file = file;
        
        // file and fullName are assigned before the methods are built, because each method
        // receives this and its index.
        methods = new MethodDescriptorImpl[proto.getMethodCount()];
        for (int i = 0; i < proto.getMethodCount(); i++)
        {
            methods[i] = new MethodDescriptorImpl(
                    proto.getMethod(i), file, this, i);
        }
        
        DescriptorPool.getPool(file).addSymbol(this);
    }

    /** Look up and cross-link the types of all methods. */
    final void crossLink() throws Descriptors.DescriptorValidationException
    {
        for (MethodDescriptorImpl method : methods)
        {
            method.resolveTypes();
        }
    }
    
    final void setProto(DescriptorProtos.ServiceDescriptorProto proto)
    {
        this.proto = proto;
        // The new proto must list at least as many methods as the original, or getMethod throws;
        // any extra methods are ignored.
        for (int i = 0; i < methods.length; i++)
        {
            methods[i].setMethodProto(proto.getMethod(i));
        }
    }


}
