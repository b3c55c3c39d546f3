package unnamed;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches a position's automatic-strategy file from the address the server gave into the strategy cache of
 * {@link AdStrategyManager}; an unreadable file is dropped so that the next start fetches it again.
 */
public final class StrategyLoader {
    private static final StrategyLoader INSTANCE = new StrategyLoader();
    private final java.util.List<DelayedTask<Boolean>> tasks = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    private volatile boolean active;

    public static StrategyLoader getInstance() {
        return INSTANCE;
    }

    public void loadAsync(String positionId, String url, BiddingCallback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            callback.onFail(String.valueOf(e.getMessage()));
            return;
        }
        JsonPoster.getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onFail(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        callback.onFail(String.valueOf(response.code()));
                        return;
                    }
                    File target = AdStrategyManager.getInstance().getCacheFile(positionId);
                    Files.copy(body.byteStream(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    onStrategyReady();
                    callback.onSuccess(target.getAbsolutePath());
                } catch (IOException e) {
                    callback.onFail(String.valueOf(e.getMessage()));
                }
            }
        });
    }

    /** The position's strategy could not be read: it runs on its plain configuration and its file is dropped. */
    public void onFallback(String positionId, String source) {
        AppLog.logWarn(null, positionId + source);
        AdStrategyManager manager = AdStrategyManager.getInstance();
        manager.deleteFile(manager.getReadableFile(positionId));
    }

    /** A strategy file has been loaded. */
    public boolean hasActiveStrategy() {
        return active;
    }

    /** Starts a task that waits for a strategy; it gets false when none comes in its time. */
    public void scheduleTask(DelayedTask<Boolean> task) {
        mainHandler.postDelayed(() -> {
            tasks.remove(task);
            task.expire();
        }, task.getTimeoutSeconds() * 1000L);
        task.start();
    }

    public void addTask(DelayedTask<Boolean> task) {
        tasks.add(task);
        if (active && tasks.remove(task)) {
            task.complete(Boolean.TRUE);
        }
    }

    private void onStrategyReady() {
        active = true;
        for (DelayedTask<Boolean> task : tasks) {
            if (tasks.remove(task)) {
                task.complete(Boolean.TRUE);
            }
        }
    }
}
