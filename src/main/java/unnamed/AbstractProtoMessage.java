/*
 * Implements message validation, serialization, sizing, equality and hashing by walking the
 * message's descriptor and its getAllFields map, so a subclass only has to supply field access.
 * isInitialized first scans every field the descriptor lists, then recurses into each nested
 * message value in the field map. writeTo and getSerializedSize branch on each field in the same
 * way, including the message-set case, and both end with the unknown fields, so the computed size
 * matches what is written. equals and hashCode both combine the descriptor, the field map and the
 * unknown fields.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors$FieldDescriptor;
import com.google.protobuf.Descriptors$FieldDescriptor$JavaType;
import com.google.protobuf.Descriptors$FieldDescriptor$Type;
import com.google.protobuf.TextFormat;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public abstract class AbstractProtoMessage extends MessageBase implements Message2 {

    /**
     * Cached result of getSerializedSize; -1 means not yet computed, and once set the stored value
     * is returned without walking the fields again.
     */
    private int memoizedSize = -1;

    @Override
    public boolean isInitialized() {
        // First pass over every field the descriptor lists. The do-while condition at the bottom
        // skips each field for which l() is false or hasField is true, so leaving that loop means
        // a field with l() true is unset.
        Iterator<Descriptors$FieldDescriptor> fieldIterator = this.getDescriptorForType().f().iterator();

        while (true) {
            Descriptors$FieldDescriptor field;
            do {
                if (!fieldIterator.hasNext()) {

                    // Second pass, reached only when the first pass found no such field: checks
                    // every nested message value in the field map, while the do-while condition
                    // skips fields whose Java type is not MESSAGE.
                    Iterator<Entry<Descriptors$FieldDescriptor, Object>> entryIterator = this.getAllFields().entrySet().iterator();

                    while(true) {
                        while(true) {
                            Entry<Descriptors$FieldDescriptor, Object> entry;
                            do {
                                if (!entryIterator.hasNext()) {
                                    // Both passes finished without finding an unset field or an
                                    // uninitialized nested message.
                                    return true;
                                }

                                entry = entryIterator.next();
                                field = entry.getKey();
                            } while(field.g() != Descriptors$FieldDescriptor$JavaType.MESSAGE);

                            Object value;
                            Iterator<Message2> elementIterator;
                            // When n() holds, the value is a list and every element must report
                            // initialized; otherwise it is a single nested message. The first
                            // failing element returns false at once.
                            if (field.n()) {
                                value = (List)entry.getValue();
                                elementIterator = ((List<Message2>)value).iterator();

                                while(elementIterator.hasNext()) {
                                    Message2 subMessage = elementIterator.next();
                                    if (!subMessage.isInitialized()) {
                                        return false;
                                    }
                                }
                            } else {
                                value = (Message2)entry.getValue();
                                if (!((Message2)value).isInitialized()) {
                                    return false;
                                }
                            }
                        }
                    }
                }
                field = fieldIterator.next();
            } while(!field.l() || this.hasField(field));

            // Reached only when the loop condition stopped on a field with l() true that hasField
            // reports unset.
            return false;
        }
    }

    @Override
    public final String toString() {
        return TextFormat.a(this);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {

        // Read once per call; it decides both how qualifying message fields are written and which
        // form the unknown fields take.
        boolean messageSetWireFormat = this.getDescriptorForType().e().getMessageSetWireFormat();
        Iterator<Entry<Descriptors$FieldDescriptor, Object>> entryIterator = this.getAllFields().entrySet().iterator();

        while(entryIterator.hasNext()) {
            Entry<Descriptors$FieldDescriptor, Object> entry = entryIterator.next();
            Descriptors$FieldDescriptor field = entry.getKey();
            Object value = entry.getValue();
            // In message-set format, a MESSAGE-typed field with s() true and n() false is written
            // through output.c with its f() value; every other field goes through
            // WireTypeCodec.writeField. getSerializedSize uses the same test, and the two must
            // stay in step.
            if (messageSetWireFormat && field.s() && field.i() == Descriptors$FieldDescriptor$Type.MESSAGE && !field.n()) {
                output.c(field.f(), (Message2)value);
            } else {
                WireTypeCodec.writeField(field, value, output);
            }
        }

        // Unknown fields are written after all known fields, in the form that matches the
        // descriptor's message-set setting.
        UnknownFieldSets unknownFields = this.getUnknownFields();
        if (messageSetWireFormat) {
            unknownFields.writeAsMessageSetTo(output);
        } else {
            unknownFields.writeTo(output);
        }

    }

    @Override
    public int getSerializedSize() {
        // Any value other than -1 is the total cached by an earlier call.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            boolean messageSetWireFormat = this.getDescriptorForType().e().getMessageSetWireFormat();
            Iterator<Entry<Descriptors$FieldDescriptor, Object>> entryIterator = this.getAllFields().entrySet().iterator();

            while(entryIterator.hasNext()) {
                Entry<Descriptors$FieldDescriptor, Object> entry = entryIterator.next();
                Descriptors$FieldDescriptor field = entry.getKey();
                Object value = entry.getValue();
                // Same branch as writeTo, so the size counted for each field matches how that
                // field is written.
                if (messageSetWireFormat && field.s() && field.i() == Descriptors$FieldDescriptor$Type.MESSAGE && !field.n()) {
                    size += CodedOutputStream.f(field.f(), (Message2)value);
                } else {
                    size += WireTypeCodec.computeFieldSize(field, value);
                }
            }

            UnknownFieldSets unknownFields = this.getUnknownFields();
            if (messageSetWireFormat) {
                size += unknownFields.getSerializedSizeAsMessageSet();
            } else {
                size += unknownFields.getSerializedSize();
            }

            // Example: fields totalling 12 bytes plus 3 bytes of unknown fields cache 15, which
            // later calls return directly.
            this.memoizedSize = size;
            return size;
        }
    }

    /**
     * Equal only when both share the very same descriptor instance (compared by reference), equal
     * field maps and equal unknown fields; a non-Message2 object, including null, is never equal.
     */
    @Override
    public boolean equals(Object other) {
        boolean equals = true;
        if (other != this) {
            if (!(other instanceof Message2)) {
                equals = false;
            } else {
                Message2 otherMessage = (Message2) other;
                if (this.getDescriptorForType() != ((Message2) otherMessage).getDescriptorForType()) {
                    equals = false;
                } else if (!this.getAllFields().equals(((Message2) otherMessage).getAllFields()) || !this.getUnknownFields().equals(((Message2) otherMessage).getUnknownFields())) {
                    equals = false;
                }
            }
        }

        return equals;
    }

    @Override
    public int hashCode() {
        // Mixes the same three parts that equals compares, so equal messages hash alike: start at
        // 779 plus the descriptor hash, fold in the fields, then multiply by 29 and add the
        // unknown fields' hash.
        int hash = 779 + this.getDescriptorForType().hashCode();
        hash = this.hashFields(hash, this.getAllFields());
        hash = 29 * hash + this.getUnknownFields().hashCode();
        return hash;
    }

    /**
     * For each entry, folds in f() with factor 37 and then the value with factor 53; enum values
     * add their numbers through hashEnum or hashEnumList instead of their own hashCode, and enum
     * fields with n() true are treated as lists.
     */
    protected int hashFields(int hash, Map fields) {
        Iterator<Entry<Descriptors$FieldDescriptor, Object>> entryIterator = fields.entrySet().iterator();

        while(entryIterator.hasNext()) {
            Entry<Descriptors$FieldDescriptor, Object> entry = entryIterator.next();
            Descriptors$FieldDescriptor field = entry.getKey();
            Object value = entry.getValue();
            hash = 37 * hash + field.f();
            if (field.i() == Descriptors$FieldDescriptor$Type.ENUM) {
                if (field.n()) {
                    hash = 53 * hash + hashEnumList((List)value);
                } else {
                    hash = 53 * hash + hashEnum((ProtoEnumValue)value);
                }
            } else {
                hash = 53 * hash + value.hashCode();
            }
        }

        return hash;
    }

    /**
     * An enum value hashes to its number, so the result depends only on numbers and not on the
     * enum objects themselves.
     */
    protected static int hashEnum(ProtoEnumValue value) {
        return value.getNumber();
    }

    /**
     * List-style hash over enum numbers starting at 1. Example: numbers 2 and 5 give 31*1+2=33,
     * then 31*33+5=1028; an empty list gives 1.
     */
    protected static int hashEnumList(List list) {
        int hash = 1;
        Iterator iterator = list.iterator();

        while(iterator.hasNext()) {
            ProtoEnumValue element = (ProtoEnumValue)iterator.next();
            hash = 31 * hash + hashEnum(element);
        }

        return hash;
    }
}
