/*
 * Links the Callapp protocol classes to their descriptors once a descriptor pool is given. It
 * stores the file descriptor, then takes message type 0 as the request and message type 1 as the
 * response. For each one it builds a field accessor table from the field names, the message class
 * and the builder class.
 */
package unnamed;

import com.qihoo.nettraffic.http.protocol.Callapp;

/**
 * Fills in the Callapp request and response descriptors and their field accessor tables
 * once the file descriptor is available.
 */
public final class CallappSetup
        implements DescriptorAssigner
{
    @Override
    public ExtensionRegistry assignDescriptors(DescriptorPool descriptorPool)
    {
        // This has to come first, because the following lines read the message types back through
        // getFileDescriptor.
        Callapp.setFileDescriptor(descriptorPool);
        Callapp.setRequestDescriptor(Callapp.getFileDescriptor().getMessageTypes().get(0));
        Callapp.setRequestAccessor(new FieldAccessorTable(Callapp.getRequestDescriptor(), new String[] {"ReqId", "Mid", "Imei", "Imsi", "SimId", "Product", "Combo", "Uv", "SmsCodeQuery", "SmsParseQuery"}, Callapp.RequestMessage.class, CallappRequestMessageBuilder.class));
        Callapp.setResponseDescriptor(Callapp.getFileDescriptor().getMessageTypes().get(1));
        Callapp.setResponseAccessor(new FieldAccessorTable(Callapp.getResponseDescriptor(), new String[] {"ErrorCode", "SmsCodeResult", "SmsParseResult"}, Callapp.RespondMessage.class, CallappRespondMessageBuilder.class));
        // No extension registry is produced, so the caller always receives null.
        return null;
    }
}
