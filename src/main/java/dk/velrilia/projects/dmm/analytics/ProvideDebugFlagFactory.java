package dk.velrilia.projects.dmm.analytics;

/**
 * This class is used by dagger to resolve dependencies.
 */
public final class ProvideDebugFlagFactory implements a.b.c_2 {
  private final AnalyticsModule module;

  public ProvideDebugFlagFactory(AnalyticsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public Object a() {
    return provideDebugFlag();
  }

  public static a.b.c_2<Boolean> create(AnalyticsModule module) {
    return new ProvideDebugFlagFactory(module);
  }

  public Boolean provideDebugFlag() {
    return a.b.f_2.a(module.isDebug(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
