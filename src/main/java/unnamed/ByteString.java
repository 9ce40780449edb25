/*
 * Wraps a byte array as a value. wrap and copyOf copy their input, fromUtf8 encodes text, and the
 * package-private constructor keeps the given array as is. Equality compares the lengths first and
 * then each byte. The hash is computed once and cached in a volatile field, where zero means it
 * has not been computed yet. newInput and newCodedInput read directly from the held array, as a
 * plain InputStream and as a CodedInputStream.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public final class ByteString {

	public static final ByteString EMPTY = new ByteString(new byte[0]);
	
	private final byte[] data;
	private volatile int hash = 0;

	ByteString(byte[] bytes) {
		data = bytes;
	}

	public byte byteAt(int i) {
		return data[i];
	}

	public int size() {
		return data.length;
	}

	public static ByteString copyOf(byte[] bytes, int offset, int length) {
		byte[] copy = new byte[length];
		System.arraycopy(bytes, offset, copy, 0, length);
		return new ByteString(copy);
	}

	public static ByteString wrap(byte[] bytes) {
		return copyOf(bytes, 0, bytes.length);
	}

	public static ByteString fromUtf8(String text) {
		try {
			return new ByteString(text.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException failure) {
			throw new RuntimeException("UTF-8 not supported?", failure);
		}
	}

	public void copyTo(byte[] target, int sourceOffset, int targetOffset,
			int length) {
		System.arraycopy(data, sourceOffset, target, targetOffset,
				length);
	}

	public String toUtf8() {
		try {
			return new String(data, "UTF-8");
		} catch (UnsupportedEncodingException enc) {
			throw new RuntimeException("UTF-8 not supported?", enc);
		}
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ByteString))
			return false;
		ByteString chunk = (ByteString) other;
		int length = data.length;
		if (length != chunk.data.length)
			return false;

		byte[] ownBytes = data;
		byte[] otherBytes = chunk.data;

		for (int j = 0; j < length; j++) {
			if (ownBytes[j] != otherBytes[j])
				return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		int h = hash;
		if (h == 0) {
			byte[] bytes = data;
			int length = data.length;
			// The hash starts from the length and folds in each signed byte with multiplier 31;
			// for bytes {1,2}, h=2, then 2*31+1=63, then 63*31+2=1955.
			h = length;
			for (int j = 0; j < length; j++) {
				h = h * 31 + bytes[j];
			}
			// A computed hash of 0 is stored as 1, so the value is not recomputed on every call.
			if (h == 0) {
				h = 1;
			}

			hash = h;
		}
		return h;
	}

	public InputStream newInput() {
		return new ByteArrayInputStream(data);
	}

	public CodedInputStream newCodedInput() {
		return CodedInputStream.newInstance(data);
	}

	static ProtoBufferWriter newOutput(int size) {
		return new ProtoBufferWriter(size);
	}
	
}
