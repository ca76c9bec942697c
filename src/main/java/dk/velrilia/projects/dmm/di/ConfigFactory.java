/*
 * Supplies a StringListSource by calling MainActivityModule.provideStringListSource, which takes
 * no inputs, each time get() runs. It throws instead of returning null.
 */
package dk.velrilia.projects.dmm.di;

import dk.velrilia.projects.dmm.StringListSource;

public final class ConfigFactory implements dagger.internal.Factory {
  private final MainActivityModule module;

  public ConfigFactory(MainActivityModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Static entry point that only wraps the module in a new factory.
   */
  public static dagger.internal.Factory<StringListSource> create(MainActivityModule module) {
    return new ConfigFactory(module);
  }

  @Override
  public Object get() {
    return provideConfig();
  }

  public StringListSource provideConfig() {
    return dagger.internal.Preconditions.checkNotNull(module.provideStringListSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
