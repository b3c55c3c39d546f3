/*
 * Turns a DVB application information table section into Metadata holding one AppInfoTable per
 * usable application. decode checks that the first byte is table id 0x74 and hands a bit reader
 * over the buffer's backing array to parseAppInfoSection. That method reads the section header,
 * skips the common descriptors, then walks the application loop with a nested descriptor loop. An
 * application yields an entry only when it has both a base path and a name. The result is null
 * when no entry is found.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;
import com.google.android.exoplayer2.util.ParsableBitArray;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Decoder for application information table sections. */
public final class AppInfoMetadataDecoder extends BufferMetadataDecoder {

  /** Table id of an application information table. */
  public static final int TABLE_ID_APPLICATION_INFO = 0x74;

  private static final int TAG_APPLICATION_DESCRIPTOR = 0x02;
  private static final int TAG_APPLICATION_NAME = 0x15;

  private static final int SECTION_START_BYTES = 3;

  @Override
  @Nullable
  public Metadata decode(TimedInputBuffer inputBuffer, ByteBuffer buffer) {
    if ((int) buffer.get() != TABLE_ID_APPLICATION_INFO) {
      return null;
    }
    // The reader starts at index 0 of the backing array, not at the buffer's position, so it reads
    // the table id byte again that buffer.get() consumed.
    ParsableBitArray appInfoTable = new ParsableBitArray(buffer.array(), /* limit= */ buffer.limit());
    return parseAppInfoSection(appInfoTable);
  }

  @Nullable
  private static Metadata parseAppInfoSection(ParsableBitArray appInfoTable) {
    // Skips the 8-bit table id and 4 flag bits, leaving the reader at the 12-bit section length.
    appInfoTable.skipBits(12);
    int sectionLength = appInfoTable.readBits(12);
    // The length counts bytes after the length field, which ends at byte 3, and the last 4 bytes
    // are left out; e.g. length 40 gives end 3 + 40 - 4 = 39.
    int endBytePosition = appInfoTable.getBytePosition() + sectionLength - 4;
    appInfoTable.skipBits(44);
    // Skip the common descriptors.
    int commonDescriptorLength = appInfoTable.readBits(12);
    appInfoTable.skipBytes(commonDescriptorLength);
    // These 16 bits hold the application loop length, which is not read; the loop is bounded by
    // endBytePosition instead.
    appInfoTable.skipBits(16);
    List<AppInfoTable> entries = new ArrayList<>();
    while (appInfoTable.getBytePosition() < endBytePosition) {
      // Skips a 48-bit field; the 8 bits after it are what each entry stores as applicationId.
      appInfoTable.skipBits(48);
      int applicationId = appInfoTable.readBits(8);
      appInfoTable.skipBits(4);
      int applicationDescriptorsLoopLength = appInfoTable.readBits(12);
      int endDescriptorPosition =
          appInfoTable.getBytePosition() + applicationDescriptorsLoopLength;
      @Nullable String initialClassBasedPath = null;
      @Nullable String titleName = null;
      while (appInfoTable.getBytePosition() < endDescriptorPosition) {
        int descriptorTag = appInfoTable.readBits(8);
        int descriptorLength = appInfoTable.readBits(8);
        // Every descriptor is left by jumping to this end, so unknown tags and partly read
        // payloads are skipped exactly.
        int endDescriptorInternalPosition = appInfoTable.getBytePosition() + descriptorLength;
        if (descriptorTag == TAG_APPLICATION_DESCRIPTOR) {
          int profileVersionMajor = appInfoTable.readBits(16);
          appInfoTable.skipBits(8);
          // Only when the 16 bits read equal 3 is the payload scanned; other values leave it to
          // the jump below.
          if (profileVersionMajor == 0x03) {
            // The scan repeats while payload remains, so the last base path read wins.
            while (appInfoTable.getBytePosition() < endDescriptorInternalPosition) {
              int basePathLength = appInfoTable.readBits(8);
              initialClassBasedPath =
                  appInfoTable.readBytesAsString(basePathLength, CharsetConstants.TEXT_CHARSET);
              int parameterCount = appInfoTable.readBits(8);
              for (int i = 0; i < parameterCount; i++) {
                int parameterLength = appInfoTable.readBits(8);
                appInfoTable.skipBytes(parameterLength);
              }
            }
          }
        } else if (descriptorTag == TAG_APPLICATION_NAME) {
          // The whole payload is the name; a later name descriptor replaces an earlier one.
          titleName = appInfoTable.readBytesAsString(descriptorLength, CharsetConstants.TEXT_CHARSET);
        }
        // Positions are set in bits.
        appInfoTable.setPosition(8 * endDescriptorInternalPosition);
      }
      appInfoTable.setPosition(8 * endDescriptorPosition);
      // Both parts are needed; the stored string is the path followed by the name, e.g. "dir/" and
      // "main.html" give "dir/main.html".
      if (initialClassBasedPath != null && titleName != null) {
        entries.add(
            new AppInfoTable(applicationId, new String(initialClassBasedPath + titleName)));
      }
    }
    if (entries.isEmpty()) {
      return null;
    }
    return new Metadata(entries);
  }
}
