/*
 * A process-wide stack of Task objects, created lazily with double-checked locking on a volatile
 * field. push appends at the tail and peek and pop work on the tail, so the last task pushed is
 * handled first; pop and release both call release on tasks before dropping them.
 */
package unnamed;

import java.util.LinkedList;

public class TaskStack {

    private final LinkedList<Task> items = new LinkedList<>();
    private static volatile TaskStack instance;

    public static TaskStack getInstance() {
        if (instance == null) {
            synchronized (TaskStack.class) {
                if (instance == null) {
                    instance = new TaskStack();
                }
            }
        }
        return instance;
    }

    public void release() {
        for (int i = 0; i < this.items.size(); i++) {
            Task item = this.items.get(i);
            if (item != null) {
                item.release();
            }
        }
        this.items.clear();
    }

    public Task peek() {
        // An empty stack returns a new Task instead of null, so pop on an empty stack releases
        // that fresh Task and removes nothing.
        return this.items.size() > 0 ? this.items.getLast() : new Task();
    }

    public void push(Task task) {
        this.items.add(task);
    }

    public void pop() {
        Task task = peek();
        if (task != null) {
            task.release();
            this.items.remove(task);
        }
    }
}
