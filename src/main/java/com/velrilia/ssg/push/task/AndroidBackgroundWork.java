/*
 * Runs a Task's blocking execute() on an AsyncTask worker thread and reports the outcome to a
 * Task.Callback on the main thread. Cancelling the AsyncTask drops the callback, so neither
 * onSuccess nor onFailure is called.
 */
package com.velrilia.ssg.push.task;

import android.os.AsyncTask;

import com.velrilia.ssg.push.internal.util.Validation;

public final class AndroidBackgroundWork<T> extends AsyncTask<Void, Void, T> {

  private final Task<T> task;
  private Task.Callback<T> callback;
  private Throwable exception;

  public AndroidBackgroundWork(Task<T> task, Task.Callback<T> callback){
    Validation.checkNotNull("Requires Task<>", task);
    Validation.checkNotNull("Requires Task.Callback<>", callback);

    this.task = task;
    this.callback = callback;
  }

  @Override
  protected T doInBackground(Void... params) {
    // Stays null when cancelled before starting or when execute() throws.
    T result = null;
    if(!isCancelled()){
      try{
        result = task.execute();
      }catch (Throwable e){
        e.printStackTrace();
        exception = e;
      }
    }
    return result;
  }

  @Override
  protected void onCancelled() {
    this.callback = null;
  }

  @Override
  protected void onPostExecute(T result) {
    if(!isCancelled() && callback!=null){
      // A stored failure wins over the result, which is then null.
      if(exception != null) callback.onFailure(task, exception);
      else callback.onSuccess(task, result);
    }
  }
}
