package unnamed;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

/**
 * Lower-case hex text of bytes and back, on commons-codec.
 */
public class HexCodec {

	public static String encode(byte[] data) {
		return Hex.encodeHexString(data);
	}

	public static byte[] decode(String hex) throws DecoderException {
		return Hex.decodeHex(hex.toCharArray());
	}
}
