package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

public interface RtpDataSource extends StreamDataSource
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
