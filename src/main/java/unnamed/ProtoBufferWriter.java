/*
 * Encodes into a fixed-size array through a CodedOutputStream. Callers write via getStream, then
 * toByteArray wraps the whole array.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;

final class ProtoBufferWriter {

    private final byte buffer[];
    private final CodedOutputStream stream;

    ProtoBufferWriter(int capacity) {
        buffer = new byte[capacity];
        stream = CodedOutputStream.newInstance(buffer);
    }

    public EncodedBytes toByteArray() {
        stream.c();
        return new EncodedBytes(buffer);
    }

    public CodedOutputStream getStream() {
        return stream;
    }

}
