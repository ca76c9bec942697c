/*
 * Looks up, by Class key, an RxJava Transformer that turns a PushMessage stream into values of
 * that type. A Builder gathers key and transformer pairs through chained put calls, and build
 * passes its map to a new registry for get to read.
 */
package dk.velrilia.projects.dmm.push.handler;

import dk.velrilia.projects.dmm.push.handler.event.PushMessage;

import java.util.HashMap;

/**
 * Provides handler instances for PushMessage type T.
 */
public class HandlerRegistry {

  /** Internal map */
  private HashMap<Class, rx.Observable.Transformer<PushMessage, ?>> handlers = new HashMap<>(5);

  /**
   * The map is stored as given, so a Builder that keeps calling put after build still changes the
   * registry it built.
   */
  public HandlerRegistry(HashMap<Class, rx.Observable.Transformer<PushMessage, ?>> handlers) {
    this.handlers = handlers;
  }

  /**
   * Returns null when nothing was put under the key, and the unchecked cast means nothing here
   * checks that the stored transformer emits T.
   */
  public <T> rx.Observable.Transformer<PushMessage, T> get(Class<T> type) {
    return (rx.Observable.Transformer<PushMessage, T>) handlers.get(type);
  }

  public static class Builder {

    /** Internal map */
    private HashMap<Class, rx.Observable.Transformer<PushMessage, ?>> handlers = new HashMap<>(5);

    public Builder put(Class type, rx.Observable.Transformer<PushMessage, ?> handler) {
      handlers.put(type, handler);
      return this;
    }

    public HandlerRegistry build() {
      return new HandlerRegistry(handlers);
    }
  }

}
