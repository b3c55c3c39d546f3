/*
 * Compresses a byte array with a Deflater at the given level and restores it with an Inflater.
 * Each method drains its engine through a 1024-byte buffer into a growing stream, then frees the
 * native engine with end().
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/** Deflate compression of byte arrays. */
public final class ByteCodec {
    private ByteCodec() {
    }

    public static byte[] deflate(byte[] data, int level) {
        Deflater deflater = new Deflater(level);
        deflater.setInput(data);
        // finish() marks the input complete, so deflate() keeps yielding output until finished()
        // turns true.
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }

    public static byte[] inflate(byte[] data) {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
        byte[] buffer = new byte[1024];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                // A zero count while the inflater wants more input or a dictionary means the data
                // cannot go on; breaking returns the bytes so far instead of looping forever.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, count);
            }
        } catch (DataFormatException e) {
            // Malformed data gives an empty array rather than an exception; the finally block
            // still frees the inflater.
            return new byte[0];
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }
}
