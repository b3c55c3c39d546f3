package unnamed;

import java.io.File;
import java.io.IOException;

/** Where downloads are written. */
public final class OutputFiles {
    private OutputFiles() {
    }

    /** Makes the output of a download file. */
    public interface OutputFactory {
        RandomAccessOutput create(File file) throws IOException;

        boolean isSupported();
    }
}
