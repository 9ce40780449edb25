/*
 * Collects the fields of a Cloudaddressbook$AddressBook message and produces it, from setters,
 * from another AddressBook, or by decoding tagged wire data. Six scalar fields each have a
 * presence bit in bitField0_. The two repeated fields live either in a plain list or, once a
 * RepeatedFieldBuilder exists for them, only in that builder. buildPartial copies the current
 * state into a new message and freezes the shared lists, so that later additions copy them first.
 * build and buildParsed also require all six scalar fields to be present and every nested entry to
 * be initialized, and the one-line overrides at the end route the supertypes' generic builder
 * calls to these typed methods.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook$AddressBook;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook$AddressBook$BookStatus;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook$AddressInTrash;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook$AddressInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AddressBookBuilder
extends GeneratedBuilder
implements AddressBookOrBuilder {
    /**
     * Bits 0x1 to 0x20 record which of id, version, timestamp, status, mid and securityToken were
     * set. Bits 0x40 and 0x80 mean that address_ or addressInTrash_ is a private ArrayList this
     * builder may modify in place.
     */
    private int bitField0_;
    /**
     * Declared Object so it can hold either the String from setId or the value returned by
     * readBytes; mid_ and securityToken_ work the same way.
     */
    private Object id_;
    private int version_;
    private long timestamp_;
    private Cloudaddressbook$AddressBook$BookStatus status_;
    private Object mid_;
    private Object securityToken_;
    /**
     * While addressBuilder_ is null the entries live here. After getAddressFieldBuilder this is
     * null and the entries live only in addressBuilder_. addressInTrash_ and
     * addressInTrashBuilder_ follow the same rule.
     */
    private List address_;
    private RepeatedFieldBuilder addressBuilder_;
    private List addressInTrash_;
    private RepeatedFieldBuilder addressInTrashBuilder_;
    
    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return Cloudaddressbook.getAddressBookAccessorTable();
    }
    
    /**
     * Used by create and copy. Unset fields hold these defaults, which buildPartial still writes
     * into the message while their presence bits stay clear. The lists start as the shared empty
     * immutable list, so the first add copies them.
     */
    private AddressBookBuilder() {
        this.id_ = "";
        this.status_ = Cloudaddressbook$AddressBook$BookStatus.ACTIVE;
        this.mid_ = "";
        this.securityToken_ = "";
        this.address_ = Collections.emptyList();
        this.addressInTrash_ = Collections.emptyList();
        this.maybeForceBuilderInitialization();
    }
    
    // The second parameter only selects this constructor and is never read.
    public AddressBookBuilder(BuilderParent builderParent, AccessTag unused) {
        this(builderParent);
    }
    
    private AddressBookBuilder(BuilderParent builderParent) {
        super(builderParent);
        this.id_ = "";
        this.status_ = Cloudaddressbook$AddressBook$BookStatus.ACTIVE;
        this.mid_ = "";
        this.securityToken_ = "";
        this.address_ = Collections.emptyList();
        this.addressInTrash_ = Collections.emptyList();
        this.maybeForceBuilderInitialization();
    }
    
    /**
     * When alwaysUseFieldBuilders() is true, both repeated-field builders are created here and
     * take over the lists. Otherwise they are made only when getAddressFieldBuilder or
     * getAddressInTrashFieldBuilder is first called.
     */
    private void maybeForceBuilderInitialization() {
        if (Cloudaddressbook$AddressBook.alwaysUseFieldBuilders()) {
            this.getAddressFieldBuilder();
            this.getAddressInTrashFieldBuilder();
        }
    }
    
    public static AddressBookBuilder create() {
        return AddressBookBuilder.createInstance();
    }
    
    private static AddressBookBuilder createInstance() {
        return new AddressBookBuilder();
    }
    
    /**
     * Snapshots this builder with buildPartial and merges the snapshot into a fresh builder. The
     * snapshot step also freezes this builder's plain lists and the fresh builder adopts them
     * unowned, so each builder copies a list before its next add instead of writing into the
     * shared one.
     */
    public AddressBookBuilder copy() {
        return AddressBookBuilder.createInstance().mergeFrom(this.buildPartial());
    }
    
    @Override
    public Descriptor getDescriptorForType() {
        return Cloudaddressbook$AddressBook.getDescriptor();
    }
    
    @Override
    public Cloudaddressbook$AddressBook getDefaultInstanceForType() {
        return Cloudaddressbook$AddressBook.getDefaultInstance();
    }
    
    /**
     * The check runs on the built message and fails if any of the six scalar fields is missing or
     * any nested entry is incomplete.
     */
    public Cloudaddressbook$AddressBook build() {
        Cloudaddressbook$AddressBook book = this.buildPartial();
        if (!book.isInitialized()) {
            throw newUninitializedException(book);
        }
        return book;
    }
    
    /**
     * Same check as build, but the failure is raised as the checked InvalidProtocolBufferException
     * for parsing callers.
     */
    public static Cloudaddressbook$AddressBook buildParsedFrom(AddressBookBuilder builder) throws InvalidProtocolBufferException {
        return builder.buildParsed();
    }
    
    private Cloudaddressbook$AddressBook buildParsed() throws InvalidProtocolBufferException {
        Cloudaddressbook$AddressBook book = this.buildPartial();
        if (!book.isInitialized()) {
            throw newUninitializedException(book).asInvalidProtocolBufferException();
        }
        return book;
    }
    
    /**
     * Copies every field value into a new message whether or not it was set, and gives the message
     * a fresh presence mask holding only the set bits among 0x1 to 0x20. Example: a builder mask
     * of 0x49 (id, status, private address list) gives the message mask 0x9.
     */
    public Cloudaddressbook$AddressBook buildPartial() {
        // Local mask that shadows the field: it gathers the message's presence bits, while
        // this.bitField0_ keeps the builder's own.
        int bitField0_ = 0;
        final Cloudaddressbook$AddressBook book = new Cloudaddressbook$AddressBook(this, null);
        int fromBitField = this.bitField0_;
        if ((fromBitField & 0x1) == 1) {
            bitField0_ |= 0x1;
        }
        Cloudaddressbook$AddressBook.assignId(book, this.id_);
        if ((fromBitField & 0x2) == 2) {
            bitField0_ |= 0x2;
        }
        Cloudaddressbook$AddressBook.assignVersion(book, this.version_);
        if ((fromBitField & 0x4) == 4) {
            bitField0_ |= 0x4;
        }
        Cloudaddressbook$AddressBook.assignTimestamp(book, this.timestamp_);
        if ((fromBitField & 0x8) == 8) {
            bitField0_ |= 0x8;
        }
        Cloudaddressbook$AddressBook.assignStatus(book, this.status_);
        if ((fromBitField & 0x10) == 16) {
            bitField0_ |= 0x10;
        }
        Cloudaddressbook$AddressBook.assignMid(book, this.mid_);
        if ((fromBitField & 0x20) == 32) {
            bitField0_ |= 0x20;
        }
        Cloudaddressbook$AddressBook.assignSecurityToken(book, this.securityToken_);
        // With a plain list, the list is wrapped read-only and handed to the message, and bit 0x40
        // is cleared. ensureAddressIsMutable then copies it before any later add; without this the
        // builder would change the list the built message holds.
        if (this.addressBuilder_ == null) {
            if ((this.bitField0_ & 0x40) == 64) {
                this.address_ = Collections.unmodifiableList(this.address_);
                this.bitField0_ &= 0xFFFFFFBF;
            }
            Cloudaddressbook$AddressBook.assignAddressList(book, this.address_);
        }
        else {
            // With a field builder, the builder itself produces the list of entries.
            Cloudaddressbook$AddressBook.assignAddressList(book, this.addressBuilder_.build());
        }
        if (this.addressInTrashBuilder_ == null) {
            if ((this.bitField0_ & 0x80) == 128) {
                this.addressInTrash_ = Collections.unmodifiableList(this.addressInTrash_);
                this.bitField0_ &= 0xFFFFFF7F;
            }
            Cloudaddressbook$AddressBook.assignAddressInTrashList(book, this.addressInTrash_);
        }
        else {
            Cloudaddressbook$AddressBook.assignAddressInTrashList(book, this.addressInTrashBuilder_.build());
        }
        Cloudaddressbook$AddressBook.assignBitField(book, bitField0_);
        this.onBuilt();
        return book;
    }
    
    /**
     * Another AddressBook takes the typed path below; any other message type goes to the
     * superclass's generic merge.
     */
    public AddressBookBuilder mergeFrom(final Message2 message) {
        if (message instanceof Cloudaddressbook$AddressBook) {
            return this.mergeFrom((Cloudaddressbook$AddressBook)message);
        }
        super.mergeAsMessageBuilder(message);
        return this;
    }
    
    /**
     * Scalar fields set in book overwrite this builder's values through the setters, so their
     * presence bits become set; fields unset in book leave ours alone. Repeated entries from book
     * are appended after existing ones, and book's unknown fields are merged last. Merging the
     * default instance returns at once and leaves the builder unchanged.
     */
    public AddressBookBuilder mergeFrom(final Cloudaddressbook$AddressBook book) {
        if (book == Cloudaddressbook$AddressBook.getDefaultInstance()) {
            return this;
        }
        if (book.hasId()) {
            this.setId(book.getId());
        }
        if (book.hasVersion()) {
            this.setVersion(book.getVersion());
        }
        if (book.hasTimestamp()) {
            this.setTimestamp(book.getTimestamp());
        }
        if (book.hasStatus()) {
            this.setStatus(book.getStatus());
        }
        if (book.hasMid()) {
            this.setMid(book.getMid());
        }
        if (book.hasSecurityToken()) {
            this.setSecurityToken(book.getSecurityToken());
        }
        if (this.addressBuilder_ == null) {
            if (!Cloudaddressbook$AddressBook.addressListOf(book).isEmpty()) {
                // An empty list is replaced by book's own list without copying. Clearing bit 0x40
                // marks it as not ours, so a later add copies it first. Example: merging a book
                // with 3 entries into an empty builder shares that list, and the next addAddress
                // copies it into a new ArrayList of 3 before adding the fourth.
                if (this.address_.isEmpty()) {
                    this.address_ = Cloudaddressbook$AddressBook.addressListOf(book);
                    this.bitField0_ &= 0xFFFFFFBF;
                }
                else {
                    this.ensureAddressIsMutable();
                    this.address_.addAll(Cloudaddressbook$AddressBook.addressListOf(book));
                }
                this.onChanged();
            }
        }
        else if (!Cloudaddressbook$AddressBook.addressListOf(book).isEmpty()) {
            // An empty field builder is dropped and replaced by book's shared list, as in the
            // plain-list case. It is recreated around that list only when
            // alwaysUseAddressBuilder() is true; otherwise the entries stay in address_.
            if (this.addressBuilder_.isEmpty()) {
                this.addressBuilder_.dispose();
                this.addressBuilder_ = null;
                this.address_ = Cloudaddressbook$AddressBook.addressListOf(book);
                this.bitField0_ &= 0xFFFFFFBF;
                this.addressBuilder_ = (Cloudaddressbook$AddressBook.alwaysUseAddressBuilder() ? this.getAddressFieldBuilder() : null);
            }
            else {
                this.addressBuilder_.addAllMessages(Cloudaddressbook$AddressBook.addressListOf(book));
            }
        }
        // Same handling as for the address entries, using bit 0x80 and the trash list and its
        // builder.
        if (this.addressInTrashBuilder_ == null) {
            if (!Cloudaddressbook$AddressBook.addressInTrashListOf(book).isEmpty()) {
                if (this.addressInTrash_.isEmpty()) {
                    this.addressInTrash_ = Cloudaddressbook$AddressBook.addressInTrashListOf(book);
                    this.bitField0_ &= 0xFFFFFF7F;
                }
                else {
                    this.ensureAddressInTrashIsMutable();
                    this.addressInTrash_.addAll(Cloudaddressbook$AddressBook.addressInTrashListOf(book));
                }
                this.onChanged();
            }
        }
        else if (!Cloudaddressbook$AddressBook.addressInTrashListOf(book).isEmpty()) {
            if (this.addressInTrashBuilder_.isEmpty()) {
                this.addressInTrashBuilder_.dispose();
                this.addressInTrashBuilder_ = null;
                this.addressInTrash_ = Cloudaddressbook$AddressBook.addressInTrashListOf(book);
                this.bitField0_ &= 0xFFFFFF7F;
                this.addressInTrashBuilder_ = (Cloudaddressbook$AddressBook.alwaysUseAddressInTrashBuilder() ? this.getAddressInTrashFieldBuilder() : null);
            }
            else {
                this.addressInTrashBuilder_.addAllMessages(Cloudaddressbook$AddressBook.addressInTrashListOf(book));
            }
        }
        this.mergeUnknownFields(book.getUnknownFields());
        return this;
    }
    
    /**
     * Requires all six scalar presence bits and every address and trash entry to be initialized;
     * an empty repeated field passes. It reads entries through getAddress and getAddressInTrash,
     * so it works in both storage modes.
     */
    @Override
    public final boolean isInitialized() {
        if (!this.hasId() || !this.hasVersion() || !this.hasTimestamp() || !this.hasStatus() || !this.hasMid() || !this.hasSecurityToken()) {
            return false;
        }
        for (int i = 0; i < this.getAddressCount(); ++i) {
            if (!this.getAddress(i).isInitialized()) {
                return false;
            }
        }
        for (int j = 0; j < this.getAddressInTrashCount(); ++j) {
            if (!this.getAddressInTrash(j).isInitialized()) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Each tag is the field number shifted left three bits plus the wire type: 58 is field 7,
     * length-delimited (7*8+2), and 16 is field 2, varint (2*8+0). A repeated scalar tag
     * overwrites the earlier value, while each address or trash message is appended. The
     * unknown-field set starts from the builder's current unknown fields, so fields kept earlier
     * survive.
     */
    public AddressBookBuilder mergeFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        final UnknownFieldSetBuilder builder = UnknownFieldSet.toBuilder(this.getUnknownFields());
        while (true) {
            final int tag = codedInputStream.readTag();
            switch (tag) {
                // Tag 0 means the input has no more data; the collected unknown fields are stored
                // before returning.
                case 0: {
                    this.setUnknownFields(builder.build());
                    this.onChanged();
                    return this;
                }
                case 10: {
                    this.bitField0_ |= 0x1;
                    this.id_ = codedInputStream.readBytes();
                    continue;
                }
                case 16: {
                    this.bitField0_ |= 0x2;
                    this.version_ = codedInputStream.readInt32();
                    continue;
                }
                case 24: {
                    this.bitField0_ |= 0x4;
                    this.timestamp_ = codedInputStream.readInt64();
                    continue;
                }
                // A number with no BookStatus constant is not an error. It is kept as a varint
                // unknown field under field number 4, and status_ and bit 0x8 stay as they were.
                case 32: {
                    final int rawStatus = codedInputStream.readEnum();
                    final Cloudaddressbook$AddressBook$BookStatus value = Cloudaddressbook$AddressBook$BookStatus.valueOf(rawStatus);
                    if (value == null) {
                        builder.addVarint(4, rawStatus);
                        continue;
                    }
                    this.bitField0_ |= 0x8;
                    this.status_ = value;
                    continue;
                }
                case 42: {
                    this.bitField0_ |= 0x10;
                    this.mid_ = codedInputStream.readBytes();
                    continue;
                }
                case 50: {
                    this.bitField0_ |= 0x20;
                    this.securityToken_ = codedInputStream.readBytes();
                    continue;
                }
                // Nested entries are built with buildPartial, so incomplete ones are accepted here
                // and are caught later by isInitialized or build.
                case 58: {
                    final AddressInfoBuilder addressInfoBuilder = Cloudaddressbook$AddressInfo.newBuilder();
                    codedInputStream.readMessage(addressInfoBuilder, extensionRegistryLite);
                    this.addAddress(addressInfoBuilder.buildPartial());
                    continue;
                }
                case 66: {
                    final AddressInTrashBuilder addressInTrashBuilder = Cloudaddressbook$AddressInTrash.newBuilder();
                    codedInputStream.readMessage(addressInTrashBuilder, extensionRegistryLite);
                    this.addAddressInTrash(addressInTrashBuilder.buildPartial());
                    continue;
                }
                // When parseUnknownField returns false, parsing ends the same way as for tag 0;
                // otherwise the loop reads the next tag.
                default: {
                    if (!this.parseUnknownField(codedInputStream, builder, extensionRegistryLite, tag)) {
                        this.setUnknownFields(builder.build());
                        this.onChanged();
                        return this;
                    }
                    continue;
                }
            }
        }
    }
    
    public boolean hasId() {
        return (this.bitField0_ & 0x1) == 0x1;
    }
    
    /**
     * Null is rejected before any state changes, so bit 0x1 is never set alongside a null id.
     * setStatus, setMid and setSecurityToken keep the same order.
     */
    public AddressBookBuilder setId(final String s) {
        if (s == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 0x1;
        this.id_ = s;
        this.onChanged();
        return this;
    }
    
    public boolean hasVersion() {
        return (this.bitField0_ & 0x2) == 0x2;
    }
    
    /**
     * Any int, including 0 and negatives, is stored and marks version as present; setTimestamp
     * works the same way for long values.
     */
    public AddressBookBuilder setVersion(final int version) {
        this.bitField0_ |= 0x2;
        this.version_ = version;
        this.onChanged();
        return this;
    }
    
    public boolean hasTimestamp() {
        return (this.bitField0_ & 0x4) == 0x4;
    }
    
    public AddressBookBuilder setTimestamp(final long timestamp) {
        this.bitField0_ |= 0x4;
        this.timestamp_ = timestamp;
        this.onChanged();
        return this;
    }
    
    public boolean hasStatus() {
        return (this.bitField0_ & 0x8) == 0x8;
    }
    
    public AddressBookBuilder setStatus(final Cloudaddressbook$AddressBook$BookStatus status) {
        if (status == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 0x8;
        this.status_ = status;
        this.onChanged();
        return this;
    }
    
    public boolean hasMid() {
        return (this.bitField0_ & 0x10) == 0x10;
    }
    
    public AddressBookBuilder setMid(final String s) {
        if (s == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 0x10;
        this.mid_ = s;
        this.onChanged();
        return this;
    }
    
    public boolean hasSecurityToken() {
        return (this.bitField0_ & 0x20) == 0x20;
    }
    
    public AddressBookBuilder setSecurityToken(final String s) {
        if (s == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 0x20;
        this.securityToken_ = s;
        this.onChanged();
        return this;
    }
    
    /**
     * Unless bit 0x40 says address_ is already a private ArrayList, it is copied first. Until then
     * it may be the shared empty list, a read-only list held by a built message, or a list adopted
     * from a merged book.
     */
    private void ensureAddressIsMutable() {
        if ((this.bitField0_ & 0x40) != 0x40) {
            this.address_ = new ArrayList<Cloudaddressbook$AddressInfo>(this.address_);
            this.bitField0_ |= 0x40;
        }
    }
    
    public int getAddressCount() {
        // Counts from whichever store is active, and getAddress makes the same choice. The index
        // passed to getAddress must lie between 0 and the count minus 1.
        return (this.addressBuilder_ == null) ? this.address_.size() : this.addressBuilder_.getCount();
    }
    
    public Cloudaddressbook$AddressInfo getAddress(final int n) {
        return (Cloudaddressbook$AddressInfo)((this.addressBuilder_ == null) ? this.address_.get(n) : ((Cloudaddressbook$AddressInfo)this.addressBuilder_.getMessage(n)));
    }
    
    /**
     * Null is rejected only in the plain-list branch; with a field builder the entry goes straight
     * to addMessage.
     */
    public AddressBookBuilder addAddress(final Cloudaddressbook$AddressInfo info) {
        if (this.addressBuilder_ == null) {
            if (info == null) {
                throw new NullPointerException();
            }
            this.ensureAddressIsMutable();
            this.address_.add(info);
            this.onChanged();
        }
        else {
            this.addressBuilder_.addMessage(info);
        }
        return this;
    }
    
    /**
     * Moves the entries into a new RepeatedFieldBuilder, using bit 0x40 to tell it whether the
     * list may be modified in place. address_ is then nulled so the builder is the only store;
     * later calls return the same builder.
     */
    private RepeatedFieldBuilder getAddressFieldBuilder() {
        if (this.addressBuilder_ == null) {
            this.addressBuilder_ = new RepeatedFieldBuilder(this.address_, (this.bitField0_ & 0x40) == 0x40, this.getParentForChildren(), this.isClean());
            this.address_ = null;
        }
        return this.addressBuilder_;
    }
    
    /**
     * Same copy-before-write guard as ensureAddressIsMutable, using bit 0x80 for the trash list.
     */
    private void ensureAddressInTrashIsMutable() {
        if ((this.bitField0_ & 0x80) != 0x80) {
            this.addressInTrash_ = new ArrayList<Cloudaddressbook$AddressInTrash>(this.addressInTrash_);
            this.bitField0_ |= 0x80;
        }
    }
    
    public int getAddressInTrashCount() {
        return (this.addressInTrashBuilder_ == null) ? this.addressInTrash_.size() : this.addressInTrashBuilder_.getCount();
    }
    
    public Cloudaddressbook$AddressInTrash getAddressInTrash(final int n) {
        return (Cloudaddressbook$AddressInTrash)((this.addressInTrashBuilder_ == null) ? this.addressInTrash_.get(n) : ((Cloudaddressbook$AddressInTrash)this.addressInTrashBuilder_.getMessage(n)));
    }
    
    public AddressBookBuilder addAddressInTrash(final Cloudaddressbook$AddressInTrash trash) {
        if (this.addressInTrashBuilder_ == null) {
            if (trash == null) {
                throw new NullPointerException();
            }
            this.ensureAddressInTrashIsMutable();
            this.addressInTrash_.add(trash);
            this.onChanged();
        }
        else {
            this.addressInTrashBuilder_.addMessage(trash);
        }
        return this;
    }
    
    /**
     * Same handover as getAddressFieldBuilder, for the trash entries and bit 0x80.
     */
    private RepeatedFieldBuilder getAddressInTrashFieldBuilder() {
        if (this.addressInTrashBuilder_ == null) {
            this.addressInTrashBuilder_ = new RepeatedFieldBuilder(this.addressInTrash_, (this.bitField0_ & 0x80) == 0x80, this.getParentForChildren(), this.isClean());
            this.addressInTrash_ = null;
        }
        return this.addressInTrashBuilder_;
    }
    
    // Typed implementations of the supertypes' builder methods.
    @Override
    public MessageBuilder cloneAsMessageBuilder() {
        return this.copy();
    }
    
    @Override
    public MessageBuilder mergeAsMessageBuilder(final Message2 message) {
        return this.mergeFrom(message);
    }
    
    @Override
    public MessageBuilder readAsMessageBuilder(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        return this.mergeFrom(codedInputStream, extensionRegistryLite);
    }
    
    @Override
    public MessageLiteOrBuilder2 readAsLiteBuilder(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        return this.mergeFrom(codedInputStream, extensionRegistryLite);
    }
    
    @Override
    public MessageType cloneAsMessageType() {
        return this.copy();
    }
    
    @Override
    public Message2Builder mergeAsMessage2Builder(final Message2 message) {
        return this.mergeFrom(message);
    }
    
    @Override
    public MessageType readAsMessageType(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        return this.mergeFrom(codedInputStream, extensionRegistryLite);
    }
    
    /**
     * Goes through copy, so cloning also freezes this builder's plain lists the way buildPartial
     * does.
     */
    @Override
    public Object clone() {
        return this.copy();
    }
    
    @Override
    public Message2 buildPartialAsMessage() {
        return this.buildPartial();
    }
    
    @Override
    public GeneratedBuilder cloneAsGeneratedBuilder() {
        return this.copy();
    }
    
    /**
     * buildAsBaseMessage and buildAsMessage2 go through build and so throw on missing scalar
     * fields, while buildPartialAsMessage skips that check.
     */
    @Override
    public BaseMessage buildAsBaseMessage() {
        return this.build();
    }
    
    @Override
    public Message2 buildAsMessage2() {
        return this.build();
    }
}
