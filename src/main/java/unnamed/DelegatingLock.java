package unnamed;


import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

/**
 * Lock implementation which delegates to an underlying lock.
 */
@ElementTypesAreNonnullByDefault
public abstract  class DelegatingLock implements Lock {

  /** The delegate {@link Lock} which all methods are forwarded to. */
  public abstract Lock delegate();

  @Override
  public void lock() {
    delegate().lock();
  }

  @Override
  public void lockInterruptibly() throws InterruptedException {
    delegate().lockInterruptibly();
  }

  @Override
  public Condition newCondition() {

    return delegate().newCondition();
  }

  @Override
  public boolean tryLock() {
    return delegate().tryLock();
  }

  @Override
  public void unlock() {
    delegate().unlock();
  }

  @Override
  public boolean tryLock(long time, TimeUnit unit) throws InterruptedException {
    return delegate().tryLock(time, unit);
  }


  }
