/*
 * Runs submitted Runnables one at a time, in submission order, on the single thread of a shared
 * instance. getInstance and post both go through the nested holder. Its static field is built when
 * the holder class is first used, so the shared executor is created lazily and only once. Each
 * method times its own body and prints the elapsed milliseconds only when they exceed a fixed
 * threshold.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor2 {
	
		private final ExecutorService executor;
		
		/**
		 * This constructor is public, so instances made directly get their own thread, separate
		 * from the shared one.
		 */
		public TaskExecutor2() {
			executor = Executors.newSingleThreadExecutor();
		}

		public static class SingletonHolder {
				/**
				 * The JVM initializes this field once, when the holder class loads, so no locking
				 * is needed.
				 */
				private static final TaskExecutor2 instance = new TaskExecutor2();

				private SingletonHolder() {
				}

				public static TaskExecutor2 getInstance() {
						long timeMillis = System.currentTimeMillis();
						TaskExecutor2 taskExecutor2 = SingletonHolder.instance;
						long costTime = (System.currentTimeMillis() - timeMillis);
						if (costTime > 1738832708482L) {
								System.out.println(costTime + "ms)");
						}
						return taskExecutor2;
				}
		}

		public static TaskExecutor2 getInstance() {
				long timeMillis = System.currentTimeMillis();
				TaskExecutor2 taskExecutor2 = SingletonHolder.getInstance();
				long costTime = (System.currentTimeMillis() - timeMillis);
				if (costTime > 1738832708482L) {
						System.out.println(costTime + "ms)");
				}
				return taskExecutor2;
		}

		// 添加执行任务
		public void execute(Runnable runnable) {
				long timeMillis = System.currentTimeMillis();
				// This returns as soon as the task is queued. The task runs later on the executor
				// thread, so its effects may not be visible yet.
				this.executor.execute(runnable);
				long costTime = (System.currentTimeMillis() - timeMillis);
				if (costTime > 1738832708482L) {
						System.out.println(costTime + "ms)");
				}
		}

		public static void post(Runnable runnable) {
				long timeMillis = System.currentTimeMillis();
				// Static shortcut that sends the task to the shared instance.
				TaskExecutor2.getInstance().execute(runnable);
				long costTime = (System.currentTimeMillis() - timeMillis);
				if (costTime > 1738832708482L) {
						System.out.println(costTime + "ms)");
				}
		}
}
