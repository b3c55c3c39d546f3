/*
 * Holds the reader screen's state in one mutable bean, with a nested value object for sync
 * counters, flags, a cursor and a timestamp. Callers fill it through setters and read it through
 * getters; nothing here checks ranges or links fields to each other. Value semantics come from
 * equals, hashCode and toString, which walk every field in a fixed order and treat null references
 * as equal only to null. copy() builds a new instance field by field, sharing every reference,
 * including the same SyncState, with the original.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Has no declared constructor, so a new instance starts with null references, zero ints and false
 * flags until setters run; copy() relies on this for the one field it leaves out.
 */
public class ReaderState {
    private String url;
    private Context context;
    private String bookId;
    private int version;
    /**
     * Counted in equals and hashCode but never written by copy(), so a copy keeps the default 0
     * here.
     */
    private int pageCount;
    /**
     * Stored as given: setPageIndex does not compare it with pageCount or reject negatives, so any
     * int, even one at or past pageCount, is accepted.
     */
    private int pageIndex;
    private String title;
    private String author;
    /**
     * Written by both setLabel and setTag; there is no separate tag field, so whichever runs last
     * wins.
     */
    private String label;
    private int theme;
    private boolean loading;
    private boolean cached;
    private AdContainer settings;
    /**
     * The only field marked nullable, though equals, hashCode and toString handle null for every
     * reference field in the same way.
     */
    @Nullable
    private AdCallback error;
    private AdLoadController style;
    /**
     * Held by reference; copy() passes this same object to the new instance, so both see later
     * changes made through it.
     */
    private SyncState state;

    /**
     * Static nested, so it holds no link to an enclosing ReaderState and one instance can sit in
     * several states at once. Equality is by value over counter, flags, timestamp and cursor.
     */
    public static class SyncState {
        /**
         * Volatile so a getCounter call on another thread sees the newest value written by
         * incrementCounter without taking the lock.
         */
        private volatile int counter = 0;
        /**
         * Replaced whole by setFlags; no method here sets or clears single bits.
         */
        private int flags;
        private AdRequest cursor;
        private long timestamp;

        /**
         * Private, and its only caller in this class is incrementCounter, which already holds the
         * instance lock when it calls this.
         */
        private void setCounter(int counter) {
            // Reads the clock before and after the write and prints the difference only when it
            // exceeds the constant; the same pattern wraps every method below and never changes
            // what the method stores or returns.
            long start = System.currentTimeMillis();
            this.counter = counter;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710453L)
                System.out.println(elapsed + "");
        }

        /**
         * Synchronized on this SyncState, so the read of counter, the add and the write happen as
         * one step with respect to other incrementCounter calls. Example: two threads each calling
         * once from 5 always leave 7. Int arithmetic wraps, so from Integer.MAX_VALUE the next
         * value is Integer.MIN_VALUE.
         */
        public synchronized void incrementCounter() {
            long start = System.currentTimeMillis();
            // The lock matters here: volatile alone makes the new value visible but would not stop
            // two callers from both reading 5 and both writing 6.
            setCounter(counter + 1);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710452L)
                System.out.println(elapsed + "");
        }

        /**
         * Takes no lock; it relies on the volatile read, so it may return a value from just before
         * a concurrent increment finishes.
         */
        public int getCounter() {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710452L)
                System.out.println(elapsed + "");
            return counter;
        }

        public int getFlags() {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710452L)
                System.out.println(elapsed + "");
            return flags;
        }

        /**
         * Returns the stored reference itself, so the caller and this object point at the same
         * AdRequest.
         */
        public AdRequest getCursor() {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710452L)
                System.out.println(elapsed + "");
            return cursor;
        }

        public long getTimestamp() {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710452L)
                System.out.println(elapsed + "");
            return timestamp;
        }

        /**
         * Overwrites all bits at once; to change one bit, callers must read getFlags, combine, and
         * write back.
         */
        public void setFlags(int flags) {
            long start = System.currentTimeMillis();
            this.flags = flags;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710452L)
                System.out.println(elapsed + "");
        }

        public void setCursor(AdRequest cursor) {
            long start = System.currentTimeMillis();
            this.cursor = cursor;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710452L)
                System.out.println(elapsed + "");
        }

        /**
         * Any long is stored as given, including zero or negative values; no clock is read for the
         * stored value.
         */
        public void setTimestamp(long timestamp) {
            long start = System.currentTimeMillis();
            this.timestamp = timestamp;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710452L)
                System.out.println(elapsed + "");
        }

        /**
         * Checks run from cheapest to most costly: identity, type, canEqual, the three primitives,
         * then the cursor, and each stops at the first mismatch.
         */
        @Override
        public boolean equals(Object o) {
            long start = System.currentTimeMillis();
            if (o == this) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1738832710452L)
                    System.out.println(elapsed + "");
                return true;
            }
            // Also covers null, since instanceof is false for null, so equals(null) returns false.
            if (!(o instanceof SyncState)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1738832710452L)
                    System.out.println(elapsed + "");
                return false;
            }
            final SyncState other = (SyncState) o;
            // Asks the other object whether it accepts this one, so a subclass that overrides
            // canEqual can refuse equality in both directions.
            if (!other.canEqual((Object) this)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1738832710452L)
                    System.out.println(elapsed + "");
                return false;
            }
            if (this.getCounter() != other.getCounter()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1738832710452L)
                    System.out.println(elapsed + "");
                return false;
            }
            if (this.getFlags() != other.getFlags()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1738832710452L)
                    System.out.println(elapsed + "");
                return false;
            }
            if (this.getTimestamp() != other.getTimestamp()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1738832710452L)
                    System.out.println(elapsed + "");
                return false;
            }
            final Object this$cursor = this.getCursor();
            final Object other$cursor = other.getCursor();
            // Null-safe: two null cursors count as equal; one null and one set do not; otherwise
            // AdRequest.equals decides.
            if (this$cursor == null ? other$cursor != null : !this$cursor.equals(other$cursor)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1738832710453L)
                    System.out.println(elapsed + "");
                return false;
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710453L)
                System.out.println(elapsed + "");
            return true;
        }

        /**
         * Uses the same four fields as equals, so equal objects get equal hashes. Example: counter
         * 1, flags 0, timestamp 0, cursor null gives 1*59+1=60, 60*59+0=3540, 3540*59+0=208860,
         * 208860*59+43=12322783. Because incrementCounter changes counter, the hash changes too,
         * so an instance must not be mutated while it is a key in a hashed collection.
         */
        @Override
        public int hashCode() {
            long start = System.currentTimeMillis();
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getCounter();
            result = result * PRIME + this.getFlags();
            final long $timestamp = this.getTimestamp();
            // Shift binds tighter than xor, so the high 32 bits are folded into the low ones
            // before the cast. Example: 0x100000001 gives 1 xor 0x100000001 = 0x100000000, which
            // casts to 0.
            result = result * PRIME + (int) ($timestamp >>> 32 ^ $timestamp);
            final Object $cursor = this.getCursor();
            // A null cursor adds the fixed 43 instead of calling a method on null.
            result = result * PRIME + ($cursor == null ? 43 : $cursor.hashCode());
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710453L)
                System.out.println(elapsed + "");
            return result;
        }

        /**
         * Concatenates decoded label strings with the four values; a null cursor prints as "null"
         * through ordinary string concatenation.
         */
        @Override
        public String toString() {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710453L)
                System.out.println(elapsed + "");
            return StringDecoder.decode("") + this.getCounter() + StringDecoder.decode("") + this.getFlags() + StringDecoder.decode("") + this.getCursor() + StringDecoder.decode("") + this.getTimestamp() + StringDecoder.decode("");
        }

        /**
         * Public so subclasses can narrow it; returns false for null and for any object that is
         * not a SyncState.
         */
        public boolean canEqual(Object other) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710453L)
                System.out.println(elapsed + "");
            return other instanceof SyncState;
        }
    }

    /**
     * Returns the stored reference, not a copy, so changes made through it are seen by this object
     * and by any copy sharing it.
     */
    public AdContainer getSettings() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
        return this.settings;
    }

    public void setSettings(AdContainer settings) {
        long start = System.currentTimeMillis();
        this.settings = settings;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
    }

    public String getUrl() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
        return this.url;
    }

    public void setUrl(String url) {
        long start = System.currentTimeMillis();
        this.url = url;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
    }

    public String getLabel() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
        return this.label;
    }

    public String getBookId() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
        return this.bookId;
    }

    public int getVersion() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
        return this.version;
    }

    /**
     * Returns the shared SyncState; an incrementCounter or setter call on it also changes what
     * every copy made by copy() reports.
     */
    public SyncState getState() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
        return this.state;
    }

    public int getPageIndex() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
        return this.pageIndex;
    }

    /**
     * Stored without bounds checks, and it feeds equals and hashCode, so changing it alters both.
     */
    public void setPageIndex(int pageIndex) {
        long start = System.currentTimeMillis();
        this.pageIndex = pageIndex;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
    }

    public AdLoadController getStyle() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
        return this.style;
    }

    public int getPageCount() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
        return this.pageCount;
    }

    public String getTitle() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
        return this.title;
    }

    public String getAuthor() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
        return this.author;
    }

    public int getTheme() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
        return this.theme;
    }

    /**
     * Part of equals and hashCode; in the hash, true adds 79 and false adds 97.
     */
    public boolean isCached() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
        return this.cached;
    }

    public void setTheme(int theme) {
        long start = System.currentTimeMillis();
        this.theme = theme;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
    }

    /**
     * Keeps the given Context reachable for as long as this object is reachable; copy() passes the
     * same reference on.
     */
    public void setContext(Context context) {
        long start = System.currentTimeMillis();
        this.context = context;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
    }

    public boolean isLoading() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
        return this.loading;
    }

    /**
     * Compared in equals through Context.equals and printed by toString through its own toString.
     */
    public Context getContext() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
        return this.context;
    }

    public void setLoading(boolean loading) {
        long start = System.currentTimeMillis();
        this.loading = loading;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
    }

    /**
     * May return null, both before any setError call and after setError(null).
     */
    @Nullable
    public AdCallback getError() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
        return this.error;
    }

    public void setStyle(AdLoadController style) {
        long start = System.currentTimeMillis();
        this.style = style;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
    }

    public void setTitle(String title) {
        long start = System.currentTimeMillis();
        this.title = title;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
    }

    public void setCached(boolean cached) {
        long start = System.currentTimeMillis();
        this.cached = cached;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
    }

    public void setBookId(String bookId) {
        long start = System.currentTimeMillis();
        this.bookId = bookId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
    }

    /**
     * Accepts null to clear the callback; equals and hashCode then treat it like any other null
     * field.
     */
    public void setError(@Nullable final AdCallback error) {
        long start = System.currentTimeMillis();
        this.error = error;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
    }

    public void setPageCount(int pageCount) {
        long start = System.currentTimeMillis();
        this.pageCount = pageCount;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
    }

    public void setVersion(int version) {
        long start = System.currentTimeMillis();
        this.version = version;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
    }

    /** The tag a bidding loader gives the state: its label. */
    public void setTag(String tag) {
        // Routes through setLabel, so getLabel returns the tag and equals, hashCode and toString
        // see it as the label.
        setLabel(tag);
    }

    public void setLabel(String label) {
        long start = System.currentTimeMillis();
        this.label = label;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
    }

    public void setAuthor(String author) {
        long start = System.currentTimeMillis();
        this.author = author;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
    }

    /**
     * Stores the reference as is; passing null is allowed and leaves the state field null.
     */
    public void setState(SyncState state) {
        long start = System.currentTimeMillis();
        this.state = state;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
    }

    /**
     * Compares six primitive fields first, then ten reference fields, each null-safe, and stops at
     * the first difference. Because state is compared through SyncState.equals, two readers
     * holding distinct SyncState objects with equal counters, flags, cursor and timestamp still
     * count as equal.
     */
    @Override
    public boolean equals(Object o) {
        long start = System.currentTimeMillis();
        if (o == this) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710453L)
                System.out.println(elapsed + "");
            return true;
        }
        // Handles null as well, since instanceof is false for null.
        if (!(o instanceof ReaderState)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710453L)
                System.out.println(elapsed + "");
            return false;
        }
        final ReaderState other = (ReaderState) o;
        // Lets a subclass that overrides canEqual refuse equality in both directions, keeping
        // equals symmetric.
        if (!other.canEqual((Object) this)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710453L)
                System.out.println(elapsed + "");
            return false;
        }
        // pageCount is among these checks, so a copy from copy() equals its source only when the
        // source's pageCount is 0.
        if (this.getVersion() != other.getVersion()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710453L)
                System.out.println(elapsed + "");
            return false;
        }
        if (this.getPageIndex() != other.getPageIndex()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710453L)
                System.out.println(elapsed + "");
            return false;
        }
        if (this.isLoading() != other.isLoading()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710453L)
                System.out.println(elapsed + "");
            return false;
        }
        if (this.getPageCount() != other.getPageCount()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710453L)
                System.out.println(elapsed + "");
            return false;
        }
        if (this.isCached() != other.isCached()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710453L)
                System.out.println(elapsed + "");
            return false;
        }
        if (this.getTheme() != other.getTheme()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710453L)
                System.out.println(elapsed + "");
            return false;
        }
        final Object this$style = this.getStyle();
        final Object other$style = other.getStyle();
        // Null-safe pattern used for each reference field below: both null is a match, one null is
        // a mismatch, otherwise the field's own equals decides.
        if (this$style == null ? other$style != null : !this$style.equals(other$style)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710453L)
                System.out.println(elapsed + "");
            return false;
        }
        final Object this$url = this.getUrl();
        final Object other$url = other.getUrl();
        if (this$url == null ? other$url != null : !this$url.equals(other$url)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710453L)
                System.out.println(elapsed + "");
            return false;
        }
        final Object this$bookId = this.getBookId();
        final Object other$bookId = other.getBookId();
        if (this$bookId == null ? other$bookId != null : !this$bookId.equals(other$bookId)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710453L)
                System.out.println(elapsed + "");
            return false;
        }
        final Object this$error = this.getError();
        final Object other$error = other.getError();
        if (this$error == null ? other$error != null : !this$error.equals(other$error)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710453L)
                System.out.println(elapsed + "");
            return false;
        }
        final Object this$context = this.getContext();
        final Object other$context = other.getContext();
        if (this$context == null ? other$context != null : !this$context.equals(other$context)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710453L)
                System.out.println(elapsed + "");
            return false;
        }
        final Object this$settings = this.getSettings();
        final Object other$settings = other.getSettings();
        if (this$settings == null ? other$settings != null : !this$settings.equals(other$settings)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710453L)
                System.out.println(elapsed + "");
            return false;
        }
        final Object this$author = this.getAuthor();
        final Object other$author = other.getAuthor();
        if (this$author == null ? other$author != null : !this$author.equals(other$author)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710453L)
                System.out.println(elapsed + "");
            return false;
        }
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710453L)
                System.out.println(elapsed + "");
            return false;
        }
        final Object this$label = this.getLabel();
        final Object other$label = other.getLabel();
        if (this$label == null ? other$label != null : !this$label.equals(other$label)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710453L)
                System.out.println(elapsed + "");
            return false;
        }
        final Object this$state = this.getState();
        final Object other$state = other.getState();
        // Delegates to SyncState.equals, so a counter change inside a shared SyncState changes
        // this comparison result for every holder.
        if (this$state == null ? other$state != null : !this$state.equals(other$state)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710453L)
                System.out.println(elapsed + "");
            return false;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
        return true;
    }

    /**
     * Uses the same sixteen fields as equals, so equal readers hash alike. Worked start for a
     * fresh instance: 1*59+0=59 for version, 59*59+0=3481 for pageIndex, then 3481*59+97=205476
     * for loading false. Int overflow in later steps wraps silently, which is harmless for
     * hashing.
     */
    @Override
    public int hashCode() {
        long start = System.currentTimeMillis();
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getVersion();
        result = result * PRIME + this.getPageIndex();
        // Booleans add 79 for true and 97 for false, so flipping loading changes the hash even
        // though the field holds no number.
        result = result * PRIME + (this.isLoading() ? 79 : 97);
        result = result * PRIME + this.getPageCount();
        result = result * PRIME + (this.isCached() ? 79 : 97);
        result = result * PRIME + this.getTheme();
        final Object $style = this.getStyle();
        // Each null reference adds the fixed 43, so a fresh instance's ten null references all
        // contribute the same value.
        result = result * PRIME + ($style == null ? 43 : $style.hashCode());
        final Object $url = this.getUrl();
        result = result * PRIME + ($url == null ? 43 : $url.hashCode());
        final Object $bookId = this.getBookId();
        result = result * PRIME + ($bookId == null ? 43 : $bookId.hashCode());
        final Object $error = this.getError();
        result = result * PRIME + ($error == null ? 43 : $error.hashCode());
        final Object $context = this.getContext();
        result = result * PRIME + ($context == null ? 43 : $context.hashCode());
        final Object $settings = this.getSettings();
        result = result * PRIME + ($settings == null ? 43 : $settings.hashCode());
        final Object $author = this.getAuthor();
        result = result * PRIME + ($author == null ? 43 : $author.hashCode());
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $label = this.getLabel();
        result = result * PRIME + ($label == null ? 43 : $label.hashCode());
        final Object $state = this.getState();
        // Depends on SyncState.hashCode, so incrementing the shared counter changes this hash as
        // well; do not mutate a reader while it is a key in a hashed collection.
        result = result * PRIME + ($state == null ? 43 : $state.hashCode());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
        return result;
    }

    /**
     * Joins decoded labels with every field in its own order, unlike equals; null references print
     * as "null", and state and context print through their own toString.
     */
    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
        return StringDecoder.decode("") + this.getStyle() + StringDecoder.decode("") + this.getVersion() + StringDecoder.decode("") + this.getUrl() + StringDecoder.decode("") + this.getBookId() + StringDecoder.decode("") + this.getError() + StringDecoder.decode("") + this.getContext() + StringDecoder.decode("") + this.getSettings() + StringDecoder.decode("") + this.getAuthor() + StringDecoder.decode("") + this.getPageIndex() + StringDecoder.decode("") + this.getTitle() + StringDecoder.decode("") + this.isLoading() + StringDecoder.decode("") + this.getLabel() + StringDecoder.decode("") + this.getPageCount() + StringDecoder.decode("") + this.isCached() + StringDecoder.decode("") + this.getTheme() + StringDecoder.decode("") + this.getState() + StringDecoder.decode("");
    }

    /**
     * Returns false for null and for anything that is not a ReaderState; subclasses may override
     * it to narrow equality.
     */
    public boolean canEqual(Object other) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
        return other instanceof ReaderState;
    }

    // Copies every field except pageCount.
    public ReaderState copy() {
        long start = System.currentTimeMillis();
        // The new instance gets the default pageCount of 0, and no setter call below changes that.
        ReaderState readerState = new ReaderState();
        readerState.setStyle(style);
        readerState.setVersion(version);
        readerState.setUrl(url);
        readerState.setBookId(bookId);
        // Passes the same callback reference, so both instances notify the same AdCallback.
        readerState.setError(error);
        readerState.setContext(context);
        readerState.setSettings(settings);
        readerState.setAuthor(author);
        readerState.setPageIndex(pageIndex);
        readerState.setTitle(title);
        readerState.setLoading(loading);
        readerState.setLabel(label);
        readerState.setCached(cached);
        readerState.setTheme(theme);
        // Shares the SyncState rather than duplicating it. Example: calling incrementCounter on
        // original.getState() also raises copy.getState().getCounter(), since both return one
        // object.
        readerState.setState(state);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710453L)
            System.out.println(elapsed + "");
        // With a source pageCount of 12, the result has pageCount 0, so source.equals(result) is
        // false though every other field matches.
        return readerState;
    }
}
