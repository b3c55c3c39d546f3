package unnamed;

import androidx.annotation.Nullable;

/** A pool of fixed-size byte chunks that loaders take and give back. */
public interface Pool {
    ByteSlice acquire();

    void release(ByteSlice chunk);

    /** Gives back every chunk of a linked list of them. */
    void releaseList(@Nullable Node list);

    /** Frees what the pool holds beyond what it needs. */
    void trimToSize();

    int getTotalSize();

    int getChunkSize();

    /** A chunk in a linked list of chunks. */
    interface Node {
        ByteSlice value();

        @Nullable
        Node next();
    }
}
