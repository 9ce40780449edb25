/*
 * Builds trash messages made of an id and a repeated list of AddressInTrash entries, through
 * setters, by merging another trash message, or by reading tags in parseFrom. Bit 0x01 of
 * bitField0 records that the id is set, and bit 0x02 records that the list is this builder's own
 * mutable copy; only the first bit reaches the built message. The list is held either as a plain
 * List, which is copied on first write and frozen by buildPartial, or by a RepeatedFieldBuilder
 * once one is created, and each accessor checks which is live.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook$AddressBookTrash;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook$AddressInTrash;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AddressBookTrashBuilder extends
        AbstractMessageBuilder2
implements AddressBookTrashOrBuilder {
    // Lets the message class create a builder bound to a parent; the tag is ignored.
    public AddressBookTrashBuilder(
            final BuilderParent parent, final AccessTag tag) {
        this(parent);
    }

    // Lets the message class run the private buildParsed().
    public static Cloudaddressbook$AddressBookTrash buildParsedFrom(
            final AddressBookTrashBuilder builder)
            throws InvalidProtocolBufferException {
        return builder.buildParsed();
    }

    public static AddressBookTrashBuilder newInstance() {
        return create();
    }

    private static AddressBookTrashBuilder create() {
        return new AddressBookTrashBuilder();
    }

    private AddressBookTrashBuilder() {
        maybeForceBuilderInitialization();
    }

    private AddressBookTrashBuilder(
            final BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        // The list switches to a field builder at construction only when useFieldBuilders() is
        // true.
        if (Cloudaddressbook$AddressBookTrash.useFieldBuilders()) {
            getAddressInTrashFieldBuilder();
        }
    }

    @Override
	protected FieldAccessorTable
        internalGetFieldAccessorTable() {
        return Cloudaddressbook.getAddressBookTrashAccessorTable();
    }

    @Override
    public AddressBookTrashBuilder clone() {
        // Snapshotting with buildPartial clears this builder's ownership bit, so a later add here
        // copies the list rather than changing the one the clone adopted.
        return create().mergeFromTrash(buildPartial());
    }

    @Override
    public MessageDescriptor
        getDescriptorForType() {
        return Cloudaddressbook$AddressBookTrash.getDescriptor();
    }

    @Override
    public Cloudaddressbook$AddressBookTrash
        getDefaultInstanceForType() {
        return Cloudaddressbook$AddressBookTrash.getDefaultInstance();
    }

    public Cloudaddressbook$AddressBookTrash
        build() {
        final Cloudaddressbook$AddressBookTrash result = buildPartial();
        // build throws when the id is unset or any entry fails its own check.
        if (!result.isInitialized()) {
            throw newUninitializedException(result);
        }
        return result;
    }

    private Cloudaddressbook$AddressBookTrash
            buildParsed()
            throws InvalidProtocolBufferException {
        final Cloudaddressbook$AddressBookTrash result = buildPartial();
        if (!result.isInitialized()) {
            // During parsing, the same failure becomes an InvalidProtocolBufferException.
            throw newUninitializedException(result)
                    .asInvalidProtocolBufferException();
        }
        return result;
    }

    public Cloudaddressbook$AddressBookTrash
        buildPartial() {
        final Cloudaddressbook$AddressBookTrash result = new Cloudaddressbook$AddressBookTrash(this, null);
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        // Only the id bit is copied; builder bits 0x03 yield message bits 0x01, because 0x02 marks
        // list ownership.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        Cloudaddressbook$AddressBookTrash.setId(result, id_);
        if (addressInTrashBuilder == null) {
            // An owned list is wrapped unmodifiable and the bit cleared, so the built message can
            // share it and the next add copies it first.
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                addressInTrash = Collections.unmodifiableList(addressInTrash);
                bitField0 = (bitField0 & ~0x00000002);
            }
            Cloudaddressbook$AddressBookTrash.setAddressInTrash(result, addressInTrash);
        } else {
            Cloudaddressbook$AddressBookTrash.setAddressInTrash(result, addressInTrashBuilder.e());
        }
        Cloudaddressbook$AddressBookTrash.setBitField0(result, to_bitField0_);
        onBuilt();
        return result;
    }

    public AddressBookTrashBuilder mergeFrom(
            final Message2 other) {
        if (other instanceof Cloudaddressbook$AddressBookTrash) {
            return mergeFromTrash((Cloudaddressbook$AddressBookTrash)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public AddressBookTrashBuilder mergeFromTrash(final Cloudaddressbook$AddressBookTrash other) {
        // Merging the default instance is a no-op, so it returns at once.
        if (other == Cloudaddressbook$AddressBookTrash.getDefaultInstance()) {
            return this;
        }
        if (other.hasId()) {
            setId(other.getId());
        }
        if (addressInTrashBuilder == null) {
            if (!Cloudaddressbook$AddressBookTrash.getAddressInTrashField(other).isEmpty()) {
                // An empty list here adopts other's list object and clears the ownership bit; a
                // non-empty one is made mutable and gets other's entries appended after its own.
                if (addressInTrash.isEmpty()) {
                    addressInTrash = Cloudaddressbook$AddressBookTrash.getAddressInTrashField(other);
                    bitField0 = (bitField0 & ~0x00000002);
                } else {
                    ensureAddressInTrashIsMutable();
                    addressInTrash.addAll(Cloudaddressbook$AddressBookTrash.getAddressInTrashField(other));
                }
                onChanged();
            }
        } else {
            if (!Cloudaddressbook$AddressBookTrash.getAddressInTrashField(other).isEmpty()) {
                // In the branch where d() is true, the field builder is released through b(),
                // other's list is adopted, and a field builder is recreated only if
                // useFieldBuildersOnMerge() is true; otherwise other's entries go to a().
                if (addressInTrashBuilder.d()) {
                    addressInTrashBuilder.b();
                    addressInTrashBuilder = null;
                    addressInTrash = Cloudaddressbook$AddressBookTrash.getAddressInTrashField(other);
                    bitField0 = (bitField0 & ~0x00000002);
                    addressInTrashBuilder = 
                            Cloudaddressbook$AddressBookTrash.useFieldBuildersOnMerge() ?
                            getAddressInTrashFieldBuilder() : null;
                } else {
                    addressInTrashBuilder.a(Cloudaddressbook$AddressBookTrash.getAddressInTrashField(other));
                }
            }
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // The id is required, and every entry must pass its own check, so an id with an empty list
        // is enough.
        if (!hasId()) {
            return false;
        }
        for (int i = 0; i < getAddressInTrashCount(); i++) {
            if (!getAddressInTrash(i).isInitialized()) {
                return false;
            }
        }
        return true;
    }

    public AddressBookTrashBuilder parseFrom(
            final CodedInputStream input,
            final ExtensionRegistry2 extensionRegistry) {
        // Seeded from the unknown fields already held, so unrecognised input is added to them.
        final UnknownFieldSetBuilder unknownFieldsBuilder = UnknownFieldSets.newBuilder(
                this.getUnknownFields());
        while (true) {
            final int tag = input.a();
            switch (tag) {
                case 0:
                    setUnknownFields(unknownFieldsBuilder.build());
                    onChanged();
                    return this;
                // default runs only when no case matches, and parsing ends when parseUnknownField
                // returns false.
                default: {
                    if (!parseUnknownField(input, unknownFieldsBuilder,
                            extensionRegistry, tag)) {
                        setUnknownFields(unknownFieldsBuilder.build());
                        onChanged();
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1, length-delimited.
                case 10: {
                    bitField0 |= 0x00000001;
                    id_ = input.l();
                    break;
                }
                case 18: {
                    // Each occurrence of field 2 appends one entry, kept even if incomplete,
                    // because buildPartial does not check it.
                    final AddressInTrashBuilder subBuilder = Cloudaddressbook$AddressInTrash.newBuilder();
                    input.a(subBuilder, extensionRegistry);
                    addAddressInTrash(subBuilder.buildPartial());
                    break;
                }
            }
        }
    }

    /**
     * Bit layout: 0x01 id is set, 0x02 the entry list is this builder's own mutable copy.
     */
    private int bitField0;

    /**
     * Declared as Object: setId stores a String here, while parseFrom stores whatever l() returns.
     */
    private Object id_ = "";
    public boolean hasId() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    public AddressBookTrashBuilder setId(final String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x00000001;
        id_ = value;
        onChanged();
        return this;
    }

    /**
     * Starts as the shared empty list; ensureAddressInTrashIsMutable copies it before the first
     * add.
     */
    private List<Cloudaddressbook$AddressInTrash> addressInTrash =
                Collections.emptyList();
    private void ensureAddressInTrashIsMutable() {
        // The list is copied only while bit 0x02 is clear, since until then it may be the empty
        // list or one shared with a message.
        if (((bitField0 & 0x00000002) != 0x00000002)) {
            addressInTrash = new ArrayList<Cloudaddressbook$AddressInTrash>(addressInTrash);
            bitField0 |= 0x00000002;
        }
    }

    private RepeatedFieldBuilder addressInTrashBuilder;

    public int getAddressInTrashCount() {
        if (addressInTrashBuilder == null) {
            return addressInTrash.size();
        } else {
            return addressInTrashBuilder.c();
        }
    }
    public Cloudaddressbook$AddressInTrash getAddressInTrash(final int index) {
        if (addressInTrashBuilder == null) {
            // In the plain-list path, an index outside 0 to count-1 throws from List.get.
            return addressInTrash.get(index);
        } else {
            return (Cloudaddressbook$AddressInTrash) addressInTrashBuilder.a(index);
        }
    }

    public AddressBookTrashBuilder addAddressInTrash(final Cloudaddressbook$AddressInTrash value) {
        // Null is rejected explicitly only in the plain-list path; the field-builder path hands
        // the value to a().
        if (addressInTrashBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAddressInTrashIsMutable();
            addressInTrash.add(value);
            onChanged();
        } else {
            addressInTrashBuilder.a(value);
        }
        return this;
    }


    private RepeatedFieldBuilder
    getAddressInTrashFieldBuilder() {
        if (addressInTrashBuilder == null) {
            // Passes whether the list is this builder's own copy (bit 0x02), then nulls the plain
            // list so only the field builder is used.
            addressInTrashBuilder = new RepeatedFieldBuilder(
                    addressInTrash,
                    ((bitField0 & 0x00000002) == 0x00000002),
                    getParentForChildren(),
                    isClean());
            addressInTrash = null;
        }
        return addressInTrashBuilder;
    }



}
