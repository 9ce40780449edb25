/*
 * Builds a tree of descriptors for one protobuf message definition. The constructor walks the
 * DescriptorProto and recursively creates descriptors for its nested messages, nested enums,
 * fields and extensions, giving each one its index in the proto's lists. It then registers this
 * message with the pool of the owning DescriptorPool. crossLink is a separate pass over the
 * finished tree, and setProto swaps in a replacement proto, handing each child the sub-proto at
 * the same index. Lookups by field number go through the pool's map, not the local arrays.
 */
package unnamed;

import com.google.protobuf.DescriptorProtos$DescriptorProto;
import com.google.protobuf.DescriptorProtos$DescriptorProto$ExtensionRange;
import com.google.protobuf.DescriptorProtos$MessageOptions;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors$DescriptorValidationException;
import com.google.protobuf.Descriptors$FieldDescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class MessageDescriptor implements DataSource {

	/**
	 * Slot this message was given by whoever constructed it; nested types get their position i in
	 * the parent's nested_type list.
	 */
	private final int index;

	/**
	 * Not final because setProto replaces it on this node and on every nested node.
	 */
	private DescriptorProtos$DescriptorProto proto;
	private final String fullName;
	private final DescriptorPool file;
	private final MessageDescriptor parent;

	/**
	 * Filled once in the constructor in the same order as the proto's lists; setProto relies on
	 * that order to match children to replacement sub-protos.
	 */
	private final MessageDescriptor[] nestedTypes;
	private final EnumDescriptor[] enumTypes;
	private final Descriptors$FieldDescriptor[] fields;
	private final Descriptors$FieldDescriptor[] extensions;
	/**
	 * DataSource view of the message: the raw proto, the short name as label, the full name as
	 * detail, and the owning pool as marker source.
	 */
	@Override
	public Message2 getCloudInfo() {
		return getProto();
	}

	public DescriptorProtos$DescriptorProto getProto() {
		return proto;
	}

	@Override
	public String getLabel() {
		return getProto().getName();
	}

	@Override
	public String getDetail() {
		return fullName;
	}
	
	@Override
	public DescriptorPool getMarkerSource(){
		return file;
	}

	/** Get the message's options. */
	public DescriptorProtos$MessageOptions getOptions() {
		return proto.getOptions();
	}

	/** Get a list of this message type's fields. */
	public List<Descriptors$FieldDescriptor> getFields() {
		// Arrays.asList is a view over the array, and the unmodifiable wrapper makes the view
		// read-only for callers.
		return Collections.unmodifiableList(Arrays.asList(fields));
	}

	public List<Descriptors$FieldDescriptor> getExtensions() {
		return Collections.unmodifiableList(Arrays.asList(extensions));
	}

	/** Get a list of this message type's nested message types. */
	public List<MessageDescriptor> getNestedTypes() {
		return Collections.unmodifiableList(Arrays.asList(nestedTypes));
	}

	/** Get a list of this message type's nested enum types. */
	public List<EnumDescriptor> getEnumTypes() {
		return Collections.unmodifiableList(Arrays.asList(enumTypes));
	}

	/**
	 * Is this field number in an extension range?
	 */
	public boolean isInExtensionRange(final int number) {
		for (DescriptorProtos$DescriptorProto$ExtensionRange range : proto
				.getExtensionRangeList()) {
			// The start is inclusive and the end exclusive: for a range 100–200, 199 matches and
			// 200 does not. An empty range list returns false.
			if (range.getStart() <= number && number < range.getEnd()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Look up a field by field number.
	 * 
	 * @return The field's descriptor, or {@code null} if not found.
	 */
	public Descriptors$FieldDescriptor findFieldByNumber(final int number) {
		// The key pairs this descriptor with the number, so equal numbers in different messages
		// map to different entries.
		return DescriptorPool.getPool(file).fieldsByNumber
				.get(new PairKey(MessageDescriptor.this, number));
	}

	/** Construct a MessageDescriptor from a DescriptorProto. */
	MessageDescriptor(final DescriptorProtos$DescriptorProto proto,
			final DescriptorPool file, final MessageDescriptor parent,
			final int index) throws Descriptors$DescriptorValidationException {
		this.index = index;
		this.proto = proto;

		// The full name is derived from the file, the parent and the short name, so parent must be
		// assigned meaning before children are built.
		fullName = Descriptors.a(file, parent, proto.getName());
		this.file = file;
		this.parent = parent;

		// Each child receives this as its parent and i as its index, so recursion depth follows
		// the nesting depth of the proto.
		nestedTypes = new MessageDescriptor[proto.getNestedTypeCount()];
		for (int i = 0; i < proto.getNestedTypeCount(); i++) {
			nestedTypes[i] = new MessageDescriptor(proto.getNestedType(i),
					file, this, i);
		}

		enumTypes = new EnumDescriptor[proto.getEnumTypeCount()];
		for (int i = 0; i < proto.getEnumTypeCount(); i++) {
			enumTypes[i] = new EnumDescriptor(proto.getEnumType(i), file, this,
					i);
		}

		fields = new Descriptors$FieldDescriptor[proto.getFieldCount()];
		for (int i = 0; i < proto.getFieldCount(); i++) {
			// The fifth argument is false for regular fields and true for the extensions below.
			fields[i] = new Descriptors$FieldDescriptor(proto.getField(i),
					file, this, i, false, null);
		}

		extensions = new Descriptors$FieldDescriptor[proto.getExtensionCount()];
		for (int i = 0; i < proto.getExtensionCount(); i++) {
			extensions[i] = new Descriptors$FieldDescriptor(
					proto.getExtension(i), file, this, i, true, null);
		}

		// Runs last, so nested messages built above are registered before their enclosing message.
		DescriptorPool.getPool(file).addMessage(MessageDescriptor.this);
	}

	/** Cross-links the nested types, fields and extensions of this message. */
	final void crossLink() throws Descriptors$DescriptorValidationException {
		// Nested types are cross-linked before this message's own fields and extensions.
		for (MessageDescriptor nestedType : nestedTypes) {
			nestedType.crossLink();
		}

		for (Descriptors$FieldDescriptor field : fields) {
			Descriptors$FieldDescriptor.b(field);
		}

		for (Descriptors$FieldDescriptor extension : extensions) {
			Descriptors$FieldDescriptor.b(extension);
		}
	}

	/**
	 * Replaces the proto of this message and of its nested types, enum types,
	 * fields and extensions.
	 */
	private void setProto(final DescriptorProtos$DescriptorProto proto) {
		// Assigned first; the field loop below reads this.proto, which is the new proto by then.
		this.proto = proto;

		// Indexes by the existing array lengths, so the replacement must have at least as many
		// entries of each kind, in the same order.
		for (int i = 0; i < nestedTypes.length; i++) {
			nestedTypes[i].setProto(proto.getNestedType(i));
		}

		for (int i = 0; i < enumTypes.length; i++) {
			enumTypes[i].setProto(proto.getEnumType(i));
		}

		for (int i = 0; i < fields.length; i++) {
			Descriptors$FieldDescriptor.a(fields[i],
					MessageDescriptor.this.proto.getField(i));
		}

		for (int i = 0; i < extensions.length; i++) {
			Descriptors$FieldDescriptor.a(extensions[i],
					proto.getExtension(i));
		}
	}
}
