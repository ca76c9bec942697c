package com.velrilia.ssg.retrofit2;

import com.velrilia.ssg.retrofit2.adapter.ErrorKind;

import rx.l;

public abstract class ErrorHandlingSubscriber<T> extends l<T> {

  protected abstract void handleError(ErrorKind errorKind, Throwable e);

  @Override
  public final void onError(Throwable e) {
    handleError(ErrorKind.from(e), e);
  }
}
