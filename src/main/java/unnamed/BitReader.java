/*
 * Reads unsigned bit fields from a byte array, least significant bit first: bitPos counts bits
 * already used in data[bytePos] from the low end, and each later byte fills higher bits of the
 * result. Every move is checked by checkBounds.
 */
package unnamed;

import com.google.android.exoplayer2.util.Assertions;

public final class BitReader {
   private final byte[] data;
   private final int length;
   private int bytePos;
   private int bitPos;

   public BitReader(byte[] data) {
      this.data = data;
      this.length = data.length;
   }

   /**
    * Valid positions run from bit 0 up to exactly the end, bytePos equal to length with bitPos 0;
    * anything else fails Assertions.checkState.
    */
   private void checkBounds() {
      boolean inBounds;
      if (this.bytePos >= 0) {
         int pos = this.bytePos;
         int limit = this.length;
         if (pos < limit || this.bytePos == limit && this.bitPos == 0) {
            inBounds = true;
            Assertions.checkState(inBounds);
            return;
         }
      }

      inBounds = false;
      Assertions.checkState(inBounds);
   }

   public int getBitPosition() {
      return this.bytePos * 8 + this.bitPos;
   }

   public void reset() {
      this.bytePos = 0;
      this.bitPos = 0;
   }

   public int readBits(int numBits) {
      int pos = this.bytePos;
      int nBits = Math.min(numBits, 8 - this.bitPos);
      byte[] bytes = this.data;
      int nextIndex = pos + 1;
      // Example: byte 0xB5 at bitPos 0 with numBits 3 keeps the low bits 101, giving 5 and leaving
      // bitPos at 3.
      pos = (bytes[pos] & 255) >> this.bitPos & 255 >> 8 - nBits;

      int next;
      for(next = nBits; next < numBits; ++nextIndex) {
         pos |= (this.data[nextIndex] & 255) << next;
         next += 8;
      }

      this.skipBits(numBits);
      return pos & -1 >>> 32 - numBits;
   }

   public boolean readBoolean() {
      int nextBit = (this.data[this.bytePos] & 255) >> this.bitPos & 1;
      this.skipBits(1);
      return nextBit == 1;
   }

   /**
    * Example: bitPos 6 plus 5 bits gives bitPos 11, which carries to the next byte with bitPos 3.
    */
   public void skipBits(int numBits) {
      this.bytePos += numBits / 8;
      this.bitPos += numBits - numBits / 8 * 8;
      if (this.bitPos > 7) {
         ++this.bytePos;
         this.bitPos -= 8;
      }

      this.checkBounds();
   }

   public void seekToBit(int bitPosition) {
      this.bytePos = bitPosition / 8;
      this.bitPos = bitPosition - this.bytePos * 8;
      this.checkBounds();
   }

   public int getRemainingBits() {
      return (this.length - this.bytePos) * 8 - this.bitPos;
   }
}
