/*
 * Reads variable-length integers in which the highest set bit of the first byte gives a length of
 * 1 to 8 bytes. readVarint reads that byte, derives the length, reads the rest into the buffer and
 * decodes it big-endian. If reading the remaining bytes throws, the READING state and the stored
 * length let the next call resume.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

public final class VarintReader {
  private static final int STATE_NOT_STARTED = 0;
  private static final int STATE_READING = 1;
  private int varintLength;
  private final byte[] buffer = new byte[8];
  private int state;
  private static final long[] VARINT_LENGTH_MASKS = {
    128, 64, 32, 16, 8, 4, 2, 1
  };

  /** Returns the varint length encoded by the first byte, or -1 if no length bit is set. */
  public static int parseVarintLength(int b) {
    for (int i = 0; i < VARINT_LENGTH_MASKS.length; i++) {
      // Masks run from the high bit down, so 0x40 gives 2 and 0x01 gives 8, while a zero byte
      // gives -1.
      if ((VARINT_LENGTH_MASKS[i] & b) != 0) {
        return i + 1;
      }
    }
    return -1;
  }

  public static long decodeVarint(byte[] buffer, int length, boolean removeLengthMask) {
    long varint = 255 & buffer[0];
    if (removeLengthMask) {
      // Clears the length marker bit. For example, length 2 with bytes 0x41 0x02 yields 0x0102 =
      // 258, or 0x4102 = 16642 if the marker is kept.
      varint &= ~VARINT_LENGTH_MASKS[length - 1];
    }
    for (int i = 1; i < length; i++) {
      varint = (varint << 8) | (255 & buffer[i]);
    }
    return varint;
  }

  public void reset() {
    this.state = STATE_NOT_STARTED;
    this.varintLength = 0;
  }

  /** Returns the varint, -1 if the first byte could not be read, or -2 if it is longer than maxLength. */
  public long readVarint(
      ExtractorInput input, boolean shouldResetOnFailure, boolean removeLengthMask, int maxLength)
      throws IOException {
    if (this.state == STATE_NOT_STARTED) {
      if (!input.readFully(this.buffer, 0, 1, shouldResetOnFailure)) {
        return -1;
      }
      this.varintLength = parseVarintLength(this.buffer[0] & 0xff);
      if (this.varintLength == -1) {
        throw new IllegalStateException("No valid varint length mask found");
      }
      this.state = STATE_READING;
    }
    if (this.varintLength > maxLength) {
      // The state is reset so the next call starts from a fresh first byte. The remaining bytes of
      // the over-long varint are left unread.
      this.state = STATE_NOT_STARTED;
      return -2;
    }
    if (this.varintLength != 1) {
      input.readFully(this.buffer, 1, this.varintLength - 1);
    }
    this.state = STATE_NOT_STARTED;
    return decodeVarint(this.buffer, this.varintLength, removeLengthMask);
  }

  public int getVarintLength() {
    return this.varintLength;
  }
}
