/*
 * ExoPlayer DataSource that also reports its RTP transport spec, local port and optional DRM init
 * data; its Factory builds sources by id and may offer a fallback factory.
 */
package unnamed;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

public interface RtpDataSource extends DataSource
{
    String getTransportSpec();
    
    int getLocalPort();
    
    @Nullable
    RtpChannel.InitData getDrmInitData();
    
    public interface Factory
    {
        RtpDataSource createDataSource(final int id) throws IOException;
        
        @Nullable
        Factory getFallbackFactory();
    }
}
