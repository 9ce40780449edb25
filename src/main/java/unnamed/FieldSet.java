/*
 * Holds one field's values in five typed lists, compares them by content, and writes or sizes them
 * for a CodedOutputStream under a field number the caller gives. writeTo and computeSerializedSize
 * walk the lists in the same order with one loop per list. writeBytesTo and computeBytesSize do
 * the same for the byte-string list alone. A change to one method of a pair belongs in its partner
 * too. Every list is iterated without a null check, so each must be set before writing or sizing.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class FieldSet {
    /**
     * Built from a fresh builder during class initialization.
     */
    private static final FieldSet DEFAULT_INSTANCE = newBuilder().build();
    /**
     * The lists are package-private and left null by the constructor; the getters hand back these
     * same list objects.
     */
    List<Long> longValues;
    List<Integer> intValues;
    List<Long> fixed64Values;
    List<ByteString> bytesValues;
    List<UnknownFieldSets> messageValues;

    FieldSet() {
    }

    public static FieldSetBuilder newBuilder() {
        return FieldSetBuilder.create();
    }

    public List<Long> getLongValues() {
        return this.longValues;
    }

    public List<Integer> getIntValues() {
        return this.intValues;
    }

    public List<Long> getFixed64Values() {
        return this.fixed64Values;
    }

    public List<ByteString> getBytesValues() {
        return this.bytesValues;
    }

    public List<UnknownFieldSets> getMessageValues() {
        return this.messageValues;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Arrays.equals compares the five lists pairwise with List.equals, so two sets match only
        // when every list holds equal elements in the same order; a null list matches only null.
        return other instanceof FieldSet ? Arrays.equals(fieldValues(), ((FieldSet) other).fieldValues()) : false;
    }

    @Override
    public int hashCode() {
        // Hashes the same array that equals compares, which keeps hashCode consistent with equals.
        return Arrays.hashCode(fieldValues());
    }

    private Object[] fieldValues() {
        return new Object[]{this.longValues, this.intValues, this.fixed64Values, this.bytesValues, this.messageValues};
    }

    public void writeTo(int fieldNumber, CodedOutputStream output) throws IOException {
        // Values go out grouped by list: the first long list, then ints, the second long list,
        // byte strings and nested sets, all under the same fieldNumber.
        Iterator iterator = this.longValues.iterator();
        while (iterator.hasNext()) {
            output.a(fieldNumber, ((Long) iterator.next()).longValue());
        }
        iterator = this.intValues.iterator();
        while (iterator.hasNext()) {
            output.b(fieldNumber, ((Integer) iterator.next()).intValue());
        }
        iterator = this.fixed64Values.iterator();
        while (iterator.hasNext()) {
            output.c(fieldNumber, ((Long) iterator.next()).longValue());
        }
        iterator = this.bytesValues.iterator();
        while (iterator.hasNext()) {
            output.a(fieldNumber, (ByteString) iterator.next());
        }
        iterator = this.messageValues.iterator();
        while (iterator.hasNext()) {
            output.a(fieldNumber, (UnknownFieldSets) iterator.next());
        }
    }

    /**
     * Adds one per-value size for each element of each list, in writeTo's order; empty lists add
     * 0, so a set whose lists are all empty sizes to 0.
     */
    public int computeSerializedSize(int fieldNumber) {
        int result = 0;
        Iterator iterator = this.longValues.iterator();
        while (iterator.hasNext()) {
            result += CodedOutputStream.d(fieldNumber, ((Long) iterator.next()).longValue());
        }
        iterator = this.intValues.iterator();
        while (iterator.hasNext()) {
            result += CodedOutputStream.f(fieldNumber, ((Integer) iterator.next()).intValue());
        }
        iterator = this.fixed64Values.iterator();
        while (iterator.hasNext()) {
            result += CodedOutputStream.f(fieldNumber, ((Long) iterator.next()).longValue());
        }
        iterator = this.bytesValues.iterator();
        while (iterator.hasNext()) {
            result += CodedOutputStream.c(fieldNumber, (ByteString) iterator.next());
        }
        iterator = this.messageValues.iterator();
        while (iterator.hasNext()) {
            result += CodedOutputStream.d(fieldNumber, (UnknownFieldSets) iterator.next());
        }
        return result;
    }

    public void writeBytesTo(int fieldNumber, CodedOutputStream output) throws IOException {
        Iterator iterator = this.bytesValues.iterator();
        while (iterator.hasNext()) {
            output.b(fieldNumber, (ByteString) iterator.next());
        }
    }

    public int computeBytesSize(int fieldNumber) {
        int result = 0;
        Iterator iterator = this.bytesValues.iterator();
        while (iterator.hasNext()) {
            result += CodedOutputStream.d(fieldNumber, (ByteString) iterator.next());
        }
        return result;
    }
}
