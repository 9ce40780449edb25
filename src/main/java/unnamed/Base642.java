package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Utility class for Base64 encoding and decoding.
 */
public class Base642 {
    /**
     * Decodes the Base64 data into a newly allocated byte[] using the
     * specified flags.
     *
     * @param str  the input String to decode, which is converted to
     *             bytes using the default charset
     * @param flags the decoding flags
     * @return the input String decoded
     * @throws IllegalArgumentException if the input is malformed
     */
    public static byte[] decode(String str, int flags) {
        return decode(str.getBytes(), flags);
    }

    /**
     * Decodes the Base64 data into a newly allocated byte[] using the
     * specified flags.
     *
     * @param input   the input bytes to decode
     * @param flags the decoding flags
     * @return the input bytes decoded
     * @throws IllegalArgumentException if the input is malformed
     */
    public static byte[] decode(byte[] input, int flags) {
        return decode(input, 0, input.length, flags);
    }

    /**
     * Decodes the Base64 data into a newly allocated byte[] using the
     * specified flags.
     *
     * @param input   the input bytes to decode
     * @param offset  the offset of the first input byte to decode
     * @param len     the number of input bytes to decode
     * @param flags  the decoding flags
     * @return the input bytes decoded
     * @throws IllegalArgumentException if the input is malformed
     */
    public static byte[] decode(byte[] input, int offset, int len, int flags) {
        // Allocate space for the most data the input could represent.
        // (It could contain less if it contains whitespace, etc.)
        Base64Decoder decoder = new Base64Decoder(flags, new byte[len*3/4]);

        if (!decoder.process(input, offset, len, true)) {
            throw new IllegalArgumentException("bad base-64");
        }

        // Maybe we got lucky and allocated exactly enough output space.
        if (decoder.length == decoder.buffer.length) {
            return decoder.buffer;
        }

        // Need to shorten the array, so allocate a new one of the
        // right size and copy.
        byte[] temp = new byte[decoder.length];
        System.arraycopy(decoder.buffer, 0, temp, 0, decoder.length);
        return temp;
    }

    /**
     * Encodes the data and returns it as a US-ASCII string using the specified flags.
     */
    public static String encodeToString(byte[] input, int flags) {
        try {
            return new String(encode(input, flags), "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            // US-ASCII is guaranteed to be available.
            throw new AssertionError(e);
        }
    }

    /**
     * Encodes to a byte[] using the specified flags.
     *
     * @param input  the data to encode
     * @param flags the encoding flags
     * @return the input bytes encoded
     */
    public static byte[] encode(byte[] input, int flags) {
        return encode(input, 0, input.length, flags);
    }

    /**
     * Encodes to a byte[] using the specified flags.
     *
     * @param input  the data to encode
     * @param offset the offset of the first input byte to encode
     * @param len    the number of input bytes to encode
     * @param flags the encoding flags
     * @return the input bytes encoded
     */
     public static byte[] encode(byte[] input, int offset, int len, int flags) {
         Base64Encoder encoder = new Base64Encoder(flags, null);

         // Compute the output length.
         int output_len = len / 3 * 4;

         // Account for the tail of the data and the padding bytes, if any.
         if (encoder.doPadding) {
             if (len % 3 > 0) {
                 output_len += 4;
             }
         } else {
             switch (len % 3) {
             case 1: output_len += 2; break;
             case 2: output_len += 3; break;
             }
         }

         // Account for the newlines, if any (one per 57 input bytes).
         if (encoder.breakLines && len > 0) {
             int lines = (len - 1) / 57 + 1;
             output_len += lines * (encoder.crlf ? 2 : 1);
         }

         encoder.buffer = new byte[output_len];
         encoder.process(input, offset, len, true);

         assert encoder.length == output_len;
         return encoder.buffer;
     }

     private Base642() { }  // don't instantiate
}
