/*
 * Factory that opens an RtpUdpDataSource for a given page number, with no fallback factory.
 */
package unnamed;

public final class PageSourceFactory implements RtpDataSource.Factory {
    private static final int PAGE_MULTIPLIER = 2;
    private final long sourceId;

    public PageSourceFactory(long sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public RtpDataSource createDataSource(int pageNumber) throws java.io.IOException {
        RtpUdpDataSource dataSource = new RtpUdpDataSource(this.sourceId);
        // The page number is doubled before it becomes a position, so page 3 opens at
        // positionAt(6); an IOException from open propagates to the caller.
        dataSource.open(RtpPositionUtils.positionAt(pageNumber * PAGE_MULTIPLIER));
        return dataSource;
    }

    @Override
    public RtpDataSource.Factory getFallbackFactory() {
        // resolveNull always returns null, so this factory never offers a fallback.
        return NullResultHelper.resolveNull(this);
    }
}
