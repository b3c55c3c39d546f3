/*
 * Routes each AdTask down one of three paths: run at once on the caller's thread, hand it to a
 * shared executor when the task can run asynchronously, or run it later on the main thread through
 * a Handler. With a positive drainDelay, queued tasks move in batches of at most batchSize into
 * readyBatch and are posted as one MSG_DRAIN message. After the handler runs a batch, it calls
 * drain, which schedules the next batch until the queue is empty. Callers reach the shared
 * instance through getInstance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * @description: 任务队列
 */
public class AdTaskQueue {
    public static final int MSG_DRAIN = 2;
    public static final int DEFAULT_BATCH_SIZE = 5;
    public static final int DEFAULT_DRAIN_DELAY = 10;
    public static final int MSG_COMPLETE = 1;
    private final Object lock = new Object();
    /**
     * Reused as the MSG_DRAIN payload. While it holds tasks, a batch is in flight and
     * scheduleDrain posts nothing more, until runBatch clears it.
     */
    private final ArrayList<AdTask> readyBatch = new ArrayList<>();
    /**
     * Bound to the main looper, so posted tasks run on the main thread, as do batch tasks that
     * cannot go to the executor.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new QueueCallback());
    private final LinkedBlockingQueue<AdTask> queue = new LinkedBlockingQueue<>();
    //排出任务过程中延迟
    public static int drainDelay = 10;
    //批量任务数量
    public static int batchSize = 5;


    private static final Executor executor = ExecutorFactory.create(5, "BlockCompleted");

    public static boolean hasDrainDelay() {
        return drainDelay > 0;
    }

    public static boolean submitAsync(AdTask task) {
        return tryRunAsync(task);
    }

    public void submit(AdTask task, boolean skipQueue) {
        //直接运行
        if (task.isImmediate()) {
            task.run();
            return;
        }
        //异步执行
        if (tryRunAsync(task)) {return;}
        //排出任务
        if (!hasDrainDelay() && !this.queue.isEmpty()) {
            synchronized (this.lock) {
                if (!this.queue.isEmpty()) {
                    Iterator<AdTask> it = this.queue.iterator();
                    while (it.hasNext()) {
                        //遍历所有任务排出
                        dispatchMessage(it.next());
                    }
                }
                this.queue.clear();
            }
        }
        //直接派发或加入延迟队列
        if (!hasDrainDelay() || skipQueue) {
            dispatchMessage(task);
        } else {
            enqueueForDrain(task);
        }
    }

    public void submit(AdTask task) {
        submit(task, false);
    }


    private void enqueueForDrain(AdTask taskItem) {
        synchronized (this.lock) {
            this.queue.offer(taskItem);
        }
        scheduleDrain();
    }

    /**
     * Returns true only when the task was handed to the executor; otherwise the caller picks
     * another path.
     */
    private static boolean tryRunAsync(AdTask task) {
        if (task.canRunAsync()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    task.run();
                }
            });
            return true;
        }
        return false;
    }

    private void dispatchMessage(AdTask task) {
        this.handler.sendMessage(this.handler.obtainMessage(MSG_COMPLETE, task));
    }

    public static AdTaskQueue getInstance() {
        return SingletonHolder.getInstance();
    }

    public static final class SingletonHolder {
        private static final AdTaskQueue INSTANCE = new AdTaskQueue();

        public static AdTaskQueue getInstance() {
            return INSTANCE;
        }

        private SingletonHolder() {
        }
    }

    public static class QueueCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_COMPLETE:
                    ((AdTask) message.obj).run();
                    break;
                case MSG_DRAIN:
                    runBatch((ArrayList) message.obj);
                    AdTaskQueue.drain(AdTaskQueue.getInstance());
                    break;
            }
            // Returning true tells Handler the message is handled, so its own handleMessage is not
            // called.
            return true;
        }

        private void runBatch(ArrayList<AdTask> list) {
            for (AdTask task : list) {
                if (!AdTaskQueue.submitAsync(task)) {
                    task.run();
                }
            }
            list.clear();
        }

        private QueueCallback() {
        }
    }

    /**
     * Example with drainDelay 10 and batchSize 5: twelve queued tasks go out as 5, 5 and 2, each
     * batch posted 10 ms after the previous one has run. With the delay off, the whole queue moves
     * in one batch that is posted at once.
     */
    private void scheduleDrain() {
        int drainTime = 0;
        synchronized (this.lock) {
            if (!this.readyBatch.isEmpty()) {
                return;
            }
            if (this.queue.isEmpty()) {
                return;
            }
            boolean isDelay = hasDrainDelay();
            if (!isDelay) {
                this.queue.drainTo(this.readyBatch);
            } else {
                drainTime = drainDelay;
                int count = Math.min(this.queue.size(), batchSize);
                for (int i = 0; i < count; i++) {
                    this.readyBatch.add(this.queue.remove());
                }
            }
        }
        this.handler.sendMessageDelayed(this.handler.obtainMessage(MSG_DRAIN, this.readyBatch), (long) drainTime);
    }

    public static void drain(AdTaskQueue taskQueue) {
        taskQueue.scheduleDrain();
    }

    private AdTaskQueue() {
    }
}
