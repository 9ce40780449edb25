/*
 * Sets up the descriptors and reflection tables for the nine message types that Cloudaddressbook
 * holds. assignDescriptors first passes the root to setFileDescriptor. Then, for each index from 0
 * through 8, it takes the message type at that index, stores it, and builds a FieldAccessorTable
 * from that descriptor, a list of field names, and the message and builder classes. Each table is
 * made right after its descriptor is stored, because the table reads the descriptor back through
 * the matching getter, and every step reads the file descriptor set at the start.
 */
package unnamed;

import com.qihoo.nettraffic.http.protocol.Cloudaddressbook;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook.AddressBook;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook.AddressBookRequestPackage;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook.AddressBookResponsePackage;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook.AddressBookTrash;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook.AddressInTrash;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook.AddressInfo;
import com.qihoo.nettraffic.http.protocol.Cloudaddressbook.AddressInfoRequest;

public final class CloudAddressBookDescriptorAssigner implements
    DescriptorAssigner {

  @Override
  public ExtensionRegistry assignDescriptors(
      DescriptorPool root) {
    Cloudaddressbook.setFileDescriptor(root);
    // Descriptors are picked by their position in the file's message list, and each index here is
    // paired with one message class; if that order changes, these pairings must change with it.
    Cloudaddressbook.setMessageDescriptor0(
             (Descriptor) Cloudaddressbook
             .getFileDescriptor().getMessageTypes().get(0));
         // Field names are given in camel case, one per field of the descriptor and in its field
         // order; the table uses them with the message and builder classes to find accessor
         // methods by reflection.
         Cloudaddressbook
           .setAccessorTable0(new FieldAccessorTable(
             Cloudaddressbook.getMessageDescriptor0(),
             new String[] { "Id", "Info", "Name", "Phones" },
             AddressInfo.class,
             AddressInfoBuilder.class));
         Cloudaddressbook.setMessageDescriptor1(
             (Descriptor) Cloudaddressbook
             .getFileDescriptor().getMessageTypes().get(1));
         Cloudaddressbook
           .setAccessorTable1(new FieldAccessorTable(
             Cloudaddressbook.getMessageDescriptor1(),
             new String[] { "OpType", "AddressInfo" },
             AddressInfoRequest.class,
             AddressInfoRequestBuilder.class));
         Cloudaddressbook.setMessageDescriptor2(
             (Descriptor) Cloudaddressbook
             .getFileDescriptor().getMessageTypes().get(2));
         Cloudaddressbook
           .setAccessorTable2(new FieldAccessorTable(
             Cloudaddressbook.getMessageDescriptor2(),
             new String[] { "Id", "Info", "Timestamp" },
             AddressInTrash.class,
             AddressInTrashBuilder.class));
         Cloudaddressbook.setMessageDescriptor3(
             (Descriptor) Cloudaddressbook
             .getFileDescriptor().getMessageTypes().get(3));
         Cloudaddressbook
           .setAccessorTable3(new FieldAccessorTable(
             Cloudaddressbook.getMessageDescriptor3(),
             new String[] { "Id", "Info" },
             AddressBookTrash.class,
             AddressBookTrashBuilder.class));
         Cloudaddressbook.setMessageDescriptor4(
             (Descriptor) Cloudaddressbook
             .getFileDescriptor().getMessageTypes().get(4));
         // AddressBook lists eight names, and the array must match its descriptor's fields one for
         // one.
         Cloudaddressbook
           .setAccessorTable4(new FieldAccessorTable(
             Cloudaddressbook.getMessageDescriptor4(),
             new String[] { "Id", "Version",
                 "Timestamp", "Status", "Mid",
                 "SecurityToken", "AddressList",
                 "DeletedAddressList" },
             AddressBook.class,
             AddressBookBuilder.class));
         Cloudaddressbook.setMessageDescriptor5(
             (Descriptor) Cloudaddressbook
             .getFileDescriptor().getMessageTypes().get(5));
         // The request class is written fully qualified rather than imported, and its fourteen
         // names follow the same one-per-field rule.
         Cloudaddressbook
           .setAccessorTable5(new FieldAccessorTable(
             Cloudaddressbook.getMessageDescriptor5(),
             new String[] { "RequestType", "Id",
                 "SecurityToken", "IdEncryptVersion",
                 "Mid", "AddressBook",
                 "ForceOverride",
                 "OriginalVersion",
                 "CurrentVersion",
                 "PageStartIndex", "PageCount",
                 "Timestamp", "Requests",
                 "EncryptId" },
             com.qihoo.nettraffic.http.protocol.Cloudaddressbook.AddressBookRequest.class,
             AddressBookRequestBuilder.class));
         Cloudaddressbook.setMessageDescriptor6(
             (Descriptor) Cloudaddressbook
             .getFileDescriptor().getMessageTypes().get(6));
         Cloudaddressbook
           .setAccessorTable6(new FieldAccessorTable(
             Cloudaddressbook.getMessageDescriptor6(),
             new String[] { "ErrorCode",
                 "OriginalVersion",
                 "CurrentVersion",
                 "AddressBook", "AddressList",
                 "TotalCount" },
             com.qihoo.nettraffic.http.protocol.Cloudaddressbook.AddressBookResponse.class,
             AddressBookResponseBuilder.class));
         Cloudaddressbook.setMessageDescriptor7(
             (Descriptor) Cloudaddressbook
             .getFileDescriptor().getMessageTypes().get(7));
         Cloudaddressbook
           .setAccessorTable7(new FieldAccessorTable(
             Cloudaddressbook.getMessageDescriptor7(),
             new String[] { "RequestMd5",
                 "Request" },
             AddressBookRequestPackage.class,
             AddressBookRequestPackageBuilder
               .class));
         Cloudaddressbook.setMessageDescriptor8(
             (Descriptor) Cloudaddressbook
             .getFileDescriptor().getMessageTypes().get(8));
         Cloudaddressbook
           .setAccessorTable8(new FieldAccessorTable(
             Cloudaddressbook.getMessageDescriptor8(),
             new String[] { "ResponseMd5",
                 "Response" },
             AddressBookResponsePackage.class,
             AddressBookResponsePackageBuilder
               .class));
     // Returns null, so the caller gets no ExtensionRegistry from this assignment.
     return null;
  }
}
