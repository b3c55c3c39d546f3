package unnamed;

import com.google.common.annotations.GwtCompatible;

/**
 * Callback for the result of an asynchronous operation, receiving the result when it succeeds or
 * the cause of the failure when it fails.
 */
@ElementTypesAreNonnullByDefault
@GwtCompatible
public interface ResultCallback<V> {
  /**
   * Invoked with the result of the operation if it succeeded.
   *
   * 处理异步操作成功后的结果。
   * @param result The result of the operation.
   */
  void onSuccess(@ParametricNullness V result);

  /**
   * Invoked with the cause of the failure if the operation failed.
   *
   * 处理异步操作失败后的异常。
   * @param t The cause of the failure.
   */
  void onFailure(Throwable t);
}
