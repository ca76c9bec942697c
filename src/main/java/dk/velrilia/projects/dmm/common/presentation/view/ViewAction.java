/*
 * Attaches click behaviour to an Android view on bind and removes it on unbind, either as a plain
 * listener or as an RxJava click stream passed through a transformer.
 */
package dk.velrilia.projects.dmm.common.presentation.view;

import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.velrilia.common.reactive.subscriber.DefaultSubscriber;

import rx.Observable;
import rx.Subscriber;
import rx.observers.Subscribers;
import rx.subscriptions.CompositeSubscription;

public interface ViewAction<T extends View> {

  void bind(T view);

  void unbind(T view);

  class ClickAction<T extends View> implements ViewAction<T> {

    private final View.OnClickListener listener;

    public ClickAction(View.OnClickListener listener) {
      this.listener = listener;
    }

    @Override
    public void bind(T view) {
      view.setOnClickListener(listener);
    }

    @Override
    public void unbind(T view) {
      // Nulling removes whatever listener the view holds, even one set elsewhere.
      view.setOnClickListener(null);
    }
  }

  class RxClickAction<T extends View, R> implements ViewAction<T> {

    private final Observable.Transformer<Void, ? extends R> action;
    /**
     * Each bind adds one subscription here.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final Subscriber<? super R> subscriber;

    public RxClickAction(Observable.Transformer<Void, ? extends R> action) {
      this(action, new DefaultSubscriber());
    }

    public RxClickAction(Observable.Transformer<Void, ? extends R> action, Subscriber<? super R> subscriber) {
      this.action = action;
      this.subscriber = subscriber;
    }

    @Override
    public void bind(T view) {
      // Subscribers.from wraps the shared subscriber, so clearing a binding unsubscribes only the
      // wrapper.
      subscriptions.add(RxView.clicks(view).compose(action).subscribe(Subscribers.from(subscriber)));
    }

    @Override
    public void unbind(T view) {
      // Drops every binding regardless of view; clear, unlike unsubscribe, leaves the composite
      // usable for later binds.
      subscriptions.clear();
    }
  }
}
