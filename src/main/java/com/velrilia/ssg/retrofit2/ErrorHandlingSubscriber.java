package com.velrilia.ssg.retrofit2;

import com.velrilia.ssg.retrofit2.adapter.ErrorKind;

import rx.Subscriber;

/**
 * Sends every stream error to handleError, paired with the ErrorKind computed from it.
 */
public abstract class ErrorHandlingSubscriber<T> extends Subscriber<T> {

  protected abstract void handleError(ErrorKind errorKind, Throwable e);

  @Override
  public final void onError(Throwable e) {
    handleError(ErrorKind.from(e), e);
  }
}
