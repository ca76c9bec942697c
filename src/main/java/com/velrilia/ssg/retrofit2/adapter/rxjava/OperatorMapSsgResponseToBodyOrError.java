/*
 * RxJava operator that unwraps each SsgResponse into its body. It ends the stream with an
 * SsgHttpException at the first response marked as an HTTP error. One shared instance serves every
 * item type, because the only state lives in the subscriber made for each subscription.
 */
package com.velrilia.ssg.retrofit2.adapter.rxjava;

import com.velrilia.ssg.retrofit2.SsgHttpException;
import com.velrilia.ssg.retrofit2.SsgResponse;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits the body of a successful {@link SsgResponse}, or an {@link SsgHttpException} for a failed one.
 */
public final class OperatorMapSsgResponseToBodyOrError<T> implements Observable.Operator<T, SsgResponse<T>> {

  private static final OperatorMapSsgResponseToBodyOrError<Object> INSTANCE = new OperatorMapSsgResponseToBodyOrError<>();

  @SuppressWarnings("unchecked")
  public static <T> OperatorMapSsgResponseToBodyOrError<T> instance() {
    return (OperatorMapSsgResponseToBodyOrError<T>) INSTANCE;
  }

  @Override
  public Subscriber<? super SsgResponse<T>> call(final Subscriber<? super T> child) {
    // Passing child shares its subscription list, so unsubscribing downstream also unsubscribes
    // upstream.
    return new Subscriber<SsgResponse<T>>(child) {
      private boolean done;

      @Override
      public void onNext(SsgResponse<T> response) {
        // Once the error has been sent, later items and terminal events from upstream are dropped,
        // so child sees exactly one terminal event.
        if (done) return;
        if (response.isHttpError()) {
          done = true;
          child.onError(new SsgHttpException(response));
        } else {
          child.onNext(response.response().body());
        }
      }

      @Override
      public void onCompleted() {
        if (!done) child.onCompleted();
      }

      @Override
      public void onError(Throwable e) {
        if (!done) child.onError(e);
      }
    };
  }
}
