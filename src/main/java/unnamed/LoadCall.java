/*
 * Declares a cancellable load job whose execute can report progress to an optional listener and
 * may fail with interruption or I/O errors.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * @description: 可取消的任务，执行时回报进度
 */
public interface LoadCall {
    void cancel ();
    void remove();
    void execute(@Nullable LoadCall.ProgressListener listener) throws InterruptedException, IOException;
    interface ProgressListener{
        void onProgress(long current, long total, float progress);
    }
}
