/*
 * Converts between strings and Base64 text of compressed bytes. encode takes the string's bytes in
 * a charset named by StringDecoder.decode, runs them through compress and Base64-encodes them with
 * DEFAULT flags, and decode reverses each step. main prints the decoding of one decoded string.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public class Base64Codec {

  public static byte[] compress(final byte[] payload) {
    return ByteCodec.deflate(payload, 1);
  }

  public static void main(final String[] args) {
    final String data = StringDecoder.decode("");
    System.out.println(decode(data));
  }

  public static byte[] decompress(final byte[] payload) {
    return ByteCodec.inflate(payload);
  }

  public static String decode(final String input) {
    try {

      final byte[] compressedBytes = android.util.Base64.decode(input, android.util.Base64.DEFAULT);
      final byte[] plainBytes = decompress(compressedBytes);
      return new String(plainBytes, StringDecoder.decode(""));
    } catch (final UnsupportedEncodingException exception) {
      // Only an unknown charset name is caught here, giving null; invalid Base64 input to
      // android.util.Base64.decode is not caught.
      exception.printStackTrace();
      return null;
    }
  }

  public static String encode(final String input) {
    try {

      final byte[] rawBytes = input.getBytes(StringDecoder.decode(""));
      final byte[] compressedData = compress(rawBytes);
      return android.util.Base64.encodeToString(compressedData, android.util.Base64.DEFAULT);
    } catch (final UnsupportedEncodingException exception) {
      exception.printStackTrace();
      return null;
    }
  }
}
