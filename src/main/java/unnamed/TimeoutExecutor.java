package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.DoNotMock;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Imposes a time limit on method calls.
 */
@ElementTypesAreNonnullByDefault
@DoNotMock("Use FakeTimeLimiter")
@Beta
@GwtIncompatible
public interface TimeoutExecutor {

  /**
   * 在给定的时间内执行一个可运行的任务。
   *
   * @param runnable 要运行的任务。
   * @param timeoutDuration 任务执行允许的最大时间。
   * @param timeoutUnit timeoutDuration的时间单位。
   * @throws TimeoutException 如果运行时间超过timeoutDuration，则抛出此异常。
   */
  void runWithTimeout(Runnable runnable, long timeoutDuration, TimeUnit timeoutUnit)
      throws TimeoutException;


  /**
   * Invokes a specified Callable, timing out after the specified time limit.
   *
   * @param callable the Callable to execute
   * @param timeoutDuration with timeoutUnit, the maximum length of time to wait
   * @param timeoutUnit with timeoutDuration, the maximum length of time to wait
   * @throws TimeoutException if the time limit is reached.
   * @throws InterruptedException if the calling thread is interrupted.
   * @throws ExecutionException if the Callable throws an exception.
   */
  @CanIgnoreReturnValue
  <T> T callWithTimeout(Callable<T> callable, long timeoutDuration, TimeUnit timeoutUnit)
      throws TimeoutException, InterruptedException, ExecutionException;

  /**
   * Wraps the object in a timing-out proxy that implements the given interface.
   *
   * @param target the object to proxy
   * @param interfaceType the interface you wish the returned proxy to implement
   * @param timeoutDuration with timeoutUnit, the maximum length of time that calls on the returned
   *     proxy are allowed to take
   * @param timeoutUnit with timeoutDuration, the maximum length of time that calls on the returned
   *     proxy are allowed to take
   */
  <T> T newProxy(T target, Class<T> interfaceType, long timeoutDuration, TimeUnit timeoutUnit);

  /**
   * Invokes the specified Runnable, timing out after the specified time limit.
   *
   * @param runnable the Runnable to execute
   * @param timeoutDuration with timeoutUnit, the maximum length of time to wait
   * @param timeoutUnit with timeoutDuration, the maximum length of time to wait
   * @throws TimeoutException if the time limit is reached.
   * @throws InterruptedException if the calling thread is interrupted.
   */
  void runUninterruptiblyWithTimeout(Runnable runnable, long timeoutDuration, TimeUnit timeoutUnit)
      throws TimeoutException, InterruptedException;

  /**
   * Invokes a specified Callable, timing out after the specified time limit.
   *
   * @param callable the Callable to execute
   * @param timeoutDuration with timeoutUnit, the maximum length of time to wait
   * @param timeoutUnit with timeoutDuration, the maximum length of time to wait
   * @throws TimeoutException if the time limit is reached.
   * @throws ExecutionException if the Callable throws an exception.
   */
  @CanIgnoreReturnValue
  <T> T callUninterruptiblyWithTimeout(Callable<T> callable, long timeoutDuration, TimeUnit timeoutUnit)
      throws TimeoutException, ExecutionException;
}
