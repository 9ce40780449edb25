/*
 * Length-prefixed string I/O over Data streams. writeString writes a 4-byte byte count followed by
 * the default-charset bytes, and readString reads that count and decodes the bytes as UTF-8 by
 * hand.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class StreamUtils
{
    public static void writeString(DataOutputStream stream, String text)
    {
        // Null text throws NullPointerException; an IOException is swallowed, so a failed write
        // may leave a partial record.
        byte[] encoded = text.getBytes();
        int length = encoded.length;

        try
        {
            stream.writeInt(length);
            stream.write(encoded);
        }
        catch (IOException ex)
        {
        }
    }

    public static String readString(DataInputStream stream)
    {
        String result = null;
        try
        {
            int length = stream.readInt();
            // A negative length makes the allocation throw NegativeArraySizeException, which is
            // not caught here.
            byte[] encoded = new byte[length];
            stream.readFully(encoded);
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < length; i++)
            {
                // A byte that starts no known sequence, such as a stray continuation byte, becomes
                // '?'.
                char ch = '?';
                int b = encoded[i];
                if ((b & 0x80) == 0)
                {
                    ch = (char) encoded[i];
                }
                else if ((b & 0xe0) == 0xc0)
                {
                    // For example, bytes C3 A9 take this branch: (0x03 << 6) | 0x29 = 0xE9, which
                    // is é. A lead byte too near the end reads past the array and throws
                    // ArrayIndexOutOfBoundsException, which escapes the catch.
                    ch = (char) (
                              ((encoded[i] & 0x1f) << 6)
                            | ((encoded[i + 1] & 0x3f) << 0)
                            );
                    i++;
                }
                else if ((b & 0xf0) == 0xe0)
                {
                    ch = (char) (
                              ((encoded[i] & 0x0f) << 12)
                            | ((encoded[i + 1] & 0x3f) << 6)
                            | ((encoded[i + 2] & 0x3f) << 0)
                            );
                    i += 2;
                }
                else if ((b & 0xf8) == 0xf0)
                {
                    // Four-byte sequences can exceed a single char, so appendCodePoint adds a
                    // surrogate pair and continue skips the single-char append below.
                    buffer.appendCodePoint(
                              ((encoded[i] & 0x07) << 18)
                            | ((encoded[i + 1] & 0x3f) << 12)
                            | ((encoded[i + 2] & 0x3f) << 6)
                            | ((encoded[i + 3] & 0x3f) << 0)
                            );
                    i += 3;
                    continue;
                }
                buffer.append(ch);
            }
            result = buffer.toString();
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
        // Null is returned when reading fails with an IOException.
        return result;
    }
}
