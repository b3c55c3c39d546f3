/*
 * Pairs a long handle with an owner object; once destroyed, the handle reads as zero and getHandle
 * throws.
 */
package unnamed;

public class SwapChainHandle {
    public static final long NO_HANDLE = 0;
    public static final long FIRST_HANDLE = 1;
    public static final long HANDLE_DESTROYED = 2;
    private final Object owner;
    private long handle;

    public SwapChainHandle(long handle, Object owner) {
        this.handle = handle;
        this.owner = owner;
    }

    public Object getOwner() {
        return owner;
    }

    public void destroy(){
        this.handle = NO_HANDLE;
    }

    /**
     * A handle constructed as NO_HANDLE is treated as destroyed from the start.
     */
    public long getHandle(){
        if (this.handle == NO_HANDLE) {
            throw new IllegalStateException("Calling method on destroyed SwapChain");
        }
        return this.handle;
    }
}
