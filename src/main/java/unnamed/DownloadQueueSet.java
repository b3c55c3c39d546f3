/*
 * Applies one set of download settings to a batch of DownloadTask objects and then starts the
 * batch on DownloadManager2 for the target given at construction. The setters store values in
 * boxed fields and return this, so calls can be chained. In dispatch, only the fields that were
 * set override each task's own value. One of the four task-list setters must run before dispatch
 * or restart, because tasks starts null and the loop would throw a NullPointerException. The last
 * task-list setter called decides the ordered flag passed to start.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class DownloadQueueSet {
    /**
     * The varargs setters keep the caller's array reference, while the list setters copy the
     * elements into a new array.
     */
    private DownloadTask[] tasks;
    private List<DownloadTask.TaskListener> listeners;
    /**
     * A null in any of these boxed fields means the task keeps its own setting, so false or 0 can
     * still be applied deliberately.
     */
    private Boolean allowMobile;
    private String path;
    private Integer priority;
    private Boolean callbackEnabled;
    private Object tag;
    private Integer progressInterval;
    private Integer retryCount;
    private DownloadTarget target;
    private Boolean forceDownload;
    // true when the tasks are to be run one after another
    private boolean ordered;

    /**
     * The target is required because dispatch assigns it to every task and passes it to
     * DownloadManager2.start.
     */
    public DownloadQueueSet(DownloadTarget aimTarget) {
        if (aimTarget == null) {
            throw new IllegalArgumentException("create FileDownloadQueueSet must with valid target!");
        }
        target = aimTarget;
    }

    public DownloadQueueSet setForceDownload(boolean value) {
        forceDownload = value;
        return this;
    }

    public DownloadQueueSet setPath(String path) {
        this.path = path;
        return this;
    }

    /**
     * Each task first gets the target, then every setting that was set, and is enqueued last so it
     * joins the queue already configured.
     */
    public void dispatch() {
        for (DownloadTask task : tasks) {
            task.setTarget(target);
            if (progressInterval != null) {
                task.setProgressInterval(progressInterval);
            }
            if (allowMobile != null) {
                task.setAllowMobile(allowMobile);
            }
            if (forceDownload != null) {
                task.setForceDownload(forceDownload);
            }
            if (priority != null) {
                task.setPriority(priority);
            }
            if (retryCount != null) {
                task.setRetryCount(retryCount);
            }
            if (tag != null) {
                task.setTag(tag);
            }
            // Shared listeners are added to each task, not put in place of its existing listeners.
            if (listeners != null) {
                for (DownloadTask.TaskListener listener : listeners) {
                    task.addListener(listener);
                }
            }
            if (path != null) {
                task.setPath(path, true);
            }
            if (callbackEnabled != null) {
                task.setCallbackEnabled(callbackEnabled);
            }
            task.asQueueTask().enqueue();
        }
        // start runs once, after every task in the batch has been enqueued, with the ordering
        // chosen by the task-list setter.
        DownloadManager2.getInstance().start(target, ordered);
    }

    public DownloadQueueSet setOrderedTaskList(List<DownloadTask> list) {
        ordered = true;
        tasks = new DownloadTask[list.size()];
        list.toArray(tasks);
        return this;
    }

    public DownloadQueueSet setUnorderedTasks(DownloadTask... tasks) {
        ordered = false;
        this.tasks = tasks;
        return this;
    }

    public DownloadQueueSet setUnorderedTaskList(List<DownloadTask> list) {
        ordered = false;
        tasks = new DownloadTask[list.size()];
        list.toArray(tasks);
        return this;
    }

    public DownloadQueueSet setOrderedTasks(DownloadTask... tasks) {
        ordered = true;
        this.tasks = tasks;
        return this;
    }

    /**
     * Resets every task, then dispatches again with the same stored settings, target and ordering.
     */
    public void restart() {
        for (DownloadTask task : tasks) {
            task.reset();
        }
        dispatch();
    }

    public DownloadQueueSet setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * The list is created on first use; the same listener can be added twice.
     */
    public DownloadQueueSet addListener(DownloadTask.TaskListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
        return this;
    }

    public DownloadQueueSet setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public DownloadQueueSet setCallbackEnabled(boolean callbackEnabled) {
        this.callbackEnabled = callbackEnabled;
        return this;
    }

    /**
     * This stores a priority of -1, while setDefaultPriority stores 0.
     */
    public DownloadQueueSet clearPriority() {
        return setPriority(-1);
    }

    public DownloadQueueSet setProgressInterval(int progressInterval) {
        this.progressInterval = progressInterval;
        return this;
    }

    public DownloadQueueSet setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public DownloadQueueSet setAllowMobile(boolean allowMobile) {
        this.allowMobile = allowMobile;
        return this;
    }

    public DownloadQueueSet setDefaultPriority() {
        return setPriority(0);
    }
}
