/*
 * Keeps ad-layer events in a file with one JSON object per line and uploads them in batches. save
 * appends an object holding the tag and the event. pending reads the file back and skips blank and
 * unparsable lines. flush posts what pending found and, on success, remove drops that many
 * parsable lines from the head of the file. One instance is shared, its file methods are
 * synchronized on it, and an atomic flag keeps a second flush from starting while one is in
 * flight.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The ad layer's event store: events are kept one per line in the app's files until {@link #flush()} sends them to
 * the report server in one batch; a sent batch is removed.
 */
public final class FileStore2 {
    private static volatile FileStore2 instance;
    private final Context context;
    private final File file;
    /**
     * Set from the moment a flush claims the upload until an empty read, a JSON failure or the
     * server's answer clears it.
     */
    private final AtomicBoolean sending = new AtomicBoolean();

    private FileStore2(Context context) {
        // Holds the application context when there is one, so the shared instance does not keep
        // the caller's own context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.file = new File(FileUtils2.getAppFilesDir(this.context, null), "ad_events.jsonl");
    }

    public static FileStore2 getInstance(Context context) {
        // Double-checked creation on the volatile field; the first caller's context is the one
        // kept, and later ones are ignored.
        if (instance == null) {
            synchronized (FileStore2.class) {
                if (instance == null) {
                    instance = new FileStore2(context);
                }
            }
        }
        return instance;
    }

    public synchronized void save(String tag, JSONObject event) {
        JSONObject line = new JSONObject();
        try {
            line.put("tag", tag);
            line.put("event", event);
        } catch (JSONException e) {
            return;
        }
        // Opens the file for appending, so earlier lines stay; on an I/O failure the failure is
        // logged and the event is lost.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(line.toString());
            writer.write('\n');
        } catch (IOException e) {
            AppLog.logWarn(null, e.toString());
        }
    }

    public void reportSnapshot(JSONObject snapshot) {
        save("snapshot", snapshot);
    }

    /** The stored events, oldest first. */
    public synchronized JSONArray pending() {
        JSONArray events = new JSONArray();
        if (!file.exists()) {
            return events;
        }
        try {
            List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
            for (String line : lines) {
                if (!line.isEmpty()) {
                    try {
                        events.put(new JSONObject(line));
                    } catch (JSONException e) {
                        AppLog.logWarn(null, e.toString());
                    }
                }
            }
        } catch (IOException e) {
            AppLog.logWarn(null, e.toString());
        }
        return events;
    }

    /** Sends the stored events as one batch; they are removed once the server has taken them. */
    public void flush() {
        // Only the caller that flips the flag from false to true goes on; the others return at
        // once.
        if (!sending.compareAndSet(false, true)) {
            return;
        }
        JSONArray events = pending();
        if (events.length() == 0) {
            sending.set(false);
            return;
        }
        JSONObject batch = new JSONObject();
        try {
            batch.put("events", events);
        } catch (JSONException e) {
            sending.set(false);
            return;
        }
        new ApiClient2(context).postJson(batch, response -> {
                    // Removes only the number of events sent. Events saved after pending read the
                    // file lie after them and stay for the next flush.
                    remove(events.length());
                    sending.set(false);
                },
                error -> {
                    AppLog.logWarn(null, String.valueOf(error));
                    sending.set(false);
                });
    }

    private static boolean isEvent(String line) {
        try {
            new JSONObject(line);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    private synchronized void remove(int count) {
        try {
            List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
            int skip = 0;
            int seen = 0;
            // Walks the lines until count parsable ones are passed, dropping any bad lines among
            // them. For lines a, bad, b, c and a count of 2 it stops with skip at 3 and keeps only
            // c.
            while (skip < lines.size() && seen < count) {
                if (isEvent(lines.get(skip))) {
                    seen++;
                }
                skip++;
            }
            Files.write(file.toPath(), lines.subList(skip, lines.size()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            AppLog.logWarn(null, e.toString());
        }
    }
}
