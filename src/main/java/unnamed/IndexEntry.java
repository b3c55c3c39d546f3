/*
 * Reads one fixed-size index record as two 4-byte ints, first the offset and then the size. The
 * byte order comes from the file header.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IndexEntry extends IndexFile.BaseEntry {
    public IndexEntry(DataSource dataSource, IndexFile.Header header, long indexPos, int i) throws IOException {
        super();
        ByteBuffer buffer = ByteBuffer.allocate(Integer.BYTES);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Each record takes 8 bytes, so with indexPos 100 and i 3 the offset is read at 124 and
        // the size at 128.
        long currentPos = indexPos + i * (Integer.BYTES + Integer.BYTES);
        this.offset = dataSource.readInt(buffer, currentPos);
        currentPos += Integer.BYTES;
        this.size = dataSource.readInt(buffer, currentPos);
    }
}
