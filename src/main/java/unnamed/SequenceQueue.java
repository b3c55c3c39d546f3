package unnamed;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.TreeSet;

/** A queue that orders its entries by a sequence number. */
public final class SequenceQueue {

  /** Provides data necessary to add an entry to a SequenceQueue. */
  public static final class Entry {
    public final SdkRequest request;
    public final long timeMillis;

    public Entry(SdkRequest sdkRequest, long timeMillis) {
      this.request = sdkRequest;
      this.timeMillis = timeMillis;
    }
  }

  /** Distance threshold for detecting a wraparound of the sequence number. */
  @VisibleForTesting public static final int WRAP_THRESHOLD = 1000;

  private static final int MAX_QUEUE_SIZE = 5000;

  @GuardedBy("this")
  private final TreeSet<Entry> entries =
      new TreeSet<>((lhs, rhs) -> sequenceDistance(lhs.request.sequence, rhs.request.sequence));

  @GuardedBy("this")
  private boolean active;

  @GuardedBy("this")
  private int lastSequence;

  @GuardedBy("this")
  private int tailSequence;

  /** Constructs a new SequenceQueue. */
  public SequenceQueue() {
    reset();
  }

  /**
   * Polls for {@link SdkRequest}s that are ready. This returns null if the head of the queue is not
   * ready.
   */
  @Nullable
  public synchronized SdkRequest poll(long nowMillis) {
    if (entries.isEmpty()) {
      return null;
    }
    Entry entry = entries.first();
    int sequence = entry.request.sequence;

    if (sequence == SdkRequest.nextSequence(lastSequence) || nowMillis >= entry.timeMillis) {
      entries.pollFirst();
      lastSequence = sequence;
      return entry.request;
    }

    return null;
  }

  /**
   * Adds a {@link Entry} to the queue, and returns true if the given item is within the queue
   * bounds.
   */
  public synchronized boolean offer(SdkRequest sdkRequest, long addTimeMillis) {
    if (entries.size() >= MAX_QUEUE_SIZE) {
      throw new IllegalStateException("Queue size limit of " + MAX_QUEUE_SIZE + " reached.");
    }

    int sequence = sdkRequest.sequence;

    if (!active) {
      reset();
      lastSequence = SdkRequest.previousSequence(sequence);
      active = true;
      addEntry(new Entry(sdkRequest, addTimeMillis));
      return true;
    }

    int tailDistance =
        Math.abs(sequenceDistance(sequence, SdkRequest.nextSequence(tailSequence)));

    if (tailDistance < WRAP_THRESHOLD) {
      if (sequenceDistance(sequence, lastSequence) > 0) {
        addEntry(new Entry(sdkRequest, addTimeMillis));
        return true;
      } else {
        return false;
      }
    } else {
      lastSequence = SdkRequest.previousSequence(sequence);
      entries.clear();
      addEntry(new Entry(sdkRequest, addTimeMillis));
      return true;
    }
  }

  private synchronized void addEntry(Entry entry) {
    tailSequence = entry.request.sequence;
    this.entries.add(entry);
  }

  private static int sequenceDistance(int lhs, int rhs) {
    int sequenceDistance = lhs - rhs;

    if (Math.abs(sequenceDistance) > WRAP_THRESHOLD) {
      int boundsDistance = 65535 - Math.max(lhs, rhs) + Math.min(lhs, rhs);
      if (boundsDistance < WRAP_THRESHOLD) {
        sequenceDistance = lhs >= rhs ? -boundsDistance : boundsDistance;
      }
    }

    return sequenceDistance;
  }

  /** Resets the SequenceQueue. */
  public synchronized void reset() {
    entries.clear();
    active = false;
    lastSequence = -1;
    tailSequence = -1;
  }
}
