package com.velrilia.ssg.push.task;

/**
 * A unit of work run once, either synchronously through execute or in the background through
 * enqueue.
 */
public interface Task<T>{

  /** Cancels the task. */
  void cancel();

  /**
   * Executes the task asynchronously.
   *
   * @param callback must be specified to get the result or a failure later.
   */
  void enqueue(Callback<T> callback);

  /** @see #enqueue(Callback) */
  T execute();

  /** @return the task canceled status. */
  boolean isCanceled();

  /** @return the task executed status, true if it has been executed OR if it has been enqueued. */
  boolean isExecuted();

  /**
   * Receives the outcome of enqueue: exactly one method is called unless the task was cancelled.
   */
  interface Callback<T>{

    void onFailure(Task<T> task, Throwable t);

    void onSuccess(Task<T> task, T response);
  }

  /**
   * Unchecked so doWork implementations can throw it through execute without declaring it.
   */
  class TaskFailedException extends RuntimeException{

    public TaskFailedException(String detailMessage) {
      super(detailMessage);
    }

    public TaskFailedException(String detailMessage, Throwable throwable) {
      super(detailMessage, throwable);
    }

    public TaskFailedException(Throwable throwable) {
      super(throwable);
    }
  }
}
