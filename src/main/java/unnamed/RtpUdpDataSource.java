/*
 * Reads RTP data over UDP by wrapping an ExoPlayer UdpDataSource and delegating open, read, URI
 * and listener calls to it. An optional next source can be chained so that closing this source
 * closes that one as well.
 */
package unnamed;

import com.google.android.exoplayer2.util.Assertions;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.UdpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.common.primitives.Ints;

import java.io.IOException;
import java.util.Map;

public final class RtpUdpDataSource implements RtpDataSource
{
    private static final String TRANSPORT_FORMAT = "RTP/AVP;unicast;client_port=%d-%d";
    private final UdpDataSource udpSource;
    @Nullable
    private RtpUdpDataSource nextSource;
    
    public RtpUdpDataSource(final long udpSocketTimeoutMs) {
        // 2000 is the maximum packet size in bytes; Ints.checkedCast throws
        // IllegalArgumentException when the timeout does not fit in an int.
        this.udpSource = new UdpDataSource(2000, Ints.checkedCast(udpSocketTimeoutMs));
    }
    
    @Override
    public void close() {
        this.udpSource.close();
        if (this.nextSource != null) {
            this.nextSource.close();
        }
    }
    
    @Override
    public int read(final byte[] buffer, final int offset, final int length) throws IOException {
        try {
            return this.udpSource.read(buffer, offset, length);
        }
        catch (final UdpDataSource.UdpDataSourceException e) {
            // A failure with reason code 2002 is reported as end of input (-1); every other UDP
            // failure propagates to the caller.
            if (e.reason == 2002) {
                return -1;
            }
            throw e;
        }
    }
    
    @Override
    public String getTransportSpec() {
        final int localPort = this.getLocalPort();
        Assertions.checkState(localPort != -1);
        // Requires a bound port, since checkState throws IllegalStateException on -1. The spec
        // names two consecutive ports; for example, local port 5000 gives client_port=5000-5001.
        return Util.formatInvariant("RTP/AVP;unicast;client_port=%d-%d", localPort, localPort + 1);
    }
    
    @Override
    public void addTransferListener(final TransferListener transferListener) {
        this.udpSource.addTransferListener(transferListener);
    }
    
    @Override
    @Nullable
    public Uri getUri() {
        return this.udpSource.getUri();
    }
    
    @Override
    public int getLocalPort() {
        final int udpPort = this.udpSource.getLocalPort();
        return (udpPort == -1) ? -1 : udpPort;
    }
    
    public void setNextSource(final RtpUdpDataSource nextSource) {
        // Linking a source to itself is rejected because close would otherwise call itself without
        // end.
        Assertions.checkArgument(this != nextSource);
        this.nextSource = nextSource;
    }
    
    @Override
    public long open(final DataSpec dataSpec) throws IOException {
        return this.udpSource.open(dataSpec);
    }
    
    @Override
    @Nullable
    public RtpChannel.InitData getDrmInitData() {
        return null;
    }
    
    @Override
    public Map getResponseHeaders() {
        return StreamDataSourceDefaults.getResponseHeaders(this);
    }
}
