/*
 * Makes a Task usable once, either blocking through execute() or in the background through
 * enqueue(), which hands the task to AndroidBackgroundWork. That worker calls execute() itself,
 * which runs doWork(). The flags are shared state that forbid a second run and any run after
 * cancel.
 */
package com.velrilia.ssg.push.task;

public abstract class AndroidTask<T> implements Task<T> {

  /**
   * Volatile because cancel() writes it without holding the lock.
   */
  private volatile boolean isCancelled;
  private boolean isExecuted;
  private boolean isEnqueued;
  private AndroidBackgroundWork<T> asyncTask;

  @Override
  public void cancel() {
    isCancelled = true;
    // Passing false lets doWork() finish if it has started; the worker then drops the callback, so
    // no result is delivered.
    if(asyncTask != null) asyncTask.cancel(false);
  }

  @Override
  public void enqueue(Callback<T> callback) {
    synchronized (this){
      if(isCancelled) throw new IllegalArgumentException("Task has already been cancelled");
      if(isExecuted || isEnqueued) throw new IllegalArgumentException("Task has already been executed or enqueued");
      isEnqueued = true;
    }

    // enqueue sets only isEnqueued, so the worker's call to execute() passes the isExecuted check.
    if(asyncTask == null) asyncTask = new AndroidBackgroundWork<>(this, callback);
    asyncTask.execute();
  }

  @Override
  public T execute() {
    synchronized (this){
      if(isCancelled) throw new IllegalArgumentException("Task has already been cancelled");
      if(isExecuted) throw new IllegalArgumentException("Task has already been executed");
      isExecuted = true;

      // doWork() runs while holding the lock, so a concurrent enqueue() or execute() waits for it
      // and then throws.
      return doWork();
    }
  }

  protected abstract T doWork();

  @Override
  public boolean isCanceled() {
    return isCancelled;
  }

  @Override
  public boolean isExecuted() {
    // True as soon as the task is enqueued, even before doWork() starts.
    return isExecuted || isEnqueued;
  }

}
