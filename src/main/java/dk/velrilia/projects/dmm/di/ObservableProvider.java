/*
 * Produces the Observable<OrderStatus> from AppModule.provideProductObservable, feeding it a
 * HandlerRegistry and an Observable<PushMessage>. Both inputs come from providers kept unresolved
 * until get(). Each get() obtains both inputs again and asks the module for a new result.
 */
package dk.velrilia.projects.dmm.di;

import javax.inject.Provider;

import dk.velrilia.projects.dmm.push.handler.HandlerRegistry;
import dk.velrilia.projects.dmm.push.handler.event.OrderStatus;
import dk.velrilia.projects.dmm.push.handler.event.PushMessage;

import rx.Observable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ObservableProvider implements Factory<Observable<OrderStatus>> {
  private final AppModule module;

  private final Provider<HandlerRegistry> clientProvider;

  private final Provider<Observable<PushMessage>> sourceProvider;

  public ObservableProvider(
      AppModule module,
      Provider<HandlerRegistry> clientProvider,
      Provider<Observable<PushMessage>> sourceProvider) {
    // These asserts are evaluated only when assertions are enabled; a null provider otherwise
    // fails at get().
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Observable<OrderStatus> get() {
    // The registry is resolved before the message stream. A null Observable from the module
    // becomes a NullPointerException with the Provides message.
    return Preconditions.checkNotNull(
        module.provideProductObservable(clientProvider.get(), sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Observable<OrderStatus>> create(
      AppModule module,
      Provider<HandlerRegistry> clientProvider,
      Provider<Observable<PushMessage>> sourceProvider) {
    return new ObservableProvider(module, clientProvider, sourceProvider);
  }
}
