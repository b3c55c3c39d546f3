package unnamed;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * Hands out fixed-size byte chunks and recycles released ones on a stack of free chunks. When an
 * initial count is given, those chunks are carved from one shared backing array. Later chunks each
 * get their own array. All counters change under the instance lock, and releases wake threads
 * waiting on it. setMaxSize and flush shrink the free stack through trimToSize, which keeps chunks
 * of the shared array.
 */
public final class ChunkPool implements Pool {
   private final boolean trimOnFlush;
   private final @Nullable
   byte [] backingArray;
   private final int chunkSize;

   private static final int EXTRA_CAPACITY = 100;
   private int maxSize;
   private int allocatedCount;
   private int freeCount;
   private ByteSlice[] freeChunks;

   public ChunkPool(boolean trimOnFlush, int chunkSize) {
      this(trimOnFlush, chunkSize, 0);
   }

   public ChunkPool(boolean trimOnFlush, int chunkSize, int initialAllocationCount) {
      Assertions.checkArgument(chunkSize > 0);
      Assertions.checkArgument(initialAllocationCount >= 0);
      this.trimOnFlush = trimOnFlush;
      this.chunkSize = chunkSize;
      this.freeCount = initialAllocationCount;
      // The extra 100 slots leave room for chunks allocated beyond the initial set. For example, 4
      // initial chunks of 64 bytes give a 256-byte array sliced at offsets 0, 64, 128 and 192.
      this.freeChunks = new ByteSlice[initialAllocationCount + 100];
      if (initialAllocationCount > 0) {
         this.backingArray = new byte[initialAllocationCount * chunkSize];

         for(int i = 0; i < initialAllocationCount; ++i) {
            this.freeChunks[i] = new ByteSlice(this.backingArray, i * chunkSize);
         }
      } else {
         this.backingArray = null;
      }

   }

   @Override
   public synchronized int getTotalSize() {
      // Bytes currently handed out, not bytes held by the pool.
      return this.allocatedCount * this.chunkSize;
   }

   @Override
   public int getChunkSize() {
      return this.chunkSize;
   }

   @Override
   public synchronized ByteSlice acquire() {
      ++this.allocatedCount;
      ByteSlice result;
      if (this.freeCount > 0) {
         // Pops from the top, so the most recently released chunk is reused first. The slot is
         // then cleared so the stack holds no stale reference.
         result = Assertions.checkNotNull(this.freeChunks[--this.freeCount]);
         this.freeChunks[this.freeCount] = null;
      } else {
         result = new ByteSlice(new byte[this.chunkSize], 0);
         // The free array must be able to hold every chunk ever handed out, since all may be
         // released. It doubles once the outstanding count passes its length.
         if (this.allocatedCount > this.freeChunks.length) {
            this.freeChunks = Arrays.copyOf(this.freeChunks, this.freeChunks.length * 2);
         }
      }

      return result;
   }

   @Override
   public synchronized void release(ByteSlice chunk) {
      this.freeChunks[this.freeCount++] = chunk;
      --this.allocatedCount;
      this.notifyAll();
   }

   @Override
   public synchronized void releaseList(@Nullable Pool.Node list) {
      while(list != null) {
         this.freeChunks[this.freeCount++] = list.value();
         --this.allocatedCount;
         list = list.next();
      }

      this.notifyAll();
   }

   public synchronized void setMaxSize(int maxSize) {
      // Trimming runs only when the budget shrinks. Raising it never allocates.
      boolean shouldTrim = maxSize < this.maxSize;
      this.maxSize = maxSize;
      if (shouldTrim) {
         this.trimToSize();
      }

   }

   public synchronized void flush() {
      if (this.trimOnFlush) {
         // A zero budget drops every free chunk except those in the shared backing array.
         this.setMaxSize(0);
      }

   }

   @Override
   public synchronized void trimToSize() {
      // Number of free chunks the byte budget still allows after outstanding ones. For example,
      // maxSize 1000 and chunkSize 256 round up to 4 chunks. With 1 outstanding, 3 may stay free,
      // so a free count of 6 drops 3.
      int targetSize = Math.max(0, Util.ceilDivide(this.maxSize, this.chunkSize) - this.allocatedCount);
      if (targetSize < this.freeCount) {
         if (this.backingArray != null) {
            // Move chunks backed by the shared array to the front so they are kept.
            int lowIndex = 0;
            int highIndex = this.freeCount - 1;

            // Two-pointer partition: shared-array chunks are swapped toward the front. When the
            // loop ends, lowIndex equals how many free chunks use the shared array.
            while(lowIndex <= highIndex) {
               ByteSlice lowChunk = Assertions.checkNotNull(this.freeChunks[lowIndex]);
               if (lowChunk.bytes == this.backingArray) {
                  ++lowIndex;
               } else {
                  ByteSlice highChunk = Assertions.checkNotNull(this.freeChunks[highIndex]);
                  if (highChunk.bytes != this.backingArray) {
                     --highIndex;
                  } else {
                     this.freeChunks[lowIndex] = highChunk;
                     this.freeChunks[highIndex] = lowChunk;
                     --highIndex;
                     ++lowIndex;
                  }
               }
            }

            // Shared-array chunks are never discarded, so the kept count is raised to cover them
            // all. If that reaches the free count, nothing is dropped.
            targetSize = Math.max(targetSize, lowIndex);
            if (targetSize >= this.freeCount) {
               return;
            }
         }

         // Nulls out dropped slots so those chunks are no longer referenced by the pool.
         Arrays.fill(this.freeChunks, targetSize, this.freeCount, null);
         this.freeCount = targetSize;
      }

   }
}
