package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Random reads from an index file. */
public interface DataSource {
    /** Reads the int at {@code position} through {@code buffer} (whose byte order decides). */
    int readInt(ByteBuffer buffer, long position) throws IOException;
}
