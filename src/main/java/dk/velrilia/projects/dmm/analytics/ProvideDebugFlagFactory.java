/*
 * Dagger factory that exposes AnalyticsModule.isDebug() as a Boolean binding, read again on each
 * get().
 */
package dk.velrilia.projects.dmm.analytics;

/**
 * This class is used by dagger to resolve dependencies.
 */
public final class ProvideDebugFlagFactory implements dagger.internal.Factory {
  private final AnalyticsModule module;

  public ProvideDebugFlagFactory(AnalyticsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public Object get() {
    return provideDebugFlag();
  }

  public static dagger.internal.Factory<Boolean> create(AnalyticsModule module) {
    return new ProvideDebugFlagFactory(module);
  }

  public Boolean provideDebugFlag() {
    // The boolean is boxed before the check, so this check never fails.
    return dagger.internal.Preconditions.checkNotNull(module.isDebug(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
