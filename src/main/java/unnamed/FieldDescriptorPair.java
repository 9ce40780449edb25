/*
 * Pairs a protobuf field descriptor with a value in two public, mutable fields.
 */
package unnamed;

import com.google.protobuf.Descriptors;

public final class FieldDescriptorPair {
    public Descriptors.FieldDescriptor fieldDescriptor;

    public Message2 value;
}
