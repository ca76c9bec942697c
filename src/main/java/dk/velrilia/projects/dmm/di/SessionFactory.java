/*
 * Supplies an ActivitySource by calling MainActivityModule.provideActivitySource, which takes no
 * arguments, on every get(). A null result throws with the message below instead of being
 * returned.
 */
package dk.velrilia.projects.dmm.di;

import dk.velrilia.projects.dmm.ActivitySource;

public final class SessionFactory implements dagger.internal.Factory {
  private final MainActivityModule module;

  public SessionFactory(MainActivityModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Static entry point that only wraps the module.
   */
  public static dagger.internal.Factory<ActivitySource> create(MainActivityModule module) {
    return new SessionFactory(module);
  }

  @Override
  public Object get() {
    return provideSession();
  }

  public ActivitySource provideSession() {
    return dagger.internal.Preconditions.checkNotNull(module.provideActivitySource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
